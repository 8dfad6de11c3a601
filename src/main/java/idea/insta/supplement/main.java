/*
 * Bootstraps the app's process and forwards the Android activity lifecycle into named events
 * raised through a shared BA object. onCreate builds or reuses the process-wide processBA,
 * installs a BALayout and posts WaitForLayout, which polls until the layout has a width. Only then
 * does afterFirstLayout create the per-activity BA, run the process and activity globals, and
 * raise activity_create and activity_resume. The static fields mostCurrent and previousOne are
 * shared with the posted runnables, which check them to drop work meant for an instance that has
 * been replaced. Here activity_create seeds a setting file, starts the instagram service, opens
 * body and finishes itself.
 */
package idea.insta.supplement;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity {
    /**
     * Set true by WaitForLayout just before setup runs and reset to false in each onCreate, so
     * later polls for the same instance return early.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * The instance whose events are raised now: set in onCreate and onResume, cleared in onPause,
     * and compared by posted runnables against their own instance.
     */
    public static main mostCurrent;
    /**
     * Refers to an instance that was paused without finishing; onCreate finishes it if it is still
     * alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static BA processBA;
    /**
     * True until the first activity_create of this process has been raised, and it decides whether
     * onCreate builds a new processBA.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Null means the lookup has not run yet; it is filled on the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public body _body = null;
    public show_body _show_body = null;
    public free_links _free_links = null;
    public show_photo _show_photo = null;
    public show_video _show_video = null;
    public download_manager _download_manager = null;
    public question _question = null;
    public type_name _type_name = null;
    public select_group _select_group = null;
    public charg _charg = null;
    public about _about = null;
    public charg_form _charg_form = null;
    public func _func = null;
    public instagram _instagram = null;
    public downloadservice _downloadservice = null;
    public httputils2service _httputils2service = null;
    public online_news _online_news = null;
    public show_body2 _show_body2 = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The process-wide BA is created only once per process. Later creations reuse it and
        // finish any older instance that is still alive.
        if (isFirst) {
			// Built on the application context, not on this activity, so it can outlive this
			// instance and be reused by later ones.
			processBA = new BA(this.getApplicationContext(), null, null, "idea.insta.supplement", "idea.insta.supplement.main");
            processBA.loadHtSubs(this.getClass());
 			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// requestFeature must run before setContentView, or Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		mostCurrent = this;
		// Cleared so that nothing reaches an older activity BA until afterFirstLayout stores the
		// one for this instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout posted next treats this instance as not yet set up.
		afterFirstLayout = false;
        // The layout has no size yet. Activity setup waits until WaitForLayout sees a non-zero
        // width.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}

    private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout.
        if (this != mostCurrent)
		    return;
	    // The activity BA is bound to this activity and its layout, and it has processBA as its
	    // parent.
	    activityBA = new BA(this, layout, processBA, "idea.insta.supplement", "idea.insta.supplement.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the shared ViewWrapper.lastId counter before any view of this instance is
        // created.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
		    if (isFirst)
			    processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "idea.insta.supplement.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
		    _activity.reinitializeForShell(activityBA, "activity");
	    }
        // Process globals run before the activity globals. Only the first call in a process does
        // any work; later calls return at once.
        initializeProcessGlobals();		
        initializeGlobals();
    
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	    // Cleared only after activity_create, so the handler sees true once per process.
	    isFirst = false;
	    // activity_create may have finished or replaced this activity. In that case, resume is not
	    // raised.
	    if (this != mostCurrent)
		    return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks for the options menu to be rebuilt, so that items added during activity_create
        // reach onCreateOptionsMenu.
        if (Build.VERSION.SDK_INT >= 11) {
             try {
                 // This is called by reflection because the method exists only on API 11 and
                 // later.
                 Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             }
         }
    }

    @Override
	public void addMenuItem(B4AMenuItem item) {
		// Created on the first item only; while it is null, onCreateOptionsMenu returns false.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    this.getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu, and the B4A items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items added, false keeps the menu from showing.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				       // Value 1 is SHOW_AS_ACTION_IF_ROOM.
				       MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so an item with event name "Save" raises
			// save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar home button, which onCreateOptionsMenu enables only
        // when its handler exists.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Returns the class that start calls take, in the same way that _activity_create passes
     * instagram.getObject() and body.getObject().
     */
    public static Class<?> getObject() {
		return main.class;
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lookup is cached on first use, because the handler set does not change at runtime.
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // On API 18 and later, Back is handled in a later handler message. It is reported as
            // consumed right away.
            if (keyCode == KeyEvent.KEYCODE_BACK && 
                Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            // For any other key, or for Back below API 18, the handler runs at once and its result
            // decides whether the key is consumed.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
            // Uses the same lazy lookup as onKeyDown, cached in a separate field.
            if (onKeyUpSubExist == null)
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            if (onKeyUpSubExist) {
                // A false result passes the key on to the system.
                Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                // A null result counts as consumed, the same as true.
                if (res == null || res == true)
                    return true;
            }
            return super.onKeyUp(keyCode, event);            
	}

	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so later getIntent calls return it and not the intent that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout has nothing to report.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
		BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing(): true when the activity is being finished, false when it is
        // only paused.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Cleared so that a queued ResumeMessage or WaitForLayout for this instance returns
        // without acting.
        mostCurrent = null;
        // The instance is kept when it is not finishing, so a recreated instance can finish it in
        // onCreate.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

    @Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on every destroy, so a destroyed instance is never finished again by a later
		// onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // This is null during create, which raises activity_resume itself after layout.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted rather than raised directly, so activity_resume runs after onResume returns,
        	// and only if this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result goes to processBA first. The hook then gets only the two codes, without the
		// Intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

    private static void initializeGlobals() {
        // Raised for each new activity instance, unlike the once-per-process
        // initializeProcessGlobals.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

	/**
	 * Runs the process globals of every module that has them, once per process. Every other module
	 * reaches this through Class.forName(packageName + ".main") before its own first event.
	 */
	public static void initializeProcessGlobals() {
        // Locking main.class makes callers on different threads run the list once between them.
        synchronized (main.class) {
            if (processGlobalsRun)
                return;
            // Raised first, so a module that calls back in while its globals are set up is not run twice.
            processGlobalsRun = true;
            try {
                main._process_globals();
                instagram._process_globals();
                downloadservice._process_globals();
                download_manager._process_globals();
                show_body._process_globals();
                show_body2._process_globals();
                show_video._process_globals();
                body._process_globals();
                httputils2service._process_globals();
                question._process_globals();
                select_group._process_globals();
                type_name._process_globals();
                charg._process_globals();
            } catch (Exception e) {
                // The exception is wrapped because this method declares none. processGlobalsRun is
                // already true, so a failed run is not retried.
                throw new RuntimeException(e);
            }
        }
	}

/**
 * The launcher: seeds the settings, starts the clipboard watcher (the instagram service) and opens
 * the gallery, then closes itself.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The setting seed is copied only when missing: nothing in the app writes it, so a copy already
// in place is the user's.
if (Common.File.Exists(Common.File.getDirInternal(),"setting")==Common.False) { 
// Copies the asset into the internal directory under the same name.
Common.File.Copy(Common.File.getDirAssets(),"setting",Common.File.getDirInternal(),"setting");};
Common.StartService(processBA,(Object)(instagram.getObject()));
Common.StartActivity(processBA,(Object)(body.getObject()));
// Finishes this launcher right after the service and the body activity have been started.
mostCurrent._activity.Finish();
return "";
}
/**
 * The pause, resume and both globals handlers are empty and only return the empty string, as every
 * event sub does.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}

    private static class ResumeMessage implements Runnable {
    	/**
    	 * Held weakly, so that a queued message does not keep a destroyed activity alive.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			// Dropped if the activity was paused or replaced before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			// Clears the paused flag before raising the event, in the same order as
			// afterFirstLayout.
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }

    private class HandleKeyDelayed implements Runnable {
        /**
         * The key code is set before the runnable is posted, because run has no arguments.
         */
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
    
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(main.this._activity, false, 
                "activity_keypress", false, keyCode);
            // A null result or true means the handler consumed the key. Otherwise Back finishes
            // the activity, and other keys go to the system.
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The handler did not consume Back, so the default action of closing the activity
                // is performed here.
                finish();
                return true;
            }
            return false;
        }
    }

	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item's title is passed as the sender of the click event.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}

    /**
     * Polls every 5 ms until the layout has a width, then pins its size before running setup once.
     */
    private static class WaitForLayout implements Runnable {
	    @Override
	    public void run() {
		    // A stale post is dropped if setup has already run or the activity has gone away.
		    if (afterFirstLayout || mostCurrent == null)
                return;
            // A width of zero means the layout has not been measured yet, so the check runs again
            // 5 ms later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
            }
            else {
			    // Copies the measured size into the layout params, which fixes the layout at that
			    // size from then on.
			    mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			    mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			    afterFirstLayout = true;
			    mostCurrent.afterFirstLayout();
            }
	    }
    }
}

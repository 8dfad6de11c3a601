/*
 * An Android activity showing a gallery screen. Its lifecycle methods turn Android callbacks into
 * named events on a process-wide BA, which calls the static underscore handlers loaded from this
 * class. onCreate installs a BALayout and hands setup to WaitForLayout, which calls
 * afterFirstLayout once the layout has a width; that builds globals, then raises activity_create
 * and activity_resume in that order. The static mostCurrent, previousOne, isFirst and
 * afterFirstLayout fields are shared by all instances and decide which instance is live. The
 * handlers build a header bar and a customlistview2 filled from the save_links table of db.db, and
 * the public static flags let other modules request a rebuild.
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

public class body extends Activity implements B4AActivity {
    /**
     * Shared by all instances: onCreate resets it to false, and WaitForLayout sets it true just
     * before setup runs, so any further layout post does nothing.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * The live instance. onCreate and onResume set it, and onPause clears it. Every static handler
     * reaches views and the activity BA only through it, so they assume an instance is current.
     */
    public static body mostCurrent;
    /**
     * Holds an instance that was paused without finishing. A later onCreate finishes it if it
     * still exists, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Built by the first onCreate of the process and reused by every later instance. All events
     * and hooks pass through it.
     */
    public static BA processBA;
    /**
     * True until the first activity_create has been raised. It decides whether onCreate builds
     * processBA or reuses it.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    /** True while the gallery screen shows. */
    public static boolean _show = false;
    /** Set when a gallery row changed and the list needs rebuilding. */
    public static boolean _clv_need_refresh = false;
    /** Set when a file was deleted and the gallery needs reloading. */
    public static boolean _gallery_need_refresh = false;
    /** The video file names show_video pages through. */
    public static anywheresoftware.b4a.objects.collections.List _lst_video = null;
    /** The height of the header bar, in pixels (50 dip). */
    public static int _menu_taskbar_height = 0;
    /**
     * Recreated by _globals on each creation, placed by _activity_create, and emptied and refilled
     * by _fill_list.
     */
    public customlistview2 _clv1 = null;
    /**
     * Holds the font loaded in _globals. It is applied to the header buttons and to every row
     * label.
     */
    public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _titr = null;
    /**
     * Opened on the internal copy of db.db in _activity_create; _fill_list reads from it.
     */
    public anywheresoftware.b4a.sql.SQL _sql1 = null;
    /**
     * A single cursor that every _fill_list call reuses by pointing it at a new query result.
     */
    public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur1 = null;
    /**
     * Stays null until afterFirstLayout; onPause uses this to tell whether setup has happened.
     */
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    /**
     * Created lazily by addMenuItem, so null means no items; onCreateOptionsMenu relies on that.
     */
    ArrayList<B4AMenuItem> menuItems;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public main _main = null;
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
			// Built on the application context, so the shared BA is not tied to this first
			// instance.
			processBA = new BA(this.getApplicationContext(), null, null, "idea.insta.supplement", "idea.insta.supplement.body");
            // Loads the handler methods of this class, so events raised by name can find them.
            processBA.loadHtSubs(this.getClass());
 			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            // The density is read once per process and given to BALayout for scaling later
            // layouts.
            BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (body).");
				p.finish();
			}
		}
        // The oncreate hook runs before the window features are requested and the content is set.
        processBA.runHook("oncreate", this, null);
		// requestFeature must run before setContentView, or Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		// Set before the layout post, so WaitForLayout finds this instance.
		mostCurrent = this;
		// Drops the older activity BA, so nothing uses it until afterFirstLayout installs a new
		// one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size yet. Activity setup waits until WaitForLayout sees a non-zero
        // width.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}

    private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout.
        if (this != mostCurrent)
		    return;
	    // The activity BA is built on the sized layout, with processBA as its parent.
	    activityBA = new BA(this, layout, processBA, "idea.insta.supplement", "idea.insta.supplement.body");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
		    if (isFirst)
			    processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "idea.insta.supplement.body", processBA, activityBA, _activity, Common.Density, mostCurrent);
		    _activity.reinitializeForShell(activityBA, "activity");
	    }
        // Process globals are set up through main first, then this activity's _globals. _globals
        // creates _clv1, _titr, _sql1 and _cur1, which _activity_create uses right after, so this
        // order must hold.
        initializeProcessGlobals();		
        initializeGlobals();
    
        BA.LogInfo("** Activity (body) Create, isFirst = " + isFirst + " **");
        // Reaches _activity_create, passing isFirst as its firsttime argument.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	    // Cleared only after activity_create, so the handler sees true once per process.
	    isFirst = false;
	    // activity_create may have finished or replaced this activity. In that case, resume is not
	    // raised.
	    if (this != mostCurrent)
		    return;
        // The activity is marked unpaused before activity_resume is raised, the same as
        // ResumeMessage does.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (body) Resume **");
        // Reaches _activity_resume, which rebuilds the list if a refresh flag is set.
        processBA.raiseEvent(null, "activity_resume");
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
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The super call runs first. Its result is ignored, because this method decides below
		// whether the menu shows.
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
        // A hook that returns true takes over the menu, and none of the stored items are added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items added, false keeps the menu from showing.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			// Items are added in the order addMenuItem received them.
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
			// The event name is lowercased with BA.cul, so a click raises "<name>_click" in the
			// same case the handlers were loaded in.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled here. Items added in onCreateOptionsMenu fire through
        // their own click listeners instead.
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
        // The hook's result is ignored, and the method always returns true.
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
       // The event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Gives the class token that _activity_create passes to customlistview2.
     */
    public static Class<?> getObject() {
		return body.class;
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
                // The key code is stored in the runnable before it is posted, because run has no
                // other way to get it.
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            // For other keys, runDirectly's result decides whether the key is consumed; otherwise
            // it falls through to the system.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
            if (onKeyUpSubExist == null)
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            if (onKeyUpSubExist) {
                // The activity wrapper is the sender, so the handler can tell where the key came
                // from.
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
		// Replacing the intent makes later getIntent calls see the new one and not the one that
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
		// Any open message boxes are dismissed before activity_pause is raised.
		Msgbox.dismiss(true);
		BA.LogInfo("** Activity (body) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is the UserClosed value. It reaches _activity_pause, which lowers _show.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing this makes any queued ResumeMessage or WaitForLayout post do nothing.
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
		// Cleared on any destroy, so a later onCreate has no instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

	@Override 
	public void onResume() {
		super.onResume();
        // The instance becomes current again before its resume message is posted.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // This is null during create, which raises activity_resume itself after layout.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted to the handler, so activity_resume runs after onResume has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The full result, data included, goes to processBA. The hook gets only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

    private static void initializeGlobals() {
        // Raises the "globals" event, which reaches _globals.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

	public static void initializeProcessGlobals() {
        try {
            // Process globals are set up through main. Any failure there stops creation with a
            // RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
	}

/**
 * The gallery: a header bar with the video gallery and downloads buttons, and below it the saved
 * items, newest first.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
// The background is set to white before any view is added.
mostCurrent._activity.setColor(Common.Colors.White);
// The asset copy is made only when no internal file exists yet. Later creations keep the existing
// file, so rows saved before survive.
if (Common.File.Exists(Common.File.getDirInternal(),"db.db")==Common.False) { 
Common.File.Copy(Common.File.getDirAssets(),"db.db",Common.File.getDirInternal(),"db.db");};
// The third argument is false, so the file is expected to exist already; the copy step above
// provides it.
mostCurrent._sql1.Initialize(Common.File.getDirInternal(),"db.db",Common.False);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(Common.Colors.RGB((int)(169),(int)(3),(int)(53)));
// The header spans the full width at the top, _menu_taskbar_height pixels tall.
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int)(0),(int)(0),Common.PerXToCurrent((float)(100),mostCurrent.activityBA),_menu_taskbar_height);
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// The event prefix "downloads" routes this button's click to _downloads_click.
_btn.Initialize(mostCurrent.activityBA,"downloads");
_btn.setText((Object)("\u062f\u0627\u0646\u0644\u0648\u062f\u0647\u0627"));
_btn.setTypeface((android.graphics.Typeface)(mostCurrent._titr.getObject()));
// The left half goes from x 0 with a width of 50%x. On a 720-px-wide screen, that is 0 to 360.
_p.AddView((android.view.View)(_btn.getObject()),(int)(0),(int)(0),Common.PerXToCurrent((float)(50),mostCurrent.activityBA),_menu_taskbar_height);
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// The event prefix "video_gallery" routes this click to _video_gallery_click.
_btn.Initialize(mostCurrent.activityBA,"video_gallery");
_btn.setText((Object)("\u06af\u0627\u0644\u0631\u06cc \u0648\u06cc\u062f\u06cc\u0648"));
_btn.setTypeface((android.graphics.Typeface)(mostCurrent._titr.getObject()));
// The right half starts at 50%x. On a 720-px screen it covers 360 to 720, so together the two
// buttons fill the header.
_p.AddView((android.view.View)(_btn.getObject()),Common.PerXToCurrent((float)(50),mostCurrent.activityBA),(int)(0),Common.PerXToCurrent((float)(50),mostCurrent.activityBA),_menu_taskbar_height);
// The list is given this class and the event prefix "clv" for the events it raises.
mostCurrent._clv1._initialize(mostCurrent.activityBA,body.getObject(),"clv");
// The list starts just under the header and fills the rest of the height. With 1280 px of height
// and a 100-px header, it is 1180 px tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._clv1._asview().getObject()),(int)(0),_menu_taskbar_height,Common.PerXToCurrent((float)(100),mostCurrent.activityBA),(int)(Common.PerYToCurrent((float)(100),mostCurrent.activityBA)-_menu_taskbar_height));
_fill_list();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Lowered on every pause, whether or not the user closed the screen; _activity_resume raises it
// again.
_show = Common.False;
return "";
}
/**
 * An item moved or deleted in show_body, or a video deleted in show_video, while the gallery was
 * covered: the list is rebuilt and the flags lowered.
 */
public static String  _activity_resume() throws Exception{
_show = Common.True;
// One rebuild covers both flags.
if (_clv_need_refresh==Common.True || _gallery_need_refresh==Common.True) { 
_fill_list();
// The flags are lowered only after the rebuild, so a request is not lost if _fill_list throws.
_clv_need_refresh = Common.False;
_gallery_need_refresh = Common.False;
 };
return "";
}
/** instagram calls this when a download completes while the gallery shows. */
public static String  _clv_group_update(int _id_g) throws Exception{
// The whole list is reloaded from the database, so the new row appears in its newest-first place.
_fill_list();
return "";
}
public static String  _downloads_click() throws Exception{
// StartActivity gets whatever instagram._start_download_manager returns.
Common.StartActivity(mostCurrent.activityBA,(Object)(instagram._start_download_manager().getObject()));
return "";
}
/**
 * Rebuilds the list from save_links, newest first: one row an item, showing its subject. The row's
 * tag and value are the item's id.
 */
public static String  _fill_list() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _row = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
// Rows are removed from the last index down, so each removal leaves the indices still to visit
// unchanged.
for (_i = mostCurrent._clv1._getsize()-1; _i >= 0; _i--) {
mostCurrent._clv1._removeat(_i);
 }
// Descending id puts the newest row first. For example, ids 3, 7 and 5 become rows 7, 5, 3.
mostCurrent._cur1.setObject(mostCurrent._sql1.ExecQuery("select id,subject from save_links order by id desc"));
// On an empty table the row count is 0, the upper bound is -1, and the list stays empty.
for (_i = 0; _i <= mostCurrent._cur1.getRowCount()-1; _i++) {
mostCurrent._cur1.setPosition(_i);
_row = new anywheresoftware.b4a.objects.PanelWrapper();
// The event prefix "row" routes clicks to _row_click.
_row.Initialize(mostCurrent.activityBA,"row");
// Each row gets the nine-patch background "frame" through func.
mostCurrent._func._setninepatchdrawable(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_row.getObject()))),"frame");
// _row_click reads this tag back to know which item was tapped.
_row.setTag((Object)(mostCurrent._cur1.GetInt("id")));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText((Object)(mostCurrent._cur1.GetString("subject")));
_lbl.setTextColor(Common.Colors.Black);
_lbl.setTextSize((float)(17));
_lbl.setTypeface((android.graphics.Typeface)(mostCurrent._titr.getObject()));
// Bit.Or combines the flags, so the text is centred vertically and aligned to the right.
_lbl.setGravity(Common.Bit.Or(Common.Gravity.CENTER_VERTICAL,Common.Gravity.RIGHT));
// The label starts 10 dip in and is 20 dip narrower than the screen, leaving 10 dip on each side.
// At density 2 on a 720-px screen, that is x 20 and width 680.
_row.AddView((android.view.View)(_lbl.getObject()),Common.DipToCurrent((int)(10)),(int)(0),(int)(Common.PerXToCurrent((float)(100),mostCurrent.activityBA)-Common.DipToCurrent((int)(20))),Common.DipToCurrent((int)(50)));
// Every row is 50 dip tall, and the item's id goes with it as the row's value.
mostCurrent._clv1._add(_row,Common.DipToCurrent((int)(50)),(Object)(mostCurrent._cur1.GetInt("id")));
 }
return "";
}
public static String  _globals() throws Exception{
// The view objects are created fresh for each activity instance, because views belong to one
// activity; _activity_create initializes them.
mostCurrent._clv1 = new customlistview2();
mostCurrent._titr = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// The font is loaded from the assets again on every creation.
mostCurrent._titr.setObject(Common.Typeface.LoadFromAssets("koodak.ttf"));
mostCurrent._sql1 = new anywheresoftware.b4a.sql.SQL();
mostCurrent._cur1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
public static String  _process_globals() throws Exception{
_show = Common.False;
_clv_need_refresh = Common.False;
_gallery_need_refresh = Common.False;
// Starts empty; _video_gallery_click replaces it with a folder listing.
_lst_video = new anywheresoftware.b4a.objects.collections.List();
_lst_video.Initialize();
// Computed once per process. At density 3 the header is 150 px tall.
_menu_taskbar_height = Common.DipToCurrent((int) (50));
return "";
}
/** A row's click opens show_body on the row's item, a photo or a video. */
public static String  _row_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _row = null;
_row = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender is the panel that was clicked, and its tag holds the item id.
_row.setObject((android.view.ViewGroup)(Common.Sender(mostCurrent.activityBA)));
// The id is handed over through a static field before the start, so show_body can read it when it
// is created.
show_body._id = (int)(BA.ObjectToNumber(_row.getTag()));
Common.StartActivity(mostCurrent.activityBA,(Object)(show_body.getObject()));
return "";
}
/** Opens show_video on the first of the files in the videos folder. */
public static String  _video_gallery_click() throws Exception{
// The list is replaced with the file names in that folder under the external storage root.
_lst_video = Common.File.ListFiles(Common.File.Combine(Common.File.getDirRootExternal(),"instagram 2/videos"));
// Paging starts at the first file name.
show_video._pos_in_list_file = 0;
Common.StartActivity(mostCurrent.activityBA,(Object)(show_video.getObject()));
return "";
}

    private static class ResumeMessage implements Runnable {
    	/**
    	 * A weak reference, so a queued message does not keep an activity that is gone.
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
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (body) Resume **");
            // The activity wrapper is the sender of the resume event.
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
    
        public boolean runDirectly(int keyCode) {
            // The activity wrapper of the enclosing instance is the sender.
            Boolean res =  (Boolean)processBA.raiseEvent2(body.this._activity, false, 
                "activity_keypress", false, keyCode);
            // A null result or true means the handler consumed the key. Otherwise Back finishes
            // the activity, and other keys go to the system.
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
			// The item's title is the sender, and the event name is the lowercased name plus
			// "_click".
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			// Returning true marks the click as handled.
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
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
            }
            else {
			    // The layout params are fixed to the measured size, so the root keeps this size
			    // afterward.
			    mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			    mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			    // The flag is set before the call, so a post that arrives later returns at once.
			    afterFirstLayout = true;
			    mostCurrent.afterFirstLayout();
            }
	    }
    }
}

/*
 * Shows one saved item, a picture or video with its text, from the save_links table of a local
 * SQLite file, with share, open, move and delete tools. Platform callbacks hand control to
 * processBA, which raises named events such as activity_create, activity_resume and
 * activity_keypress that the static underscore methods handle. onCreate only sets up the root
 * layout; a polling runnable waits for its first measured size before building the per-activity
 * runtime, running the globals and raising create and resume. The handlers reach the live screen
 * through mostCurrent and share item state in static fields and the open cursor _cur1, which
 * resume must fill first.
 */
package idea.insta.supplement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity driven by the BA runtime; implementing B4AActivity lets the runtime hand menu entries
 * to addMenuItem before the options menu is built.
 */
public class show_body2 extends Activity implements B4AActivity{
	/**
	 * Instance that most recently ran onCreate or onResume, cleared in onPause. The static
	 * handlers and posted runnables reach every view and runtime through it, and a null or changed
	 * value is how the runnables tell that their instance is gone.
	 */
	public static show_body2 mostCurrent;
	/**
	 * Weak link to an instance that paused without finishing. A later non-first onCreate finishes
	 * it if it is still alive and is not the new one, so two copies of this screen do not stay
	 * stacked; onDestroy drops the link.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * Set false by each onCreate and true once WaitForLayout has seen a measured root; a leftover
	 * polling runnable stops as soon as it reads true.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until afterFirstLayout has raised the first activity_create in this process. onCreate
	 * uses it to choose between building processBA and finishing a previous instance, and its
	 * value is passed to the create handler as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	/**
	 * Root view set as content in onCreate; WaitForLayout polls its width and then pins its
	 * measured size into its layout parameters.
	 */
	BALayout layout;
	/**
	 * Process-wide runtime, built by the first onCreate and reused by every later instance; all
	 * callbacks, event raising and hooks go through it.
	 */
	public static BA processBA;
	/**
	 * Runtime bound to this instance and its layout, made in afterFirstLayout. It is null between
	 * onCreate and the first layout, which onResume checks before posting a resume.
	 */
	BA activityBA;
    /**
     * Wrapper of this activity, passed as sender for key events and used by the handlers to add
     * views. It is null until afterFirstLayout, which is why onPause returns early on it.
     */
    ActivityWrapper _activity;
    /**
     * Menu entries handed in by the runtime, created on the first add; onCreateOptionsMenu turns
     * them into real menu items in insertion order.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * With the title not included, onCreate requests a window without a title bar before setting
	 * any content.
	 */
	public static final boolean includeTitle = false;
    

	/**
	 * Gives the runtime this activity's class.
	 */
	public static Class<?> getObject() {
		return show_body2.class;
	}
	/**
	 * Raises activity_keypress when such a handler exists and returns true if the key was
	 * consumed; returning false lets onKeyDown fall back to the platform's default handling. The
	 * back key on API 18 and up is deferred to the message queue, while other keys, and back on
	 * older versions, are handled before returning.
	 */
	private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		// The lookup runs once per instance and is cached, since key events can come often; null
		// means not looked up yet.
		if (onKeySubExist == null) {
			onKeySubExist = processBA.subExists("activity_keypress");
		}
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				//on API 18+ the back key is handled after this event returns
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// A true result consumes the key; false falls through to the platform handling
				// below.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
	}
	/**
	 * Raises activity_keypress for one key code, either posted to the handler with kc set or
	 * called straight from onKeyDownHandler.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result is treated the same as true, so only an explicit false lets the key go
			// further.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			// Other keys the handler declined go back to onKeyDownHandler, which passes them to
			// the platform.
			return false;
			
		}
		
	}
@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    
			if (onKeyDownHandler(keyCode, event))
				return true;
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Cached results of the handler lookups for key down and key up; each stays null until the
	 * first matching key event of this instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		// Any open message box is dismissed before the handler sees the pause.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (show_body2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing: true when the screen is closing, for example after finish,
        // false when it only goes to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent cleared, a ResumeMessage or WaitForLayout still queued for this
        // instance returns without doing anything.
        mostCurrent = null;
        // Only an instance going to the background, not one that is closing, is remembered for the
        // next onCreate to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared whichever instance is being destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
@Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting delays the event until onResume has returned; the message holds this
        	// instance weakly and checks that it is still current when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // Results of activities started through the runtime go to processBA first, then to any
        // onactivityresult hook, which gets only the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
/**
 * Deferred activity_resume for one instance. run skips the event when that instance has since
 * paused (mostCurrent null) or been replaced by a newer one, so a stale message cannot resume the
 * wrong screen.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
	public void run() {
		if (mostCurrent == null || mostCurrent != activity.get())
			return;
		// Clears the paused state set in onPause before the handler runs.
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (show_body2) Resume **");
        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);		
	}
}
	/**
	 * onStart and onStop only pass the platform callbacks on as hooks; no handler event is raised
	 * for them.
	 */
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
    /**
     * Raises activity_windowfocuschanged with the new focus state only when a handler exists;
     * unlike the key handlers, the lookup is not cached.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Click listener for one runtime menu entry: it raises the entry's event name plus _click and
	 * returns true so the click counts as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The sender is the item title, so a handler shared by several entries can tell them
			// apart.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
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
		 super.onCreateOptionsMenu(menu);
	        try {
                if (processBA.subExists("activity_actionbarhomeclick")) {
                    // The action bar calls go through reflection, so a device without them only
                    // prints a stack trace and the menu is still built.
                    Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
			// A hook returning true has built the menu itself, so the stored entries are not
			// added.
			if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
				return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			// Entries are added in the order addMenuItem received them; a drawable, when present,
			// becomes the icon.
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // On API 11 and up an entry marked addToBar is shown in the action bar; the value 1 is
            // MenuItem.SHOW_AS_ACTION_IF_ROOM, set by reflection.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime's locale, e.g. an entry named mnuSave
			// raises mnusave_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) { 
      // The home button raises activity_actionbarhomeclick and is consumed; every other item goes
      // to the platform.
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
 public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "idea.insta.supplement", "idea.insta.supplement.show_body2");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			// The p != this check keeps the new instance from finishing itself if the link still
			// pointed at it.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (show_body2).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// requestFeature has to come before setContentView below, as the platform rejects it once
		// content has been added.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        mostCurrent = this;
        // The shared link to the activity runtime stays empty until afterFirstLayout sets the one
        // for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so this instance's own WaitForLayout is not cut short by a flag left true by an
		// earlier instance.
		afterFirstLayout = false;
        // Polling starts 5 ms later, after the layout has had a chance to be measured.
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Polls every 5 ms until mostCurrent's layout has a width, then pins its size and calls
	 * afterFirstLayout once. It stops when the flag is already set or no instance is current.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// Width 0 means the layout has not been measured yet: a first poll 5 ms after onCreate
			// may still read 0 and reposts itself, while a later one reading, say, 1080 goes on.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size becomes fixed pixel values in the layout parameters, e.g. 1080 by
			// 1731, so later layout passes keep the root at that size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation on the UI thread after the first layout. It builds the activity runtime
	 * and _activity, runs process and activity globals, raises activity_create with isFirst, then
	 * raises activity_resume directly, which onResume skipped while activityBA was null.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited; then nothing is built
        // for this one.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "idea.insta.supplement", "idea.insta.supplement.show_body2");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // The shared view id counter restarts at 0 before this instance's views are made.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new instance through SHELL (first time only)
        // and CREATE events, and _activity is set up again for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "idea.insta.supplement.show_body2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: the globals must run before activity_create, because the create handler
        // uses wrappers such as _main_bg, _sql1 and _border that _globals allocates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (show_body2) Create, isFirst = " + isFirst + " **");
        // The create handler gets isFirst as FirstTime, e.g. true for the first screen of a
        // process and false for every later instance.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after create has run, so a handler sees FirstTime true once per process.
		isFirst = false;
		// If create made another instance current or led to a pause, the resume below is left out
		// for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (show_body2) Resume **");
        // Raised with a null sender, unlike the posted ResumeMessage, which passes _activity.
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and up the options menu is rebuilt by reflection, so entries added during
        // create show up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Raises the globals event; its handler gives each instance field a fresh wrapper for this
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Calls the static initializeProcessGlobals of the package's main class, found by name from
	 * the application package; any failure is rethrown unchecked, so afterFirstLayout stops before
	 * create.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Process global: when true at the end of a resume the screen finishes itself instead of showing
 * the item, and the resume clears it as it does so.
 */
public static boolean _shouldiclose = false;
/**
 * Row id in save_links of the shown item, taken from the Notification_Tag extra on each resume or
 * left 0 without it; the move and delete actions write through it.
 */
public static int _id = 0;
/**
 * One bitmap wrapper reused in turn for the picture, the placeholders, the play and replay icons
 * and each tool icon; every Initialize replaces what it held before.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
/**
 * Picture view of a photo item, or the placeholder of a missing video; the screenshot share copies
 * its bitmap and bounds.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
/**
 * Running top offset for the next view in the scroll panel; sc adds each view's height plus 2 dip
 * and finally sets the panel height to it.
 */
public static int _panelheight = 0;
/**
 * Scroll view below the media square that holds the item text laid out by sc.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr = null;
/**
 * Connection to db.db in the internal folder, opened in create and used for the item, group, move
 * and delete queries.
 */
public anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Cursor on the shown item's row, positioned at 0 by resume and kept open; the tool actions read
 * pic_address, clip_address and text_body from it later.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur1 = null;
/**
 * Cursor on the groups table, opened and closed within the move action.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur2 = null;
public static String _list1 = "";
/**
 * In create it holds the lines of the setting file; from resume on it holds the text to lay out,
 * one entry per block.
 */
public anywheresoftware.b4a.objects.collections.List _lst = null;
/**
 * Text block being laid out by sc, trimmed and stripped of its marker; the screenshot share then
 * reuses the last label's text through it.
 */
public static String _text = "";
public anywheresoftware.b4a.objects.StringUtils _strutil = null;
/**
 * Height in pixels of the last label measured by the ART_ helpers; sc adds it to _panelheight.
 */
public static float _ht = 0f;
/**
 * Both typefaces come from the same font asset: _myfont for plain text, _myfont_style for title
 * and subtitle lines.
 */
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _myfont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _myfont_style = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap3 = null;
/**
 * Base text size, 22 from resume; titles use 30 (plus 8) and subtitles 27 (plus 5).
 */
public static byte _text_size = (byte)0;
public static String _text_font = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _fav = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _play_movie = null;
/**
 * Video view placed inside a black panel for a video item; its vv events go to _vv_complete.
 */
public anywheresoftware.b4a.audio.VideoViewWrapper _vv = null;
/**
 * Either photo or video, set by resume from whether clip_address is -1, and checked by the pause
 * handler and every tool action.
 */
public static String _file_type = "";
/**
 * Group id of the shown item, left out of the list the move action offers.
 */
public static int _current_group = 0;
/**
 * Label used for each text block in sc; each block makes it a new label, so afterwards it refers
 * to the last one added.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbltest = null;
/**
 * Set by the pause handler for a video; resume then restores _vv_pos, and the play handler
 * continues from there instead of rewinding, clearing the flag.
 */
public static boolean _pause = false;
/**
 * Playback position in milliseconds saved at pause.
 */
public static int _vv_pos = 0;
/**
 * Black square behind the media, the first view added in create; resume keeps it when clearing
 * views.
 */
public anywheresoftware.b4a.objects.PanelWrapper _border = null;
/**
 * Panel composed once, off screen, for the picture-plus-text share.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_screen_shot = null;
/**
 * Background picture chosen through the setting file and set on the activity in create.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _main_bg = null;
/**
 * One-shot 500 ms timer that shows the support prompt, armed by resume only while the rate1 marker
 * file is missing.
 */
public anywheresoftware.b4a.objects.Timer _tm_support = null;
/**
 * Of these module fields only _func is called here, for button styling, bitmap resizing and the
 * screenshot share.
 */
public idea.insta.supplement.main _main = null;
public idea.insta.supplement.body _body = null;
public idea.insta.supplement.show_body _show_body = null;
public idea.insta.supplement.free_links _free_links = null;
public idea.insta.supplement.show_photo _show_photo = null;
public idea.insta.supplement.show_video _show_video = null;
public idea.insta.supplement.download_manager _download_manager = null;
public idea.insta.supplement.question _question = null;
public idea.insta.supplement.type_name _type_name = null;
public idea.insta.supplement.select_group _select_group = null;
public idea.insta.supplement.charg _charg = null;
public idea.insta.supplement.about _about = null;
public idea.insta.supplement.charg_form _charg_form = null;
public idea.insta.supplement.func _func = null;
public idea.insta.supplement.instagram _instagram = null;
public idea.insta.supplement.downloadservice _downloadservice = null;
public idea.insta.supplement.httputils2service _httputils2service = null;
public idea.insta.supplement.online_news _online_news = null;
/**
 * Create handler: paints the screen white, sets the background picture chosen in the setting file,
 * makes sure the database is in the internal folder and opened, and adds the black border square
 * that frames the media. The square starts 15%x from the left and 2%x from the top and is 70%x on
 * each side, all fractions of the screen width; on a 1080 px wide screen it is about 756 px square
 * at (162, 21).
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
byte _bg_index = (byte)0;
 //BA.debugLineNum = 76;BA.debugLine="Sub Activity_Create(FirstTime As Boolean)";
// The close flag is for a screen already open when a prompt was raised; one created now keeps it
// from closing at its first resume.
_shouldiclose = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 77;BA.debugLine="Activity.Color=Colors.White";
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 79;BA.debugLine="If File.Exists(File.DirInternal,\"setting\") Then";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"setting")) { 
// The fifth entry (index 4) of the setting list is the background number; without the file
// _bg_index stays 0 and no background bitmap is loaded here.
mostCurrent._lst = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 80;BA.debugLine="lst.Initialize";
mostCurrent._lst.Initialize();
 //BA.debugLineNum = 81;BA.debugLine="lst=File.ReadList(File.DirInternal,\"setting\")";
mostCurrent._lst = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"setting");
 //BA.debugLineNum = 82;BA.debugLine="Dim BG_index As Byte=lst.Get(4)";
_bg_index = (byte)(BA.ObjectToNumber(mostCurrent._lst.Get((int) (4))));
 //BA.debugLineNum = 84;BA.debugLine="Try";
try { //BA.debugLineNum = 85;BA.debugLine="main_bg.Initialize(File.DirAssets,\"bg/\"&BG_inde";
// A .jpg is tried first, e.g. index 3 gives bg/3.jpg.
mostCurrent._main_bg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bg/"+BA.NumberToString(_bg_index)+".jpg");
 } 
       catch (Exception e3) {
			// If the .jpg fails, the same number is tried as .png, e.g. bg/3.png; if that fails
			// too, the exception leaves the create handler.
			processBA.setLastException(e3); //BA.debugLineNum = 87;BA.debugLine="main_bg.Initialize(File.DirAssets,\"bg/\"&BG_inde";
mostCurrent._main_bg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bg/"+BA.NumberToString(_bg_index)+".png");
 };
 };
 //BA.debugLineNum = 91;BA.debugLine="Activity.SetBackgroundImage(main_bg)";
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._main_bg.getObject()));
 //BA.debugLineNum = 93;BA.debugLine="If File.Exists(File.DirInternal,\"db.db\")=False T";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db.db")==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 94;BA.debugLine="File.Copy(File.DirAssets,\"db.db\",File.DirInterna";
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"db.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db.db");
 };
 //BA.debugLineNum = 96;BA.debugLine="Try";
try { //BA.debugLineNum = 97;BA.debugLine="sql1.Initialize(File.DirInternal,\"db.db\",False)";
// db.db was copied from the assets above when missing, so this opens the internal copy; a failure
// is only recorded with setLastException and create goes on.
mostCurrent._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db.db",anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e14) {
			processBA.setLastException(e14); };
 //BA.debugLineNum = 99;BA.debugLine="border.Initialize(\"\")";
mostCurrent._border.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 100;BA.debugLine="border.Color=Colors.Black";
mostCurrent._border.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 101;BA.debugLine="Activity.AddView(border,PerXToCurrent(15,Activity";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._border.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
 //BA.debugLineNum = 104;BA.debugLine="End Sub";
return "";
}
/**
 * Key handler: for back it deletes pictures/share_text_pic_item.png under the external root if
 * present and finishes. It always returns false, so HandleKeyDelayed also calls finish for back,
 * and any other key goes on to the platform.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
 //BA.debugLineNum = 271;BA.debugLine="Sub Activity_KeyPress (KeyCode As Int) As Boolean 'R";
 //BA.debugLineNum = 272;BA.debugLine="If KeyCode = KeyCodes.KEYCODE_BACK Then";
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
 //BA.debugLineNum = 274;BA.debugLine="If File.Exists(File.DirRootExternal,\"pictures/sh";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"pictures/share_text_pic_item.png")) { 
 //BA.debugLineNum = 275;BA.debugLine="File.Delete(File.DirRootExternal,\"pictures/shar";
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"pictures/share_text_pic_item.png");
 };
 //BA.debugLineNum = 277;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 };
 //BA.debugLineNum = 279;BA.debugLine="End Sub";
return false;
}
/**
 * Pause handler: for a video with a player set up it pauses playback, hides the controls, keeps
 * the position and shows the play button again with the pause flag set, so the next resume or play
 * press continues where it stopped.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
 //BA.debugLineNum = 267;BA.debugLine="Sub Activity_Pause (UserClosed As Boolean)";
// Only a video that resume set up a player for (its play button) has anything to pause; a missing
// or broken file got none.
if (mostCurrent._play_movie.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) return "";
 //BA.debugLineNum = 268;BA.debugLine="If file_type=\"video\" Then vv.Pause";
if ((_file_type).equals("video")) {
mostCurrent._vv.Pause();
 };
 //BA.debugLineNum = 269;BA.debugLine="If file_type=\"video\" Then vv.MediaControllerEnable";
if ((_file_type).equals("video")) {
mostCurrent._vv.setMediaControllerEnabled(false);
 };
 //BA.debugLineNum = 271;BA.debugLine="If file_type=\"video\" Then vv_pos=vv.Position";
if ((_file_type).equals("video")) {
// Position in milliseconds, e.g. a clip stopped 12 s in stores 12000 for resume to seek back to.
_vv_pos = mostCurrent._vv.getPosition();
 };
 //BA.debugLineNum = 273;BA.debugLine="If file_type=\"video\" Then play_movie.Visible=True";
if ((_file_type).equals("video")) {
// The pause flag tells the play handler not to rewind to position 1.
mostCurrent._play_movie.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 274;BA.debugLine="pause=True";
_pause = anywheresoftware.b4a.keywords.Common.True;
 };
 //BA.debugLineNum = 279;BA.debugLine="End Sub";
return "";
}
/**
 * Resume handler, which builds the whole screen each time: it removes views from a previous
 * resume, reads the item id from the starting intent, loads its row, and shows either the picture
 * or the video. It then adds four tool buttons and a scroll view of the text, and arms the support
 * timer if needed. When the row is gone it shows a message and finishes, skipping all of that.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _res = null;
anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
String _clip_address = "";
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
String _text_body = "";
 //BA.debugLineNum = 107;BA.debugLine="Sub Activity_Resume";
// The views of an earlier resume go before the screen is built again; the border that create
// added (view 0) stays.
for (int _v = mostCurrent._activity.getNumberOfViews()-1; _v >= 1; _v--) {
// Counting down keeps the indexes still to visit valid while removing, e.g. with 8 views it
// removes 7, 6 and so on to 1, leaving index 0.
mostCurrent._activity.RemoveViewAt(_v);};
 //BA.debugLineNum = 108;BA.debugLine="id=0";
_id = (int) (0);
 //BA.debugLineNum = 110;BA.debugLine="Dim res As Intent";
_res = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 111;BA.debugLine="res=Activity.GetStartingIntent";
_res = mostCurrent._activity.GetStartingIntent();
 //BA.debugLineNum = 113;BA.debugLine="If res.HasExtra(\"Notification_Tag\") Then id=res.Ge";
if (_res.HasExtra("Notification_Tag")) { 
// The extra goes through the runtime's number conversion; with no extra, _id stays 0 and the row
// with id 0 is looked up.
_id = (int) (BA.ObjectToNumber(_res.GetExtra("Notification_Tag")));};
 //BA.debugLineNum = 115;BA.debugLine="cur1=sql1.ExecQuery(\"select * from save_links whe";
if (mostCurrent._cur1.IsInitialized()) mostCurrent._cur1.Close(); // the row of an earlier resume
// The id is numeric, so it is joined into the SQL text directly; the cursor is kept open for the
// tool actions.
mostCurrent._cur1.setObject((android.database.Cursor)(mostCurrent._sql1.ExecQuery("select * from save_links where id="+BA.NumberToString(_id))));
 //BA.debugLineNum = 117;BA.debugLine="If cur1.RowCount > 0 Then";
if (mostCurrent._cur1.getRowCount()>0) { 
 //BA.debugLineNum = 119;BA.debugLine="cur1.Position=0";
mostCurrent._cur1.setPosition((int) (0));
 //BA.debugLineNum = 121;BA.debugLine="current_group=cur1.GetInt(\"id_group\")";
_current_group = mostCurrent._cur1.GetInt("id_group");
 //BA.debugLineNum = 123;BA.debugLine="If cur1.GetString(\"clip_address\")=-1 Then";
if ((mostCurrent._cur1.GetString("clip_address")).equals(BA.NumberToString(-1))) { 
 //BA.debugLineNum = 124;BA.debugLine="file_type=\"photo\"";
_file_type = "photo";
 //BA.debugLineNum = 126;BA.debugLine="Try";
try { //BA.debugLineNum = 130;BA.debugLine="If File.Exists(File.DirRootExternal,\"instagram";
// A missing file shows the pic_not_found placeholder. The picture then sits inside the border 1
// dip from each edge, e.g. at density 3 on a 1080 px screen: left 162 + 3, top 21 + 3, side 756 -
// 6 = 750 px.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/images/"+mostCurrent._cur1.GetString("pic_address"))) { 
 //BA.debugLineNum = 131;BA.debugLine="bmp.Initialize(File.DirRootExternal,\"instagram";
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/images/"+mostCurrent._cur1.GetString("pic_address"));
 }else {
 //BA.debugLineNum = 133;BA.debugLine="bmp.Initialize(File.DirAssets,\"pic_not_found.p";
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pic_not_found.png");
 };
 //BA.debugLineNum = 139;BA.debugLine="img.Initialize(\"\")";
mostCurrent._img.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 140;BA.debugLine="img.Gravity=Gravity.FILL";
mostCurrent._img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 141;BA.debugLine="img.Bitmap=bmp";
mostCurrent._img.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp.getObject()));
 //BA.debugLineNum = 142;BA.debugLine="Activity.AddView(img,PerXToCurrent(15,Activity)";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._img.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
 } 
       catch (Exception e44) {
			// Any failure while loading or placing the picture shows a short toast saying the
			// picture file is broken; the tool buttons and text are still built below.
			processBA.setLastException(e44); //BA.debugLineNum = 145;BA.debugLine="ToastMessageShow(\"فایل عکس خراب است !\",False)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow("فایل عکس خراب است !",anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
 //BA.debugLineNum = 148;BA.debugLine="file_type=\"video\"";
_file_type = "video";
 //BA.debugLineNum = 150;BA.debugLine="If File.Exists(File.DirRootExternal,\"instagram 2";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/videos/"+mostCurrent._cur1.GetString("clip_address"))) { 
 //BA.debugLineNum = 152;BA.debugLine="Dim clip_address As String=cur1.GetString(\"cli";
_clip_address = mostCurrent._cur1.GetString("clip_address");
 //BA.debugLineNum = 154;BA.debugLine="Dim panel1 As Panel";
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 155;BA.debugLine="panel1.Initialize(\"\")";
_panel1.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 156;BA.debugLine="panel1.Color=Colors.Black";
_panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 158;BA.debugLine="Activity.AddView(panel1,PerXToCurrent(15,Activ";
mostCurrent._activity.AddView((android.view.View)(_panel1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
 //BA.debugLineNum = 160;BA.debugLine="vv.Initialize(\"vv\")";
mostCurrent._vv.Initialize(mostCurrent.activityBA,"vv");
 //BA.debugLineNum = 161;BA.debugLine="Try";
try { //BA.debugLineNum = 162;BA.debugLine="vv.LoadVideo(File.DirRootExternal,\"instagram";
// The clip is loaded into a black panel over the border square, set to position 1 with the
// controller off, and a play button 20%x square goes at 40%x, 27%x. On a 1080 px screen that is
// 216 px at (432, 291), whose center (540, 399) matches the square's center.
mostCurrent._vv.LoadVideo(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/videos/"+_clip_address);
 //BA.debugLineNum = 163;BA.debugLine="vv.Position=1";
mostCurrent._vv.setPosition((int) (1));
 //BA.debugLineNum = 164;BA.debugLine="vv.MediaControllerEnabled=False";
mostCurrent._vv.setMediaControllerEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 166;BA.debugLine="panel1.AddView(vv,DipToCurrent(1),DipToCurrent";
_panel1.AddView((android.view.View)(mostCurrent._vv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
 //BA.debugLineNum = 169;BA.debugLine="bmp.InitializeSample(File.DirAssets,\"play.png\"";
mostCurrent._bmp.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"play.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
 //BA.debugLineNum = 171;BA.debugLine="play_movie.Initialize(\"play_movie\")";
mostCurrent._play_movie.Initialize(mostCurrent.activityBA,"play_movie");
 //BA.debugLineNum = 172;BA.debugLine="play_movie.Gravity=Gravity.FILL";
mostCurrent._play_movie.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 173;BA.debugLine="play_movie.Bitmap=bmp";
mostCurrent._play_movie.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp.getObject()));
 //BA.debugLineNum = 174;BA.debugLine="Activity.AddView(play_movie,PerXToCurrent(40,A";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._play_movie.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (27),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
 } 
       catch (Exception e144) {
			// A failure skips the remaining steps from the failing call on and shows a toast
			// saying the video file is broken.
			processBA.setLastException(e144); //BA.debugLineNum = 177;BA.debugLine="ToastMessageShow(\"فایل ویدیو خراب است !\",False)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow("فایل ویدیو خراب است !",anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
 //BA.debugLineNum = 179;BA.debugLine="bmp.Initialize(File.DirAssets,\"video_not_found.p";
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"video_not_found.png");
 //BA.debugLineNum = 180;BA.debugLine="img.Initialize(\"\")";
mostCurrent._img.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 181;BA.debugLine="img.Gravity=Gravity.FILL";
mostCurrent._img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 182;BA.debugLine="img.Bitmap=bmp";
mostCurrent._img.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp.getObject()));
 //BA.debugLineNum = 183;BA.debugLine="Activity.AddView(img,PerXToCurrent(15,Activity)";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._img.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
 };
 };
 //BA.debugLineNum = 204;BA.debugLine="Dim btn As Button";
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 206;BA.debugLine="btn.Initialize(\"tools\")";
_btn.Initialize(mostCurrent.activityBA,"tools");
 //BA.debugLineNum = 207;BA.debugLine="btn.Tag=1";
_btn.setTag((Object)(1));
 //BA.debugLineNum = 208;BA.debugLine="bmp.Initialize(File.DirAssets,\"tools_share.png\")";
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tools_share.png");
 //BA.debugLineNum = 209;BA.debugLine="func.btn_style(btn,bmp,func.resize_bitmap(bmp,0.9";
mostCurrent._func._btn_style(mostCurrent.activityBA,_btn,mostCurrent._bmp,mostCurrent._func._resize_bitmap(mostCurrent.activityBA,mostCurrent._bmp,(float) (0.98)));
 //BA.debugLineNum = 210;BA.debugLine="Activity.AddView(btn,PerXToCurrent(2,Activity),P";
mostCurrent._activity.AddView((android.view.View)(_btn.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (18),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA));
 //BA.debugLineNum = 212;BA.debugLine="btn.Initialize(\"tools\")";
_btn.Initialize(mostCurrent.activityBA,"tools");
 //BA.debugLineNum = 213;BA.debugLine="btn.Tag=2";
_btn.setTag((Object)(2));
 //BA.debugLineNum = 214;BA.debugLine="bmp.Initialize(File.DirAssets,\"tools_other.png\")";
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tools_other.png");
 //BA.debugLineNum = 215;BA.debugLine="func.btn_style(btn,bmp,func.resize_bitmap(bmp,0.9";
mostCurrent._func._btn_style(mostCurrent.activityBA,_btn,mostCurrent._bmp,mostCurrent._func._resize_bitmap(mostCurrent.activityBA,mostCurrent._bmp,(float) (0.98)));
 //BA.debugLineNum = 216;BA.debugLine="Activity.AddView(btn,PerXToCurrent(2,Activity),P";
mostCurrent._activity.AddView((android.view.View)(_btn.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA));
 //BA.debugLineNum = 219;BA.debugLine="btn.Initialize(\"tools\")";
_btn.Initialize(mostCurrent.activityBA,"tools");
 //BA.debugLineNum = 220;BA.debugLine="btn.Tag=3";
_btn.setTag((Object)(3));
 //BA.debugLineNum = 221;BA.debugLine="bmp.Initialize(File.DirAssets,\"group.png\")";
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"group.png");
 //BA.debugLineNum = 222;BA.debugLine="func.btn_style(btn,bmp,func.resize_bitmap(bmp,0.9";
mostCurrent._func._btn_style(mostCurrent.activityBA,_btn,mostCurrent._bmp,mostCurrent._func._resize_bitmap(mostCurrent.activityBA,mostCurrent._bmp,(float) (0.98)));
 //BA.debugLineNum = 223;BA.debugLine="Activity.AddView(btn,PerXToCurrent(87,Activity),";
mostCurrent._activity.AddView((android.view.View)(_btn.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (87),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (18),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA));
 //BA.debugLineNum = 225;BA.debugLine="btn.Initialize(\"tools\")";
_btn.Initialize(mostCurrent.activityBA,"tools");
 //BA.debugLineNum = 226;BA.debugLine="btn.Tag=4";
_btn.setTag((Object)(4));
 //BA.debugLineNum = 227;BA.debugLine="bmp.Initialize(File.DirAssets,\"tools_delete.png\")";
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tools_delete.png");
 //BA.debugLineNum = 228;BA.debugLine="func.btn_style(btn,bmp,func.resize_bitmap(bmp,0.9";
mostCurrent._func._btn_style(mostCurrent.activityBA,_btn,mostCurrent._bmp,mostCurrent._func._resize_bitmap(mostCurrent.activityBA,mostCurrent._bmp,(float) (0.98)));
 //BA.debugLineNum = 229;BA.debugLine="Activity.AddView(btn,PerXToCurrent(87,Activity),";
mostCurrent._activity.AddView((android.view.View)(_btn.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (87),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA));
 //BA.debugLineNum = 231;BA.debugLine="scr.Initialize(0)";
mostCurrent._scr.Initialize(mostCurrent.activityBA,(int) (0));
 //BA.debugLineNum = 232;BA.debugLine="Activity.AddView(scr,PerXToCurrent(5,Activity),Pe";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scr.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (74),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (76),mostCurrent.activityBA));
 //BA.debugLineNum = 233;BA.debugLine="lst.Initialize";
mostCurrent._lst.Initialize();
 //BA.debugLineNum = 234;BA.debugLine="Dim text_body As String=cur1.GetString(\"text_body\")";
_text_body = mostCurrent._cur1.GetString("text_body");
// The whole text_body goes in as one entry, so sc makes a single block for it and only the start
// of the text can carry a marker.
mostCurrent._lst.Add((Object)(_text_body));
 //BA.debugLineNum = 236;BA.debugLine="myfont_style.setObject(Typeface.LoadFromAssets(\"k";
mostCurrent._myfont_style.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("koodak.ttf")));
 //BA.debugLineNum = 237;BA.debugLine="myfont.setObject(Typeface.LoadFromAssets(\"koodak.t";
mostCurrent._myfont.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("koodak.ttf")));
 //BA.debugLineNum = 238;BA.debugLine="text_size=22";
_text_size = (byte) (22);
 //BA.debugLineNum = 240;BA.debugLine="sc";
_sc();
 //BA.debugLineNum = 242;BA.debugLine="If File.Exists(File.DirInternal,\"rate1\") = False";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"rate1")==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 243;BA.debugLine="tm_support.Initialize(\"tm_support\",500)";
mostCurrent._tm_support.Initialize(processBA,"tm_support",(long) (500));
 //BA.debugLineNum = 244;BA.debugLine="tm_support.Enabled=True";
mostCurrent._tm_support.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
 //BA.debugLineNum = 248;BA.debugLine="Msgbox2(\"این مطلب حذف شده است !\",\"هشدار\",\"تایید\",\"";
anywheresoftware.b4a.keywords.Common.Msgbox2("این مطلب حذف شده است !","هشدار","تایید","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 //BA.debugLineNum = 250;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 };
 //BA.debugLineNum = 253;BA.debugLine="If shouldiclose Then";
if (_shouldiclose) { 
 //BA.debugLineNum = 254;BA.debugLine="shouldiclose=False";
_shouldiclose = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 255;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 }else {
 //BA.debugLineNum = 257;BA.debugLine="If file_type=\"video\" And pause Then vv.Position=v";
if ((_file_type).equals("video") && _pause) { 
// Reached only when no close was requested: a video that the pause handler stopped is put back at
// its saved position.
mostCurrent._vv.setPosition(_vv_pos);};
 };
 //BA.debugLineNum = 265;BA.debugLine="End Sub";
return "";
}
/**
 * Lays out a plain text block in the label and returns its height in pixels: size set by the
 * caller, right aligned, measured at the label's current width. The height is then scaled for the
 * 1.5 line spacing applied by reflection, e.g. a 100 px measure with line height 40 becoming 60
 * gives 60 × 100 / 40 = 150 px, which becomes the label height and _ht.
 */
public static float  _art_normal(String _title,anywheresoftware.b4a.objects.LabelWrapper _label,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font,int _fontsize) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
// Line height before the spacing change, matching the spacing the measure above used.
float _old_lh_1 = 0f;
// Line height after setLineSpacing with 0.1 added and a 1.5 multiplier, roughly 1.5 times the
// first one.
float _old_lh_f = 0f;
 //BA.debugLineNum = 750;BA.debugLine="Sub ART_normal(title As String,label As Label,font";
 //BA.debugLineNum = 751;BA.debugLine="Dim r As Reflector";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
 //BA.debugLineNum = 753;BA.debugLine="label.Text=title";
_label.setText(_title);
 //BA.debugLineNum = 754;BA.debugLine="label.TextSize=FontSize";
_label.setTextSize((float) (_fontsize));
 //BA.debugLineNum = 755;BA.debugLine="label.Gravity=Gravity.RIGHT";
_label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
 //BA.debugLineNum = 756;BA.debugLine="label.Left=label.Left";
_label.setLeft(_label.getLeft());
 //BA.debugLineNum = 757;BA.debugLine="label.Typeface=font.getObject";
_label.setTypeface((android.graphics.Typeface)(_font.getObject()));
 //BA.debugLineNum = 758;BA.debugLine="ht=strutil.MeasureMultilineTextHeight(label,title)";
_ht = (float) (mostCurrent._strutil.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_title));
 //BA.debugLineNum = 760;BA.debugLine="r.Target=label";
_r.Target = (Object)(_label.getObject());
 //BA.debugLineNum = 761;BA.debugLine="Dim Old_lh_1 As Float=r.RunMethod(\"getLineHeight\")";
_old_lh_1 = (float) (BA.ObjectToNumber(_r.RunMethod("getLineHeight")));
 //BA.debugLineNum = 763;BA.debugLine="r.Target=label";
_r.Target = (Object)(_label.getObject());
 //BA.debugLineNum = 764;BA.debugLine="r.RunMethod3(\"setLineSpacing\", 0.1, \"java.lang.float\", 1.5, \"java.lang.float\")";
_r.RunMethod3("setLineSpacing",BA.NumberToString(0.1),"java.lang.float",BA.NumberToString(1.5),"java.lang.float");
 //BA.debugLineNum = 765;BA.debugLine="r.Target=label";
_r.Target = (Object)(_label.getObject());
 //BA.debugLineNum = 766;BA.debugLine="Dim Old_lh_f As Float=r.RunMethod(\"getLineHeight\")";
_old_lh_f = (float) (BA.ObjectToNumber(_r.RunMethod("getLineHeight")));
 //BA.debugLineNum = 767;BA.debugLine="ht=Old_lh_f*ht/Old_lh_1";
_ht = (float) ((double) (_old_lh_f*_ht)/_old_lh_1);
 //BA.debugLineNum = 769;BA.debugLine="label.Height=ht";
_label.setHeight((int) (_ht));
 //BA.debugLineNum = 770;BA.debugLine="Return ht";
if (true) return _ht;
 //BA.debugLineNum = 771;BA.debugLine="End Sub";
return 0f;
}
/**
 * Same measuring and scaling as _art_normal, right aligned; sc uses it for [b] subtitle blocks at
 * the base size plus 5.
 */
public static float  _art_subtitle(String _title,anywheresoftware.b4a.objects.LabelWrapper _label,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font,int _fontsize) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
float _old_lh_1 = 0f;
float _old_lh_f = 0f;
 //BA.debugLineNum = 737;BA.debugLine="Sub ART_SUBTITLE(title As String,label As Label,fo";
 //BA.debugLineNum = 738;BA.debugLine="Dim r As Reflector";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
 //BA.debugLineNum = 740;BA.debugLine="label.Text=title";
_label.setText(_title);
 //BA.debugLineNum = 741;BA.debugLine="label.TextSize=FontSize";
_label.setTextSize((float) (_fontsize));
 //BA.debugLineNum = 742;BA.debugLine="label.Gravity=Gravity.RIGHT";
_label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
 //BA.debugLineNum = 743;BA.debugLine="label.Left=label.Left";
_label.setLeft(_label.getLeft());
 //BA.debugLineNum = 744;BA.debugLine="label.Typeface=font.getObject";
_label.setTypeface((android.graphics.Typeface)(_font.getObject()));
 //BA.debugLineNum = 745;BA.debugLine="ht=strutil.MeasureMultilineTextHeight(label,title)";
_ht = (float) (mostCurrent._strutil.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_title));
 //BA.debugLineNum = 747;BA.debugLine="r.Target=label";
_r.Target = (Object)(_label.getObject());
 //BA.debugLineNum = 748;BA.debugLine="Dim Old_lh_1 As Float=r.RunMethod(\"getLineHeight\")";
_old_lh_1 = (float) (BA.ObjectToNumber(_r.RunMethod("getLineHeight")));
 //BA.debugLineNum = 750;BA.debugLine="r.Target=label";
_r.Target = (Object)(_label.getObject());
 //BA.debugLineNum = 751;BA.debugLine="r.RunMethod3(\"setLineSpacing\", 0.1, \"java.lang.float\", 1.5, \"java.lang.float\")";
_r.RunMethod3("setLineSpacing",BA.NumberToString(0.1),"java.lang.float",BA.NumberToString(1.5),"java.lang.float");
 //BA.debugLineNum = 752;BA.debugLine="r.Target=label";
_r.Target = (Object)(_label.getObject());
 //BA.debugLineNum = 753;BA.debugLine="Dim Old_lh_f As Float=r.RunMethod(\"getLineHeight\")";
_old_lh_f = (float) (BA.ObjectToNumber(_r.RunMethod("getLineHeight")));
 //BA.debugLineNum = 754;BA.debugLine="ht=Old_lh_f*ht/Old_lh_1";
_ht = (float) ((double) (_old_lh_f*_ht)/_old_lh_1);
 //BA.debugLineNum = 755;BA.debugLine="label.Height=ht";
_label.setHeight((int) (_ht));
 //BA.debugLineNum = 756;BA.debugLine="Return ht";
if (true) return _ht;
 //BA.debugLineNum = 757;BA.debugLine="End Sub";
return 0f;
}
/**
 * Same measuring and scaling as _art_normal but centered; sc uses it for [a] title blocks at the
 * base size plus 8, e.g. 22 + 8 = 30.
 */
public static float  _art_titr(String _title,anywheresoftware.b4a.objects.LabelWrapper _label,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font,int _fontsize) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
float _old_lh_1 = 0f;
float _old_lh_f = 0f;
 //BA.debugLineNum = 723;BA.debugLine="Sub ART_titr(title As String,label As Label,font As";
 //BA.debugLineNum = 724;BA.debugLine="Dim r As Reflector";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
 //BA.debugLineNum = 726;BA.debugLine="label.Text=title";
_label.setText(_title);
 //BA.debugLineNum = 727;BA.debugLine="label.TextSize=FontSize";
_label.setTextSize((float) (_fontsize));
 //BA.debugLineNum = 728;BA.debugLine="label.Gravity=Gravity.CENTER";
_label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 //BA.debugLineNum = 729;BA.debugLine="label.Left=label.Left";
_label.setLeft(_label.getLeft());
 //BA.debugLineNum = 730;BA.debugLine="label.Typeface=font.getObject";
_label.setTypeface((android.graphics.Typeface)(_font.getObject()));
 //BA.debugLineNum = 731;BA.debugLine="ht=strutil.MeasureMultilineTextHeight(label,title)";
_ht = (float) (mostCurrent._strutil.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_title));
 //BA.debugLineNum = 733;BA.debugLine="r.Target=label";
_r.Target = (Object)(_label.getObject());
 //BA.debugLineNum = 734;BA.debugLine="Dim Old_lh_1 As Float=r.RunMethod(\"getLineHeight\")";
_old_lh_1 = (float) (BA.ObjectToNumber(_r.RunMethod("getLineHeight")));
 //BA.debugLineNum = 736;BA.debugLine="r.Target=label";
_r.Target = (Object)(_label.getObject());
 //BA.debugLineNum = 737;BA.debugLine="r.RunMethod3(\"setLineSpacing\", 0.1, \"java.lang.float\", 1.5, \"java.lang.float\")";
_r.RunMethod3("setLineSpacing",BA.NumberToString(0.1),"java.lang.float",BA.NumberToString(1.5),"java.lang.float");
 //BA.debugLineNum = 738;BA.debugLine="r.Target=label";
_r.Target = (Object)(_label.getObject());
 //BA.debugLineNum = 739;BA.debugLine="Dim Old_lh_f As Float=r.RunMethod(\"getLineHeight\")";
_old_lh_f = (float) (BA.ObjectToNumber(_r.RunMethod("getLineHeight")));
 //BA.debugLineNum = 740;BA.debugLine="ht=Old_lh_f*ht/Old_lh_1";
_ht = (float) ((double) (_old_lh_f*_ht)/_old_lh_1);
 //BA.debugLineNum = 741;BA.debugLine="label.Height=ht";
_label.setHeight((int) (_ht));
 //BA.debugLineNum = 742;BA.debugLine="Return ht";
if (true) return _ht;
 //BA.debugLineNum = 743;BA.debugLine="End Sub";
return 0f;
}
/**
 * Globals handler, raised by afterFirstLayout before create: it gives the instance fields of this
 * screen new empty wrappers and resets the listed scalar state. The process globals _id and
 * _shouldiclose are not touched here.
 */
public static String  _globals() throws Exception{
 //BA.debugLineNum = 39;BA.debugLine="Sub Globals";
 //BA.debugLineNum = 41;BA.debugLine="Private bmp As Bitmap";
mostCurrent._bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 42;BA.debugLine="Private img As ImageView";
mostCurrent._img = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 43;BA.debugLine="Private scr As ScrollView";
mostCurrent._scr = new anywheresoftware.b4a.objects.ScrollViewWrapper();
 //BA.debugLineNum = 44;BA.debugLine="Private sql1 As SQL";
mostCurrent._sql1 = new anywheresoftware.b4a.sql.SQL();
 //BA.debugLineNum = 45;BA.debugLine="Private cur1 As Cursor";
mostCurrent._cur1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 46;BA.debugLine="Private cur2 As Cursor";
mostCurrent._cur2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 47;BA.debugLine="Dim panelheight As Int";
_panelheight = 0;
 //BA.debugLineNum = 48;BA.debugLine="Private list1 As String";
_list1 = "";
 //BA.debugLineNum = 49;BA.debugLine="Private lst As List";
mostCurrent._lst = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 50;BA.debugLine="Dim text As String";
mostCurrent._text = "";
 //BA.debugLineNum = 51;BA.debugLine="Private strutil As StringUtils";
mostCurrent._strutil = new anywheresoftware.b4a.objects.StringUtils();
 //BA.debugLineNum = 52;BA.debugLine="Dim ht As Float";
_ht = 0f;
 //BA.debugLineNum = 53;BA.debugLine="Dim myfont,myfont_style As Typeface";
mostCurrent._myfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._myfont_style = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
 //BA.debugLineNum = 54;BA.debugLine="Private bitmap1 As Bitmap";
mostCurrent._bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 55;BA.debugLine="Private bitmap2 As Bitmap";
mostCurrent._bitmap2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 56;BA.debugLine="Private bitmap3 As Bitmap";
mostCurrent._bitmap3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 57;BA.debugLine="Dim text_size As Byte";
_text_size = 0;
 //BA.debugLineNum = 58;BA.debugLine="Dim text_font As String";
mostCurrent._text_font = "";
mostCurrent._bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 61;BA.debugLine="Private fav As ImageView";
mostCurrent._fav = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 62;BA.debugLine="Private play_movie As ImageView";
mostCurrent._play_movie = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 63;BA.debugLine="Private vv As VideoView";
mostCurrent._vv = new anywheresoftware.b4a.audio.VideoViewWrapper();
 //BA.debugLineNum = 64;BA.debugLine="Dim file_type As String";
mostCurrent._file_type = "";
 //BA.debugLineNum = 65;BA.debugLine="Dim current_group As Int";
_current_group = 0;
 //BA.debugLineNum = 66;BA.debugLine="Dim lbltest As Label";
mostCurrent._lbltest = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 67;BA.debugLine="Dim pause As Boolean";
_pause = false;
 //BA.debugLineNum = 68;BA.debugLine="Dim vv_pos As Int";
_vv_pos = 0;
 //BA.debugLineNum = 69;BA.debugLine="Private border As Panel";
mostCurrent._border = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 70;BA.debugLine="Private pnl_screen_shot As Panel";
mostCurrent._pnl_screen_shot = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 71;BA.debugLine="Private main_bg As Bitmap";
mostCurrent._main_bg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 72;BA.debugLine="Private tm_support As Timer";
mostCurrent._tm_support = new anywheresoftware.b4a.objects.Timer();
 //BA.debugLineNum = 73;BA.debugLine="End Sub";
return "";
}
/**
 * Returns a 1-based substring of lenchar1 characters starting at nochor1, or an empty string when
 * that range does not fit the text. E.g. mid("[a]Hi", 1, 3) takes substring(0, 3) = "[a]", while
 * mid("ab", 1, 3) asks for substring(0, 3), which throws and yields "".
 */
public static String  _mid(String _text1,int _nochor1,int _lenchar1) throws Exception{
int _nochor2 = 0;
int _nochor3 = 0;
String _newstr1 = "";
 //BA.debugLineNum = 792;BA.debugLine="Sub mid(Text1 As String, nochor1 As Int, Lenchar1";
 //BA.debugLineNum = 793;BA.debugLine="Dim nochor2, nochor3 As Int";
_nochor2 = 0;
_nochor3 = 0;
 //BA.debugLineNum = 794;BA.debugLine="Dim newstr1 As String";
_newstr1 = "";
 //BA.debugLineNum = 795;BA.debugLine="nochor2=nochor1-1";
_nochor2 = (int) (_nochor1-1);
 //BA.debugLineNum = 796;BA.debugLine="nochor3=nochor1+Lenchar1-1";
_nochor3 = (int) (_nochor1+_lenchar1-1);
 //BA.debugLineNum = 798;BA.debugLine="Try";
try { //BA.debugLineNum = 799;BA.debugLine="newstr1=Text1.SubString2(nochor2,nochor3)";
// nochor2 and nochor3 turn the 1-based start and length into the 0-based start and exclusive end
// that substring expects.
_newstr1 = _text1.substring(_nochor2,_nochor3);
 } 
       catch (Exception e10) {
			// An out-of-range index, or a negative length, is recorded and turned into an empty
			// result, so the marker checks in sc on short text simply do not match.
			processBA.setLastException(e10); //BA.debugLineNum = 801;BA.debugLine="newstr1=\"\"";
_newstr1 = "";
 };
 //BA.debugLineNum = 804;BA.debugLine="Return newstr1";
if (true) return _newstr1;
 //BA.debugLineNum = 805;BA.debugLine="End Sub";
return "";
}
/**
 * Play button handler: hides the button, turns on the media controller, rewinds to position 1
 * unless a paused video is being continued, clears the pause flag and starts playback. Any failure
 * shows the broken-video toast.
 */
public static String  _play_movie_click() throws Exception{
 //BA.debugLineNum = 207;BA.debugLine="Sub play_movie_Click";
 //BA.debugLineNum = 208;BA.debugLine="Try";
try { //BA.debugLineNum = 210;BA.debugLine="play_movie.Visible=False";
mostCurrent._play_movie.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 211;BA.debugLine="vv.MediaControllerEnabled=True";
mostCurrent._vv.setMediaControllerEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 213;BA.debugLine="If pause=False Then vv.Position=1";
if (_pause==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._vv.setPosition((int) (1));};
 //BA.debugLineNum = 215;BA.debugLine="pause=False";
_pause = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 217;BA.debugLine="vv.Play";
mostCurrent._vv.Play();
 } 
       catch (Exception e13) {
			processBA.setLastException(e13); //BA.debugLineNum = 219;BA.debugLine="ToastMessageShow(\"فایل ویدیو خراب است !\",False)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow("فایل ویدیو خراب است !",anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 222;BA.debugLine="End Sub";
return "";
}
/**
 * Process globals handler: resets the close flag and the item id.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 34;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 35;BA.debugLine="Public shouldiclose As Boolean=False";
_shouldiclose = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 36;BA.debugLine="Public id As Int";
_id = 0;
 //BA.debugLineNum = 37;BA.debugLine="End Sub";
return "";
}
/**
 * Lays out each entry of _lst in the scroll panel, one view per entry stacked from the top, and
 * sets the panel height to the total. A text entry picks its style from a leading marker: [a]
 * gives a red centered title, [b] an orange right-aligned subtitle, anything else black plain
 * text; each marker may start at the first or second character. Resume placed the scroll view 74%x
 * from the top with height 100%y minus 76%x, e.g. top about 799 and height about 1100 px on a 1080
 * by 1920 screen.
 */
public static String  _sc() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img1 = null;
int _i = 0;
 //BA.debugLineNum = 283;BA.debugLine="Sub sc";
 //BA.debugLineNum = 284;BA.debugLine="panelheight=0";
_panelheight = (int) (0);
 //BA.debugLineNum = 286;BA.debugLine="Dim img1 As ImageView";
_img1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 287;BA.debugLine="For i=0 To lst.Size-1 Step +1";
{
final int step4 = (int) (+1);
final int limit4 = (int) (mostCurrent._lst.getSize()-1);
// The step is fixed at +1, so only the first half of the condition applies; with the single entry
// resume adds, the loop runs once.
for (_i = (int) (0); (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))) {
 //BA.debugLineNum = 288;BA.debugLine="text=lst.Get(i)";
mostCurrent._text = BA.ObjectToString(mostCurrent._lst.Get(_i));
 //BA.debugLineNum = 289;BA.debugLine="text=text.Trim";
mostCurrent._text = mostCurrent._text.trim();
 //BA.debugLineNum = 291;BA.debugLine="If text=\"null\" Then Exit";
if ((mostCurrent._text).equals("null")) { 
// An entry reading null stops the loop; the panel height below is still set from what was laid
// out.
if (true) break;};
 //BA.debugLineNum = 293;BA.debugLine="If mid(text,1,3)=\"[i]\" Then";
// Nothing here loads bitmap1, so without an image the line shows as text.
if ((_mid(mostCurrent._text,(int) (1),(int) (3))).equals("[i]") && mostCurrent._bitmap1.IsInitialized()) { 
 //BA.debugLineNum = 295;BA.debugLine="img1.Initialize(\"Imageview1\")";
_img1.Initialize(mostCurrent.activityBA,"Imageview1");
 //BA.debugLineNum = 296;BA.debugLine="img1.Bitmap=bitmap1";
_img1.setBitmap((android.graphics.Bitmap)(mostCurrent._bitmap1.getObject()));
 //BA.debugLineNum = 297;BA.debugLine="If bitmap1.Width<=Activity.Width Then";
if (mostCurrent._bitmap1.getWidth()<=mostCurrent._activity.getWidth()) { 
 //BA.debugLineNum = 298;BA.debugLine="scr.Panel.AddView(img1,((Activity.Width)/2)-(b";
mostCurrent._scr.getPanel().AddView((android.view.View)(_img1.getObject()),(int) (((mostCurrent._activity.getWidth())/(double)2)-(mostCurrent._bitmap1.getWidth()/(double)2)),_panelheight,mostCurrent._bitmap1.getWidth(),mostCurrent._bitmap1.getHeight());
 };
 //BA.debugLineNum = 300;BA.debugLine="If bitmap1.Width>Activity.Width Then";
if (mostCurrent._bitmap1.getWidth()>mostCurrent._activity.getWidth()) { 
 //BA.debugLineNum = 301;BA.debugLine="scr.Panel.AddView(img1,((Activity.Width)/2)-(b";
mostCurrent._scr.getPanel().AddView((android.view.View)(_img1.getObject()),(int) (((mostCurrent._activity.getWidth())/(double)2)-(mostCurrent._bitmap1.getWidth()/(double)4)),_panelheight,(int) ((mostCurrent._bitmap1.getWidth())/(double)2),(int) ((mostCurrent._bitmap1.getHeight())/(double)2));
 };
 //BA.debugLineNum = 305;BA.debugLine="img1.Gravity=Gravity.FILL";
_img1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 308;BA.debugLine="panelheight=img1.Top+img1.Height+DipToCurrent(2";
_panelheight = (int) (_img1.getTop()+_img1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }else {
 //BA.debugLineNum = 311;BA.debugLine="lblTest.Initialize(\"lblTest\")";
mostCurrent._lbltest.Initialize(mostCurrent.activityBA,"lblTest");
 //BA.debugLineNum = 312;BA.debugLine="scr.Panel.AddView(lblTest,DipToCurrent(2),panel";
mostCurrent._scr.getPanel().AddView((android.view.View)(mostCurrent._lbltest.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_panelheight,(int) (mostCurrent._scr.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLineNum = 314;BA.debugLine="lblTest.TextSize=18";
mostCurrent._lbltest.setTextSize((float) (18));
 //BA.debugLineNum = 316;BA.debugLine="If mid(text,2,3)=\"[a]\" Then";
if ((_mid(mostCurrent._text,(int) (2),(int) (3))).equals("[a]")) { 
 //BA.debugLineNum = 317;BA.debugLine="text=mid(text,5,text.Length-4)";
mostCurrent._text = _mid(mostCurrent._text,(int) (5),(int) (mostCurrent._text.length()-4));
 //BA.debugLineNum = 318;BA.debugLine="lblTest.TextColor=Colors.Red";
mostCurrent._lbltest.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 //BA.debugLineNum = 319;BA.debugLine="ht=ART_titr(text,lblTest,myfont_style,text_size";
_ht = _art_titr(mostCurrent._text,mostCurrent._lbltest,mostCurrent._myfont_style,_text_size+8);
 //BA.debugLineNum = 320;BA.debugLine="panelheight=panelheight+ht+DipToCurrent(2)";
_panelheight = (int) (_panelheight+_ht+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }else 
{ //BA.debugLineNum = 321;BA.debugLine="else If mid(text,1,3)=\"[a]\" Then";
// The [a] check at position 2 came first, e.g. "x[a]Title" becomes mid(text, 5, 5) = "Title". Here
// the marker is at the very start, e.g. "[a]Title" (8 characters) becomes mid(text, 4, 5) =
// "Title".
if ((_mid(mostCurrent._text,(int) (1),(int) (3))).equals("[a]")) { 
 //BA.debugLineNum = 322;BA.debugLine="text=mid(text,4,text.Length-3)";
mostCurrent._text = _mid(mostCurrent._text,(int) (4),(int) (mostCurrent._text.length()-3));
 //BA.debugLineNum = 323;BA.debugLine="lblTest.TextColor=Colors.Red";
mostCurrent._lbltest.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 //BA.debugLineNum = 324;BA.debugLine="ht=ART_titr(text,lblTest,myfont_style,text_size";
_ht = _art_titr(mostCurrent._text,mostCurrent._lbltest,mostCurrent._myfont_style,_text_size+8);
 //BA.debugLineNum = 325;BA.debugLine="panelheight=panelheight+ht+DipToCurrent(2)";
_panelheight = (int) (_panelheight+_ht+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }else 
{ //BA.debugLineNum = 326;BA.debugLine="else If mid(text,1,3)=\"[b]\" Then";
// [b] at the start gives an orange subtitle, e.g. "[b]Note" becomes "Note" at size 27 when the
// base is 22.
if ((_mid(mostCurrent._text,(int) (1),(int) (3))).equals("[b]")) { 
 //BA.debugLineNum = 327;BA.debugLine="text=mid(text,4,text.Length-3)";
mostCurrent._text = _mid(mostCurrent._text,(int) (4),(int) (mostCurrent._text.length()-3));
 //BA.debugLineNum = 328;BA.debugLine="lblTest.TextColor=Colors.RGB(255, 127, 39)";
mostCurrent._lbltest.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (127),(int) (39)));
 //BA.debugLineNum = 329;BA.debugLine="ht=ART_subtitle(text,lblTest,myfont_style,text";
_ht = _art_subtitle(mostCurrent._text,mostCurrent._lbltest,mostCurrent._myfont_style,_text_size+5);
 //BA.debugLineNum = 330;BA.debugLine="panelheight=panelheight+ht+DipToCurrent(2)";
_panelheight = (int) (_panelheight+_ht+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }else 
{ //BA.debugLineNum = 331;BA.debugLine="else If mid(text,2,3)=\"[b]\" Then";
// [b] after one leading character is stripped together with that character, as for [a]; text with
// no marker reaches the plain branch unchanged. Each branch adds the label height plus 2 dip, e.g.
// 150 + 6 = 156 px at density 3.
if ((_mid(mostCurrent._text,(int) (2),(int) (3))).equals("[b]")) { 
 //BA.debugLineNum = 332;BA.debugLine="text=mid(text,5,text.Length-4)";
mostCurrent._text = _mid(mostCurrent._text,(int) (5),(int) (mostCurrent._text.length()-4));
 //BA.debugLineNum = 333;BA.debugLine="lblTest.TextColor=Colors.RGB(255, 127, 39)";
mostCurrent._lbltest.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (127),(int) (39)));
 //BA.debugLineNum = 334;BA.debugLine="ht=ART_subtitle(text,lblTest,myfont_style,text";
_ht = _art_subtitle(mostCurrent._text,mostCurrent._lbltest,mostCurrent._myfont_style,_text_size+5);
 //BA.debugLineNum = 335;BA.debugLine="panelheight=panelheight+ht+DipToCurrent(2)";
_panelheight = (int) (_panelheight+_ht+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }else {
 //BA.debugLineNum = 337;BA.debugLine="lblTest.TextColor=Colors.Black";
mostCurrent._lbltest.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 338;BA.debugLine="ht=ART_normal(text,lblTest,myfont,text_size)";
_ht = _art_normal(mostCurrent._text,mostCurrent._lbltest,mostCurrent._myfont,(int) (_text_size));
 //BA.debugLineNum = 339;BA.debugLine="panelheight=panelheight+ht+DipToCurrent(2)";
_panelheight = (int) (_panelheight+_ht+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }}}}
// After the loop the panel height, e.g. 156 px after one 150 px block, gives the scroll view its
// range.
;
 };
 }
};
 //BA.debugLineNum = 349;BA.debugLine="scr.Panel.Height=panelheight";
mostCurrent._scr.getPanel().setHeight(_panelheight);
 //BA.debugLineNum = 350;BA.debugLine="End Sub";
return "";
}
/**
 * Support prompt, fired once by the timer: it disables the timer, writes the empty rate1 marker
 * file so later resumes no longer arm it, and asks for a supportive review. Only the positive
 * button opens a details link for this app's package with the EDIT action.
 */
public static String  _tm_support_tick() throws Exception{
String _resdlg = "";
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
 //BA.debugLineNum = 627;BA.debugLine="Sub tm_support_Tick";
 //BA.debugLineNum = 628;BA.debugLine="tm_support.Enabled=False";
mostCurrent._tm_support.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 629;BA.debugLine="File.WriteString(File.DirInternal,\"rate1\",\"\")";
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"rate1","");
 //BA.debugLineNum = 631;BA.debugLine="Dim resdlg As String = Msgbox2(\"رضایت داشتی؟ اگه ";
_resdlg = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Msgbox2("رضایت داشتی؟ اگه دوست داشتی با نظر خوبت از این برنامه حمایت کن.","حمایت","نظر میدم","انصراف","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA));
 //BA.debugLineNum = 633;BA.debugLine="Select Case resdlg";
switch (BA.switchObjectToInt(_resdlg,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) {
// The dialog result is compared as a string with POSITIVE as a string; a match gives case 0, any
// other button gives -1 and matches no case.
case 0: {
 //BA.debugLineNum = 634;BA.debugLine="Dim intent As Intent";
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 635;BA.debugLine="intent.Initialize(\"android.intent.action.EDIT\", \"";
_intent.Initialize("android.intent.action.EDIT","bazaar://details?id=idea.insta.supplement");
 //BA.debugLineNum = 636;BA.debugLine="StartActivity(Me, intent)";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_intent.getObject()));
 break; }
}
;
 //BA.debugLineNum = 641;BA.debugLine="End Sub";
return "";
}
/**
 * Handles all four tool buttons, which share the tools event and differ by Tag: 1 share (left,
 * 18%x down), 2 open in another app (left, 45%x), 3 move to another group (right at 87%x, 18%x)
 * and 4 delete (right, 45%x), each 11%x square. The Tag picks switch case 0 to 3, and each action
 * reads the shown row from _cur1 and acts on the item in _id.
 */
public static String  _tools_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _senderbtn = null;
anywheresoftware.b4a.objects.collections.List _lst1 = null;
int _resdlg = 0;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri1 = null;
anywheresoftware.b4a.objects.IntentWrapper _rintent1 = null;
anywheresoftware.b4a.objects.IntentWrapper _rintent2 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
anywheresoftware.b4a.objects.collections.List _lst2 = null;
int _resdlg1 = 0;
anywheresoftware.b4a.objects.IntentWrapper _rintent5 = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri2 = null;
anywheresoftware.b4a.objects.IntentWrapper _rintent6 = null;
String _address = "";
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
anywheresoftware.b4a.objects.collections.List _lst7 = null;
int _i = 0;
int _resdlg2 = 0;
 //BA.debugLineNum = 357;BA.debugLine="Sub tools_Click";
 //BA.debugLineNum = 358;BA.debugLine="Dim senderbtn As Button = Sender";
_senderbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sender is the button that raised the event, so its Tag tells the actions apart.
_senderbtn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
 //BA.debugLineNum = 360;BA.debugLine="Select Case senderbtn.Tag";
switch (BA.switchObjectToInt(_senderbtn.getTag(),(Object)(1),(Object)(2),(Object)(3),(Object)(4))) {
// Share: the choices depend on the item type, and InputList returns the 0-based index of the pick,
// e.g. 2 for the third entry, or CANCEL.
case 0: {
 //BA.debugLineNum = 361;BA.debugLine="If file_type=\"photo\" Then";
if ((_file_type).equals("photo")) { 
 //BA.debugLineNum = 363;BA.debugLine="Dim lst1 As List";
_lst1 = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 364;BA.debugLine="lst1.Initialize";
_lst1.Initialize();
 //BA.debugLineNum = 365;BA.debugLine="lst1.Add(\"اشتراک گذاری عکس\")";
_lst1.Add((Object)("اشتراک گذاری عکس"));
 //BA.debugLineNum = 366;BA.debugLine="lst1.Add(\"اشتراک گذاری متن\")";
_lst1.Add((Object)("اشتراک گذاری متن"));
 //BA.debugLineNum = 367;BA.debugLine="lst1.Add(\"اشتراک گذاری عکس + متن\")";
_lst1.Add((Object)("اشتراک گذاری عکس + متن"));
 //BA.debugLineNum = 369;BA.debugLine="Dim ResDlg As Int=InputList(lst1,\"گزینه مورد نظر";
_resdlg = anywheresoftware.b4a.keywords.Common.InputList(_lst1,"گزینه مورد نظر خود را انتخاب نمایید:",(int) (-1),mostCurrent.activityBA);
// Choice 2 shares an image of picture plus text: an old screenshot file is deleted, then a white
// panel 100%x wide is built once just off the right edge of the screen, holding a bordered copy of
// the picture at its on-screen bounds and the text at the scroll view's bounds, sized to the
// scroll top plus text height, and it is handed to func.screen_shot_share. Later picks reuse the
// panel as first built.
if (_resdlg!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
// share the picture
if (_resdlg==0) { 
 //BA.debugLineNum = 372;BA.debugLine="Dim rintent1 As Intent";
_rintent1 = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 374;BA.debugLine="Dim uri1 As Uri";
_uri1 = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
 //BA.debugLineNum = 375;BA.debugLine="rintent1.Initialize(rintent1.ACTION_SEND, \"\")";
_rintent1.Initialize(_rintent1.ACTION_SEND,"");
 //BA.debugLineNum = 376;BA.debugLine="rintent1.SetType(\"image/*\")";
_rintent1.SetType("image/*");
 //BA.debugLineNum = 377;BA.debugLine="uri1.Parse(\"file://\"&File.Combine(File.DirRootE";
_uri1.Parse("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/images/"+mostCurrent._cur1.GetString("pic_address")));
 //BA.debugLineNum = 378;BA.debugLine="rintent1.PutExtra(rintent1.EXTRA_STREAM, uri1)";
_rintent1.PutExtra(_rintent1.EXTRA_STREAM,(Object)(_uri1.getObject()));
 //BA.debugLineNum = 379;BA.debugLine="rintent1.WrapAsIntentChooser(\"اشتراک عکس\")";
_rintent1.WrapAsIntentChooser("اشتراک عکس");
 //BA.debugLineNum = 380;BA.debugLine="StartActivity(rintent1)";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_rintent1.getObject()));
 };
// share the text
if (_resdlg==1) { 
 //BA.debugLineNum = 385;BA.debugLine="Dim rintent2 As Intent";
_rintent2 = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 386;BA.debugLine="rintent2.Initialize(rintent2.ACTION_SEND,\"\")";
_rintent2.Initialize(_rintent2.ACTION_SEND,"");
 //BA.debugLineNum = 387;BA.debugLine="rintent2.SetType (\"text/plain\")";
_rintent2.SetType("text/plain");
 //BA.debugLineNum = 388;BA.debugLine="rintent2.PutExtra(rintent2.EXTRA_TEXT, cur1.Get";
_rintent2.PutExtra(_rintent2.EXTRA_TEXT,(Object)(mostCurrent._cur1.GetString("text_body")));
 //BA.debugLineNum = 389;BA.debugLine="rintent2.WrapAsIntentChooser(\"اشتراک متن\")";
_rintent2.WrapAsIntentChooser("اشتراک متن");
 //BA.debugLineNum = 390;BA.debugLine="StartActivity(rintent2)";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_rintent2.getObject()));
 };
// share a screenshot of picture and text
if (_resdlg==2) { 
 //BA.debugLineNum = 399;BA.debugLine="If File.Exists(File.DirRootExternal,\"pictures/s";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"pictures/share_text_pic_item.png")) { 
 //BA.debugLineNum = 400;BA.debugLine="File.Delete(File.DirRootExternal,\"pictures/sha";
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"pictures/share_text_pic_item.png");
 //BA.debugLineNum = 401;BA.debugLine="DoEvents";
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
 //BA.debugLineNum = 404;BA.debugLine="If pnl_screen_shot.IsInitialized=False Then";
if (mostCurrent._pnl_screen_shot.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 405;BA.debugLine="pnl_screen_shot.Initialize(\"\")";
mostCurrent._pnl_screen_shot.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 406;BA.debugLine="pnl_screen_shot.Color=Colors.White";
mostCurrent._pnl_screen_shot.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 407;BA.debugLine="Activity.AddView(pnl_screen_shot,PerXToCurrent(";
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl_screen_shot.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (1));
 //BA.debugLineNum = 409;BA.debugLine="border.Initialize(\"\")";
mostCurrent._border.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 410;BA.debugLine="border.Color=Colors.Black";
mostCurrent._border.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 411;BA.debugLine="pnl_screen_shot.AddView(border,img.left-Dip";
mostCurrent._pnl_screen_shot.AddView((android.view.View)(mostCurrent._border.getObject()),(int) (mostCurrent._img.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (mostCurrent._img.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (mostCurrent._img.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (mostCurrent._img.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
 //BA.debugLineNum = 414;BA.debugLine="Dim img1 As ImageView";
_img1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 415;BA.debugLine="img1.Initialize(\"\")";
_img1.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 416;BA.debugLine="img1.Gravity=Gravity.FILL";
_img1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 417;BA.debugLine="img1.Bitmap=img.Bitmap";
_img1.setBitmap((android.graphics.Bitmap)(mostCurrent._img.getBitmap()));
 //BA.debugLineNum = 418;BA.debugLine="pnl_screen_shot.AddView(img1,img.left,img.top,i";
mostCurrent._pnl_screen_shot.AddView((android.view.View)(_img1.getObject()),mostCurrent._img.getLeft(),mostCurrent._img.getTop(),mostCurrent._img.getWidth(),mostCurrent._img.getHeight());
 //BA.debugLineNum = 421;BA.debugLine="Dim lbl2 As Label";
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 422;BA.debugLine="lbl2.Initialize(\"\")";
_lbl2.Initialize(mostCurrent.activityBA,"");
 //BA.debugLineNum = 423;BA.debugLine="text=lbltest.Text";
mostCurrent._text = mostCurrent._lbltest.getText();
 //BA.debugLineNum = 424;BA.debugLine="pnl_screen_shot.AddView(lbl2,scr.Left,scr.Top,";
mostCurrent._pnl_screen_shot.AddView((android.view.View)(_lbl2.getObject()),mostCurrent._scr.getLeft(),mostCurrent._scr.getTop(),mostCurrent._scr.getWidth(),mostCurrent._scr.getPanel().getHeight());
 //BA.debugLineNum = 427;BA.debugLine="ht=ART_normal(text,lbl2,myfont,text_size)";
_ht = _art_normal(mostCurrent._text,_lbl2,mostCurrent._myfont,(int) (_text_size));
 //BA.debugLineNum = 429;BA.debugLine="pnl_screen_shot.Height=(scr.Top)+scr.Panel.Heig";
mostCurrent._pnl_screen_shot.setHeight((int) ((mostCurrent._scr.getTop())+mostCurrent._scr.getPanel().getHeight()));
 //BA.debugLineNum = 431;BA.debugLine="DoEvents";
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
 //BA.debugLineNum = 433;BA.debugLine="func.screen_shot_share(pnl_screen_shot)";
mostCurrent._func._screen_shot_share(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnl_screen_shot.getObject()))));
 };
 };
 }else {
 //BA.debugLineNum = 438;BA.debugLine="Dim lst2 As List";
_lst2 = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 439;BA.debugLine="lst2.Initialize";
_lst2.Initialize();
 //BA.debugLineNum = 440;BA.debugLine="lst2.Add(\"اشتراک گذاری ویدیو\")";
_lst2.Add((Object)("اشتراک گذاری ویدیو"));
 //BA.debugLineNum = 441;BA.debugLine="lst2.Add(\"اشتراک گذاری متن\")";
_lst2.Add((Object)("اشتراک گذاری متن"));
 //BA.debugLineNum = 443;BA.debugLine="Dim ResDlg1 As Int=InputList(lst2,\"گزینه مورد نظ";
_resdlg1 = anywheresoftware.b4a.keywords.Common.InputList(_lst2,"گزینه مورد نظر خود را انتخاب نمایید:",(int) (-1),mostCurrent.activityBA);
// For a video only the clip or the text can be shared; the choices map to indexes 0 and 1.
if (_resdlg1!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
// share the video
if (_resdlg1==0) { 
 //BA.debugLineNum = 446;BA.debugLine="Dim rintent5 As Intent";
_rintent5 = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 449;BA.debugLine="Dim uri2 As Uri";
_uri2 = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
 //BA.debugLineNum = 450;BA.debugLine="rintent5.Initialize(rintent5.ACTION_SEND, \"\")";
_rintent5.Initialize(_rintent5.ACTION_SEND,"");
 //BA.debugLineNum = 451;BA.debugLine="rintent5.SetType(\"video/*\")";
_rintent5.SetType("video/*");
 //BA.debugLineNum = 452;BA.debugLine="uri2.Parse(\"file://\"&File.Combine(File.DirRootE";
_uri2.Parse("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/videos/"+mostCurrent._cur1.GetString("clip_address")));
 //BA.debugLineNum = 453;BA.debugLine="rintent5.PutExtra(rintent5.EXTRA_STREAM, uri2)";
_rintent5.PutExtra(_rintent5.EXTRA_STREAM,(Object)(_uri2.getObject()));
 //BA.debugLineNum = 454;BA.debugLine="rintent5.WrapAsIntentChooser(\"اشتراک ویدیو\")";
_rintent5.WrapAsIntentChooser("اشتراک ویدیو");
 //BA.debugLineNum = 455;BA.debugLine="StartActivity(rintent5)";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_rintent5.getObject()));
 };
// share the text
if (_resdlg1==1) { 
 //BA.debugLineNum = 460;BA.debugLine="Dim rintent6 As Intent";
_rintent6 = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 461;BA.debugLine="rintent6.Initialize(rintent6.ACTION_SEND,\"\")";
_rintent6.Initialize(_rintent6.ACTION_SEND,"");
 //BA.debugLineNum = 462;BA.debugLine="rintent6.SetType(\"text/plain\")";
_rintent6.SetType("text/plain");
 //BA.debugLineNum = 463;BA.debugLine="rintent6.PutExtra(rintent6.EXTRA_TEXT, cur1.Get";
_rintent6.PutExtra(_rintent6.EXTRA_TEXT,(Object)(mostCurrent._cur1.GetString("text_body")));
 //BA.debugLineNum = 464;BA.debugLine="rintent6.WrapAsIntentChooser(\"اشتراک متن\")";
_rintent6.WrapAsIntentChooser("اشتراک متن");
 //BA.debugLineNum = 465;BA.debugLine="StartActivity(rintent6)";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_rintent6.getObject()));
 };
 };
 };
 break; }
case 1: {
 //BA.debugLineNum = 473;BA.debugLine="If file_type=\"photo\" Then";
if ((_file_type).equals("photo")) { 
 //BA.debugLineNum = 474;BA.debugLine="Try";
try { //BA.debugLineNum = 476;BA.debugLine="Dim address As String=\"file://\"&File.Combine(F";
_address = "file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/images/"+mostCurrent._cur1.GetString("pic_address"));
 //BA.debugLineNum = 477;BA.debugLine="Dim intent1 As Intent";
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 478;BA.debugLine="intent1.Initialize(intent1.ACTION_VIEW,address";
_intent1.Initialize(_intent1.ACTION_VIEW,_address);
 //BA.debugLineNum = 479;BA.debugLine="intent1.SetType(\"image/*\")";
_intent1.SetType("image/*");
 //BA.debugLineNum = 480;BA.debugLine="StartActivity(intent1)";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_intent1.getObject()));
 } 
       catch (Exception e492) {
			// Any exception while building or starting the intent shows a message that no other
			// app on the device can show this picture.
			processBA.setLastException(e492); //BA.debugLineNum = 482;BA.debugLine="Msgbox2(\"در دستگاه اندرویدی شما برنامه دیگری برا";
anywheresoftware.b4a.keywords.Common.Msgbox2("در دستگاه اندرویدی شما برنامه دیگری برای نمایش این عکس وجود ندارد!","هشدار","تایید","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
 }else {
 //BA.debugLineNum = 485;BA.debugLine="Try";
try { //BA.debugLineNum = 487;BA.debugLine="Dim intent1 As Intent";
// Video branch: the intent data is the file address of the clip, as for a photo.
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 488;BA.debugLine="intent1.Initialize(intent1.ACTION_VIEW,\"file://\"&";
_intent1.Initialize(_intent1.ACTION_VIEW,"file://"+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/instagram 2/videos/"+mostCurrent._cur1.GetString("clip_address"));
 //BA.debugLineNum = 489;BA.debugLine="intent1.SetType(\"video/*\")";
_intent1.SetType("video/*");
 //BA.debugLineNum = 490;BA.debugLine="StartActivity(intent1)";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_intent1.getObject()));
 } 
       catch (Exception e499) {
			// The same message, worded for a video.
			processBA.setLastException(e499); //BA.debugLineNum = 492;BA.debugLine="Msgbox2(\"در دستگاه اندرویدی شما برنامه دیگری برا";
anywheresoftware.b4a.keywords.Common.Msgbox2("در دستگاه اندرویدی شما برنامه دیگری برای نمایش این ویدیو وجود ندارد!","هشدار","تایید","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
 };
 break; }
// Move: lists the names of all groups except the item's own, in id order, and on a pick looks the
// group up by name and points the row's id_group at it. E.g. groups 1 A, 2 B and 3 C with the item
// in 2 list A and C; picking index 1 finds C and sets id_group=3 for row _id.
case 2: {
 //BA.debugLineNum = 497;BA.debugLine="Dim lst7 As List";
_lst7 = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 498;BA.debugLine="lst7.Initialize";
_lst7.Initialize();
 //BA.debugLineNum = 499;BA.debugLine="cur2=sql1.ExecQuery(\"select * from groups where";
mostCurrent._cur2.setObject((android.database.Cursor)(mostCurrent._sql1.ExecQuery("select * from groups where id<>"+BA.NumberToString(_current_group)+" order by id")));
 //BA.debugLineNum = 500;BA.debugLine="If cur2.RowCount>0 Then";
if (mostCurrent._cur2.getRowCount()>0) { 
 //BA.debugLineNum = 501;BA.debugLine="For i=0 To cur2.RowCount-1";
{
final int step531 = 1;
final int limit531 = (int) (mostCurrent._cur2.getRowCount()-1);
// Rows are visited by position, adding each name, so list index i matches the i-th row in id
// order.
for (_i = (int) (0); (step531 > 0 && _i <= limit531) || (step531 < 0 && _i >= limit531); _i = ((int)(_i + step531))) {
 //BA.debugLineNum = 502;BA.debugLine="cur2.Position=i";
mostCurrent._cur2.setPosition(_i);
 //BA.debugLineNum = 503;BA.debugLine="lst7.Add(cur2.GetString(\"name\"))";
_lst7.Add((Object)(mostCurrent._cur2.GetString("name")));
 }
};
 };
// The group cursor is closed before the dialog and reopened below only after a pick.
mostCurrent._cur2.Close();
 //BA.debugLineNum = 506;BA.debugLine="Dim resdlg2 As Int=InputList(lst7,\"این مطلب به ک";
_resdlg2 = anywheresoftware.b4a.keywords.Common.InputList(_lst7,"این مطلب به کدام گروه منتقل شود ؟",(int) (-1),mostCurrent.activityBA);
 //BA.debugLineNum = 508;BA.debugLine="If resdlg2<>DialogResponse.CANCEL Then";
if (_resdlg2!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
 //BA.debugLineNum = 509;BA.debugLine="cur2=sql1.ExecQuery2(\"select * from groups where name=?\"";
mostCurrent._cur2.setObject((android.database.Cursor)(mostCurrent._sql1.ExecQuery2("select * from groups where name=?",new String[]{BA.ObjectToString(_lst7.Get(_resdlg2))})));
 //BA.debugLineNum = 510;BA.debugLine="cur2.Position=0";
mostCurrent._cur2.setPosition((int) (0));
 //BA.debugLineNum = 511;BA.debugLine="sql1.ExecNonQuery(\"update save_links set id_grou";
mostCurrent._sql1.ExecNonQuery("update save_links set id_group="+BA.NumberToString(mostCurrent._cur2.GetInt("id"))+" where id="+BA.NumberToString(_id));
// Closed right after the update, so no group cursor stays open between clicks.
mostCurrent._cur2.Close();
 };
 break; }
// Delete: a dialog offers removing the row together with its file (positive) or the row only
// (negative), in photo or video wording. Either way the row is deleted by _id, the screen finishes
// and a toast confirms; the row-only toast points the user to the gallery. The file path comes
// from _cur1, filled at resume.
case 3: {
 //BA.debugLineNum = 515;BA.debugLine="If file_type=\"photo\" Then";
if ((_file_type).equals("photo")) { 
 //BA.debugLineNum = 517;BA.debugLine="Dim resdlg As Int=Msgbox2(\"گزینه مورد نظر را ا";
_resdlg = anywheresoftware.b4a.keywords.Common.Msgbox2("گزینه مورد نظر را انتخاب نمایید:","هشدار","حذف متن + عکس","","حذف متن بدون عکس",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 //BA.debugLineNum = 519;BA.debugLine="If resdlg=DialogResponse.POSITIVE Then";
if (_resdlg==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
 //BA.debugLineNum = 521;BA.debugLine="sql1.ExecNonQuery(\"delete from save_links whe";
mostCurrent._sql1.ExecNonQuery("delete from save_links where id="+BA.NumberToString(_id));
 //BA.debugLineNum = 523;BA.debugLine="If File.Exists(File.DirRootExternal,\"instagra";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/images/"+mostCurrent._cur1.GetString("pic_address"))) { 
 //BA.debugLineNum = 524;BA.debugLine="File.Delete(File.DirRootExternal,\"instagram 2";
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/images/"+mostCurrent._cur1.GetString("pic_address"));
 };
 //BA.debugLineNum = 527;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLineNum = 529;BA.debugLine="ToastMessageShow(\"عملیات حذف با موفقیت به پایا";
anywheresoftware.b4a.keywords.Common.ToastMessageShow("عملیات حذف با موفقیت به پایان رسید.",anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 532;BA.debugLine="If resdlg=DialogResponse.NEGATIVE Then";
if (_resdlg==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
 //BA.debugLineNum = 534;BA.debugLine="sql1.ExecNonQuery(\"delete from save_links whe";
mostCurrent._sql1.ExecNonQuery("delete from save_links where id="+BA.NumberToString(_id));
 //BA.debugLineNum = 536;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLineNum = 538;BA.debugLine="ToastMessageShow(\"برای مشاهده عکس به '";
anywheresoftware.b4a.keywords.Common.ToastMessageShow("برای مشاهده عکس به 'گالری عکس' مراجعه نمایید.",anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
 //BA.debugLineNum = 542;BA.debugLine="Dim resdlg As Int=Msgbox2(\"گزینه مورد نظر را ا";
_resdlg = anywheresoftware.b4a.keywords.Common.Msgbox2("گزینه مورد نظر را انتخاب نمایید:","هشدار","حذف متن + ویدیو","","حذف متن بدون ویدیو",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 //BA.debugLineNum = 544;BA.debugLine="If resdlg=DialogResponse.POSITIVE Then";
if (_resdlg==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
 //BA.debugLineNum = 546;BA.debugLine="sql1.ExecNonQuery(\"delete from save_links whe";
mostCurrent._sql1.ExecNonQuery("delete from save_links where id="+BA.NumberToString(_id));
 //BA.debugLineNum = 548;BA.debugLine="If File.Exists(File.DirRootExternal,\"instagra";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/videos/"+mostCurrent._cur1.GetString("clip_address"))) { 
 //BA.debugLineNum = 549;BA.debugLine="File.Delete(File.DirRootExternal,\"instagram 2";
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/videos/"+mostCurrent._cur1.GetString("clip_address"));
 };
 //BA.debugLineNum = 552;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLineNum = 554;BA.debugLine="ToastMessageShow(\"عملیات حذف با موفقیت به پایا";
anywheresoftware.b4a.keywords.Common.ToastMessageShow("عملیات حذف با موفقیت به پایان رسید.",anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 557;BA.debugLine="If resdlg=DialogResponse.NEGATIVE Then";
if (_resdlg==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
 //BA.debugLineNum = 559;BA.debugLine="sql1.ExecNonQuery(\"delete from save_links whe";
mostCurrent._sql1.ExecNonQuery("delete from save_links where id="+BA.NumberToString(_id));
 //BA.debugLineNum = 561;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLineNum = 563;BA.debugLine="ToastMessageShow(\"برای مشاهده ویدیو به '";
anywheresoftware.b4a.keywords.Common.ToastMessageShow("برای مشاهده ویدیو به 'گالری ویدیو' مراجعه نمایید.",anywheresoftware.b4a.keywords.Common.True);
 };
 };
 break; }
// A tag outside 1 to 4 maps to -1 and does nothing.
default: {
break; }
}
;
 //BA.debugLineNum = 569;BA.debugLine="End Sub";
return "";
}
/**
 * Playback end: swaps the play button's icon for a replay icon, shows it and turns the controller
 * off. The pause flag stays false, so the next press rewinds to position 1 and plays from the
 * start.
 */
public static String  _vv_complete() throws Exception{
 //BA.debugLineNum = 224;BA.debugLine="Sub vv_complete";
 //BA.debugLineNum = 225;BA.debugLine="bmp.InitializeSample(File.DirAssets,\"replay.png\"";
mostCurrent._bmp.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"replay.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
 //BA.debugLineNum = 226;BA.debugLine="play_movie.Bitmap=bmp";
mostCurrent._play_movie.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp.getObject()));
 //BA.debugLineNum = 227;BA.debugLine="play_movie.Visible=True";
mostCurrent._play_movie.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 229;BA.debugLine="vv.MediaControllerEnabled=False";
mostCurrent._vv.setMediaControllerEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 231;BA.debugLine="End Sub";
return "";
}
}

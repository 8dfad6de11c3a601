/*
 * Shows a screen listing queued, running and failed downloads, and keeps each row's progress
 * circle, type icon and label up to date through a set of static methods. The Android lifecycle
 * callbacks drive the B4A runtime in a fixed order. onCreate sets up processBA, WaitForLayout
 * waits for a measured layout, and afterFirstLayout then runs _globals, _activity_create and
 * _activity_resume in turn. _activity_create fills _clv1 from instagram's queue and from the
 * failds table of db.db. _set_lbl, _set_tag, _update, _set_error_lbl, _delete and _stop_click find
 * a row by the value it was stored with: a TaskId for active rows, a link for failed ones. They
 * reach its child views by position, so the AddView order in _createlistitem is a contract, and
 * _lst_progress_list pairs each active TaskId with its circle.
 */
package idea.insta.supplement;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import barxdroid.NotificationBuilder.NotificationBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android activity whose callbacks mostly forward to processBA hooks and events, while its static
 * underscore methods hold the screen's own logic and reach the current instance through
 * mostCurrent.
 */
public class download_manager extends Activity implements B4AActivity{
	/**
	 * Instance now in the foreground, set in onCreate and onResume and cleared in onPause. Every
	 * static handler below reads its wrappers and views through it, so they rely on it being
	 * non-null when they run.
	 */
	public static download_manager mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout; onCreate clears it so each new instance
	 * waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. In onCreate it chooses
	 * between building processBA and finishing an older instance, and it reaches _activity_create
	 * as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime created only on the first onCreate; every event, hook and paused-state
	 * change below goes through it.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime bound to the layout. It stays null until afterFirstLayout, which is how
     * onResume tells a first start from a return.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing, so the next onCreate can finish it
     * and keep a single instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answers to whether the key handlers exist, looked up on the first key event only.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public Common __c = null;
	public CanvasWrapper.BitmapWrapper _movie = null;
	public CanvasWrapper.BitmapWrapper _photo = null;
	public CanvasWrapper.BitmapWrapper _stop = null;
	public CanvasWrapper.BitmapWrapper _circle = null;
	public CanvasWrapper.BitmapWrapper _unknown = null;
	public static boolean _shouldiclose = false;
	/**
	 * True between _activity_resume and _activity_pause, so it tells whether this screen is
	 * showing.
	 */
	public static boolean _show = false;
	public CanvasWrapper.BitmapWrapper _cover = null;
	public CanvasWrapper.BitmapWrapper _download = null;
	/**
	 * When set, the next _activity_resume calls _insert and then clears it.
	 */
	public static boolean _need_refresh = false;
	/**
	 * Row list. Each row is stored with a value: the TaskId for an active download or the link for
	 * a failed one. Every lookup method compares against that value.
	 */
	public customlistview2 _clv1 = null;
	public PanelWrapper _p = null;
	/**
	 * Holds the nine-patch frame built in _activity_create; _createlistitem copies its background
	 * onto each row's base panel.
	 */
	public PanelWrapper _p9 = null;
	/**
	 * Activity size in pixels, captured in _globals after the first layout.
	 */
	public static int _w = 0;
	public static int _h = 0;
	public instagram._stack_download _download_entry = null;
	/**
	 * Shared wrappers reused by _createlistitem and the row update methods. Each Initialize or
	 * setObject points them at another view, so they carry no lasting state between calls.
	 */
	public ImageViewWrapper _b1 = null;
	public LabelWrapper _lbl = null;
	/**
	 * Last progress angle computed by _update.
	 */
	public static int _degrees = 0;
	/**
	 * Typeface loaded from an asset font in _globals and applied to the header and row labels.
	 */
	public TypefaceWrapper _titr = null;
	public PanelWrapper _pnl = null;
	/**
	 * Pairs a download's TaskId with the progress circle drawn in its row. _createlistitem adds
	 * one entry per active row; _stop_click removes it, and so does _update once the angle reaches
	 * 360.
	 */
	public static class _pcircle_list{
		public boolean IsInitialized;
		public int TaskId;
		public progresscircle Progress;
		public _pcircle_list () {}
		/**
		 * Marks the entry usable with TaskId 0 and a placeholder circle; _createlistitem then
		 * overwrites both with the row's own values.
		 */
		public void Initialize() {
			IsInitialized = true;
			TaskId = 0;
			Progress = new progresscircle();
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}public _pcircle_list _progress_entry = null;
	/**
	 * Every _pcircle_list entry for the active rows, searched linearly by TaskId.
	 */
	public List _lst_progress_list = null;
	public CanvasWrapper.BitmapWrapper _main_bg = null;
	/**
	 * Connection to db.db plus one cursor shared by the failds queries in _activity_create and
	 * _redownload_click.
	 */
	public SQL _sql1 = null;
	public SQL.CursorWrapper _cur1 = null;
	/**
	 * Module references: _body supplies the header height, _func the string and view helpers,
	 * _instagram the download queue and st_dl, and _downloadservice the cancel call.
	 */
	public main _main = null;
	public body _body = null;
	public show_body _show_body = null;
	public free_links _free_links = null;
	public show_photo _show_photo = null;
	public show_video _show_video = null;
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
		// The first creation builds the process runtime and registers this class's handlers with
		// it. A later creation instead finishes an older instance that paused without finishing.
		super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "idea.insta.supplement", "idea.insta.supplement.download_manager");
            processBA.loadHtSubs(this.getClass());
            // Screen density is passed to BALayout so dip values scale to pixels.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (download_manager).");
                previous.finish();
            }
        }
		// Hooks run before the window is configured.
		processBA.runHook("oncreate", this, null);
		// requestFeature has to come before setContentView, which is why the title is removed at
		// this point.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
        // Drops the old per-instance runtime link until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        // The views have no size yet, so layout-dependent set-up waits for WaitForLayout, which
        // polls every 5 ms.
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Runs once the layout has a size. It builds activityBA, runs the globals, then raises
	 * activity_create and activity_resume. The first check drops the call when a newer instance
	 * replaced this one while it waited.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "idea.insta.supplement", "idea.insta.supplement.download_manager");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for this instance's views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new instance, and the wrapper is rebuilt for
        // it before any handler runs.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "idea.insta.supplement.download_manager", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals from main come first, then this instance's _globals, so every wrapper
        // exists before _activity_create uses it.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (download_manager) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create so later instances take the finish-previous branch in
		// onCreate.
		isFirst = false;
		// Checked again because mostCurrent may have changed while activity_create ran; in that
		// case the resume event is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (download_manager) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. It is called through reflection, and any
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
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
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The action bar home button is enabled only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Lower-casing the event name means a click raises '<name>_click' in the runtime's
			// casing.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button becomes the activity_actionbarhomeclick event and is reported as handled.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Forwards focus changes only when a handler for them exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises '<event>_click' with the item title as sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class handed to components such as _clv1 so their events reach this module's handlers.
     */
    public static Class<?> getObject() {
		return download_manager.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeySubExist == null) 
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress. A null or true result consumes the key, and a false result on Back
     * finishes the activity. Any other false result lets the key pass on.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (download_manager) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted so that activity_resume runs after onResume returns, and only if the instance it was
     * made for is still current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (download_manager) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    /**
     * Polls every 5 ms until the layout has a width, then pins the layout params to the measured
     * size and runs afterFirstLayout once. It stops early if the flag is already set or no
     * instance is current.
     */
    private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
    }
	/**
	 * Results go to the runtime first; hooks then get only the request and result codes.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which reaches _globals through the runtime.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Runs main's process globals through reflection. Any failure is rethrown unchecked, which
	 * stops the creation.
	 */
	public static void initializeProcessGlobals() {
        try {
	        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
	}

/**
 * Builds the screen. It loads the icons and the background, opens db.db and draws the header. It
 * then fills _clv1, first from instagram._link_list and then from the failds table. An exception
 * stops the build at that point and shows a toast instead.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
byte _b = (byte)(0);
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _i = 0;
int _k = 0;
boolean _f = false;
try {
// The icon bitmaps are loaded before any row is built, because _createlistitem reads them for each
// row.
mostCurrent._stop.Initialize(File.getDirAssets(),"stop.png");
mostCurrent._movie.Initialize(File.getDirAssets(),"movie.png");
mostCurrent._photo.Initialize(File.getDirAssets(),"photo.png");
mostCurrent._circle.Initialize(File.getDirAssets(),"circle.png");
mostCurrent._unknown.Initialize(File.getDirAssets(),"unknown.png");
mostCurrent._cover.Initialize(File.getDirAssets(),"cover.png");
mostCurrent._download.Initialize(File.getDirAssets(),"re-download.png");
// The final False means the database is not created when missing, so db.db must already be in the
// internal folder.
mostCurrent._sql1.Initialize(File.getDirInternal(),"db.db",anywheresoftware.b4a.keywords.Common.False);
// The background is loaded only when the settings file exists.
if (File.Exists(File.getDirInternal(),"setting")==anywheresoftware.b4a.keywords.Common.True) { 
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
_lst = File.ReadList(File.getDirInternal(),"setting");
// the background index is stored as the fifth entry of the settings list
_b = (byte)(BA.ObjectToNumber(_lst.Get((int)(4))));
// Background n is tried as bg/n.jpg and, if that load throws, as bg/n.png. A stored 3 tries
// bg/3.jpg, then bg/3.png.
try {
mostCurrent._main_bg.Initialize(File.getDirAssets(),"bg/"+BA.NumberToString(_b)+".jpg");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._main_bg.Initialize(File.getDirAssets(),"bg/"+BA.NumberToString(_b)+".png");
 };
 };
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._main_bg.getObject()));
// Starts an empty progress list that _createlistitem fills.
mostCurrent._lst_progress_list.Initialize();
mostCurrent._p9.Initialize(mostCurrent.activityBA,"");
// The frame is set on _p9 only as a source, since rows copy its background rather than use _p9
// itself.
mostCurrent._func._setninepatchdrawable(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._p9.getObject()))),"frame");
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setTextSize((float)(25));
_lbl.setTypeface((android.graphics.Typeface)(mostCurrent._titr.getObject()));
_lbl.setText((Object)("\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f\u0647\u0627"));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(169),(int)(3),(int)(53)));
// The header spans the full width at _body's taskbar height, and the list below starts at that
// same height.
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int)(0),(int)(0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(100),mostCurrent.activityBA),mostCurrent._body._menu_taskbar_height);
_p.AddView((android.view.View)(_lbl.getObject()),(int)(0),(int)(0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(100),mostCurrent.activityBA),mostCurrent._body._menu_taskbar_height);
// The list raises its events as 'clv' on this module.
mostCurrent._clv1._initialize(mostCurrent.activityBA,download_manager.getObject(),"clv");
// The list fills the rest of the height: on a 1000 px tall screen with a 120 px header it gets 880
// px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._clv1._asview().getObject()),(int)(0),mostCurrent._body._menu_taskbar_height,mostCurrent._activity.getWidth(),(int)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float)(100),mostCurrent.activityBA)-mostCurrent._body._menu_taskbar_height));
mostCurrent._clv1._asview().setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The progress dialog appears only when there are queued entries to add.
if (mostCurrent._instagram._link_list.getSize()>0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u0628\u0627\u0631\u06af\u0632\u0627\u0631\u06cc \u0627\u0637\u0644\u0627\u0639\u0627\u062a",anywheresoftware.b4a.keywords.Common.False);
{
final int step1 = 1;
final int limit1 = (int)(mostCurrent._instagram._link_list.getSize()-1);
// The limit is size - 1, so an empty list gives -1 and the body never runs; the loops below work
// the same way.
for (_i = (int)(0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))  ) {
mostCurrent._download_entry = (instagram._stack_download)(mostCurrent._instagram._link_list.Get(_i));
// Each queued entry is inserted at the top, which reverses the queue: entries A, B, C show as C,
// B, A. Rows are 50 dip tall and keyed by TaskId, and the entry's url is passed as the row's link.
mostCurrent._clv1._insertat((int)(0),_createlistitem(mostCurrent._download_entry.subject,mostCurrent._clv1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50)),BA.ObjectToString(mostCurrent._download_entry.tipe),mostCurrent._download_entry.TaskId,mostCurrent._download_entry.url),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50)),(Object)(mostCurrent._download_entry.TaskId));
 }
};
 };
// Failed downloads are appended below the queued rows and keyed by their link rather than by
// TaskId.
mostCurrent._cur1.setObject(mostCurrent._sql1.ExecQuery("select * from failds"));
if (mostCurrent._cur1.getRowCount()>0) { 
{
final int step2 = 1;
final int limit2 = (int)(mostCurrent._cur1.getRowCount()-1);
for (_i = (int)(0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
mostCurrent._cur1.setPosition(_i);
_f = anywheresoftware.b4a.keywords.Common.False;
{
final int step3 = 1;
final int limit3 = (int)(mostCurrent._instagram._link_list.getSize()-1);
for (_k = (int)(0) ; (step3 > 0 && _k <= limit3) || (step3 < 0 && _k >= limit3); _k = ((int)(0 + _k + step3))  ) {
mostCurrent._download_entry = (instagram._stack_download)(mostCurrent._instagram._link_list.Get(_k));
// The match is by substring, so it is enough for the stored link to contain the queued link, for
// example when a name follows a '*'.
if (mostCurrent._cur1.GetString("link").indexOf(mostCurrent._download_entry.link)!=-1) { 
_f = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 }
};
// failed downloads that are already queued again are not listed twice
if (_f==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._clv1._add(_createlistitem(mostCurrent._cur1.GetString("subject"),mostCurrent._clv1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50)),mostCurrent._cur1.GetString("tipe"),mostCurrent._cur1.GetInt("TaskId"),mostCurrent._cur1.GetString("link")),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50)),(Object)(mostCurrent._cur1.GetString("link")));
 };
 }
};
 };
// The cursor is closed only after both loops. The dialog is hidden even when it was never shown.
mostCurrent._cur1.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u062e\u0637\u0627 \u062f\u0631 \u0646\u0645\u0627\u06cc\u0634 \u0628\u062e\u0634 '\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f\u0647\u0627' \u060c \u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u0646\u0645\u0627\u06cc\u06cc\u062f.",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Back finishes the activity. The false result makes HandleKeyDelayed treat the key as unconsumed,
 * which finishes again on Back and passes other keys to the platform.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Marks the screen hidden and lets _func reset its close state.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_show = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._func._reset_close(mostCurrent.activityBA);
return "";
}
/**
 * Marks the screen shown. A pending refresh adds queue entries that have no row yet, and the flag
 * is cleared so the refresh runs once.
 */
public static String  _activity_resume() throws Exception{
_show = anywheresoftware.b4a.keywords.Common.True;
if (_need_refresh==anywheresoftware.b4a.keywords.Common.True) { 
_insert();
_need_refresh = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _circle_click() throws Exception{
return "";
}
/**
 * Builds one row for a download and returns it for the caller to add. Child views go in a fixed
 * order that other methods index into: 0 base panel, 1 type icon, 2 subject label, 3 stop button.
 * Failed links then get 4 re-download button. Active ones get 4 circle host, 5 cover image and 6
 * percent label. Returns null if building throws.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _subject,int _sizewidth,int _sizeheight,String _tipe,int _taskid,String _link) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p_list = null;
anywheresoftware.b4a.objects.ImageViewWrapper _type_pic = null;
progresscircle _progress = null;
try {
_p_list = new anywheresoftware.b4a.objects.PanelWrapper();
_type_pic = new anywheresoftware.b4a.objects.ImageViewWrapper();
_p_list.Initialize(mostCurrent.activityBA,"");
// Re-initializing the shared _p, _lbl and _b1 wrappers gives each a new view. The returned _p
// therefore refers to this row only until the next call.
mostCurrent._p.Initialize(mostCurrent.activityBA,"");
// Each row's base panel takes the frame background prepared on _p9.
_p_list.setBackground(mostCurrent._p9.getBackground());
mostCurrent._lbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._lbl.setText((Object)(_subject));
mostCurrent._lbl.setTypeface((android.graphics.Typeface)(mostCurrent._titr.getObject()));
mostCurrent._lbl.setTextSize((float)(17));
mostCurrent._b1.Initialize(mostCurrent.activityBA,"stop");
mostCurrent._b1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The stop button's tag is '<TaskId>/<link>', for example '7/' when the link is empty. _stop_click
// and the fallback searches split it at the first '/'.
mostCurrent._b1.setTag((Object)(BA.NumberToString(_taskid)+"/"+_link));
mostCurrent._b1.setBitmap((android.graphics.Bitmap)(mostCurrent._stop.getObject()));
_type_pic.Initialize(mostCurrent.activityBA,"");
_type_pic.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Type codes are '?' for unknown, 'p' for photo and 'm' for movie; any other code leaves the icon
// empty.
if ((_tipe).equals("?")) { 
_type_pic.setBitmap((android.graphics.Bitmap)(mostCurrent._unknown.getObject()));
 };
if ((_tipe).equals("p")) { 
_type_pic.setBitmap((android.graphics.Bitmap)(mostCurrent._photo.getObject()));
 };
if ((_tipe).equals("m")) { 
_type_pic.setBitmap((android.graphics.Bitmap)(mostCurrent._movie.getObject()));
 };
mostCurrent._p.AddView((android.view.View)(_p_list.getObject()),(int)(0),(int)(0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(100),mostCurrent.activityBA),_sizeheight);
// The type icon is a square of the row height minus 4 dip, placed 62 dip from the right edge and 2
// dip from the top.
mostCurrent._p.AddView((android.view.View)(_type_pic.getObject()),(int)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(62))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(2)),(int)(_sizeheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(4))),(int)(_sizeheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(4))));
// The subject label starts at 110 dip and is the width minus 130 dip and the row height wide,
// leaving room for the icon on the right.
mostCurrent._p.AddView((android.view.View)(mostCurrent._lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(110)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(2)),(int)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(112+18))-_sizeheight),(int)(_sizeheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(4))));
// The stop button is a 41 dip square placed 11 dip from the left.
mostCurrent._p.AddView((android.view.View)(mostCurrent._b1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(11)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(41)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(41)));
// items whose link is still a page address are failed downloads and get a re-download button
if (_link.length()>=22 && (mostCurrent._func._mid(mostCurrent.activityBA,_link,(int)(1),(int)(22))).equals("https://instagram.com/")) { 
// Failed rows show their subject in red.
mostCurrent._lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// Initialize gives _b1 a new view. The stop button already added keeps its '<TaskId>/<link>' tag,
// while the new re-download button carries the bare link and raises ReDownload_click.
mostCurrent._b1.Initialize(mostCurrent.activityBA,"ReDownload");
mostCurrent._b1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._b1.setTag((Object)(_link));
mostCurrent._b1.setBitmap((android.graphics.Bitmap)(mostCurrent._download.getObject()));
mostCurrent._p.AddView((android.view.View)(mostCurrent._b1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(55)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(41)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(41)));
 }else {
// Active rows get a transparent panel at 55 dip that hosts the progress circle. The cover image
// and percent label are stacked over the same 41 dip square.
mostCurrent._lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_p_list.Initialize(mostCurrent.activityBA,"");
_p_list.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._p.AddView((android.view.View)(_p_list.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(55)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(41)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(41)));
_progress = new progresscircle();
// The circle is created inside the host panel with a light blue colour, using circle.png scaled to
// a 41 dip square by _resizebitmap.
_progress._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(_p_list.getObject()))),(int)(0),(int)(0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(44)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(99),(int)(203),(int)(230)),anywheresoftware.b4a.keywords.Common.Colors.Transparent,_resizebitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"circle.png"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(41)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(41))));
// Registers the circle under this row's TaskId so _update and _stop_click can find it.
mostCurrent._progress_entry = new _pcircle_list();
mostCurrent._progress_entry.Initialize();
mostCurrent._progress_entry.Progress = _progress;
mostCurrent._progress_entry.TaskId = _taskid;
mostCurrent._lst_progress_list.Add((Object)(mostCurrent._progress_entry));
_type_pic.Initialize(mostCurrent.activityBA,"");
_type_pic.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_type_pic.setBitmap((android.graphics.Bitmap)(mostCurrent._cover.getObject()));
mostCurrent._p.AddView((android.view.View)(_type_pic.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(55)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(41)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(41)));
// The percent label starts empty; _update writes the number into it as view 6.
mostCurrent._lbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbl.setText((Object)(""));
mostCurrent._lbl.setTypeface((android.graphics.Typeface)(mostCurrent._titr.getObject()));
mostCurrent._lbl.setTextSize((float)(16));
mostCurrent._lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._p.AddView((android.view.View)(mostCurrent._lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(55)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(6)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(42)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(42)));
 };
// Returns the shared wrapper, which now points at the new row panel.
return mostCurrent._p;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return null;
}
/**
 * Removes the first row keyed by this TaskId. Rows keyed by a link never match, and an unknown id
 * leaves the list unchanged.
 */
public static String  _delete(int _taskid) throws Exception{
int _i = 0;
try {
{
final int step1 = 1;
final int limit1 = (int)((mostCurrent._clv1._getsize()-1));
for (_i = (int)(0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))  ) {
// equals compares the stored value with a boxed int, so TaskId 5 matches rows added with the
// Integer 5 but not with the text '5'.
if ((mostCurrent._clv1._getvalue(_i)).equals((Object)(_taskid))) { 
mostCurrent._clv1._removeat(_i);
break;
 };
 }
};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
/**
 * Gives this instance fresh wrappers and loads the font. It runs from afterFirstLayout before
 * activity_create, so the width and height read here are measured values.
 */
public static String  _globals() throws Exception{
mostCurrent._movie = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._photo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._stop = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._circle = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._unknown = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._cover = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._download = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._clv1 = new customlistview2();
mostCurrent._p = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p9 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._download_entry = new idea.insta.supplement.instagram._stack_download();
mostCurrent._b1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._titr = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._titr.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("koodak.ttf"));
_w = (int)(0);
_h = (int)(0);
_w = mostCurrent._activity.getWidth();
_h = mostCurrent._activity.getHeight();
_degrees = (int)(0);
_degrees = (int)(0);
mostCurrent._pnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._progress_entry = new idea.insta.supplement.download_manager._pcircle_list();
mostCurrent._lst_progress_list = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._main_bg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._sql1 = new anywheresoftware.b4a.sql.SQL();
mostCurrent._cur1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
/**
 * Adds each queued entry in instagram._link_list that has no row with its TaskId yet, inserting it
 * at the top. Nothing happens when the queue is empty. The icons are reloaded before any rows are
 * built.
 */
public static String  _insert() throws Exception{
int _i = 0;
int _k = 0;
boolean _f = false;
try {
if (mostCurrent._instagram._link_list.getSize()>0) { 
mostCurrent._stop.Initialize(File.getDirAssets(),"stop.png");
mostCurrent._movie.Initialize(File.getDirAssets(),"movie.png");
mostCurrent._photo.Initialize(File.getDirAssets(),"photo.png");
mostCurrent._circle.Initialize(File.getDirAssets(),"circle.png");
mostCurrent._unknown.Initialize(File.getDirAssets(),"unknown.png");
mostCurrent._cover.Initialize(File.getDirAssets(),"cover.png");
{
final int step4 = 1;
final int limit4 = (int)((mostCurrent._instagram._link_list.getSize()-1));
for (_i = (int)(0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))  ) {
mostCurrent._download_entry = (instagram._stack_download)(mostCurrent._instagram._link_list.Get(_i));
_f = anywheresoftware.b4a.keywords.Common.False;
{
final int step10 = 1;
final int limit10 = (int)(mostCurrent._clv1._getsize()-1);
for (_k = (int)(0) ; (step10 > 0 && _k <= limit10) || (step10 < 0 && _k >= limit10); _k = ((int)(0 + _k + step10))  ) {
// The list is searched in full for each queued entry, so the cost is queue length times row count.
if (mostCurrent._clv1._getvalue(_k).equals((Object)(mostCurrent._download_entry.TaskId))) { 
_f = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 }
};
if (_f==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._clv1._insertat((int)(0),_createlistitem(mostCurrent._download_entry.subject,mostCurrent._clv1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50)),BA.ObjectToString(mostCurrent._download_entry.tipe),mostCurrent._download_entry.TaskId,mostCurrent._download_entry.url),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50)),(Object)(mostCurrent._download_entry.TaskId));
 };
 }
};
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
/**
 * Resets the process-wide flags, which otherwise keep their values across instances while the
 * process lives.
 */
public static String  _process_globals() throws Exception{
_shouldiclose = anywheresoftware.b4a.keywords.Common.False;
_show = anywheresoftware.b4a.keywords.Common.False;
_need_refresh = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Handles a failed row's re-download button, whose tag is the link. Without a connection it only
 * shows a toast. Otherwise it reads the failds row for that link, removes the list row and cancels
 * the notification. Unless the link is already queued, it then restarts the download through
 * instagram's st_dl with the stored group id.
 */
public static String  _redownload_click() throws Exception{
ImageViewWrapper _iv = null;
String _l = "";
boolean _f = false;
int _k = 0;
int _ii = 0;
String _mylink = "";
int _i = 0;
String _myname = "";
try {
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Sender is the button that raised the event.
_iv.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_l = BA.ObjectToString(_iv.getTag());
if (mostCurrent._func._isconnected(mostCurrent.activityBA)) { 
// Looks up the row by exact link, and the first result is used.
mostCurrent._cur1.setObject(mostCurrent._sql1.ExecQuery2("select * from failds where link=?",new String[] {_l}));
mostCurrent._cur1.setPosition((int)(0));
_f = anywheresoftware.b4a.keywords.Common.False;
{
final int step9 = 1;
final int limit9 = (int)(mostCurrent._instagram._link_list.getSize()-1);
for (_k = (int)(0) ; (step9 > 0 && _k <= limit9) || (step9 < 0 && _k >= limit9); _k = ((int)(0 + _k + step9))  ) {
mostCurrent._download_entry = (instagram._stack_download)(mostCurrent._instagram._link_list.Get(_k));
// If the link is already queued, a toast is shown and the search stops. The list row is still
// removed below, but no new download starts.
if (mostCurrent._cur1.GetString("link").indexOf(mostCurrent._download_entry.link)!=-1) { 
_f = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0627\u06cc\u0646 \u0641\u0627\u06cc\u0644 \u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0627\u0633\u062a.",anywheresoftware.b4a.keywords.Common.False);
break;
 };
 }
};
{
final int step18 = 1;
final int limit18 = (int)((mostCurrent._clv1._getsize()-1));
for (_ii = (int)(0) ; (step18 > 0 && _ii <= limit18) || (step18 < 0 && _ii >= limit18); _ii = ((int)(0 + _ii + step18))  ) {
if (mostCurrent._clv1._getvalue(_ii).equals((Object)(_l))) { 
mostCurrent._clv1._removeat(_ii);
break;
 };
 }
};
// The notification id is the failed task's TaskId.
new NotificationBuilder().Cancel(mostCurrent._cur1.GetInt("TaskId"));
if (_f==anywheresoftware.b4a.keywords.Common.True) { 
return "";};
_mylink = mostCurrent._cur1.GetString("link").trim();
// a stored link may carry the file name after a '*'
_i = _mylink.indexOf("*");
// With a '*' at 0-based index 1, as in 'u*n.jpg', _i becomes 2. The link then takes 1 character,
// 'u', and the name takes the last 5, 'n.jpg'. _mid takes a 1-based start and a length.
if (_i!=-1) { 
_i = (int)(_i+1);
_l = mostCurrent._func._mid(mostCurrent.activityBA,_mylink,(int)(1),(int)(_i-1));
_myname = mostCurrent._func._mid(mostCurrent.activityBA,_mylink,(int)(_i+1),(int)(_mylink.length()-_i));
// The name reaches st_dl through a field of instagram, so it has to be set before that call.
mostCurrent._instagram._name = _myname;
 }else {
// With no '*', the whole stored link is used and any earlier name is cleared.
_l = mostCurrent._cur1.GetString("link");
mostCurrent._instagram._name = "";
 };
// CallSubNew3 passes the link and the group id to st_dl in the instagram module.
anywheresoftware.b4a.keywords.Common.CallSubNew3(mostCurrent.activityBA,(Object)(mostCurrent._instagram.getObject()),"st_dl",(Object)(_l),(Object)(mostCurrent._cur1.GetInt("id_group")));
return "";
 };
// Reached only when there is no connection.
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u062f\u0633\u062a\u06af\u0627\u0647 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f !",anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u062e\u0637\u0627 \u062f\u0631 \u0631\u0648\u0646\u062f \u062f\u0627\u0646\u0644\u0648\u062f \u0645\u062c\u062f\u062f \u0627\u06cc\u0646 \u0641\u0627\u06cc\u0644 !",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Replaces the active row of a task with a new row at the bottom. _tag is '<TaskId>/<link>' and
 * _messageb is '<subject>/<tipe>', each split at its first '/'. The new row is keyed by the link,
 * so later TaskId lookups no longer find it directly.
 */
public static String  _set_error_lbl(String _tag,String _messageb) throws Exception{
int _i = 0;
int _taskid = 0;
String _link = "";
String _subject = "";
String _tipe = "";
try {
_tag = _tag.trim();
// For '12/abc', indexOf gives 2, so _i is 3. The id is the first 2 characters, '12', and the link
// is the 3 after the slash, 'abc'.
_i = (int)(_tag.indexOf("/")+1);
_taskid = (int)(Double.parseDouble(mostCurrent._func._mid(mostCurrent.activityBA,_tag,(int)(1),(int)(_i-1))));
_link = mostCurrent._func._mid(mostCurrent.activityBA,_tag,(int)(_i+1),(int)(_tag.length()-_i));
_messageb = _messageb.trim();
_i = (int)(_messageb.indexOf("/")+1);
_subject = mostCurrent._func._mid(mostCurrent.activityBA,_messageb,(int)(1),(int)(_i-1));
// Only the first '/' splits: 'a/b/p' gives subject 'a' and type 'b/p'.
_tipe = mostCurrent._func._mid(mostCurrent.activityBA,_messageb,(int)(_i+1),(int)(_messageb.length()-_i));
{
final int step10 = 1;
final int limit10 = (int)(mostCurrent._clv1._getsize()-1);
for (_i = (int)(0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10))  ) {
if (mostCurrent._clv1._getvalue(_i).equals((Object)(_taskid))) { 
mostCurrent._clv1._removeat(_i);
// The replacement row is appended at the end and keyed by the link. Whether it looks failed
// depends on _createlistitem's prefix check.
mostCurrent._clv1._add(_createlistitem(_subject,mostCurrent._clv1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50)),_tipe,_taskid,_link),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50)),(Object)(_link));
 };
 }
};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
/**
 * Updates the active row of a task. _tag is '<TaskId>/<tipe>'; the type icon in view 1 is set for
 * 'p' or 'm', and the subject label in view 2 gets _messageb. The progress is then reset through
 * _update. It stops at the first matching row and does nothing if there is none.
 */
public static String  _set_lbl(String _tag,String _messageb) throws Exception{
int _i = 0;
int _taskid = 0;
String _tipe = "";
ImageViewWrapper _iv_tipe = null;
try {
_tag = _tag.trim();
_i = (int)(_tag.indexOf("/")+1);
_taskid = (int)(Double.parseDouble(mostCurrent._func._mid(mostCurrent.activityBA,_tag,(int)(1),(int)(_i-1))));
_tipe = mostCurrent._func._mid(mostCurrent.activityBA,_tag,(int)(_i+1),(int)(_tag.length()-_i));
_iv_tipe = new anywheresoftware.b4a.objects.ImageViewWrapper();
{
final int step9 = 1;
final int limit9 = (int)((mostCurrent._clv1._getsize()-1));
for (_i = (int)(0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))  ) {
if (mostCurrent._clv1._getvalue(_i).equals((Object)(_taskid))) { 
mostCurrent._pnl = mostCurrent._clv1._getpanel(_i);
// Views 1 and 2 are the type icon and subject label in _createlistitem's order; moving those
// AddView calls breaks this.
_iv_tipe.setObject((android.widget.ImageView)(mostCurrent._pnl.GetView((int)(1)).getObject()));
if ((_tipe).equals("p")) { 
_iv_tipe.setBitmap((android.graphics.Bitmap)(mostCurrent._photo.getObject()));
 };
if ((_tipe).equals("m")) { 
_iv_tipe.setBitmap((android.graphics.Bitmap)(mostCurrent._movie.getObject()));
 };
mostCurrent._lbl.setObject((android.widget.TextView)(mostCurrent._pnl.GetView((int)(2)).getObject()));
mostCurrent._lbl.setText((Object)(_messageb));
// Calling _update with 0 sets the circle and the percent label back to zero without finishing the
// row.
_update(_taskid,(int)(0));
return "";
 };
 }
};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
/**
 * Rewrites the stop button tag in view 3 of the task's row to '<TaskId>/<tag>', for example
 * '7/path'. _stop_click later takes the part after '/' as the link to cancel.
 */
public static String  _set_tag(int _taskid,String _tag) throws Exception{
int _i = 0;
ImageViewWrapper _iv = null;
try {
{
final int step2 = 1;
final int limit2 = (int)(mostCurrent._clv1._getsize()-1);
for (_i = (int)(0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
if (mostCurrent._clv1._getvalue(_i).equals((Object)(_taskid))) { 
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnl = mostCurrent._clv1._getpanel(_i);
_iv.setObject((android.widget.ImageView)(mostCurrent._pnl.GetView((int)(3)).getObject()));
_iv.setTag((Object)(BA.ObjectToString(mostCurrent._clv1._getvalue(_i))+"/"+_tag));
return "";
 };
 }
};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
/**
 * Cancels a download from its row's stop button. The tag is split into TaskId and link. The task's
 * failds rows are deleted, and its list row and progress entry are removed. An empty link drops
 * the queued entry; otherwise downloadservice's CancelDownload gets the link. The notification is
 * cancelled and instagram's Service_StopForeground is called, even when an earlier step throws.
 */
public static String  _stop_click() throws Exception{
int _i = 0;
int _taskid = 0;
ImageViewWrapper _iv = null;
String _tag = "";
int _n = 0;
String _id = "";
String _link = "";
int _j = 0;
boolean _f = false;
String _t = "";
int _k = 0;
try {
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_tag = BA.ObjectToString(_iv.getTag()).trim();
_n = (int)(_tag.indexOf("/")+1);
_id = mostCurrent._func._mid(mostCurrent.activityBA,_tag,(int)(1),(int)(_n-1));
_link = mostCurrent._func._mid(mostCurrent.activityBA,_tag,(int)(_n+1),(int)(_tag.length()-_n));
_taskid = (int)(Double.parseDouble(_id));
// Deletes every failds row with this TaskId, so the entry does not come back on the next create.
mostCurrent._sql1.ExecNonQuery("delete from failds where TaskId="+BA.NumberToString(_taskid));
_f = anywheresoftware.b4a.keywords.Common.False;
{
final int step1 = 1;
final int limit1 = (int)(mostCurrent._clv1._getsize()-1);
for (_j = (int)(0) ; (step1 > 0 && _j <= limit1) || (step1 < 0 && _j >= limit1); _j = ((int)(0 + _j + step1))  ) {
if (mostCurrent._clv1._getvalue(_j).equals((Object)(_taskid))) { 
mostCurrent._clv1._removeat(_j);
_f = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 }
};
// failed items are keyed by link, so look them up by the task id in the button tag
if (_f==anywheresoftware.b4a.keywords.Common.False) { 
// Errors in this search, such as a tag that does not parse, are caught here so the rest of the
// cancel still runs.
try {
{
final int step2 = 1;
final int limit2 = (int)(mostCurrent._clv1._getsize()-1);
for (_j = (int)(0) ; (step2 > 0 && _j <= limit2) || (step2 < 0 && _j >= limit2); _j = ((int)(0 + _j + step2))  ) {
mostCurrent._pnl = mostCurrent._clv1._getpanel(_j);
_t = BA.ObjectToString(mostCurrent._pnl.GetView((int)(3)).getTag()).trim();
_n = (int)(_t.indexOf("/")+1);
// Compares the number before '/', so '12/x' matches TaskId 12.
if ((int)(Double.parseDouble(mostCurrent._func._mid(mostCurrent.activityBA,_t,(int)(1),(int)(_n-1))))==_taskid) { 
mostCurrent._clv1._removeat(_j);
break;
 };
 }
};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
 };
{
final int step3 = 1;
final int limit3 = (int)(mostCurrent._lst_progress_list.getSize()-1);
for (_i = (int)(0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))  ) {
mostCurrent._progress_entry = (idea.insta.supplement.download_manager._pcircle_list)(mostCurrent._lst_progress_list.Get(_i));
if (mostCurrent._progress_entry.TaskId==_taskid) { 
mostCurrent._lst_progress_list.RemoveAt(_i);
break;
 };
 }
};
// An empty link means there is no running download to cancel, so the entry is taken out of
// instagram's queue. The search runs from the end and stops at the first match.
if (_link.trim().length()<=0) { 
{
final int step4 = -1;
final int limit4 = (int)(0);
for (_k = (int)(mostCurrent._instagram._link_list.getSize()-1) ; (step4 > 0 && _k <= limit4) || (step4 < 0 && _k >= limit4); _k = ((int)(0 + _k + step4))  ) {
mostCurrent._instagram._download_entry = (instagram._stack_download)(mostCurrent._instagram._link_list.Get(_k));
if (mostCurrent._instagram._download_entry.TaskId==_taskid) { 
mostCurrent._instagram._link_list.RemoveAt(_k);
break;
 };
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew2(mostCurrent.activityBA,(Object)(mostCurrent._downloadservice.getObject()),"CancelDownload",(Object)(_link.trim()));
 };
// The notification id is the TaskId.
new NotificationBuilder().Cancel(_taskid);
anywheresoftware.b4a.keywords.Common.CallSubNew2(mostCurrent.activityBA,(Object)(mostCurrent._instagram.getObject()),"Service_StopForeground",(Object)(_taskid));
return "";
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// Each cleanup step has its own try, so one failure does not skip the other.
try {
new NotificationBuilder().Cancel(_taskid);
 } 
       catch (Exception e1) {
			processBA.setLastException(e1);
 };
try {
anywheresoftware.b4a.keywords.Common.CallSubNew2(mostCurrent.activityBA,(Object)(mostCurrent._instagram.getObject()),"Service_StopForeground",(Object)(_taskid));
 } 
       catch (Exception e1) {
			processBA.setLastException(e1);
 };
 };
return "";
}
/**
 * Returns a new mutable bitmap of the given size with the whole source stretched into it. The null
 * source rectangle draws the full bitmap, so the aspect ratio is not kept.
 */
public static CanvasWrapper.BitmapWrapper  _resizebitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _result = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
_result = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_result.InitializeMutable(_width,_height);
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_result.getObject()));
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize((int)(0),(int)(0),_width,_height);
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rect.getObject()));
return _result;
}
/**
 * Sets a task's progress from a percent. It finds the task's _pcircle_list entry, turns the
 * percent into an angle for the circle and writes the percent into view 6 of the row. At 360
 * degrees the row and the entry are removed. If no row is keyed by the TaskId, the first row whose
 * stop tag starts with '<id>/' is removed instead. A TaskId with no entry changes nothing.
 */
public static String  _update(int _id,int _percent) throws Exception{
progresscircle _c = null;
int _i = 0;
int _j = 0;
boolean _f = false;
ImageViewWrapper _iv = null;
String _m = "";
try {
{
final int step1 = 1;
final int limit1 = (int)(mostCurrent._lst_progress_list.getSize()-1);
for (_i = (int)(0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))  ) {
mostCurrent._progress_entry = (idea.insta.supplement.download_manager._pcircle_list)(mostCurrent._lst_progress_list.Get(_i));
if (mostCurrent._progress_entry.TaskId==_id) { 
_c = new progresscircle();
_c = mostCurrent._progress_entry.Progress;
// Brought to the front so the circle draws above the cover image stacked on it.
_c._bringtofront();
// percent converted to degrees of the progress circle
_degrees = (int)(_percent*3.6%361.0);
// 50 percent gives 180 degrees and 99 gives 356, after the int cast drops 356.4's fraction. 100
// gives exactly 360, the value that ends the download below.
_c._setprogress(_degrees);
{
final int step11 = 1;
final int limit11 = (int)(mostCurrent._clv1._getsize()-1);
for (_j = (int)(0) ; (step11 > 0 && _j <= limit11) || (step11 < 0 && _j >= limit11); _j = ((int)(0 + _j + step11))  ) {
if (mostCurrent._clv1._getvalue(_j).equals((Object)(mostCurrent._progress_entry.TaskId))) { 
mostCurrent._pnl = mostCurrent._clv1._getpanel(_j);
mostCurrent._lbl.setObject((android.widget.TextView)(mostCurrent._pnl.GetView((int)(6)).getObject()));
// The percent is written as a plain number into the label _createlistitem added last.
mostCurrent._lbl.setText((Object)(_percent));
 };
 }
};
// Reached at 360 degrees, which 100 percent produces.
if (_degrees>=360) { 
_f = anywheresoftware.b4a.keywords.Common.False;
{
final int step18 = 1;
final int limit18 = (int)(mostCurrent._clv1._getsize()-1);
for (_j = (int)(0) ; (step18 > 0 && _j <= limit18) || (step18 < 0 && _j >= limit18); _j = ((int)(0 + _j + step18))  ) {
if (mostCurrent._clv1._getvalue(_j).equals((Object)(mostCurrent._progress_entry.TaskId))) { 
mostCurrent._clv1._removeat(_j);
mostCurrent._lst_progress_list.RemoveAt(_i);
_f = anywheresoftware.b4a.keywords.Common.True;
// Setting _j past the end stops the loop once the row is removed.
_j = (int)(mostCurrent._clv1._getsize()+1);
 };
 }
};
if (_f==anywheresoftware.b4a.keywords.Common.True) { 
return "";};
// Reached when no row is keyed by this TaskId, which is the case when _set_error_lbl turned it
// into a link-keyed row. That row is found by the id part of its stop button tag instead.
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_m = BA.NumberToString(_id);
{
final int step30 = 1;
final int limit30 = (int)(mostCurrent._clv1._getsize()-1);
for (_j = (int)(0) ; (step30 > 0 && _j <= limit30) || (step30 < 0 && _j >= limit30); _j = ((int)(0 + _j + step30))  ) {
mostCurrent._pnl = mostCurrent._clv1._getpanel(_j);
_iv.setObject((android.widget.ImageView)(mostCurrent._pnl.GetView((int)(3)).getObject()));
// The tag is "<TaskId>/<link>", so the id part is matched whole: id 2 does not take 12's row.
if (BA.ObjectToString(_iv.getTag()).startsWith(_m+"/")) { 
mostCurrent._clv1._removeat(_j);
return "";
 };
 }
};
 };
 };
 }
};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
}

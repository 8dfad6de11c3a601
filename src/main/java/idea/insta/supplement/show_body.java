/*
 * Displays one saved item, the row of save_links whose id is the static _id, as a photo or a video
 * together with its formatted text body, with four tool buttons to share, open, move to another
 * group or delete the item. onCreate builds the process-wide processBA on the first instance only,
 * installs an empty BALayout and polls through WaitForLayout until the layout has a size. Then
 * afterFirstLayout builds activityBA, runs the globals subs and raises activity_create and
 * activity_resume. Later resumes go through ResumeMessage. Every event reaches the static
 * underscore methods by name through processBA. Those methods reach views only through the static
 * mostCurrent, so they need an instance that has been created and not paused.
 */
package idea.insta.supplement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class show_body extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static event subs work on. onCreate and onResume set it and
	 * onPause clears it to null, so a sub that runs after a pause finds no instance.
	 */
	public static show_body mostCurrent;
	/**
	 * Set true by WaitForLayout once the layout has a real size, and reset in onCreate. It stops a
	 * queued WaitForLayout from running afterFirstLayout a second time.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create in this process has been raised. It decides
	 * whether onCreate builds processBA, and it is passed to activity_create as the firstTime
	 * argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance in the process and built only while isFirst is true; later
	 * instances reuse it for raising events and running hooks.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime bound to the layout. It stays null until afterFirstLayout, and onResume
     * relies on that null to tell that creation is still pending.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so at most one such older instance is left behind.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached subExists results for the key subs; null means the lookup has not run yet, which is
     * why Boolean is used rather than boolean.
     */
    private Boolean onKeyUpSubExist = null;
    private Boolean onKeySubExist = null;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The first instance builds processBA from the application context so it is not tied to
		// this activity, loads the subs of this class and records the display density for later
		// scaling; later instances instead finish the paused older one.
		super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "idea.insta.supplement", "idea.insta.supplement.show_body");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check against this keeps a relaunch of the same instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (show_body).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// requestFeature has to come before setContentView, so the title is dropped here, ahead of
		// installing the layout.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
		mostCurrent = this;
        // Drops the shared pointer to any older activity runtime until afterFirstLayout publishes
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// activity_create sizes its views as percentages of the activity, which measures zero
		// before the first layout pass; so the flag is cleared and a poll starts 5 ms later.
		afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
        
	}
	/**
	 * Reposts itself every 5 ms while the layout width is still 0. It stops quietly if an earlier
	 * run already finished or the activity was paused in the meantime (mostCurrent null), and
	 * otherwise continues into afterFirstLayout exactly once.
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
			// Copies the measured size into the layout params so the root keeps the size that
			// activity_create will compute its percentages from.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Returns at once if a newer instance has replaced this one while the layout poll ran.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		
		
		activityBA = new BA(this, layout, processBA, "idea.insta.supplement", "idea.insta.supplement.show_body");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity runtime.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime first receives SHELL, on the first instance only, and CREATE,
        // and the activity wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "idea.insta.supplement.show_body", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters: process globals, then activity globals (_globals builds fresh
        // wrappers), then activity_create. Swapping them would leave activity_create calling
        // Initialize on null wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (show_body) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has received it, so the create sub sees true exactly
		// once per process.
		isFirst = false;
		// activity_create can block in modal dialogs, and during them the activity may be paused
		// or replaced; the resume event is raised only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (show_body) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the menu is rebuilt through reflection so that items added during
        // activity_create show up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items are only collected here; they reach the real menu when onCreateOptionsMenu runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is consumed here and raised as activity_actionbarhomeclick; every other item
    // goes to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // Always returns true, so the menu is shown whenever it exists, after the hook has had a
    // chance to adjust it.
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
    public void onWindowFocusChanged(boolean hasFocus)  {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only if the sub exists, so focus changes cost nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return show_body.class;
	}
    /**
     * Returns null when the key should get Android's default handling. On API 18 and later a back
     * press is consumed at once and the keypress sub runs in a later message, outside key
     * dispatch; its answer then decides whether to finish. Other keys run the sub synchronously
     * and fall back to the default when it returns false.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		// Reached when no keypress sub exists, or when the sub declined a non-back key.
		return null;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A sub result of null or true consumes the key. false on back finishes the activity
		 * itself, because the original back event was already consumed. false on another key
		 * returns false so the caller passes it on. Example: _activity_keypress always returns
		 * False, so back closes this screen.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		// A non-null result from the handler is final; null defers to the framework.
		Boolean res = onKeyDownHandler(keyCode, event);
		if (res != null) 
			return res;
		else
			return super.onKeyDown(keyCode, event);
	}
	@Override 
	public boolean onKeyUp(int keyCode, KeyEvent event)  {
		// Same caching and consume rule as onKeyDown, but without the delayed back handling.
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
		// Stores the new intent so that later getIntent calls see it instead of the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has no wrapper and no activity_create to balance, so
        // nothing is raised.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        // userClosed is isFinishing(): true when the screen is closing for good, false when
        // another screen or the system moved it to the background.
        BA.LogInfo("** Activity (show_body) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on the static subs see no current instance until onResume sets it again.
        mostCurrent = null;
        // Only an instance that may come back is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        
		super.onDestroy();
        // Forgets the older instance so a later onCreate does not finish an activity already
        // destroyed.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is set before anything else, so subs running from the posted message work on
        // this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, which lets onResume return
        	// before the sub runs; during creation afterFirstLayout raises it instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         // The runtime handles the result first, then hooks get the request and result codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals event with no arguments, which runs _globals and gives every view
		// wrapper a fresh object.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * When true, the next activity_resume finishes this screen at once; activity_create clears it.
 */
public static boolean _shouldiclose = false;
/**
 * Row id in save_links of the item to show. activity_create and the move and delete tools read it,
 * and only _process_globals resets it to 0.
 */
public static int _id = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr = null;
public anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur1 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur2 = null;
public static int _panelheight = 0;
public static String _list1 = "";
public anywheresoftware.b4a.objects.collections.List _lst = null;
public static String _text = "";
public anywheresoftware.b4a.objects.StringUtils _strutil = null;
/**
 * Scratch height shared by _sc and the three text-measuring subs, each of which overwrites it.
 */
public static float _ht = 0f;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _myfont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _myfont_style = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap3 = null;
/**
 * Base text size; activity_create sets 22, so titles get 30 and subtitles 27.
 */
public static byte _text_size = 0;
public static String _text_font = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _fav = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _play_movie = null;
public anywheresoftware.b4a.audio.VideoViewWrapper _vv = null;
/**
 * "photo" or "video" once activity_create has found the row; the pause, resume and tool subs
 * branch on it.
 */
public static String _file_type = "";
/**
 * Group id of the shown row, left out of the move-to-group list.
 */
public static int _current_group = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbltest = null;
/**
 * True while a video was interrupted by a pause; it tells the play click to continue from _vv_pos
 * instead of restarting.
 */
public static boolean _pause = false;
public static int _vv_pos = 0;
public anywheresoftware.b4a.objects.PanelWrapper _border = null;
/**
 * Off-screen panel built once, on the first photo plus text share, and reused on later shares.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_screen_shot = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _main_bg = null;
public anywheresoftware.b4a.objects.Timer _tm_support = null;
/**
 * Of these module references, _func supplies button styling, bitmap resizing and screenshot
 * sharing here, and _body receives a refresh flag after a move or delete.
 */
public idea.insta.supplement.main _main = null;
public idea.insta.supplement.body _body = null;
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
public idea.insta.supplement.show_body2 _show_body2 = null;

/**
 * Runs the main module's process globals through reflection, resolved from the package name at run
 * time; any failure is rethrown unchecked so creation stops.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Builds the whole screen for the row with id _id: background, database, media frame, four tool
 * buttons and the scrolling text. If the row is missing it shows a message and finishes.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
byte _bg_index = (byte) 0;
String _fn = "";
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ButtonWrapper _tools = null;
// The close flag is for a screen already open when a prompt was raised; one created now keeps it
// from closing at its first resume.
_shouldiclose = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// When the internal settings file exists, the list read from it replaces the one just initialized.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"setting")) { 
mostCurrent._lst = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lst.Initialize();
mostCurrent._lst = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"setting");
// the fifth setting entry selects the background image
_bg_index = (byte) (BA.ObjectToNumber(mostCurrent._lst.Get((int) (4))));
// Tries a .jpg background first, then a .png with the same index; for entry 3 that is bg/3.jpg,
// then bg/3.png. A failure of the second attempt escapes the method.
try {
mostCurrent._main_bg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bg/"+BA.NumberToString(_bg_index)+".jpg");
 } 
       catch (Exception e75) {
			processBA.setLastException(e75);
mostCurrent._main_bg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bg/"+BA.NumberToString(_bg_index)+".png");
 };
 };
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._main_bg.getObject()));
// The bundled database is copied only when no internal copy exists, so rows saved earlier survive
// later launches.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"db.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db.db");
 };
try {
// A failure to open is only recorded with setLastException, and creation goes on.
mostCurrent._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db.db",anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e83) {
			processBA.setLastException(e83);
 };
// Black frame at x 15% and y 2% of the width, 70% of the width square; the media sits 1dip inside
// it so a 1dip border shows. On a 1000 px wide screen at density 1 the frame is 150,20,700,700 and
// the image 151,21,698,698.
mostCurrent._border.Initialize(mostCurrent.activityBA,"");
mostCurrent._border.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._border.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
// The id is joined into the SQL text; with no matching row the else branch at the end runs.
mostCurrent._cur1.setObject(mostCurrent._sql1.ExecQuery("select * from save_links where id="+BA.NumberToString(_id)));
if (mostCurrent._cur1.getRowCount()>0) { 
mostCurrent._cur1.setPosition((int) (0));
_current_group = mostCurrent._cur1.GetInt("id_group");
// a clip address of -1 marks a photo item
if ((mostCurrent._cur1.GetString("clip_address")).equals(BA.NumberToString(-1))) { 
// The photo comes from external storage when present, otherwise from a placeholder asset; any
// failure while decoding or placing it shows a toast instead of the image.
mostCurrent._file_type = "photo";
try {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/images/"+mostCurrent._cur1.GetString("pic_address"))) { 
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/images/"+mostCurrent._cur1.GetString("pic_address"));
 }else {
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pic_not_found.png");
 };
mostCurrent._img.Initialize(mostCurrent.activityBA,"");
mostCurrent._img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._img.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._img.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
 } 
       catch (Exception e116) {
			processBA.setLastException(e116);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("فایل عکس خراب است !",anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
mostCurrent._file_type = "video";
// For an existing clip: a black panel as the frame, the video inset 1dip, seeked to 1 ms so a
// first frame appears, and the controller off until play is tapped. The play overlay at x 40%, y
// 27%, size 20% is centred on the frame, whose centre is at 15+35=50% and 2+35=37%.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/videos/"+mostCurrent._cur1.GetString("clip_address"))) { 
_fn = mostCurrent._cur1.GetString("clip_address");
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._activity.AddView((android.view.View)(_pnl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
mostCurrent._vv.Initialize(mostCurrent.activityBA,"vv");
try {
mostCurrent._vv.LoadVideo(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/videos/"+_fn);
mostCurrent._vv.setPosition((int) (1));
mostCurrent._vv.setMediaControllerEnabled(anywheresoftware.b4a.keywords.Common.False);
_pnl.AddView((android.view.View)(mostCurrent._vv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// The icon is decoded with a sample size near 15% of the width so that a small bitmap is loaded.
mostCurrent._bmp.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"play.png",(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA)));
mostCurrent._play_movie.Initialize(mostCurrent.activityBA,"play_movie");
mostCurrent._play_movie.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._play_movie.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._play_movie.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (27),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
 } 
       catch (Exception e145) {
			processBA.setLastException(e145);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("فایل ویدیو خراب است !",anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
// A missing clip file shows a placeholder image in the frame instead of a player.
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"video_not_found.png");
mostCurrent._img.Initialize(mostCurrent.activityBA,"");
mostCurrent._img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._img.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._img.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
 };
 };
// tool buttons: 1 share, 2 open, 3 move to group, 4 delete
_tools = new anywheresoftware.b4a.objects.ButtonWrapper();
// The same wrapper is initialized four times, and each Initialize creates a new button view, so
// all four stay on screen. Their tags 1 to 4 tell them apart in _tools_click. Two sit on the left
// at x 2% and two on the right at x 87%, at y 18% and 45%, each 11% square.
_tools.Initialize(mostCurrent.activityBA,"tools");
_tools.setTag((Object)(1));
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tools_share.png");
mostCurrent._func._btn_style(mostCurrent.activityBA,_tools,mostCurrent._bmp,mostCurrent._func._resize_bitmap(mostCurrent.activityBA,mostCurrent._bmp,(float) (0.98)));
mostCurrent._activity.AddView((android.view.View)(_tools.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (18),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA));
_tools.Initialize(mostCurrent.activityBA,"tools");
_tools.setTag((Object)(2));
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tools_other.png");
mostCurrent._func._btn_style(mostCurrent.activityBA,_tools,mostCurrent._bmp,mostCurrent._func._resize_bitmap(mostCurrent.activityBA,mostCurrent._bmp,(float) (0.98)));
mostCurrent._activity.AddView((android.view.View)(_tools.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA));
_tools.Initialize(mostCurrent.activityBA,"tools");
_tools.setTag((Object)(3));
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"group.png");
mostCurrent._func._btn_style(mostCurrent.activityBA,_tools,mostCurrent._bmp,mostCurrent._func._resize_bitmap(mostCurrent.activityBA,mostCurrent._bmp,(float) (0.98)));
mostCurrent._activity.AddView((android.view.View)(_tools.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (87),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (18),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA));
_tools.Initialize(mostCurrent.activityBA,"tools");
_tools.setTag((Object)(4));
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tools_delete.png");
mostCurrent._func._btn_style(mostCurrent.activityBA,_tools,mostCurrent._bmp,mostCurrent._func._resize_bitmap(mostCurrent.activityBA,mostCurrent._bmp,(float) (0.98)));
mostCurrent._activity.AddView((android.view.View)(_tools.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (87),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA));
// The text scroll view starts at 74% of the width and ends 2% of the width above the bottom. On
// 1000x1600 it has top 740 and height 1600-760=840.
mostCurrent._scr.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scr.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (74),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (76),mostCurrent.activityBA)));
// The list is emptied and then holds only the text body, so _sc lays it out as a single entry.
mostCurrent._lst.Initialize();
mostCurrent._lst.Add((Object)(mostCurrent._cur1.GetString("text_body")));
mostCurrent._myfont_style.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("koodak.ttf")));
mostCurrent._myfont.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("koodak.ttf")));
// Must be set before _sc, which derives every label size from it.
_text_size = (byte) (22);
_sc();
// ask once for a rating
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"rate1")==anywheresoftware.b4a.keywords.Common.False) { 
// 500 ms delay so the prompt appears after the screen is shown; the tick writes rate1, so this
// runs only until the prompt has fired once.
mostCurrent._tm_support.Initialize(processBA,"tm_support",(long) (500));
mostCurrent._tm_support.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
// The row no longer exists: a modal notice, then the screen closes.
anywheresoftware.b4a.keywords.Common.Msgbox2("این مطلب حذف شده است !","هشدار","تایید","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * On back, removes the temporary screenshot left by a photo plus text share. Always returns False,
 * so back closes the screen and other keys get default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"pictures/share_text_pic_item.png")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"pictures/share_text_pic_item.png");
 };
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only a video screen whose play overlay was created has playback to save: it is paused, its
// position kept in _vv_pos and the overlay shown again.
if ((mostCurrent._file_type).equals("video") && mostCurrent._play_movie.IsInitialized()) { 
mostCurrent._vv.Pause();
mostCurrent._vv.setMediaControllerEnabled(anywheresoftware.b4a.keywords.Common.False);
_vv_pos = mostCurrent._vv.getPosition();
mostCurrent._play_movie.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pause = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
public static String  _activity_resume() throws Exception{
// A pending close request wins over everything else and is consumed here.
if (_shouldiclose) { 
_shouldiclose = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
 }else {
// Restores the saved position without playing; the overlay stays visible until tapped.
if ((mostCurrent._file_type).equals("video") && _pause) { 
mostCurrent._vv.setPosition(_vv_pos);
};
 };
return "";
}
/**
 * Sets text, size, right gravity and font on the label, measures the wrapped height, then sets
 * line spacing (add 0.1, multiply 1.5) and scales the height by the ratio of line heights read
 * before and after the change. Example: measured 200 with line height 40 that grows to 60 gives
 * 200*60/40=300. The result is set as the label height, stored in _ht and returned.
 */
public static float  _art_normal(String _matn,anywheresoftware.b4a.objects.LabelWrapper _w,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font,int _size) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
float _line_height = 0f;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_w.setText((Object)(_matn));
_w.setTextSize((float) (_size));
_w.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_w.setLeft(_w.getLeft());
_w.setTypeface((android.graphics.Typeface)(_font.getObject()));
// The height is measured before the spacing change, which is why it has to be rescaled afterwards.
_ht = (float) (mostCurrent._strutil.MeasureMultilineTextHeight((android.widget.TextView)(_w.getObject()),_matn));
_r.Target = _w.getObject();
_line_height = (float) (BA.ObjectToNumber(_r.RunMethod("getLineHeight")));
_r.Target = _w.getObject();
_r.RunMethod3("setLineSpacing",BA.NumberToString(0.1),"java.lang.float",BA.NumberToString(1.5),"java.lang.float");
_r.Target = _w.getObject();
// scale the measured height by the line height after the spacing change
_ht = (float) ((double)((float) BA.ObjectToNumber(_r.RunMethod("getLineHeight"))*_ht)/_line_height);
_w.setHeight((int) (_ht));
if (true) return _ht;
return 0f;
}
/**
 * Same measuring as _art_normal with right gravity; _sc uses it for lines marked [b].
 */
public static float  _art_subtitle(String _matn,anywheresoftware.b4a.objects.LabelWrapper _w,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font,int _size) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
float _line_height = 0f;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_w.setText((Object)(_matn));
_w.setTextSize((float) (_size));
_w.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_w.setLeft(_w.getLeft());
_w.setTypeface((android.graphics.Typeface)(_font.getObject()));
_ht = (float) (mostCurrent._strutil.MeasureMultilineTextHeight((android.widget.TextView)(_w.getObject()),_matn));
_r.Target = _w.getObject();
_line_height = (float) (BA.ObjectToNumber(_r.RunMethod("getLineHeight")));
_r.Target = _w.getObject();
_r.RunMethod3("setLineSpacing",BA.NumberToString(0.1),"java.lang.float",BA.NumberToString(1.5),"java.lang.float");
_r.Target = _w.getObject();
_ht = (float) ((double)((float) BA.ObjectToNumber(_r.RunMethod("getLineHeight"))*_ht)/_line_height);
_w.setHeight((int) (_ht));
if (true) return _ht;
return 0f;
}
/**
 * Same measuring as _art_normal but with centre gravity; _sc uses it for lines marked [a].
 */
public static float  _art_titr(String _matn,anywheresoftware.b4a.objects.LabelWrapper _w,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font,int _size) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
float _line_height = 0f;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_w.setText((Object)(_matn));
_w.setTextSize((float) (_size));
_w.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_w.setLeft(_w.getLeft());
_w.setTypeface((android.graphics.Typeface)(_font.getObject()));
_ht = (float) (mostCurrent._strutil.MeasureMultilineTextHeight((android.widget.TextView)(_w.getObject()),_matn));
_r.Target = _w.getObject();
_line_height = (float) (BA.ObjectToNumber(_r.RunMethod("getLineHeight")));
_r.Target = _w.getObject();
_r.RunMethod3("setLineSpacing",BA.NumberToString(0.1),"java.lang.float",BA.NumberToString(1.5),"java.lang.float");
_r.Target = _w.getObject();
_ht = (float) ((double)((float) BA.ObjectToNumber(_r.RunMethod("getLineHeight"))*_ht)/_line_height);
_w.setHeight((int) (_ht));
if (true) return _ht;
return 0f;
}
public static String  _globals() throws Exception{
// Runs before every activity_create, so each new instance starts with fresh, uninitialized
// wrappers and zeroed values.
mostCurrent._bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._img = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._scr = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._sql1 = new anywheresoftware.b4a.sql.SQL();
mostCurrent._cur1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._cur2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_panelheight = 0;
_list1 = "";
mostCurrent._lst = new anywheresoftware.b4a.objects.collections.List();
_text = "";
mostCurrent._strutil = new anywheresoftware.b4a.objects.StringUtils();
_ht = 0f;
mostCurrent._myfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._myfont_style = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bitmap2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bitmap3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_text_size = 0;
_text_font = "";
mostCurrent._bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._fav = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._play_movie = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._vv = new anywheresoftware.b4a.audio.VideoViewWrapper();
_file_type = "";
_current_group = 0;
mostCurrent._lbltest = new anywheresoftware.b4a.objects.LabelWrapper();
_pause = anywheresoftware.b4a.keywords.Common.False;
_vv_pos = 0;
mostCurrent._border = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_screen_shot = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._main_bg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._tm_support = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * 1-based substring of _len characters starting at _from. _mid("[a]Hi",1,3) is "[a]". Any
 * out-of-range request, such as _mid("ab",1,3), returns an empty string instead of throwing.
 */
public static String  _mid(String _s,int _from,int _len) throws Exception{
// 1-based substring; returns an empty string when out of range
try {
_s = _s.substring((int) (_from-1),_from+_len-1);
 } 
       catch (Exception e2) {
			processBA.setLastException(e2);
_s = "";
 };
if (true) return _s;
return "";
}
/**
 * Hides the overlay, enables the controller and plays. After a pause it continues from the
 * position activity_resume restored; otherwise it restarts at 1 ms, including after completion.
 */
public static String  _play_movie_click() throws Exception{
try {
mostCurrent._play_movie.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vv.setMediaControllerEnabled(anywheresoftware.b4a.keywords.Common.True);
if (anywheresoftware.b4a.keywords.Common.Not(_pause)) { 
mostCurrent._vv.setPosition((int) (1));};
_pause = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._vv.Play();
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("فایل ویدیو خراب است !",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _process_globals() throws Exception{
// Process-wide defaults, run once per process before any activity_create.
_shouldiclose = false;
_id = 0;
return "";
}
/**
 * Stacks each list entry vertically in the scroll panel, with _panelheight as the running y. It
 * stops at an entry that reads "null" and finally sets the panel height to the total, so the
 * scroll range covers everything.
 */
public static String  _sc() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imgview = null;
int _i = 0;
_panelheight = (int) (0);
_imgview = new anywheresoftware.b4a.objects.ImageViewWrapper();
{
final int step6 = 1;
final int limit7 = (int) (mostCurrent._lst.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step6 ) {
// _text is static, so reading it through mostCurrent reads the same value just stored.
_text = BA.ObjectToString(mostCurrent._lst.Get(_i));
_text = mostCurrent._text.trim();
if (_text.equals("null")) { 
if (true) break;
 };
// [i] marks an image line (shown as text while no image is loaded), [a] a title and [b] a subtitle
// (optionally after one leading character)
if ((_mid(_text,(int) (1),(int) (3))).equals("[i]") && mostCurrent._bitmap1.IsInitialized()) { 
// An image wider than the activity is shown at half size and centred. With width 720 and a
// 1000x600 bitmap, x is 360-250=110 and the size 500x300.
_imgview.Initialize(mostCurrent.activityBA,"Imageview1");
_imgview.setBitmap((android.graphics.Bitmap)(mostCurrent._bitmap1.getObject()));
if (mostCurrent._bitmap1.getWidth()<=mostCurrent._activity.getWidth()) { 
mostCurrent._scr.getPanel().AddView((android.view.View)(_imgview.getObject()),(int) (mostCurrent._activity.getWidth()/(double)2-mostCurrent._bitmap1.getWidth()/(double)2),_panelheight,mostCurrent._bitmap1.getWidth(),mostCurrent._bitmap1.getHeight());
 };
if (mostCurrent._bitmap1.getWidth()>mostCurrent._activity.getWidth()) { 
mostCurrent._scr.getPanel().AddView((android.view.View)(_imgview.getObject()),(int) (mostCurrent._activity.getWidth()/(double)2-mostCurrent._bitmap1.getWidth()/(double)4),_panelheight,(int) (mostCurrent._bitmap1.getWidth()/(double)2),(int) (mostCurrent._bitmap1.getHeight()/(double)2));
 };
_imgview.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The next entry starts 2dip below the bottom of the image.
_panelheight = (int) (_imgview.getTop()+_imgview.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }else {
// Each text entry re-initializes the wrapper, so a new label is added at the running y, 2dip from
// the left, 4dip narrower than the scroll view and 50dip tall until the measuring sub resizes it.
mostCurrent._lbltest.Initialize(mostCurrent.activityBA,"lblTest");
mostCurrent._scr.getPanel().AddView((android.view.View)(mostCurrent._lbltest.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_panelheight,(int) (mostCurrent._scr.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._lbltest.setTextSize((float) (18));
// [a] at position 2 is checked first. "x[a]Title" gives _mid(text,5,9-4) = "Title", drawn as a red
// centred title at size +8.
if ((_mid(_text,(int) (2),(int) (3))).equals("[a]")) { 
_text = _mid(_text,(int) (5),_text.length()-4);
mostCurrent._lbltest.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_ht = _art_titr(_text,mostCurrent._lbltest,mostCurrent._myfont_style,(int) (_text_size+8));
_panelheight = (int) (_panelheight+_ht+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }else 
      {
// [a] at the very start, stripped after 3 characters.
if ((_mid(_text,(int) (1),(int) (3))).equals("[a]")) { 
_text = _mid(_text,(int) (4),_text.length()-3);
mostCurrent._lbltest.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_ht = _art_titr(_text,mostCurrent._lbltest,mostCurrent._myfont_style,(int) (_text_size+8));
_panelheight = (int) (_panelheight+_ht+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }else 
      {
// [b] at the start marks an orange subtitle at size +5.
if ((_mid(_text,(int) (1),(int) (3))).equals("[b]")) { 
_text = _mid(_text,(int) (4),_text.length()-3);
mostCurrent._lbltest.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (127),(int) (39)));
_ht = _art_subtitle(_text,mostCurrent._lbltest,mostCurrent._myfont_style,(int) (_text_size+5));
_panelheight = (int) (_panelheight+_ht+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }else 
      {
if ((_mid(_text,(int) (2),(int) (3))).equals("[b]")) { 
_text = _mid(_text,(int) (5),_text.length()-4);
mostCurrent._lbltest.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (127),(int) (39)));
_ht = _art_subtitle(_text,mostCurrent._lbltest,mostCurrent._myfont_style,(int) (_text_size+5));
_panelheight = (int) (_panelheight+_ht+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }else {
// Anything unmarked is black body text at the base size.
mostCurrent._lbltest.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_ht = _art_normal(_text,mostCurrent._lbltest,mostCurrent._myfont,_text_size);
_panelheight = (int) (_panelheight+_ht+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }}}}
;
 };
 }
};
mostCurrent._scr.getPanel().setHeight(_panelheight);
return "";
}
public static String  _tm_support_tick() throws Exception{
int _r = 0;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
// The timer is stopped and the marker file written before the modal prompt, so the prompt appears
// once even if it is dismissed.
mostCurrent._tm_support.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"rate1","");
_r = anywheresoftware.b4a.keywords.Common.Msgbox2("رضایت داشتی؟ اگه دوست داشتی با نظر خوبت از این برنامه حمایت کن.","حمایت","نظر میدم","انصراف","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// A positive answer opens the app's store page through an EDIT intent; any other answer does
// nothing.
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.EDIT","bazaar://details?id=idea.insta.supplement");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 };
return "";
}
public static String  _tools_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.objects.IntentWrapper _m = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img_copy = null;
anywheresoftware.b4a.objects.LabelWrapper _w = null;
String _s = "";
int _g = 0;
int _r = 0;
int _j = 0;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
// The sender button's tag 1 to 4 maps to case 0 to 3; switchObjectToInt returns the index of the
// matching value.
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
switch (BA.switchObjectToInt(_b.getTag(),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
if ((mostCurrent._file_type).equals("photo")) { 
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
_lst.Add((Object)("اشتراک گذاری عکس"));
_lst.Add((Object)("اشتراک گذاری متن"));
_lst.Add((Object)("اشتراک گذاری عکس + متن"));
// InputList returns the chosen index, and a cancel matches no case, so nothing happens.
switch (anywheresoftware.b4a.keywords.Common.InputList(_lst,"گزینه مورد نظر خود را انتخاب نمایید:",(int) (-1),mostCurrent.activityBA)) {
case 0: {
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_i.Initialize("android.intent.action.SEND","");
_i.SetType("image/*");
// Shares the stored image as a file URI stream through a chooser.
_uri.Parse("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/images/"+mostCurrent._cur1.GetString("pic_address")));
_i.PutExtra("android.intent.extra.STREAM",(Object)(_uri.getObject()));
_i.WrapAsIntentChooser("اشتراک عکس");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 break; }
case 1: {
_m = new anywheresoftware.b4a.objects.IntentWrapper();
_m.Initialize("android.intent.action.SEND","");
_m.SetType("text/plain");
_m.PutExtra("android.intent.extra.TEXT",(Object)(mostCurrent._cur1.GetString("text_body")));
_m.WrapAsIntentChooser("اشتراک متن");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_m.getObject()));
 break; }
case 2: {
// Removes the previous screenshot first and lets pending messages run, so the share helper does
// not pick up a stale file.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"pictures/share_text_pic_item.png")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"pictures/share_text_pic_item.png");
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
// build an off-screen panel holding the picture and the text for the screenshot
if (mostCurrent._pnl_screen_shot.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnl_screen_shot.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnl_screen_shot.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl_screen_shot.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (1));
// Re-initializing _border creates a new panel inside the screenshot panel; the on-screen frame
// keeps its own view.
mostCurrent._border.Initialize(mostCurrent.activityBA,"");
mostCurrent._border.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._pnl_screen_shot.AddView((android.view.View)(mostCurrent._border.getObject()),(int) (mostCurrent._img.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (mostCurrent._img.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (mostCurrent._img.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (mostCurrent._img.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_img_copy = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img_copy.Initialize(mostCurrent.activityBA,"");
_img_copy.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_img_copy.setBitmap(mostCurrent._img.getBitmap());
mostCurrent._pnl_screen_shot.AddView((android.view.View)(_img_copy.getObject()),mostCurrent._img.getLeft(),mostCurrent._img.getTop(),mostCurrent._img.getWidth(),mostCurrent._img.getHeight());
_w = new anywheresoftware.b4a.objects.LabelWrapper();
_w.Initialize(mostCurrent.activityBA,"");
_text = mostCurrent._lbltest.getText();
mostCurrent._pnl_screen_shot.AddView((android.view.View)(_w.getObject()),mostCurrent._scr.getLeft(),mostCurrent._scr.getTop(),mostCurrent._scr.getWidth(),mostCurrent._scr.getPanel().getHeight());
_ht = _art_normal(_text,_w,mostCurrent._myfont,_text_size);
mostCurrent._pnl_screen_shot.setHeight((int) (mostCurrent._scr.getTop()+mostCurrent._scr.getPanel().getHeight()));
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
// The off-screen panel is handed to the shared screenshot helper as a plain view.
mostCurrent._func._screen_shot_share(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnl_screen_shot.getObject()))));
 break; }
}
;
 }else {
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
_lst.Add((Object)("اشتراک گذاری ویدیو"));
_lst.Add((Object)("اشتراک گذاری متن"));
// The video menu has only two choices: the clip as a stream, or the plain text body.
switch (anywheresoftware.b4a.keywords.Common.InputList(_lst,"گزینه مورد نظر خود را انتخاب نمایید:",(int) (-1),mostCurrent.activityBA)) {
case 0: {
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_i.Initialize("android.intent.action.SEND","");
_i.SetType("video/*");
_uri.Parse("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/videos/"+mostCurrent._cur1.GetString("clip_address")));
_i.PutExtra("android.intent.extra.STREAM",(Object)(_uri.getObject()));
_i.WrapAsIntentChooser("اشتراک ویدیو");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 break; }
case 1: {
_m = new anywheresoftware.b4a.objects.IntentWrapper();
_m.Initialize("android.intent.action.SEND","");
_m.SetType("text/plain");
_m.PutExtra("android.intent.extra.TEXT",(Object)(mostCurrent._cur1.GetString("text_body")));
_m.WrapAsIntentChooser("اشتراک متن");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_m.getObject()));
 break; }
}
;
 };
 break; }
// Opens the media in another app with a VIEW intent carrying a file URI and a MIME type; when no
// app accepts it, the exception is caught and a message box is shown.
case 1: {
if ((mostCurrent._file_type).equals("photo")) { 
try {
_s = "file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/images/"+mostCurrent._cur1.GetString("pic_address"));
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW",_s);
_i.SetType("image/*");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 } 
       catch (Exception e60) {
			processBA.setLastException(e60);
anywheresoftware.b4a.keywords.Common.Msgbox2("در دستگاه اندرویدی شما برنامه دیگری برای نمایش این عکس وجود ندارد!","هشدار","تایید","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
 }else {
try {
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","file://"+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/instagram 2/videos/"+mostCurrent._cur1.GetString("clip_address"));
_i.SetType("video/*");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 } 
       catch (Exception e70) {
			processBA.setLastException(e70);
anywheresoftware.b4a.keywords.Common.Msgbox2("در دستگاه اندرویدی شما برنامه دیگری برای نمایش این ویدیو وجود ندارد!","هشدار","تایید","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
 };
 break; }
case 2: {
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
// Lists the names of all other groups ordered by id; the cursor is closed before the modal choice.
mostCurrent._cur2.setObject(mostCurrent._sql1.ExecQuery("select * from groups where id<>"+BA.NumberToString(_current_group)+" order by id"));
if (mostCurrent._cur2.getRowCount()>0) { 
{
final int step137 = 1;
final int limit138 = (int) (mostCurrent._cur2.getRowCount()-1);
_j = (int) (0) ;
for (;_j <= limit138 ;_j += step137) {
mostCurrent._cur2.setPosition(_j);
_lst.Add((Object)(mostCurrent._cur2.GetString("name")));
 }
};
 };
mostCurrent._cur2.Close();
_g = anywheresoftware.b4a.keywords.Common.InputList(_lst,"این مطلب به کدام گروه منتقل شود ؟",(int) (-1),mostCurrent.activityBA);
// The picked name is looked up again to get its id, and position 0 of the matching rows is used.
// The row is moved, and the body screen is flagged to refresh its list.
if (_g!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
mostCurrent._cur2.setObject(mostCurrent._sql1.ExecQuery2("select * from groups where name=?",new String[]{BA.ObjectToString(_lst.Get(_g))}));
mostCurrent._cur2.setPosition((int) (0));
mostCurrent._sql1.ExecNonQuery("update save_links set id_group="+BA.NumberToString(mostCurrent._cur2.GetInt("id"))+" where id="+BA.NumberToString(_id));
mostCurrent._cur2.Close();
mostCurrent._body._clv_need_refresh /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
 };
 break; }
case 3: {
// A modal choice: positive deletes the row and the media file, negative deletes only the row and
// leaves the file, any other answer deletes nothing.
if ((mostCurrent._file_type).equals("photo")) { 
_r = 0;
_r = anywheresoftware.b4a.keywords.Common.Msgbox2("گزینه مورد نظر را انتخاب نمایید:","هشدار","حذف متن + عکس","","حذف متن بدون عکس",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._sql1.ExecNonQuery("delete from save_links where id="+BA.NumberToString(_id));
// The file name still comes from _cur1, which holds the data loaded in activity_create even after
// the row is deleted.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/images/"+mostCurrent._cur1.GetString("pic_address"))) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/images/"+mostCurrent._cur1.GetString("pic_address"));
 };
// Finish only marks the screen to close, so the flag and the toast below still run.
mostCurrent._activity.Finish();
mostCurrent._body._clv_need_refresh /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow("عملیات حذف با موفقیت به پایان رسید.",anywheresoftware.b4a.keywords.Common.False);
 };
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
mostCurrent._sql1.ExecNonQuery("delete from save_links where id="+BA.NumberToString(_id));
mostCurrent._activity.Finish();
mostCurrent._body._clv_need_refresh /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow("برای مشاهده عکس به 'گالری عکس' مراجعه نمایید.",anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
_r = 0;
_r = anywheresoftware.b4a.keywords.Common.Msgbox2("گزینه مورد نظر را انتخاب نمایید:","هشدار","حذف متن + ویدیو","","حذف متن بدون ویدیو",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._sql1.ExecNonQuery("delete from save_links where id="+BA.NumberToString(_id));
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/videos/"+mostCurrent._cur1.GetString("clip_address"))) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/videos/"+mostCurrent._cur1.GetString("clip_address"));
 };
mostCurrent._activity.Finish();
mostCurrent._body._clv_need_refresh /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow("عملیات حذف با موفقیت به پایان رسید.",anywheresoftware.b4a.keywords.Common.False);
 };
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
mostCurrent._sql1.ExecNonQuery("delete from save_links where id="+BA.NumberToString(_id));
mostCurrent._activity.Finish();
mostCurrent._body._clv_need_refresh /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow("برای مشاهده ویدیو به 'گالری ویدیو' مراجعه نمایید.",anywheresoftware.b4a.keywords.Common.True);
 };
 };
 break; }
}
;
return "";
}
/**
 * When playback ends the overlay switches to a replay icon and shows again; _pause is false, so
 * the next tap restarts from 1 ms.
 */
public static String  _vv_complete() throws Exception{
mostCurrent._bmp.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"replay.png",(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA)));
mostCurrent._play_movie.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp.getObject()));
mostCurrent._play_movie.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._vv.setMediaControllerEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}

/**
 * Posted by onResume. It raises activity_resume only if the instance it was made for is still
 * current, skipping it when a pause or a newer instance came in between.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        // The weak reference lets a posted message do nothing, instead of keeping a closed
        // activity alive, once that activity is gone.
        if (mostCurrent == null || mostCurrent != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (show_body) Resume **");
        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
    }
}
}

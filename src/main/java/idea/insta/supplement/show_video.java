/*
 * Shows the saved videos as a horizontal pager of square pages, one per .mp4 name in
 * body._lst_video, with delete, share and open buttons beneath it. The Activity overrides follow
 * the BA runtime's pattern: onCreate waits for the first layout, then afterFirstLayout raises
 * globals, activity_create and activity_resume, which the static underscore methods handle through
 * mostCurrent. _activity_create builds every page but fills only pages near the start index with a
 * preview and a play button. _pager_pagechanged keeps that window of filled pages around the
 * current page as the user swipes. A tap on play puts the _vv video view over the page and records
 * the page in _play_page, which _vv_complete and the next page change use to show a replay image
 * or remove the video.
 */
package idea.insta.supplement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.audio.VideoViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import de.amberhome.viewpager.PageContainerAdapter;
import de.amberhome.viewpager.VPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class show_video extends Activity implements B4AActivity {
    /**
     * Set by WaitForLayout once the layout has a width, so that later polls do nothing; onCreate
     * clears it for each new instance.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Instance that the static event handlers act on; onPause sets it to null, so queued
     * ResumeMessage and WaitForLayout runs do nothing while paused.
     */
    public static show_video mostCurrent;
    /**
     * Instance paused without finishing; the next onCreate finishes it if it is still alive and is
     * not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Built once per process on the first onCreate and shared by every later instance, so static
     * state survives recreation.
     */
    public static BA processBA;
    /**
     * True until the first activity_create has been raised, which lets _activity_create and the
     * shell setup tell the first run apart.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    /**
     * When true, the next activity_resume clears it and finishes the screen.
     */
    public static boolean _shouldiclose = false;
    public static String _file_name = "";
    /**
     * Index into body._lst_video of the video to open on; _activity_create derives _mn and _mx
     * from it and moves the pager to it.
     */
    public static int _pos_in_list_file = 0;
    /**
     * Highest and lowest page indexes whose preview _activity_create loads, clamped to the list
     * bounds.
     */
    public static int _mx = 0;
    public static int _mn = 0;
    /**
     * Page seen by the previous _pager_pagechanged call; comparing the new position with it picks
     * which neighbours to fill or clear.
     */
    public static int _pg_pos = 0;
    /**
     * Square size of each page's preview, and a quarter of it for the play button.
     */
    public static int _ww = 0;
    public static int _www = 0;
    /**
     * Page that holds the video view, or -1 when none does.
     */
    public static int _play_page = 0;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached result of looking up the activity_keypress handler, so the lookup runs once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    /**
     * One wrapper repointed with setObject to whichever page is being changed; after any handler
     * it refers to the last page touched.
     */
    public PanelWrapper _panels = null;
    /**
     * Each page's title is its file name; delete, share, open and play rebuild the file path from
     * GetTitle.
     */
    public PageContainerAdapter _container = null;
    public VPager _pager = null;
    /**
     * Scratch bitmap reloaded for previews, button icons and the replay image; _bmp_play keeps the
     * play icon loaded once in _activity_create.
     */
    public CanvasWrapper.BitmapWrapper _bmp = null;
    public CanvasWrapper.BitmapWrapper _bmp_play = null;
    public VideoViewWrapper _vv = null;
    public main _main = null;
    public body _body = null;
    public show_body _show_body = null;
    public free_links _free_links = null;
    public show_photo _show_photo = null;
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
        // Only the first creation in the process builds processBA and sets the scale; a later one
        // instead finishes the instance left paused in previousOne.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "idea.insta.supplement", "idea.insta.supplement.show_video");
            processBA.loadHtSubs(this.getClass());
 			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (show_video).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Requesting the no-title feature must happen before setContentView, or Android
        	// throws.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		mostCurrent = this;
		// Cleared until afterFirstLayout builds this instance's BA, so nothing uses the old one
		// meanwhile.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The views are measured only after layout, so WaitForLayout polls every 5 ms and then
        // calls afterFirstLayout.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}

    private void afterFirstLayout() {
        // A newer instance may have replaced this one during the wait; the stale one does nothing.
        if (this != mostCurrent)
		    return;
	    activityBA = new BA(this, layout, processBA, "idea.insta.supplement", "idea.insta.supplement.show_video");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance will create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
		    if (isFirst)
			    processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "idea.insta.supplement.show_video", processBA, activityBA, _activity, Common.Density, mostCurrent);
		    _activity.reinitializeForShell(activityBA, "activity");
	    }
        // Process globals run before the activity globals, which the activity_create event then
        // reads.
        initializeProcessGlobals();		
        initializeGlobals();
    
        BA.LogInfo("** Activity (show_video) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	    // activity_create may finish the screen or a new instance may take over, so resume is
	    // raised only if this is still mostCurrent.
	    isFirst = false;
	    if (this != mostCurrent)
		    return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (show_video) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Menu items are added during activity_create, after the menu was first built; on API 11
        // and up the menu is rebuilt by reflection so they show.
        if (Build.VERSION.SDK_INT >= 11) {
             try {
                 Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             }
         }
    }

    @Override
	public void addMenuItem(B4AMenuItem item) {
		// Items collect here and are added to the Android menu in onCreateOptionsMenu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // reflection keeps this from linking ActionBar directly.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    this.getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu building.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				       // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				       MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click listener raises the item's event name, lower-cased, with _click appended.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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

    public static Class<?> getObject() {
		return show_video.class;
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The handler lookup is cached on the first key press.
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // On API 18 and up, Back is consumed now and its handler runs later from the main
            // handler.
            if (keyCode == KeyEvent.KEYCODE_BACK && 
                Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            // Other keys are handled at once; an unhandled key falls through to the default
            // behaviour.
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
                Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                // A null or true result from the handler consumes the key.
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
        // Before afterFirstLayout there is no _activity and no event to raise.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
		BA.LogInfo("** Activity (show_video) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // An instance paused without finishing is remembered, so a new instance can finish it.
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
        	// Resume is raised from a posted message, and only if this instance is still current
        	// when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

	public static void initializeProcessGlobals() {
        try {
            // Process globals live in the main class and are started by reflection; any failure is
            // rethrown unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
	}

public static String _activity_create(boolean _firsttime) throws Exception{
PanelWrapper _panel = null;
ButtonWrapper _btn = null;
ImageViewWrapper _img = null;
ImageViewWrapper _btn_play = null;
String _w_v = "";
String _y_v = "";
String _x_v_step = "";
String _x_pos = "";
// The close flag is for a screen already open when a prompt was raised; one created now keeps it
// from closing at its first resume.
_shouldiclose = false;
// A mostly opaque black background, with one white panel for the pager and tool buttons.
mostCurrent._activity.setColor(Colors.ARGB(200,0,0,0));
_panel = new PanelWrapper();
_panel.Initialize(mostCurrent.activityBA,"");
_panel.setColor(Colors.White);
// height is set after the tool buttons are laid out
mostCurrent._activity.AddView(_panel.getObject(),0,0,Common.PerXToCurrent(100f,mostCurrent.activityBA),1);
mostCurrent._container.Initialize(mostCurrent.activityBA);
// Example: with five videos and start index 4, _mn is 3 and _mx is 4; with start index 0, _mn is 0
// and _mx is 1.
if (_pos_in_list_file>0) { 
_mn = _pos_in_list_file-1;
 }else {
_mn = 0;
 };
if (_pos_in_list_file<body._lst_video.getSize()-1) { 
_mx = _pos_in_list_file+1;
 }else {
_mx = body._lst_video.getSize()-1;
 };
// Example: 1080 px wide at density 3 gives _ww = 1080 - 12 = 1068 and _www = 267.
_ww = Common.PerXToCurrent(100f,mostCurrent.activityBA)-Common.DipToCurrent(4);
_www = (int) (_ww/4.0);
_img = new ImageViewWrapper();
_btn_play = new ImageViewWrapper();
final int limit20 = body._lst_video.getSize()-1;
for (int _j = 0 ; _j <= limit20; _j++) {
String _name = BA.ObjectToString(body._lst_video.Get(_j));
// Only names whose ending, as returned by func._mid and lower-cased, is .mp4 get a page, so the
// page count can be smaller than the list size.
if (func._mid(mostCurrent.activityBA,_name,_name.length()-3,4).toLowerCase().equals(".mp4")) { 
// Initialize makes a new panel for each page; an unfilled page stays an empty panel.
mostCurrent._panels.Initialize(mostCurrent.activityBA,"panels");
// only the pages next to the current one get their preview loaded (this page's index is the count
// so far; other files have no page)
if (mostCurrent._container.getCount()>=_mn && mostCurrent._container.getCount()<=_mx) { 
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(Gravity.FILL);
mostCurrent._bmp = func._preview_video(mostCurrent.activityBA,_name);
_img.setBitmap(mostCurrent._bmp.getObject());
mostCurrent._panels.AddView(_img.getObject(),Common.DipToCurrent(2),Common.DipToCurrent(2),_ww,_ww);
_btn_play.Initialize(mostCurrent.activityBA,"play_movie");
_btn_play.setGravity(Gravity.FILL);
mostCurrent._bmp.InitializeSample(File.getDirAssets(),"play.png",_www,_www);
_btn_play.setBitmap(mostCurrent._bmp.getObject());
// The play button is centred on a square as wide as the screen: (1080 - 267) / 2 = 406 in the
// example.
mostCurrent._panels.AddView(_btn_play.getObject(),(int) ((Common.PerXToCurrent(100f,mostCurrent.activityBA)-_www)/2.0),(int) ((Common.PerXToCurrent(100f,mostCurrent.activityBA)-_www)/2.0),_www,_www);
 };
// The page title is the file name, used later to rebuild the file path.
mostCurrent._container.AddPage(mostCurrent._panels.getObject(),BA.ObjectToString(body._lst_video.Get(_j)));
 };
 }
;
mostCurrent._pager.Initialize(mostCurrent.activityBA,mostCurrent._container,"Pager");
_panel.AddView(mostCurrent._pager.getObject(),Common.DipToCurrent(1),Common.DipToCurrent(2),Common.PerXToCurrent(100f,mostCurrent.activityBA)-Common.DipToCurrent(4),Common.PerXToCurrent(100f,mostCurrent.activityBA)-Common.DipToCurrent(4));
// _pg_pos starts at the page the pager really lands on, as the base for _pager_pagechanged.
mostCurrent._pager.GotoPage(_pos_in_list_file,false);
_pg_pos = mostCurrent._pager.getCurrentPage();
// Button size is half the height left below a square of screen width, capped at 15% of the width;
// the values are kept as strings and parsed back at each use.
_w_v = BA.NumberToString((Common.PerYToCurrent(100f,mostCurrent.activityBA)-Common.PerXToCurrent(100f,mostCurrent.activityBA))/2.0);
if (Double.parseDouble(_w_v)>Common.PerXToCurrent(15f,mostCurrent.activityBA)) { 
_w_v = BA.NumberToString(Common.PerXToCurrent(15f,mostCurrent.activityBA));
 };
_x_v_step = BA.NumberToString(Common.DipToCurrent(5));
// shrink the button size until three buttons and their gaps fit the width
while (Double.parseDouble(_w_v)*3+Double.parseDouble(_x_v_step)*4>Common.PerXToCurrent(100f,mostCurrent.activityBA)) {
// Each step shrinks the size by 1% of the width.
_w_v = BA.NumberToString(Double.parseDouble(_w_v)-Common.PerXToCurrent(1f,mostCurrent.activityBA));
 }
;
// The spare width is split into four equal gaps. Example at 1080x1920: size = min(420, 162) = 162,
// gap = (1080 - 486) / 4 = 148.5.
_x_v_step = BA.NumberToString((Common.PerXToCurrent(100f,mostCurrent.activityBA)-Double.parseDouble(_w_v)*3)/4.0);
_y_v = BA.NumberToString(Common.PerXToCurrent(100f,mostCurrent.activityBA));
_btn = new ButtonWrapper();
// One wrapper is re-initialized for each of the three buttons; tags 1, 2 and 3 tell them apart in
// _tools_click.
_btn.Initialize(mostCurrent.activityBA,"tools");
_btn.setTag(1);
mostCurrent._bmp.Initialize(File.getDirAssets(),"tools_delete.png");
func._btn_style(mostCurrent.activityBA,_btn,mostCurrent._bmp,func._resize_bitmap(mostCurrent.activityBA,mostCurrent._bmp,0.98f));
// The buttons sit just below the pager at y = screen width; in the example at x 148, 459 and 769.
_panel.AddView(_btn.getObject(),(int) Double.parseDouble(_x_v_step),(int) Double.parseDouble(_y_v),(int) Double.parseDouble(_w_v),(int) Double.parseDouble(_w_v));
_x_pos = BA.NumberToString(Double.parseDouble(_x_v_step)+Double.parseDouble(_w_v)+Double.parseDouble(_x_v_step));
_btn.Initialize(mostCurrent.activityBA,"tools");
_btn.setTag(2);
mostCurrent._bmp.Initialize(File.getDirAssets(),"tools_share.png");
func._btn_style(mostCurrent.activityBA,_btn,mostCurrent._bmp,func._resize_bitmap(mostCurrent.activityBA,mostCurrent._bmp,0.98f));
_panel.AddView(_btn.getObject(),(int) Double.parseDouble(_x_pos),(int) Double.parseDouble(_y_v),(int) Double.parseDouble(_w_v),(int) Double.parseDouble(_w_v));
_x_pos = BA.NumberToString(Double.parseDouble(_x_pos)+Double.parseDouble(_w_v)+Double.parseDouble(_x_v_step));
_btn.Initialize(mostCurrent.activityBA,"tools");
_btn.setTag(3);
mostCurrent._bmp.Initialize(File.getDirAssets(),"tools_other.png");
func._btn_style(mostCurrent.activityBA,_btn,mostCurrent._bmp,func._resize_bitmap(mostCurrent.activityBA,mostCurrent._bmp,0.98f));
_panel.AddView(_btn.getObject(),(int) Double.parseDouble(_x_pos),(int) Double.parseDouble(_y_v),(int) Double.parseDouble(_w_v),(int) Double.parseDouble(_w_v));
// The panel is centred vertically: height 1080 + 162 = 1242 and top (1920 - 1242) / 2 = 339 in the
// example.
_panel.setHeight((int) (Common.PerXToCurrent(100f,mostCurrent.activityBA)+Double.parseDouble(_w_v)));
_panel.setTop((int) ((Common.PerYToCurrent(100f,mostCurrent.activityBA)-_panel.getHeight())/2.0));
// This play icon is reused when _pager_pagechanged fills a page while moving back.
mostCurrent._bmp_play.InitializeSample(File.getDirAssets(),"play.png",_www,_www);
// With no video there is no page to show or act on: the screen closes, as after deleting the last.
if (mostCurrent._container.getCount()==0) { 
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Set elsewhere while the screen is open, so this screen closes on return.
if (_shouldiclose) { 
_shouldiclose = false;
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _globals() throws Exception{
// New wrappers and a reset of the page state and _play_page for each new instance; activity_create
// then fills them.
mostCurrent._panels = new PanelWrapper();
mostCurrent._container = new PageContainerAdapter();
mostCurrent._pager = new VPager();
_mx = 0;
_mn = 0;
_pg_pos = 0;
_ww = 0;
_www = 0;
mostCurrent._bmp = new CanvasWrapper.BitmapWrapper();
mostCurrent._bmp_play = new CanvasWrapper.BitmapWrapper();
// -1 means no page holds a video view.
_play_page = -1;
mostCurrent._vv = new VideoViewWrapper();
return "";
}
public static String  _pager_pagechanged(int _position) throws Exception{
ImageViewWrapper _img = new ImageViewWrapper();
ImageViewWrapper _btn_play = new ImageViewWrapper();
// restore the page whose video was playing
if (_play_page>-1) { 
mostCurrent._panels.setObject((ViewGroup)(mostCurrent._container.GetPageObject(_play_page)));
final int limit3 = mostCurrent._panels.getNumberOfViews()-1;
for (int _j = 0 ; _j <= limit3; _j++) {
// The video view is the only child that is neither a ViewGroup nor an ImageView; once it is
// removed the play button is child 1 again and is shown.
if (!(mostCurrent._panels.GetView(_j).getObjectOrNull() instanceof ViewGroup) && !(mostCurrent._panels.GetView(_j).getObjectOrNull() instanceof ImageView)) { 
mostCurrent._panels.RemoveViewAt(_j);
break;
 };
 }
_img.setObject((ImageView)(mostCurrent._panels.GetView(1).getObject()));
_img.setVisible(true);
_play_page = -1;
 };
// Moving back: the page two ahead of the new position, which was next to the old one, is cleared,
// and the page behind is filled if empty. Example: from 5 to 4, page 6 is cleared and page 3
// filled.
if (_position<_pg_pos) { 
if (_position+2<=mostCurrent._container.getCount()-1) { 
mostCurrent._panels.setObject((ViewGroup)(mostCurrent._container.GetPageObject(_position+2)));
mostCurrent._panels.RemoveAllViews();
 };
if (_position-1>=0) { 
mostCurrent._panels.setObject((ViewGroup)(mostCurrent._container.GetPageObject(_position-1)));
if (mostCurrent._panels.getNumberOfViews()==0) { 
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(Gravity.FILL);
mostCurrent._bmp = func._preview_video(mostCurrent.activityBA,mostCurrent._container.GetTitle(_position-1));
_img.setBitmap(mostCurrent._bmp.getObject());
mostCurrent._panels.AddView(_img.getObject(),Common.DipToCurrent(2),Common.DipToCurrent(2),_ww,_ww);
_btn_play.Initialize(mostCurrent.activityBA,"play_movie");
_btn_play.setGravity(Gravity.FILL);
_btn_play.setBitmap(mostCurrent._bmp_play.getObject());
mostCurrent._panels.AddView(_btn_play.getObject(),(int) ((Common.PerXToCurrent(100f,mostCurrent.activityBA)-_www)/2.0),(int) ((Common.PerXToCurrent(100f,mostCurrent.activityBA)-_www)/2.0),_www,_www);
 };
 };
 };
// Same position, as after a delete shifts the pages: pages two away on both sides are cleared and
// both neighbours are filled if empty.
if (_position==_pg_pos) { 
if (_position+2<=mostCurrent._container.getCount()-1) { 
mostCurrent._panels.setObject((ViewGroup)(mostCurrent._container.GetPageObject(_position+2)));
mostCurrent._panels.RemoveAllViews();
 };
if (_position-2>=0) { 
mostCurrent._panels.setObject((ViewGroup)(mostCurrent._container.GetPageObject(_position-2)));
mostCurrent._panels.RemoveAllViews();
 };
if (_position-1>=0) { 
mostCurrent._panels.setObject((ViewGroup)(mostCurrent._container.GetPageObject(_position-1)));
if (mostCurrent._panels.getNumberOfViews()==0) { 
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(Gravity.FILL);
mostCurrent._bmp = func._preview_video(mostCurrent.activityBA,mostCurrent._container.GetTitle(_position-1));
_img.setBitmap(mostCurrent._bmp.getObject());
mostCurrent._panels.AddView(_img.getObject(),Common.DipToCurrent(2),Common.DipToCurrent(2),_ww,_ww);
_btn_play.Initialize(mostCurrent.activityBA,"play_movie");
_btn_play.setGravity(Gravity.FILL);
mostCurrent._bmp.InitializeSample(File.getDirAssets(),"play.png",_www,_www);
_btn_play.setBitmap(mostCurrent._bmp.getObject());
mostCurrent._panels.AddView(_btn_play.getObject(),(int) ((Common.PerXToCurrent(100f,mostCurrent.activityBA)-_www)/2.0),(int) ((Common.PerXToCurrent(100f,mostCurrent.activityBA)-_www)/2.0),_www,_www);
 };
 };
if (_position+1<=mostCurrent._container.getCount()-1) { 
mostCurrent._panels.setObject((ViewGroup)(mostCurrent._container.GetPageObject(_position+1)));
if (mostCurrent._panels.getNumberOfViews()==0) { 
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(Gravity.FILL);
mostCurrent._bmp = func._preview_video(mostCurrent.activityBA,mostCurrent._container.GetTitle(_position+1));
_img.setBitmap(mostCurrent._bmp.getObject());
mostCurrent._panels.AddView(_img.getObject(),Common.DipToCurrent(2),Common.DipToCurrent(2),_ww,_ww);
_btn_play.Initialize(mostCurrent.activityBA,"play_movie");
_btn_play.setGravity(Gravity.FILL);
mostCurrent._bmp.InitializeSample(File.getDirAssets(),"play.png",_www,_www);
_btn_play.setBitmap(mostCurrent._bmp.getObject());
mostCurrent._panels.AddView(_btn_play.getObject(),(int) ((Common.PerXToCurrent(100f,mostCurrent.activityBA)-_www)/2.0),(int) ((Common.PerXToCurrent(100f,mostCurrent.activityBA)-_www)/2.0),_www,_www);
 };
 };
 };
// Moving forward: from 4 to 5 clears page 3 and fills page 6 if empty, so only pages 4 to 6 hold
// previews.
if (_position>_pg_pos) { 
if (_position-2>=0) { 
mostCurrent._panels.setObject((ViewGroup)(mostCurrent._container.GetPageObject(_position-2)));
mostCurrent._panels.RemoveAllViews();
 };
if (_position+1<=mostCurrent._container.getCount()-1) { 
mostCurrent._panels.setObject((ViewGroup)(mostCurrent._container.GetPageObject(_position+1)));
if (mostCurrent._panels.getNumberOfViews()==0) { 
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(Gravity.FILL);
mostCurrent._bmp = func._preview_video(mostCurrent.activityBA,mostCurrent._container.GetTitle(_position+1));
_img.setBitmap(mostCurrent._bmp.getObject());
mostCurrent._panels.AddView(_img.getObject(),Common.DipToCurrent(2),Common.DipToCurrent(2),_ww,_ww);
_btn_play.Initialize(mostCurrent.activityBA,"play_movie");
_btn_play.setGravity(Gravity.FILL);
mostCurrent._bmp.InitializeSample(File.getDirAssets(),"play.png",_www,_www);
_btn_play.setBitmap(mostCurrent._bmp.getObject());
mostCurrent._panels.AddView(_btn_play.getObject(),(int) ((Common.PerXToCurrent(100f,mostCurrent.activityBA)-_www)/2.0),(int) ((Common.PerXToCurrent(100f,mostCurrent.activityBA)-_www)/2.0),_www,_www);
 };
 };
 };
// Recorded so the next call can tell which way the pager moved.
_pg_pos = _position;
return "";
}
public static String  _play_movie_click() throws Exception{
ImageViewWrapper _img = null;
_img = new ImageViewWrapper();
// The sender is the play button, hidden so the video shows.
_img.setObject((ImageView)(Common.Sender(mostCurrent.activityBA)));
try {
_img.setVisible(false);
// A new video view is made only for a page not already playing; on the same page, as after
// _vv_complete, the loaded video is played again.
if (_play_page!=mostCurrent._pager.getCurrentPage()) { 
_play_page = mostCurrent._pager.getCurrentPage();
mostCurrent._panels.setObject((ViewGroup)(mostCurrent._container.GetPageObject(mostCurrent._pager.getCurrentPage())));
mostCurrent._vv.Initialize(mostCurrent.activityBA,"vv");
mostCurrent._vv.setMediaControllerEnabled(true);
// The path is rebuilt from the page title under the external storage root.
mostCurrent._vv.LoadVideo(File.getDirRootExternal(),"instagram 2/videos/"+mostCurrent._container.GetTitle(mostCurrent._pager.getCurrentPage()));
mostCurrent._vv.setPosition(1);
// The video is placed at the preview's spot and size, as the third child after the preview and the
// play button.
mostCurrent._panels.AddView(mostCurrent._vv.getObject(),Common.DipToCurrent(2),Common.DipToCurrent(2),_ww,_ww);
mostCurrent._vv.Play();
 }else {
mostCurrent._vv.setMediaControllerEnabled(true);
mostCurrent._vv.Play();
 };
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
Common.ToastMessageShow("\u0641\u0627\u06cc\u0644 \u0648\u06cc\u062f\u06cc\u0648 \u062e\u0631\u0627\u0628 \u0627\u0633\u062a !",false);
Common.Msgbox(Common.LastException(mostCurrent.activityBA).getMessage(),"",mostCurrent.activityBA);
 };
return "";
}
public static String  _process_globals() throws Exception{
_shouldiclose = false;
_file_name = "";
_pos_in_list_file = 0;
return "";
}
public static String  _tools_click() throws Exception{
ButtonWrapper _btn = null;
int _response = 0;
IntentWrapper _i = null;
ContentResolverWrapper.UriWrapper _u = null;
_btn = new ButtonWrapper();
_btn.setObject((Button)(Common.Sender(mostCurrent.activityBA)));
// switchObjectToInt gives the position of the tag among 1, 2 and 3, so case 0 is tag 1 (delete),
// case 1 share and case 2 open; any other tag falls to default.
switch (BA.switchObjectToInt(_btn.getTag(),1,2,3)) {
case 0: {
// The dialog is modal; only the positive answer deletes.
_response = Common.Msgbox2("\u0622\u06cc\u0627 \u0627\u0632 \u062d\u0630\u0641 \u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f \u061f","\u0647\u0634\u062f\u0627\u0631","\u0628\u0644\u06cc","\u062e\u06cc\u0631","",(Bitmap) Common.Null,mostCurrent.activityBA);
if (_response==DialogResponse.POSITIVE) {
try {
File.Delete(File.getDirRootExternal(),"instagram 2/videos/"+mostCurrent._container.GetTitle(mostCurrent._pager.getCurrentPage()));
Common.ToastMessageShow("\u0648\u06cc\u062f\u06cc\u0648 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062d\u0630\u0641 \u0634\u062f.",false);
// Other code learns from this flag that the file list changed.
body._gallery_need_refresh = true;
mostCurrent._container.DeletePage(mostCurrent._pager.getCurrentPage());
// The page playing a video, if any, was the one deleted (changing page resets _play_page).
_play_page = -1;
// Re-runs the page window for the current position, since the pages next to it have shifted.
_pager_pagechanged(mostCurrent._pager.getCurrentPage());
// Closing after the last deletion leaves no empty pager.
if (mostCurrent._container.getCount()==0) { 
mostCurrent._activity.Finish();
 };
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
Common.ToastMessageShow("\u0639\u0645\u0644\u06cc\u0627\u062a \u062d\u0630\u0641 \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f !",false);
 };
 };
 break; }
case 1: {
_i = new IntentWrapper();
_u = new ContentResolverWrapper.UriWrapper();
_i.Initialize("android.intent.action.SEND","");
_i.SetType("video/*");
_u.Parse("file://"+File.Combine(File.getDirRootExternal(),"instagram 2/videos/"+mostCurrent._container.GetTitle(mostCurrent._pager.getCurrentPage())));
_i.PutExtra("android.intent.extra.STREAM",_u.getObject());
_i.WrapAsIntentChooser("\u0627\u0634\u062a\u0631\u0627\u06a9 \u0648\u06cc\u062f\u06cc\u0648");
Common.StartActivity(mostCurrent.activityBA,_i.getObject());
 break; }
case 2: {
try {
_i = new IntentWrapper();
// A VIEW intent for the file's URI; any exception while building or starting it shows the dialog
// below.
_i.Initialize("android.intent.action.VIEW","file://"+File.getDirRootExternal()+"/instagram 2/videos/"+mostCurrent._container.GetTitle(mostCurrent._pager.getCurrentPage()));
_i.SetType("video/*");
Common.StartActivity(mostCurrent.activityBA,_i.getObject());
 } 
       catch (Exception e30) {
			processBA.setLastException(e30);
Common.Msgbox2("\u062f\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0627\u0646\u062f\u0631\u0648\u06cc\u062f\u06cc \u0634\u0645\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u062f\u06cc\u06af\u0631\u06cc \u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u0627\u06cc\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f!","\u0647\u0634\u062f\u0627\u0631","\u062a\u0627\u06cc\u06cc\u062f","","",(Bitmap) Common.Null,mostCurrent.activityBA);
 };
 break; }
default:
 break;
}
;
return "";
}
public static String  _vv_complete() throws Exception{
ImageViewWrapper _img = null;
// Only a page holding a video view gets the replay image.
if (_play_page>-1) { 
_img = new ImageViewWrapper();
mostCurrent._panels.setObject((ViewGroup)(mostCurrent._container.GetPageObject(_play_page)));
try {
// Child 1 is normally the play button; if it is not an ImageView, child 2 is tried.
_img.setObject((ImageView)(mostCurrent._panels.GetView(1).getObject()));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
_img.setObject((ImageView)(mostCurrent._panels.GetView(2).getObject()));
 };
mostCurrent._bmp.InitializeSample(File.getDirAssets(),"replay.png",_www,_www);
_img.setBitmap(mostCurrent._bmp.getObject());
_img.setVisible(true);
// The button is brought above the video so the replay image covers its last frame; a tap then
// replays through _play_movie_click.
_img.BringToFront();
// The media controller is turned off until play is tapped again.
mostCurrent._vv.setMediaControllerEnabled(false);
 };
return "";
}

    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			// The message holds only a weak reference and is dropped if another instance became
			// current or the screen is paused.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (show_video) Resume **");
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
            Boolean res =  (Boolean)processBA.raiseEvent2(show_video.this._activity, false, 
                "activity_keypress", false, keyCode);
            // A null or true result from activity_keypress consumes the key; a false result on
            // Back finishes the screen.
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
			// The item's title is passed as the event's sender.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}

    private static class WaitForLayout implements Runnable {
	    @Override
	    public void run() {
		    if (afterFirstLayout || mostCurrent == null)
                return;
            // Width 0 means no layout pass yet; the check repeats every 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
            }
            else {
			    // The measured size is fixed into the layout params before the activity views are
			    // built.
			    mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			    mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			    afterFirstLayout = true;
			    mostCurrent.afterFirstLayout();
            }
	    }
    }
}

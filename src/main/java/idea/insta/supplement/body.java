package idea.insta.supplement;

/**
 * The gallery screen's module. Its screen is not part of this source: the module holds only the
 * process globals that other modules read.
 */
public class body {
public static Class<?> getObject() {
    return body.class;
}
/** True while the gallery screen shows. */
public static boolean _show = false;
/** Set when a gallery row changed and the list needs rebuilding. */
public static boolean _clv_need_refresh = false;
/** Set when a file was deleted and the gallery needs reloading. */
public static boolean _gallery_need_refresh = false;
/** The video file names show_video pages through. */
public static anywheresoftware.b4a.objects.collections.List _lst_photo = null;
/** The height of the header bar, in pixels (50 dip). */
public static int _menu_taskbar_height = 0;
public static String  _process_globals() throws Exception{
_show = anywheresoftware.b4a.keywords.Common.False;
_clv_need_refresh = anywheresoftware.b4a.keywords.Common.False;
_gallery_need_refresh = anywheresoftware.b4a.keywords.Common.False;
_lst_photo = new anywheresoftware.b4a.objects.collections.List();
_lst_photo.Initialize();
_menu_taskbar_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
return "";
}
}

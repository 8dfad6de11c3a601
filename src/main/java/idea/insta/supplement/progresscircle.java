/*
 * Draws a circular progress ring into a square bitmap and shows it in an ImageView. _initialize
 * stores the size, stroke, colours and picture, adds the view to a parent and calls
 * _setprogress(0). Each _setprogress call builds a new bitmap: the picture centred, the full track
 * circle, then the coloured ring clipped to a wedge that covers the progress angle. _bringtofront
 * raises the view over its siblings. callSub serves no subs by name and always returns
 * SubNotFound.
 */
package idea.insta.supplement;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A square progress ring: a picture with a ring drawn over it whose sweep follows the progress
 * (0 to 360 degrees, clockwise from the top).
 */
public class progresscircle extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Static, so the sub table is loaded during the first instance's initialization and shared by
	 * every later instance.
	 */
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception{
// The BA is built only once per instance. A repeated initialize skips this step but still raises
// class_globals, which creates a new _iv and _picture.
if (ba == null) {
ba = new BA(_ba, this, htSubs, "idea.insta.supplement.progresscircle");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
// In shell mode CREATE is raised and class_globals is skipped.
if (BA.isShellModeRuntimeCheck(ba)) {
ba.raiseEvent2(null, true, "CREATE", true, "idea.insta.supplement.progresscircle", ba);
return;
}
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public anywheresoftware.b4a.keywords.Common __c = null;
/** The view the ring is drawn on. */
public anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
/** The picture under the ring. */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _picture = null;
/**
 * Side length in pixels of both the square view and the bitmap it shows.
 */
public int _size = 0;
/**
 * Ring width in pixels; the outer edge of the ring touches the edge of the square.
 */
public int _strokewidth = 0;
public int _color = 0;
public int _backgroundcolor = 0;
/** The current sweep in degrees. */
public int _progress = 0;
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
public idea.insta.supplement.show_body2 _show_body2 = null;
public String  _bringtofront() throws Exception{
_iv.BringToFront();
return "";
}
public String  _class_globals() throws Exception{
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_picture = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_size = 0;
_strokewidth = 0;
_color = 0;
_backgroundcolor = 0;
_progress = 0;
return "";
}
/**
 * Adds the ring's view to _parent at _left/_top, _size pixels square, and draws it at 0 degrees.
 * _color is the ring, _backgroundcolor the track under it, _bitmap the picture it is drawn over.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _parent,int _left,int _top,int _vsize,int _vstrokewidth,int _vcolor,int _vbackgroundcolor,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap) throws Exception{
innerInitialize(_ba);
_size = _vsize;
_strokewidth = _vstrokewidth;
_color = _vcolor;
_backgroundcolor = _vbackgroundcolor;
_picture = _bitmap;
// The view must be initialized before it is added to the parent and before _setprogress sets its
// bitmap.
_iv.Initialize(ba,"");
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_parent.AddView((android.view.View)(_iv.getObject()),_left,_top,_size,_size);
_setprogress((int) (0));
return "";
}
/**
 * Redraws the ring with a sweep of _degrees (0 to 360), clockwise from the top.
 */
public String  _setprogress(int _degrees) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper _path = null;
float _cx = 0f;
float _cy = 0f;
float _radius = 0f;
float _far = 0f;
int _a = 0;
double _angle = 0;
// Clamps to 0–360, so 400 is drawn as 360 and -10 is drawn as 0.
_progress = (int) (Math.max(0,Math.min(360,_degrees)));
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// A new mutable bitmap is built on every call and replaces the previous one in the view, so
// nothing from an earlier progress value remains.
_bmp.InitializeMutable(_size,_size);
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
// The picture, centred in the square.
if (_picture.IsInitialized()) { 
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// With _size 100 and a 60x40 picture, the rectangle is (20, 30, 80, 70). A picture larger than the
// square extends past the edges and is cut off.
_rect.Initialize((int) ((_size-_picture.getWidth())/2.0),(int) ((_size-_picture.getHeight())/2.0),(int) ((_size+_picture.getWidth())/2.0),(int) ((_size+_picture.getHeight())/2.0));
_cvs.DrawBitmap((android.graphics.Bitmap)(_picture.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rect.getObject()));
 };
// The ring's middle line lies half a stroke inside the square's edge.
_cx = (float) (_size/2.0);
_cy = (float) (_size/2.0);
// With _size 100 and _strokewidth 10, the radius is 45, so the stroke spans 40 to 50 from the
// centre.
_radius = (float) ((_size-_strokewidth)/2.0);
// The track under the ring (nothing shows when it is transparent).
_cvs.DrawCircle(_cx,_cy,_radius,_backgroundcolor,anywheresoftware.b4a.keywords.Common.False,(float) (_strokewidth));
// At progress 0, only the track is drawn.
if (_progress>0) { 
// The sweep: the ring is drawn clipped to a wedge from the centre, starting at the top and
// stepping clockwise every 5 degrees (and at the end angle), out past the ring.
_far = (float) (_size);
_path = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper();
_path.Initialize(_cx,_cy);
_a = (int) (0);
while (_a<_progress) {
// Subtracting 90 puts 0 degrees at the top, and angles grow clockwise because screen y grows
// downward. For progress 12, the points are placed at 0, 5 and 10, and then at 12 after the loop.
_angle = Math.toRadians(_a-90);
_path.LineTo((float) (_cx+_far*Math.cos(_angle)),(float) (_cy+_far*Math.sin(_angle)));
_a = (int) (_a+5);
}
;
_angle = Math.toRadians(_progress-90);
_path.LineTo((float) (_cx+_far*Math.cos(_angle)),(float) (_cy+_far*Math.sin(_angle)));
// The clip applies only to this call's canvas, so the track drawn earlier stays whole.
_cvs.ClipPath((android.graphics.Path)(_path.getObject()));
_cvs.DrawCircle(_cx,_cy,_radius,_color,anywheresoftware.b4a.keywords.Common.False,(float) (_strokewidth));
 };
_iv.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Stores the sender, then always reports that no sub is found.
return BA.SubDelegator.SubNotFound;
}
}

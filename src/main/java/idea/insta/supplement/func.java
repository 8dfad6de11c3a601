/*
 * Holds static helpers that other modules call with their own BA, so each helper works against
 * that caller's context and resources. The download credit is the one persisted value:
 * _load_validate reads it from the first line of a file in the internal folder, and _save_validate
 * reads it again before writing the reduced value back. The close flags are the other shared
 * state: _set_close and _reset_close write static fields of four screen modules at once, and those
 * screens read them. The remaining helpers turn bitmaps, views, video files and system services
 * into wrappers or UI changes. Where a read can fail, they fall back to a default result instead
 * of throwing.
 */
package idea.insta.supplement;

import anywheresoftware.b4a.BA;

/**
 * Code module: the subs the screens and services share. Every sub takes the caller's BA first.
 */
public class func {
private static func mostCurrent = new func();
/**
 * A code module has no instance to hand out, so this always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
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
public idea.insta.supplement.instagram _instagram = null;
public idea.insta.supplement.downloadservice _downloadservice = null;
public idea.insta.supplement.httputils2service _httputils2service = null;
public idea.insta.supplement.online_news _online_news = null;
public idea.insta.supplement.show_body2 _show_body2 = null;
/** The download credit is kept in this file of the app's internal folder. */
private static final String validate_file = "validate";
/**
 * Sets the pressed look of a tool button: the background shows _normal, and _pressed while the
 * button is held down. Both are bitmaps (the callers pass the icon and its 0.98 copy).
 */
public static String  _btn_style(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ButtonWrapper _button,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _normal,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _pressed) throws Exception{
android.graphics.drawable.StateListDrawable _sld = null;
android.graphics.drawable.BitmapDrawable _bd_normal = null;
android.graphics.drawable.BitmapDrawable _bd_pressed = null;
// Both drawables are built with the context's resources, so they take the screen's density.
_bd_normal = new android.graphics.drawable.BitmapDrawable(_ba.context.getResources(),(android.graphics.Bitmap)(_normal.getObject()));
_bd_pressed = new android.graphics.drawable.BitmapDrawable(_ba.context.getResources(),(android.graphics.Bitmap)(_pressed.getObject()));
_sld = new android.graphics.drawable.StateListDrawable();
// The states are tried in the order added, so the pressed state must come before the default.
_sld.addState(new int[]{android.R.attr.state_pressed},_bd_pressed);
// The empty state set matches any state, so it covers everything that is not pressed.
_sld.addState(new int[]{},_bd_normal);
// The state list replaces whatever background the button had.
_button.setBackground(_sld);
return "";
}
/**
 * Whether the device has an active network that is connected.
 */
public static boolean  _isconnected(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
Object _info = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_jo = new anywheresoftware.b4j.object.JavaObject();
try {
// GetContext supplies the context whose getSystemService is asked for the connectivity service by
// name; any exception in these reflective calls is caught below.
_jo.setObject(_r.GetContext(_ba));
_jo.setObject(_jo.RunMethod("getSystemService",new Object[]{(Object)("connectivity")}));
_info = _jo.RunMethod("getActiveNetworkInfo",new Object[]{});
// No active network at all.
if (_info==null) { 
return anywheresoftware.b4a.keywords.Common.False;};
_jo.setObject(_info);
// isConnected comes back as a boxed Boolean and is unboxed here; a network that exists but is not
// yet connected gives false.
return ((Boolean)(_jo.RunMethod("isConnected",new Object[]{}))).booleanValue();
 } 
       catch (Exception e9) {
			_ba.setLastException(e9);
// A failed query counts as no connection.
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * The download credit. Nothing stored, or a file that cannot be read as a number, gives 0.
 */
public static double  _load_validate(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
double _credit = 0;
_credit = 0;
// A missing file means no credit yet, so 0 is returned before the try block.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),validate_file)==anywheresoftware.b4a.keywords.Common.False) { 
return _credit;};
try {
// Only the first line is used; _save_validate writes the credit as that one line. Spaces are
// trimmed before parsing, so " 12.5 " gives 12.5. An empty file gives an empty list and stays 0,
// and an unparseable line is caught and also gives 0.
_lst = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),validate_file);
if (_lst.getSize()>0) { 
_credit = Double.parseDouble(BA.ObjectToString(_lst.Get((int) (0))).trim());};
 } 
       catch (Exception e7) {
			_ba.setLastException(e7);
_credit = 0;
 };
return _credit;
}
/**
 * 1-based substring: _num characters from position _pos. A range outside the string gives "".
 * Example: _mid("12/abc", 4, 3) is "abc".
 */
public static String  _mid(anywheresoftware.b4a.BA _ba,String _s,int _pos,int _num) throws Exception{
// Rejects a start before 1, a negative length and a range that runs past the end. Example:
// _mid("abc", 2, 5) tests 1+5 = 6 > 3 and gives "". A length of 0 with _pos up to length+1 passes
// and also gives "".
if (_pos<1 || _num<0 || _pos-1+_num>_s.length()) { 
return "";};
// Java's substring is 0-based and its end is exclusive, hence _pos-1 and _pos-1+_num.
return _s.substring((int) (_pos-1),(int) (_pos-1+_num));
}
/**
 * Shows a frame of the video file _name (under "instagram 2/videos/"), or the bundled
 * video_not_found.png when the file is missing or no frame can be read.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _preview_video(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
android.media.MediaMetadataRetriever _mmr = null;
android.graphics.Bitmap _frame = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Exists takes the folder and the relative path, while setDataSource below needs the full path
// built from the same parts, so the two must change together.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/videos/"+_name)) { 
_mmr = new android.media.MediaMetadataRetriever();
try {
_mmr.setDataSource(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/instagram 2/videos/"+_name);
// getFrameAtTime without a time returns a representative frame and can return null, which leads to
// the fallback image.
_frame = _mmr.getFrameAtTime();
 } 
       catch (Exception e8) {
			_ba.setLastException(e8);
_frame = null;
 }
finally {
try {
// The retriever holds native resources, so it is released even when reading failed; a failure to
// release is recorded and otherwise ignored.
_mmr.release();
 } 
       catch (Exception e13) {
			_ba.setLastException(e13);
 };
 };
 };
// _frame stays null both when the file does not exist and when reading failed, so this one check
// covers both cases.
if (_frame==null) { 
return anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"video_not_found.png");};
// The frame is returned at its own size; no scaling is done here.
_bmp.setObject(_frame);
return _bmp;
}
/**
 * Lowers the _shouldiclose flag of every screen that has one (download_manager's pause).
 */
public static String  _reset_close(anywheresoftware.b4a.BA _ba) throws Exception{
// These are writes to other modules' static fields; the four screens here must match the four in
// _set_close.
show_body._shouldiclose = anywheresoftware.b4a.keywords.Common.False;
show_body2._shouldiclose = anywheresoftware.b4a.keywords.Common.False;
show_video._shouldiclose = anywheresoftware.b4a.keywords.Common.False;
download_manager._shouldiclose = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * A copy of _bmp scaled by _ratio in both directions.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _resize_bitmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,float _ratio) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _result = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
int _width = 0;
int _height = 0;
// At least 1 pixel each way, since a bitmap cannot be empty.
_width = (int) (Math.max(1,Math.round(_bmp.getWidth()*_ratio)));
_height = (int) (Math.max(1,Math.round(_bmp.getHeight()*_ratio)));
_result = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_result.InitializeMutable(_width,_height);
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_result.getObject()));
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize((int) (0),(int) (0),_width,_height);
// A null source rect takes the whole source bitmap, which is stretched into the destination rect
// covering the new bitmap.
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rect.getObject()));
return _result;
}
/**
 * Charges the download credit. Op "mines" subtracts _amount (megabytes). No other op changes
 * the credit: raising it belongs to the purchase screen, which is not part of this source.
 */
public static String  _save_validate(anywheresoftware.b4a.BA _ba,double _amount,String _op) throws Exception{
double _credit = 0;
// Any op other than "mines" returns before the file is read, so the stored credit is left
// untouched.
if ((_op).equals("mines")==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
// The result is not clamped: a stored 5 charged 8 is written as -3.
_credit = _load_validate(_ba)-_amount;
// The value is written as a single line, which _load_validate reads back as the first list item.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),validate_file,BA.NumberToString(_credit));
return "";
}
/**
 * Draws _view into a bitmap, saves it as pictures/share_text_pic_item.png under DirRootExternal
 * and opens the share chooser for it.
 */
public static String  _screen_shot_share(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
android.graphics.Canvas _c = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// A view that has not been laid out has width or height 0; the size is raised to 1 so the mutable
// bitmap can still be created.
_bmp.InitializeMutable((int) (Math.max(1,_view.getWidth())),(int) (Math.max(1,_view.getHeight())));
_c = new android.graphics.Canvas((android.graphics.Bitmap)(_bmp.getObject()));
((android.view.View)(_view.getObject())).draw(_c);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"pictures")==anywheresoftware.b4a.keywords.Common.False) { 
// The folder is created when missing, because opening an output stream does not create parent
// folders.
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"pictures");};
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append is false, so each share overwrites the previous image at this fixed path.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"pictures/share_text_pic_item.png",anywheresoftware.b4a.keywords.Common.False);
((android.graphics.Bitmap)(_bmp.getObject())).compress(android.graphics.Bitmap.CompressFormat.PNG,(int) (100),(java.io.OutputStream)(_out.getObject()));
// The stream is closed before the intent starts, so the file is complete when the receiving app
// reads it.
_out.Close();
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_i.Initialize("android.intent.action.SEND","");
_i.SetType("image/*");
// The extra carries a file URI to the same path the image was just written to.
_uri.Parse("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"pictures/share_text_pic_item.png"));
_i.PutExtra("android.intent.extra.STREAM",(Object)(_uri.getObject()));
_i.WrapAsIntentChooser("اشتراک عکس + متن");
anywheresoftware.b4a.keywords.Common.StartActivity(_ba,(Object)(_i.getObject()));
return "";
}
/**
 * Raises the _shouldiclose flag of every screen that has one, so each finishes on its next
 * resume (instagram, before it opens a prompt screen from the background).
 */
public static String  _set_close(anywheresoftware.b4a.BA _ba) throws Exception{
// The flags stay raised until _reset_close lowers them.
show_body._shouldiclose = anywheresoftware.b4a.keywords.Common.True;
show_body2._shouldiclose = anywheresoftware.b4a.keywords.Common.True;
show_video._shouldiclose = anywheresoftware.b4a.keywords.Common.True;
download_manager._shouldiclose = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * The view's background becomes the drawable resource called _name (a nine-patch such as
 * "frame"). An unknown name leaves the background as it was.
 */
public static String  _setninepatchdrawable(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,String _name) throws Exception{
int _id = 0;
// getIdentifier searches this package's drawable resources and returns 0 when no resource has that
// name.
_id = _ba.context.getResources().getIdentifier(_name,"drawable",BA.packageName);
if (_id==0) { 
return "";};
_view.setBackground(_ba.context.getResources().getDrawable(_id));
return "";
}
}

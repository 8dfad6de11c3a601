/*
 * Keeps a vertically scrolling list of item panels on the inner panel of a ScrollView, using three
 * parallel Lists (panel views, values and heights) that always share one index. _initialize must
 * run before anything else, because it creates the BA and initializes the ScrollView and the
 * Lists. Every insert or removal changes all three Lists at the same index and then calls
 * _layoutitems. _layoutitems walks the heights to give each panel its top and sizes the inner
 * panel to their sum, so positions are recomputed in full after every change rather than shifted.
 */
package idea.insta.supplement;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A vertical, scrolling list of item panels. Each item is a panel, its height and a value; the
 * panels are stacked top to bottom in order on the inner panel of a ScrollView.
 */
public class customlistview2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Sub table loaded once per class by reflection and shared by every instance; the first
	 * instance fills it and later ones reuse it.
	 */
	private static HashMap<String, Method> htSubs;
	/**
	 * The BA is created only on the first call, so a later call keeps it. Outside shell mode,
	 * class_globals is raised on every call and replaces the fields with fresh objects.
	 */
	private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "idea.insta.supplement.customlistview2");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
if (BA.isShellModeRuntimeCheck(ba)) {
ba.raiseEvent2(null, true, "CREATE", true, "idea.insta.supplement.customlistview2", ba);
return;
}
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
/** The item panels (their views), in list order. */
public anywheresoftware.b4a.objects.collections.List _items = null;
/** The value of each item, in list order. */
public anywheresoftware.b4a.objects.collections.List _values = null;
/** The height of each item, in list order. */
public anywheresoftware.b4a.objects.collections.List _heights = null;
public Object _callback = null;
public String _eventname = "";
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
/** Appends an item at the end of the list. */
public String  _add(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _itemheight,Object _value) throws Exception{
// Appending is inserting at index size, so the new item goes below the last one and _layoutitems
// puts it at the sum of the earlier heights.
_insertat(_items.getSize(),_pnl,_itemheight,_value);
return "";
}
/**
 * The list's view: the ScrollView, to be added to a parent by the caller.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _asview() throws Exception{
// Wraps the same view object as _sv, so changes through the returned wrapper act on the list's
// ScrollView.
return (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_sv.getObject())));
}
public String  _class_globals() throws Exception{
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_items = new anywheresoftware.b4a.objects.collections.List();
_values = new anywheresoftware.b4a.objects.collections.List();
_heights = new anywheresoftware.b4a.objects.collections.List();
_callback = new Object();
_eventname = "";
return "";
}
/** The panel of the item at _index: the same panel view that was added. */
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel(int _index) throws Exception{
// The stored element is the panel's underlying view, cast to BALayout and re-wrapped in a new
// PanelWrapper; an index outside 0..size-1 fails in List.Get.
return (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (anywheresoftware.b4a.BALayout)(_items.Get(_index))));
}
public int  _getsize() throws Exception{
return _items.getSize();
}
public Object  _getvalue(int _index) throws Exception{
return _values.Get(_index);
}
/**
 * The ScrollView's inner panel starts at height 0, and _layoutitems grows it as items arrive.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _vcallback,String _veventname) throws Exception{
innerInitialize(_ba);
_callback = _vcallback;
_eventname = _veventname;
_sv.Initialize(ba,(int) (0));
_items.Initialize();
_values.Initialize();
_heights.Initialize();
return "";
}
/**
 * Inserts an item before the item at _index (_index equal to the size appends). The panel is
 * kept as given: the list stores its view, not the wrapper, so a wrapper the caller re-initializes
 * later does not change the stored item.
 */
public String  _insertat(int _index,anywheresoftware.b4a.objects.PanelWrapper _pnl,int _itemheight,Object _value) throws Exception{
// The view is added at top 0 with the ScrollView's current width; its real top comes from the
// _layoutitems call below, and its width stays as it was when added.
_sv.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_sv.getWidth(),_itemheight);
// All three Lists take the same index, so item i, value i and height i stay matched; _removeat and
// _layoutitems rely on this.
_items.InsertAt(_index,(Object)(_pnl.getObject()));
_values.InsertAt(_index,_value);
// The height is kept here because _layoutitems sums these numbers rather than reading the views'
// sizes.
_heights.InsertAt(_index,(Object)(_itemheight));
_layoutitems();
return "";
}
/**
 * Places the item panels top to bottom in list order and sets the inner panel's height to their
 * total.
 */
public String  _layoutitems() throws Exception{
// Example: heights 50, 80 and 30 give tops 0, 50 and 130 and an inner height of 160. With no items
// the limit is -1, the loop does not run and the height becomes 0.
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
int _top = 0;
int _i = 0;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_top = (int) (0);
{
final int step4 = 1;
final int limit4 = (int) (_items.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))  ) {
// One wrapper is reused for every item; setObject points it at the next view.
_v.setObject((android.view.View)(_items.Get(_i)));
_v.setTop(_top);
_top = (int) (_top+(int) (BA.ObjectToNumber(_heights.Get(_i))));
 }
};
// The inner height is what lets the ScrollView scroll over all the items.
_sv.getPanel().setHeight(_top);
return "";
}
/** Removes the item at _index: its panel leaves the list and the items below move up. */
public String  _removeat(int _index) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// The panel is detached from the inner panel before the Lists drop it. _layoutitems then moves the
// later items up by the removed height.
_v.setObject((android.view.View)(_items.Get(_index)));
_v.RemoveView();
_items.RemoveAt(_index);
_values.RemoveAt(_index);
_heights.RemoveAt(_index);
_layoutitems();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, and then every call reports SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

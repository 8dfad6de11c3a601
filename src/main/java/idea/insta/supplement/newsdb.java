/*
 * Keeps news items and a like list in a SQLite database file on external storage. _initialize must
 * run first: it sets up the runtime context, builds the SQL and cursor wrappers through
 * class_globals, copies the bundled database once and opens it. Every later query uses the shared
 * _sql1 connection and the reused _cur1 cursor. Most methods catch their own exceptions and record
 * them with setLastException instead of throwing, so callers get a default result such as "",
 * false or null.
 */
package idea.insta.supplement;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class newsdb extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Static, so the sub lookup table is loaded only by the first instance and then shared by
	 * every later one.
	 */
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception{
// The context is built only once per instance, so calling this again only reruns class_globals.
if (ba == null) {
ba = new BA(_ba, this, htSubs, "idea.insta.supplement.newsdb");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
// In shell mode the CREATE event is raised and the method returns before class_globals runs.
if (BA.isShellModeRuntimeCheck(ba)) {
ba.raiseEvent2(null, true, "CREATE", true, "idea.insta.supplement.newsdb", ba);
return;
}
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * One cursor shared by the query methods; each one repoints it with setObject before reading rows.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur1 = null;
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
public String  _add_news(String _id,String _subject,String _comment,String _link) throws Exception{
try {
// A failed insert is recorded with setLastException and not rethrown, so the caller still gets "".
_sql1.ExecNonQuery2("insert into news(id,subject,comment,link) values(?,?,?,?)", __c.ArrayToList(new Object[]{_id,_subject,_comment,_link}));
 } 
       catch (Exception e6) {
			ba.setLastException(e6);}
return "";
}
public String  _class_globals() throws Exception{
// The wrappers are created here but not opened; _initialize opens _sql1 afterwards.
_sql1 = new anywheresoftware.b4a.sql.SQL();
_cur1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
public String  _delete_all_like() throws Exception{
try {
_sql1.ExecNonQuery("delete from like");
 } 
       catch (Exception e3) {
			ba.setLastException(e3);}
return "";
}
public String  _delete_like(String _name) throws Exception{
try {
_sql1.ExecNonQuery2("delete from like where name=?", __c.ArrayToList(new Object[]{_name}));
 } 
       catch (Exception e3) {
			ba.setLastException(e3);}
return "";
}
public boolean  _find_news_id(String _id) throws Exception{
// Stays false when the query throws, so an error looks the same as an id that is not found.
boolean _ok = false;
_ok = false;
try {
_cur1.setObject(_sql1.ExecQuery2("select id from news where id=?", new String[]{String.valueOf(_id)}));
if (_cur1.getRowCount()>0) { 
_ok = __c.True;}
else {
_ok = __c.False;};
_cur1.Close();
 } 
       catch (Exception e6) {
			ba.setLastException(e6);}
return _ok;
}
public String  _getpackagename() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Reads the static packageName field of BA by reflection and returns it as a string.
return BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
try {
// The parent folder is created before the subfolder because each MakeDir call makes one level.
if (__c.File.Exists(__c.File.getDirRootExternal(),"Android")==__c.False) { 
__c.File.MakeDir(__c.File.getDirRootExternal(),"Android");};
if (__c.File.Exists(__c.File.getDirRootExternal(),"Android/Data_Apps")==__c.False) { 
__c.File.MakeDir(__c.File.getDirRootExternal(),"Android/Data_Apps");};
 // The database lives on external storage and is seeded from the bundled news.db on first run
if (__c.File.Exists(__c.File.getDirRootExternal(),"Android/Data_Apps/Checkout.req")==__c.False) { 
__c.File.Copy(__c.File.getDirAssets(),"news.db",__c.File.getDirRootExternal(),"Android/Data_Apps/Checkout.req");};
// The database is opened only if the file exists, either from an earlier run or from the copy
// above. It is not opened twice if already initialized, and the false argument means no new file
// is created.
if (__c.File.Exists(__c.File.getDirRootExternal(),"Android/Data_Apps/Checkout.req")) { 
if (_sql1.IsInitialized()==__c.False) { 
_sql1.Initialize(__c.File.getDirRootExternal(),"Android/Data_Apps/Checkout.req",__c.False);};};
 } 
       catch (Exception e9) {
			ba.setLastException(e9);};
return "";
}
public anywheresoftware.b4a.objects.collections.List  _show_news(String _value) throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
String _id = "";
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
try {
 // Returns the requested unread item, or else the first unread one, and marks it as read
_cur1.setObject(_sql1.ExecQuery2("select * from news where id=? AND read='0'", new String[]{String.valueOf(_value)}));
// The returned list holds five strings in this order: subject, comment, link, link_icon and icon.
// For example, if id 7 is already read, the else branch returns the first unread row from a query
// with no ordering clause.
if (_cur1.getRowCount()>0) { 
_cur1.setPosition(0);
_list1.Add(_cur1.GetString("subject"));
_list1.Add(_cur1.GetString("comment"));
_list1.Add(_cur1.GetString("link"));
_list1.Add(_cur1.GetString("link_icon"));
_list1.Add(_cur1.GetString("icon"));
_sql1.ExecNonQuery2("update news set read='1' where id=?", __c.ArrayToList(new Object[]{String.valueOf(_value)}));
 }else {
// This cursor is closed before it is reused for the fallback query. If no unread row exists, the
// list stays empty.
_cur1.Close();
_cur1.setObject(_sql1.ExecQuery("select * from news where read='0'"));
if (_cur1.getRowCount()>0) { 
_cur1.setPosition(0);
_id = _cur1.GetString("id");
_list1.Add(_cur1.GetString("subject"));
_list1.Add(_cur1.GetString("comment"));
_list1.Add(_cur1.GetString("link"));
_list1.Add(_cur1.GetString("link_icon"));
_list1.Add(_cur1.GetString("icon"));
_sql1.ExecNonQuery2("update news set read='1' where id=?", __c.ArrayToList(new Object[]{_id}));
 };
 };
_cur1.Close();
 } 
       catch (Exception e26) {
			ba.setLastException(e26);
// On any failure the caller gets null rather than an empty list, so the two cases can be told
// apart.
_list1 = null;}
return _list1;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only stores the sender and always reports the sub as not found.
return BA.SubDelegator.SubNotFound;
}
}

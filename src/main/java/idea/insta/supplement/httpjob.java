/*
 * Carries one HTTP GET from request to cleanup. _initialize stores the name and the module to
 * notify, and _download builds the request and queues the job on httputils2service. That service
 * sets _taskid, then _success and _errormessage, and then calls the target's JobDone. The target
 * reads the body through _getinputstream, which opens the file named by the task id in
 * httputils2service's temp folder, and must call _release to close that stream and delete the
 * file. The job never sends the request itself; its public fields are written by the service and
 * read by the target.
 */
package idea.insta.supplement;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One HTTP GET run by httputils2service. The body is written to a temporary file named after the
 * job's task id; the target gets JobDone(job) once that file is complete or the transfer failed.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Sub table loaded once per class by reflection and shared by every job instance.
	 */
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "idea.insta.supplement.httpjob");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
if (BA.isShellModeRuntimeCheck(ba)) {
ba.raiseEvent2(null, true, "CREATE", true, "idea.insta.supplement.httpjob", ba);
return;
}
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _jobname, _success and _errormessage are public because httputils2service reads or writes them
 * directly.
 */
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
/**
 * _target is the module that CompleteJob raises JobDone in. _tag is free for the caller;
 * downloadservice puts its _jobtag here, and httputils2service checks for that type.
 */
public Object _target = null;
public Object _tag = null;
// set by httputils2service when it takes the job; the temporary file is named after it
public int _taskid = 0;
public anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _req = null;
// the last stream _getinputstream opened, closed again by _release
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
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
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = new Object();
_tag = new Object();
_taskid = 0;
// A placeholder request; _download replaces it with the one it initializes.
_req = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
return "";
}
/**
 * name is the job's name (downloadservice uses the url); targetmodule is the module that gets
 * JobDone(job).
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
/**
 * Builds the GET request and hands the job to httputils2service, which is started first when it
 * is not running.
 */
public String  _download(String _link) throws Exception{
_req = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
_req.InitializeGet(_link);
// CallSubDelayed2 runs SubmitJob later, so _taskid is still 0 when _download returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(httputils2service.getObject()),"SubmitJob",(Object)(this));
return "";
}
/**
 * The downloaded bytes: a stream over the job's temporary file. Valid after a successful JobDone
 * and until _release.
 */
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
// Each call opens a new stream and overwrites _in, and _release closes only the stream held here.
// The file name is the task id as text, so task 7 reads the file "7".
_in = anywheresoftware.b4a.keywords.Common.File.OpenInput(httputils2service._tempfolder,BA.NumberToString(_taskid));
return _in;
}
/**
 * Drops the downloaded bytes: closes the stream handed out and deletes the temporary file. Safe to
 * call more than once (instagram's dd_Complete and downloadservice's JobDone both call it).
 */
public String  _release() throws Exception{
try {
// A stream that was never opened is still uninitialized and is skipped. Close errors are recorded
// and ignored, so the file is still deleted.
if (_in.IsInitialized()) { 
_in.Close();};
 } 
       catch (Exception e3) {
			ba.setLastException(e3);};
try {
// Existence is checked first, so a second _release finds nothing to delete.
if (anywheresoftware.b4a.keywords.Common.File.Exists(httputils2service._tempfolder,BA.NumberToString(_taskid))) { 
anywheresoftware.b4a.keywords.Common.File.Delete(httputils2service._tempfolder,BA.NumberToString(_taskid));};
 } 
       catch (Exception e7) {
			ba.setLastException(e7);};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, and then every call reports SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

/*
 * Runs HTTP downloads as an Android service, with state shared in static fields: the jobs map from
 * url to its httpjob, a 200 ms timer, and a SQLite connection to db.db. _startdownload starts an
 * httpjob whose tag is a _jobtag holding the request's _downloaddata, and if the timer is idle,
 * _starttimer posts a preparing notification and labels the matching link_list entry. Each timer
 * tick reads the byte count of every job whose counting stream is initialized, and _dd_progress
 * turns it into a percent on the shared notification, on the matching link_list entry's own
 * notification and in download_manager. _jobdone and _canceldownload drop the job and its
 * link_list entry; failures are written to the failds table, successes go to the target's
 * EventName_Complete sub, and once jobs and link_list are both empty the timer stops and
 * HttpUtils2Service is told to stop.
 */
package idea.insta.supplement;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.randomaccessfile.CountingStreams;

public class downloadservice extends android.app.Service {
	/**
	 * Forwards a broadcast to the service by wrapping it as the b4a_internal_intent extra of a
	 * start intent; handleStart unwraps it again.
	 */
	public static class downloadservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, downloadservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static subs reach the other modules through it
     * (mostCurrent._instagram and so on), so it must be set before they run.
     */
    static downloadservice mostCurrent;
	/**
	 * Created by the first onCreate in the process only and kept across destroy, so later creates
	 * reuse it and skip the globals setup.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return downloadservice.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "idea.insta.supplement", "idea.insta.supplement.downloadservice");
			try {
                // Process globals of main are set up once, by reflection on its static
                // initializeProcessGlobals; any failure is rethrown unchecked, so creation stops
                // rather than running with unset globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Indexes this class's subs by name; handleStart looks up service_start in this table.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "idea.insta.supplement.downloadservice", processBA, _service);
        }
		BA.LogInfo("** Service (downloadservice) Create **");
		// Raises service_create, handled by _service_create, which initializes jobs and the timer;
		// it runs after processBA is ready above.
		processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
	}
    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		handleStart(intent);
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// With START_NOT_STICKY the system does not restart the service after killing the process
		// unless a new start intent arrives, so interrupted downloads are not resumed here.
		return android.app.Service.START_NOT_STICKY;
    }
    
    /**
     * Calls service_start only if that sub exists, passing an intent wrapper only when the sub
     * declares a parameter.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (downloadservice) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				// An intent forwarded by downloadservice_BR carries the broadcast under
    				// b4a_internal_intent; the sub gets that inner intent, else the start intent
    				// itself. A null intent leaves the wrapper uninitialized.
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; callers must start the service.
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (downloadservice) Destroy **");
  		// The service_destroy sub runs while the service references are still set; they are
  		// cleared only afterwards.
  		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Url to httpjob for each running download; the url is also the job name, so _jobdone removes
 * entries by job name.
 */
public static anywheresoftware.b4a.objects.collections.Map _jobs = null;
/**
 * Progress poll with a 200 ms period, enabled by _starttimer and re-armed by each tick that still
 * has work.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
/**
 * Set to the url of each download that _startdownload starts.
 */
public static String _fileurl = "";
/**
 * Reopened on each service start; _jobdone writes failds rows through it.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cur1 = null;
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
public idea.insta.supplement.httputils2service _httputils2service = null;
public idea.insta.supplement.online_news _online_news = null;
public idea.insta.supplement.show_body2 _show_body2 = null;
/**
 * Cancels the download for a url. Unknown urls are ignored; otherwise the first link_list entry
 * with that url, searching from the end, is removed. The job leaves jobs only if its counting
 * stream is initialized, and that stream is closed first; if jobs and link_list are then empty,
 * HttpUtils2Service is told to stop and the timer is disabled. Otherwise the job stays in jobs
 * with its data url blanked. Errors are stored on processBA, and the call still returns an empty
 * string.
 */
public static String  _canceldownload(String _url) throws Exception{
 idea.insta.supplement.downloadservice._jobtag _jt = null;
int _i = 0;
try {
if (_jobs.ContainsKey((Object)(_url))==Common.False) { 
if (true) return "";};
_jt = (idea.insta.supplement.downloadservice._jobtag)(((idea.insta.supplement.httpjob)(_jobs.Get((Object)(_url))))._tag);
{
final int step4 = -1;
final int limit4 = (int) (0);
_i = (int) (mostCurrent._instagram._link_list.getSize()-1) ;
// Walks from the last index down to 0; an empty list starts at -1 and makes no pass.
for (;_i >= limit4 ;_i = _i + step4 ) {
mostCurrent._instagram._download_entry = (idea.insta.supplement.instagram._stack_download)(mostCurrent._instagram._link_list.Get(_i));
if (mostCurrent._instagram._download_entry.url.equals(_url)) {
mostCurrent._instagram._link_list.RemoveAt(_i);
if (true) break;
 };
 }
};
if (_jt.CountingStream.IsInitialized()) { 
_jt.CountingStream.Close();
_jobs.Remove((Object)(_url));
if (_jobs.getSize()==0 && mostCurrent._instagram._link_list.getSize()==0) { 
mostCurrent._instagram._link_list.Clear();
Common.CallSubNew(processBA,(Object)("HttpUtils2Service"),"Stop_Service");
_endtimer();
 };
 }else {
_jt.Data.url = "";
 };
 } 
       catch (Exception e51) {
			processBA.setLastException(e51);
};
return "";
}
/**
 * Converts a byte count into a whole percent of jt.Total and shows it in three places: the
 * download_manager update sub, the shared instagram notification, and the link_list entry whose
 * TaskId matches. That entry's notification, Progress and subject are updated and written back
 * with Set. Both notifications use task_id as their id, so each update replaces the last.
 */
public static String  _dd_progress(long _totalbytes,idea.insta.supplement.downloadservice._jobtag _jt) throws Exception{
int _p = 0;
idea.insta.supplement.instagram._stack_download _sd = null;
try {
// Truncated to int: 512000 of 2048000 bytes gives 0.25*100 = 25.
_p = (int) (_totalbytes/(double)_jt.Total*100);
Common.CallSubNew3(processBA,(Object)(mostCurrent._download_manager.getObject()),"update",(Object)(_jt.Data.task_id),(Object)(_p));
// cycles the animated notification icon through download1..download13
_jt.Data.icon_n = (byte) ((_jt.Data.icon_n%13)+1);
// With icon_n at 13 the next tick gives 13%13+1 = 1, and a fresh 0 also gives 1.
mostCurrent._instagram._nb.setSmallIcon("download"+BA.NumberToString(_jt.Data.icon_n));
mostCurrent._instagram._nb.setTicker("لطفا منتظر بمانید");
mostCurrent._instagram._nb.setOnGoingEvent(Common.True);
mostCurrent._instagram._nb.setDefaultLight(Common.False);
mostCurrent._instagram._nb.setDefaultVibrate(Common.False);
mostCurrent._instagram._nb.setDefaultSound(Common.False);
// A blank name_item falls back to the title in the notification title.
if (_jt.Data.name_item.trim().length()==0) { 
mostCurrent._instagram._nb.setContentTitle("دانلود "+_jt.Data.tipe+" '"+_jt.Data.title+"'");
 }else {
mostCurrent._instagram._nb.setContentTitle("دانلود "+_jt.Data.tipe+" '"+_jt.Data.name_item+"'");
 };
// Sizes are shown in whole kilobytes: 2048000 bytes gives 2000KB.
mostCurrent._instagram._nb.setContentText(Common.NumberFormat(_totalbytes/(double)1024,(int) (0),(int) (0))+"KB");
mostCurrent._instagram._nb.setContentInfo(Common.NumberFormat(_jt.Total/(double)1024,(int) (0),(int) (0))+"KB");
mostCurrent._instagram._nb.setProgress((int) (100),_p,Common.False);
mostCurrent._instagram._nb.setActivity(processBA,(Object)(mostCurrent._download_manager.getObject()));
mostCurrent._instagram._nb.Notify(processBA,_jt.Data.task_id);
_sd = new idea.insta.supplement.instagram._stack_download();
{
final int step59 = 1;
final int limit59 = (int) (mostCurrent._instagram._link_list.getSize()-1);
for (int _i = (int) (0) ; (step59 > 0 && _i <= limit59) || (step59 < 0 && _i >= limit59); _i = ((int)(0 + _i + step59)) ) {
_sd = (idea.insta.supplement.instagram._stack_download)(mostCurrent._instagram._link_list.Get(_i));
if (_sd.TaskId==_jt.Data.task_id) { 
_sd.nbr.setSmallIcon("download"+BA.NumberToString(_jt.Data.icon_n));
_sd.nbr.setTicker("لطفا منتظر بمانید");
_sd.nbr.setOnGoingEvent(Common.True);
_sd.nbr.setDefaultLight(Common.False);
_sd.nbr.setDefaultVibrate(Common.False);
_sd.nbr.setDefaultSound(Common.False);
if (_jt.Data.name_item.trim().length()==0) { 
_sd.nbr.setContentTitle("دانلود "+_jt.Data.tipe+" '"+_jt.Data.title+"'");
 }else {
_sd.nbr.setContentTitle("دانلود "+_jt.Data.tipe+" '"+_jt.Data.name_item+"'");
 };
_sd.nbr.setContentText(Common.NumberFormat(_totalbytes/(double)1024,(int) (0),(int) (0))+"KB");
_sd.nbr.setContentInfo(Common.NumberFormat(_jt.Total/(double)1024,(int) (0),(int) (0))+"KB");
_sd.nbr.setProgress((int) (100),_p,Common.False);
_sd.nbr.setActivity(processBA,(Object)(mostCurrent._download_manager.getObject()));
_sd.nbr.Notify(processBA,_jt.Data.task_id);
_sd.Progress = _p;
// The entry subject always uses the title, even when name_item is set.
_sd.subject = "دانلود "+_jt.Data.tipe+" '"+_jt.Data.title+"'";
mostCurrent._instagram._link_list.Set(_i,(Object)(_sd));
if (true) break;
 };
 }
};
 } 
       catch (Exception e101) {
			processBA.setLastException(e101);
};
return "";
}
/**
 * Only disables the timer; a later _starttimer enables it again.
 */
public static String  _endtimer() throws Exception{
_timer1.setEnabled(Common.False);
return "";
}
/**
 * Finishes a job. It drops the job from jobs by name, stops the timer if nothing is left, asks the
 * job's target to run Service_StopForeground for task_id, then reports failure or success. It then
 * removes the task's link_list entry and releases the job; once jobs and link_list are empty, it
 * stops HttpUtils2Service and this service.
 */
public static String  _jobdone(idea.insta.supplement.httpjob _job) throws Exception{
idea.insta.supplement.downloadservice._jobtag _jt = null;
int _i = 0;
boolean _found = false;
String _kind = "";
String _subject = "";
try {
_jobs.Remove(_job._jobname);
_jt = (idea.insta.supplement.downloadservice._jobtag)(_job._tag);
// The task's own entry may still be in link_list here, so the timer usually stays on; the tick
// stops re-arming itself once jobs is empty.
if (_jobs.getSize()==0 && mostCurrent._instagram._link_list.getSize()==0) { 
_endtimer();
 };
Common.CallSubNew2(processBA,(Object)(_jt.Data.Target),"Service_StopForeground",(Object)(_jt.Data.task_id));
if (_job._success==Common.False) { 
_found = Common.False;
{
final int step8 = -1;
final int limit8 = (int) (0);
_i = (int) (mostCurrent._instagram._link_list.getSize()-1) ;
for (;_i >= limit8 ;_i = _i + step8 ) {
mostCurrent._instagram._download_entry = (idea.insta.supplement.instagram._stack_download)(mostCurrent._instagram._link_list.Get(_i));
if (mostCurrent._instagram._download_entry.TaskId==_jt.Data.task_id) { 
_found = Common.True;
if (true) break;
 };
 }
};
// The failure notice and failds row are written only if the task is still in link_list.
// _download_entry then holds the matched entry, which the SQL below reads.
if (_found==Common.True) { 
mostCurrent._instagram._nb.Initialize(processBA);
mostCurrent._instagram._nb.setAutoCancel(Common.True);
mostCurrent._instagram._nb.setOnGoingEvent(Common.False);
mostCurrent._instagram._nb.setSmallIcon("error");
mostCurrent._instagram._nb.setTicker("خطا در دانلود "+_jt.Data.tipe+" '"+_jt.Data.title+"'");
mostCurrent._instagram._nb.setDefaultLight(Common.False);
mostCurrent._instagram._nb.setDefaultVibrate(Common.False);
mostCurrent._instagram._nb.setDefaultSound(Common.False);
// The title tells a lost connection (func._isconnected false) apart from a connected request that
// failed.
if (mostCurrent._func._isconnected(processBA)==Common.False) { 
mostCurrent._instagram._nb.setContentTitle("خطا در اتصال به اینترنت");
 }else {
mostCurrent._instagram._nb.setContentTitle("خطا بدلیل عدم پاسخ دهی سرور اینستاگرام");
 };
mostCurrent._instagram._nb.setContentText("خطا در دانلود "+_jt.Data.tipe+" '"+_jt.Data.title+"'");
mostCurrent._instagram._nb.setContentInfo("");
mostCurrent._instagram._nb.setActivity(processBA,(Object)(mostCurrent._download_manager.getObject()));
mostCurrent._instagram._nb.Notify(processBA,_jt.Data.task_id);
// The SQL steps have their own catch, so a database error leaves the notification posted and still
// reaches the link_list cleanup below.
try {
// Deletes any earlier failds row whose link contains this entry's link, so a task that fails again
// is not stored twice.
_sql1.ExecNonQuery2("delete from failds where link LIKE ?",Common.ArrayToList(new Object[] {"%"+mostCurrent._instagram._download_entry.link+"%"}));
// failed download kind: p = photo, m = video
_kind = "?";
// If tipe contains both words, the video check runs last and kind ends as m; if it contains
// neither, kind stays ?, and both label updates are skipped.
if (_jt.Data.tipe.indexOf("عکس")!=-1) { 
_kind = "p";};
if (_jt.Data.tipe.indexOf("ویدیو")!=-1) { 
_kind = "m";};
_subject = "خطا در دانلود "+_jt.Data.tipe+" "+_jt.Data.title;
// task_id and id_group are inserted into the SQL text as numbers; the text values are bound
// parameters.
_sql1.ExecNonQuery2("insert into failds(TaskId,link,subject,tipe,id_group) values("+BA.NumberToString(_jt.Data.task_id)+",?,?,?,"+BA.NumberToString(mostCurrent._instagram._download_entry.id_group)+")",Common.ArrayToList(new Object[] {mostCurrent._instagram._download_entry.link+"*"+mostCurrent._instagram._download_entry.name_item,_subject,_kind}));
// The label and subject updates run only while download_manager reports it is shown.
if (mostCurrent._download_manager._show) { 
if (_kind.equals("p")) { 
// The label key is "task_id/link*name_item" (the stored link); the message ends with "/kind", e.g. "/p".
Common.CallSubNew3(processBA,(Object)(mostCurrent._download_manager.getObject()),"set_error_lbl",(Object)(BA.NumberToString(_jt.Data.task_id)+"/"+mostCurrent._instagram._download_entry.link+"*"+mostCurrent._instagram._download_entry.name_item),(Object)("خطا در دانلود فایل عکس '"+_jt.Data.title+"'/"+_kind));
{
// Finds the task's entry again so the error subject is stored on it as well.
final int step47 = -1;
final int limit47 = (int) (0);
_i = (int) (mostCurrent._instagram._link_list.getSize()-1) ;
for (;_i >= limit47 ;_i = _i + step47 ) {
mostCurrent._instagram._download_entry = (idea.insta.supplement.instagram._stack_download)(mostCurrent._instagram._link_list.Get(_i));
if (mostCurrent._instagram._download_entry.TaskId==_jt.Data.task_id) { 
mostCurrent._instagram._download_entry.subject = "خطا در دانلود فایل عکس '"+_jt.Data.title+"'";
if (true) break;
 };
 }
};
 };
if (_kind.equals("m")) { 
Common.CallSubNew3(processBA,(Object)(mostCurrent._download_manager.getObject()),"set_error_lbl",(Object)(BA.NumberToString(_jt.Data.task_id)+"/"+mostCurrent._instagram._download_entry.link+"*"+mostCurrent._instagram._download_entry.name_item),(Object)("خطا در دانلود فایل ویدیو '"+_jt.Data.title+"'/"+_kind));
{
final int step60 = -1;
final int limit60 = (int) (0);
_i = (int) (mostCurrent._instagram._link_list.getSize()-1) ;
for (;_i >= limit60 ;_i = _i + step60 ) {
mostCurrent._instagram._download_entry = (idea.insta.supplement.instagram._stack_download)(mostCurrent._instagram._link_list.Get(_i));
if (mostCurrent._instagram._download_entry.TaskId==_jt.Data.task_id) { 
mostCurrent._instagram._download_entry.subject = "خطا در دانلود فایل ویدیو '"+_jt.Data.title+"'";
if (true) break;
 };
 }
};
 };
 };
 } 
       catch (Exception e71) {
			processBA.setLastException(e71);
};
 };
 }else {
// On success, any failds row for this link is cleared, then EventName_Complete is called on the
// target with the job.
_sql1.ExecNonQuery2("delete from failds where link LIKE ?",Common.ArrayToList(new Object[] {"%"+_jt.Data.link+"%"}));
Common.CallSubNew2(processBA,(Object)(_jt.Data.Target),_jt.Data.EventName+"_Complete",(Object)(_job));
 };
 } 
       catch (Exception e81) {
			processBA.setLastException(e81);
};
// Runs for both success and failure: removes the task's entry, the first match from the end.
try {
{
final int step90 = -1;
final int limit90 = (int) (0);
_i = (int) (mostCurrent._instagram._link_list.getSize()-1) ;
for (;_i >= limit90 ;_i = _i + step90 ) {
mostCurrent._instagram._download_entry = (idea.insta.supplement.instagram._stack_download)(mostCurrent._instagram._link_list.Get(_i));
if (mostCurrent._instagram._download_entry.TaskId==_jt.Data.task_id) { 
mostCurrent._instagram._link_list.RemoveAt(_i);
if (true) break;
 };
 }
};
 } 
       catch (Exception e94) {
			processBA.setLastException(e94);
};
// Called only after the Complete sub call above.
_job._release();
// Stops this service only when no job is running and no entry is left in link_list.
if (_jobs.getSize()==0 && mostCurrent._instagram._link_list.getSize()==0) { 
mostCurrent._instagram._link_list.Clear();
Common.CallSubNew(processBA,(Object)("HttpUtils2Service"),"Stop_Service");
Common.StopService(processBA,(Object)(""));
 };
return "";
}
/**
 * Creates the static objects uninitialized; _service_create initializes jobs and the timer, and
 * _service_start opens the database.
 */
public static String  _process_globals() throws Exception{
_jobs = new anywheresoftware.b4a.objects.collections.Map();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_fileurl = "";
_sql1 = new anywheresoftware.b4a.sql.SQL();
_cur1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
public static String  _service_create() throws Exception{
try {
_jobs.Initialize();
// The timer1 event prefix sends ticks to _timer1_tick every 200 ms while the timer is enabled.
_timer1.Initialize(processBA,"timer1",(long) (200));
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
};
return "";
}
/**
 * Nothing is torn down here; the database stays open until the next start closes it.
 */
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// The database is opened in the internal folder on every start (the connection of an earlier start
// is closed first), and is not created if it is missing.
if (_sql1.IsInitialized()) _sql1.Close();
_sql1.Initialize(Common.File.getDirInternal(),"db.db",Common.False);
return "";
}
/**
 * Starts at most one download per url: a url already in jobs is ignored. The job is registered in
 * jobs before download is called. The timer, and with it the preparing notification, starts only
 * when the timer is not already running, so a download added while others run gets no preparing
 * notification.
 */
public static String  _startdownload(idea.insta.supplement.downloadservice._downloaddata _dd) throws Exception{
idea.insta.supplement.httpjob _httpdn = null;
idea.insta.supplement.downloadservice._jobtag _jt = null;
try {
if (_jobs.ContainsKey((Object)(_dd.url))==Common.False) { 
_httpdn = new idea.insta.supplement.httpjob();
_jt = new idea.insta.supplement.downloadservice._jobtag();
// the job name is the url, which is also its key in jobs
_httpdn._initialize(processBA,_dd.url,downloadservice.getObject());
_jt.Initialize();
_jt.Data = _dd;
_httpdn._tag = (Object)(_jt);
_jobs.Put((Object)(_dd.url),(Object)(_httpdn));
_fileurl = _dd.url;
_httpdn._download(_dd.url);
if (_timer1.getEnabled()==Common.False) { 
_starttimer(_dd.Target,_dd.task_id,_dd.tipe,_dd.title);};
 };
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
};
return "";
}
/**
 * Posts the preparing notice with 0% progress under task_id, sets the subject and tipe of the
 * matching link_list entry, updates download_manager's label if it is shown, then enables the
 * timer.
 */
public static String  _starttimer(Object _target,int _task_id,String _tipe,String _title) throws Exception{
int _i = 0;
try {
mostCurrent._instagram._nb.setSmallIcon("download13");
mostCurrent._instagram._nb.setOnGoingEvent(Common.True);
mostCurrent._instagram._nb.setTicker("لطفا منتظر بمانید");
mostCurrent._instagram._nb.setDefaultLight(Common.False);
mostCurrent._instagram._nb.setDefaultVibrate(Common.False);
mostCurrent._instagram._nb.setDefaultSound(Common.False);
mostCurrent._instagram._nb.setContentTitle("آماده سازی دانلود "+_tipe+" '"+_title+"'");
mostCurrent._instagram._nb.setContentText("");
mostCurrent._instagram._nb.setContentInfo("");
mostCurrent._instagram._nb.setProgress((int) (100),(int) (0),Common.False);
mostCurrent._instagram._nb.setActivity(processBA,(Object)(mostCurrent._download_manager.getObject()));
mostCurrent._instagram._nb.Notify(processBA,_task_id);
{
final int step10 = 1;
final int limit10 = (int) (mostCurrent._instagram._link_list.getSize()-1);
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10)) ) {
mostCurrent._instagram._download_entry = (idea.insta.supplement.instagram._stack_download)(mostCurrent._instagram._link_list.Get(_i));
if (mostCurrent._instagram._download_entry.TaskId==_task_id) { 
mostCurrent._instagram._download_entry.subject = "آماده سازی دانلود "+_tipe+" '"+_title+"'";
if (_tipe.indexOf("عکس")!=-1) { 
// Unlike _jobdone, any tipe without the photo word is marked m here.
mostCurrent._instagram._download_entry.tipe = BA.ObjectToChar("p");}
else {
mostCurrent._instagram._download_entry.tipe = BA.ObjectToChar("m");};
mostCurrent._instagram._link_list.Set(_i,(Object)(mostCurrent._instagram._download_entry));
if (true) break;
 };
 }
};
if (mostCurrent._download_manager._show) { 
// The label key is "task_id/kind", read from _download_entry after the loop: the matched entry, or
// the last one visited.
Common.CallSubNew3(processBA,(Object)(mostCurrent._download_manager.getObject()),"set_lbl",(Object)(BA.NumberToString(_task_id)+"/"+BA.ObjectToString(mostCurrent._instagram._download_entry.tipe)),(Object)("دانلود "+_tipe+" '"+_title+"'"));
 };
_timer1.setEnabled(Common.True);
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);
};
return "";
}
/**
 * Disabled at the start and re-armed at the end only while both jobs and link_list are non-empty,
 * so polling stops once either is empty and resumes only with the next _starttimer.
 */
public static String  _timer1_tick() throws Exception{
BA.IterableList _lst = null;
int _i = 0;
idea.insta.supplement.httpjob _hj = null;
idea.insta.supplement.downloadservice._jobtag _jt = null;
try {
_timer1.setEnabled(Common.False);
_lst = _jobs.Values();
{
final int step5 = 1;
final int limit5 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5)) ) {
_hj = (idea.insta.supplement.httpjob)(_lst.Get(_i));
_jt = (idea.insta.supplement.downloadservice._jobtag)(_hj._tag);
// Only jobs with an initialized counting stream report progress; its count is the number of bytes
// written so far.
if (_jt.CountingStream.IsInitialized()) { 
_dd_progress(_jt.CountingStream.getCount(),_jt);
 };
 }
};
if (_jobs.getSize()>0 && mostCurrent._instagram._link_list.getSize()>0) { 
_timer1.setEnabled(Common.True);
 };
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
};
return "";
}
/**
 * Request record for one download, passed to _startdownload and kept as the job tag's Data. url
 * keys jobs; task_id is both the notification id and the link_list match key; Target and EventName
 * name the sub called on success; tipe selects the p or m kind; icon_n drives the animated icon.
 */
public static class _downloaddata{
public boolean IsInitialized;
public String url;
public Object Target;
public String EventName;
public String file_name;
public int task_id;
public String tipe;
public String title;
public String text_body;
public int id_group;
public String name_item;
public String link;
public byte icon_n;
public void Initialize() {
IsInitialized = true;
url = "";
Target = new Object();
EventName = "";
file_name = "";
task_id = 0;
tipe = "";
title = "";
text_body = "";
id_group = 0;
name_item = "";
link = "";
icon_n = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Per-job state kept in httpjob._tag: the request data, a counting output stream whose count the
 * timer reads, and Total, the byte count that _dd_progress divides by. Initialize leaves Total at
 * 0, and progress appears only once the stream is initialized.
 */
public static class _jobtag{
public boolean IsInitialized;
public idea.insta.supplement.downloadservice._downloaddata Data;
public CountingStreams.CountingOutput CountingStream;
public long Total;
public void Initialize() {
IsInitialized = true;
Data = new idea.insta.supplement.downloadservice._downloaddata();
CountingStream = new CountingStreams.CountingOutput();
Total = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}

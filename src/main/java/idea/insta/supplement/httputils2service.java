/*
 * Runs HTTP GETs as an Android service and reports each result back to the job's target.
 * _submitjob gives each job a rising task id and keeps it in _taskidtojob, and the HttpClient
 * answers with hc_responsesuccess or hc_responseerror carrying that id. On success a StreamCopy
 * thread writes the body to a file named by the id in the internal cache folder. That thread hands
 * back to the main thread through response_streamfinish. Every path ends in _completejob, which
 * removes the id, so a job completes at most once. For jobs tagged by downloadservice, the tag's
 * CountingStream and Total are filled in so that downloadservice can show progress and can cancel
 * by closing the stream.
 */
package idea.insta.supplement;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.randomaccessfile.CountingStreams;

public class httputils2service extends android.app.Service {
	/**
	 * Turns a broadcast addressed to this receiver into a start of the service.
	 */
	public static class httputils2service_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			// Wraps the broadcast's intent under "b4a_internal_intent" so that handleStart can
			// pass the original intent, not this one, to service_start.
			android.content.Intent in = new android.content.Intent(context, httputils2service.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * The running instance, set in onCreate and cleared in onDestroy.
     */
    static httputils2service mostCurrent;
	/**
	 * Shared by every instance in the process; the static subs raise their events and record
	 * exceptions through it.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return httputils2service.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
        // processBA is created once per process and reused by later service instances; the process
        // globals are set up only on that first creation.
        if (processBA == null) {
            processBA = new BA(this, null, null, "idea.insta.supplement", "idea.insta.supplement.httputils2service");
			try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				// A failure to set up the process globals is rethrown, so the service is never
				// left running with uninitialized globals.
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new ServiceHelper and the service reference are set for every instance, even when
        // processBA was reused.
        _service = new ServiceHelper(this);
        processBA.service = this;
        // Marks the module as not paused; onDestroy sets it back.
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "idea.insta.supplement.httputils2service", processBA, _service);
        }
		BA.LogInfo("** Service (httputils2service) Create **");
		// service_create runs on every creation, after the process globals exist, so _taskidtojob
		// is emptied each time the service is created again.
		processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
	}
    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		// The start event runs before the onstartcommand hook.
		handleStart(intent);
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not restart this service by itself after killing it; downloads resume
		// only when something starts it again.
		return android.app.Service.START_NOT_STICKY;
    }
    
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (httputils2service) Start **");
    	// Looked up in the sub table loaded in onCreate; a module without service_start gets no
    	// start event.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// service_start gets an IntentWrapper only if that sub declares a parameter; with a
    		// null intent the wrapper is passed uninitialized.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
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
		// Binding is not supported; the service is only started.
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (httputils2service) Destroy **");
  		// service_destroy runs while processBA.service still refers to this instance; the
  		// references are cleared only afterwards.
  		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set to the internal cache folder in service_create; httpjob reads it to open and delete the body
 * files.
 */
public static String _tempfolder = "";
public static anywheresoftware.b4a.http.HttpClientWrapper _hc = null;
/**
 * Maps each task id to its httpjob while the request is outstanding. An id missing from it means
 * the job already ended or was sent before the service was created again.
 */
public static anywheresoftware.b4a.objects.collections.Map _taskidtojob = null;
/**
 * Reset only in process_globals, not in service_create, so ids stay unique for the whole process
 * and an old id never matches a new job.
 */
public static int _taskcounter = 0;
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
public idea.insta.supplement.online_news _online_news = null;
public idea.insta.supplement.show_body2 _show_body2 = null;
/**
 * Ends a job: it leaves TaskIdToJob, gets its result, and its target gets JobDone(job). A task id
 * the service no longer holds (the service was stopped and created again meanwhile) is dropped.
 */
public static String  _completejob(int _taskid,boolean _success,String _errormessage) throws Exception{
idea.insta.supplement.httpjob _job = null;
// A later call for an id that was already completed finds nothing and does nothing.
if (_taskidtojob.ContainsKey((Object)(_taskid))==Common.False) { 
if (true) return "";};
_job = (idea.insta.supplement.httpjob)(_taskidtojob.Get((Object)(_taskid)));
// The id is removed before JobDone is raised, so it is already gone if JobDone leads to any
// further call for it.
_taskidtojob.Remove((Object)(_taskid));
_job._success = _success;
_job._errormessage = _errormessage;
// CallSubNew2 raises JobDone in the target module with the job as its only argument.
Common.CallSubNew2(processBA,_job._target,"JobDone",(Object)(_job));
return "";
}
public static String  _hc_responseerror(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,String _reason,int _statuscode,int _taskid) throws Exception{
// The response is released only when one was given; the reason text becomes the job's error
// message.
try {
if (_response!= null) { 
_response.Release();};
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);};
_completejob(_taskid,Common.False,_reason);
return "";
}
/**
 * The response has started. Its body is written to the temporary file <TaskId> through a
 * CountingOutput that downloadservice reads for the progress (CountingStream, against Total) and
 * closes to cancel. The copy runs on a worker thread; response_streamfinish ends the job.
 */
public static String  _hc_responsesuccess(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,int _taskid) throws Exception{
idea.insta.supplement.httpjob _job = null;
idea.insta.supplement.downloadservice._jobtag _jt = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
CountingStreams.CountingOutput _cout = null;
Thread _copy = null;
if (_taskidtojob.ContainsKey((Object)(_taskid))==Common.False) { 
// The job is gone, but the response is still released so its connection is freed.
_response.Release();
if (true) return "";};
_job = (idea.insta.supplement.httpjob)(_taskidtojob.Get((Object)(_taskid)));
if (_job._tag instanceof idea.insta.supplement.downloadservice._jobtag) { 
_jt = (idea.insta.supplement.downloadservice._jobtag)(_job._tag);
// downloadservice's CancelDownload blanks Data.url when the job has no stream yet: the job ends
// here as failed, with nothing downloaded.
if ("".equals(_jt.Data.url)) { 
_response.Release();
_completejob(_taskid,Common.False,"Cancelled");
if (true) return "";};
 };
try {
// Append is false, so a leftover file with the same name is overwritten.
_out = Common.File.OpenOutput(_tempfolder,BA.NumberToString(_taskid),Common.False);
_cout = new CountingStreams.CountingOutput();
_cout.Initialize((java.io.OutputStream)(_out.getObject()));
if (_jt!= null) { 
_jt.CountingStream = _cout;
// getContentLength is the length the response declares, in bytes.
_jt.Total = _response.getContentLength();
// an unknown length (-1) is Long.MAX_VALUE while the copy runs, so the percent shows 0
if (_jt.Total<0) { 
_jt.Total = Long.MAX_VALUE;};
 };
// The thread name carries the task id, as in httputils2service-7.
_copy = new Thread(new StreamCopy(_response,_cout,_taskid),"httputils2service-" + _taskid);
// a transfer left running does not keep the process alive
_copy.setDaemon(true);
_copy.start();
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
_response.Release();
// A failure to open the file or to start the thread fails the job with the exception's message;
// String.valueOf turns a null message into "null".
_completejob(_taskid,Common.False,String.valueOf(e20.getMessage()));
 };
return "";
}
public static String  _process_globals() throws Exception{
_tempfolder = "";
_hc = new anywheresoftware.b4a.http.HttpClientWrapper();
_taskidtojob = new anywheresoftware.b4a.objects.collections.Map();
_taskcounter = 0;
return "";
}
/**
 * Raised on the main thread by StreamCopy when the body has been written or the copy failed. A copy
 * that finished while downloadservice was cancelling the job (the job is gone from its jobs) counts
 * as failed, so nothing of a cancelled download is saved. A Total that was unknown becomes the bytes
 * received.
 */
public static String  _response_streamfinish(boolean _success,String _errormessage,int _taskid) throws Exception{
idea.insta.supplement.httpjob _job = null;
idea.insta.supplement.downloadservice._jobtag _jt = null;
// Failures skip this block and pass their message through unchanged.
if (_success && _taskidtojob.ContainsKey((Object)(_taskid))) { 
_job = (idea.insta.supplement.httpjob)(_taskidtojob.Get((Object)(_taskid)));
if (_job._tag instanceof idea.insta.supplement.downloadservice._jobtag) { 
_jt = (idea.insta.supplement.downloadservice._jobtag)(_job._tag);
// downloadservice's jobs are keyed by the job name, which downloadservice sets to the url.
if (downloadservice._jobs.ContainsKey((Object)(_job._jobname))==Common.False) { 
_success = Common.False;
_errormessage = "Cancelled";
 };
if (_jt.Total==Long.MAX_VALUE) { 
// Example: an unknown length with 2,000,000 bytes written ends with Total at 2,000,000, matching
// the count.
_jt.Total = _jt.CountingStream.getCount();};
 };
 };
_completejob(_taskid,_success,_errormessage);
return "";
}
public static String  _service_create() throws Exception{
// The body files live in the internal cache folder.
_tempfolder = Common.File.getDirInternalCache();
// _hc is static and outlives service restarts in the process, so it is initialized once; its event
// prefix "hc" routes the answers to hc_responsesuccess and hc_responseerror.
if (_hc.IsInitialized()==Common.False) { 
_hc.Initialize("hc");};
_taskidtojob.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _stop_service() throws Exception{
Common.StopService(processBA,(Object)(""));
return "";
}
/**
 * Takes a job from httpjob._download: gives it the next task id and runs its GET. The answer comes
 * back as hc_responsesuccess or hc_responseerror with that task id.
 */
public static String  _submitjob(idea.insta.supplement.httpjob _job) throws Exception{
// The counter is raised before use, so the first job after process start gets id 1.
_taskcounter = (int) (_taskcounter+1);
_job._taskid = _taskcounter;
// The job is registered before Execute, so an answer for this id finds it in the map.
_taskidtojob.Put((Object)(_taskcounter),(Object)(_job));
try {
// The task id passed here comes back in the response events.
_hc.Execute(processBA,_job._req,_taskcounter);
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
// If Execute throws, the job completes at once as failed, with the exception's message.
_completejob(_job._taskid,Common.False,String.valueOf(e6.getMessage()));
 };
return "";
}

    /**
     * Copies a response body into its CountingOutput off the main thread. A write after
     * CountingOutput.Close (downloadservice's cancel) throws, and the job ends as failed.
     */
    private static class StreamCopy implements Runnable {
        private final anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper response;
        private final CountingStreams.CountingOutput out;
        private final int taskId;
        StreamCopy(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper response, CountingStreams.CountingOutput out, int taskId) {
            this.response = response;
            this.out = out;
            this.taskId = taskId;
        }
        @Override
        public void run() {
            // Starts as false, so an exception during the copy reports failure.
            boolean success = false;
            String error = "";
            try {
                Common.File.Copy2(response.getInputStream(), (java.io.OutputStream) out.getObject());
                success = true;
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            // Close always runs. A close failure turns a successful copy into a failed one, while
            // an earlier copy error keeps its own message.
            try {
                out.Close();
            } catch (Exception e) {
                if (success) {
                    success = false;
                    error = String.valueOf(e.getMessage());
                }
            }
            try {
                response.Release();
            } catch (Exception e) {
                // the body is read or abandoned; nothing more to do with the response
            }
            // The outcome goes to response_streamfinish through processBA instead of completing
            // the job from this thread.
            processBA.raiseEventFromDifferentThread(null, null, taskId, "response_streamfinish", false,
                new Object[] {success, error, taskId});
        }
    }
}

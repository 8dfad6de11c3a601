package idea.insta.supplement;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class instagram extends  android.app.Service{
	public static class instagram_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            android.content.Intent in = new android.content.Intent(context, instagram.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            context.startService(in);
        }

    }
    static instagram mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return instagram.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
        if (processBA == null) {
		processBA = new BA(this, null, null, "idea.insta.supplement", "idea.insta.supplement.instagram");
		try {
            Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
			c.getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
        processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "idea.insta.supplement.instagram", processBA, _service);
		}
		BA.LogInfo("** Service (instagram) Create **");
		processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		handleStart(intent);
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_STICKY;
    }
    @Override
    public void onStart(android.content.Intent intent, int startId) {
        handleStart(intent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (instagram) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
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
    		else
    			processBA.raiseEvent(null, "service_start");
    	}
    }
	
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (instagram) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static int _n = 0;
public static int _taskid_number = 0;
public static String _link1 = "";
public static String _text_recived = "";
public static String _f_name = "";
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cur1 = null;
public static anywheresoftware.b4a.student.PersianDate _pd = null;
public static anywheresoftware.b4a.http.HttpClientWrapper _hc = null;
public static anywheresoftware.b4a.objects.collections.List _link_list = null;
public static byte _radio = (byte)0;
public static boolean _text_attach = false;
public static boolean _grouping = false;
public static boolean _select_name = false;
public static int _taskid_temp = 0;
public static anywheresoftware.b4a.objects.Timer _tm_temp = null;
public static idea.insta.supplement.instagram._stack_download _download_entry = null;
public static barxdroid.NotificationBuilder.NotificationBuilder _nb = null;
public static barxdroid.NotificationBuilder.NotificationBuilder _fixed = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
public static float _volume_cell = 0f;
public static String _name = "";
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
public idea.insta.supplement.downloadservice _downloadservice = null;
public idea.insta.supplement.httputils2service _httputils2service = null;
public idea.insta.supplement.online_news _online_news = null;
public idea.insta.supplement.show_body2 _show_body2 = null;

public static String  _clipchanged_event(String _event,Object[] _args) throws Exception{
b4a.util.BClipboard _clip = null;
String _text_p = "";
try { 
if (_radio!=3) { 
_clip = new b4a.util.BClipboard();
try {
_text_p = _clip.getText(processBA);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_text_p = "";
 };
_text_p = _text_p.trim();
if ((_mid(_text_p,_text_p.length(),(int) (1))).equals("/")) { 
if (_radio==1 && (_text_attach==anywheresoftware.b4a.keywords.Common.True && _grouping==anywheresoftware.b4a.keywords.Common.True && _text_p.length()>=22 && (_mid(_text_p,(int) (1),(int) (22))).equals("https://instagram.com/"))) { 
mostCurrent._func._set_close(processBA);
mostCurrent._select_group._request = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._select_group.getObject()));
 }else if(_radio==1 && (_text_attach==anywheresoftware.b4a.keywords.Common.True && _grouping==anywheresoftware.b4a.keywords.Common.False && _select_name==anywheresoftware.b4a.keywords.Common.True && _text_p.length()>=22 && (_mid(_text_p,(int) (1),(int) (22))).equals("https://instagram.com/"))) { 
mostCurrent._func._set_close(processBA);
mostCurrent._type_name._link = _text_p;
mostCurrent._type_name._id_group = (int) (-1);
mostCurrent._type_name._request = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._type_name.getObject()));
 }else if(_radio==2 && (_text_p.length()>=22 && (_mid(_text_p,(int) (1),(int) (22))).equals("https://instagram.com/"))) { 
mostCurrent._func._set_close(processBA);
mostCurrent._question._request = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._question.getObject()));
 }else if(_radio==1 && (_text_p.length()>=22 && (_mid(_text_p,(int) (1),(int) (22))).equals("https://instagram.com/"))){ 
_st_dl(_text_p,(int) (-1));
 };
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);};
return "";
}
public static String  _dd_complete(httpjob _job) throws Exception{
downloadservice._jobtag _jobtag = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
int _id_g = 0;
int _idf = 0;
try { 
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
if (_job._success) { 
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2"))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2");
 };
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/images"))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/images");
 };
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/videos"))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/videos");
 };
_jobtag = (idea.insta.supplement.downloadservice._jobtag) (_job._tag);
// files ending in .jpg go to the images folder, everything else to videos
if ((_mid(_jobtag.Data.file_name.trim(),(int) (_jobtag.Data.file_name.trim().length()-3),(int) (4))).toLowerCase().equals(".jpg")) { 
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/instagram 2/images/"+_jobtag.Data.file_name,anywheresoftware.b4a.keywords.Common.False);
 }else {
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/instagram 2/videos/"+_jobtag.Data.file_name,anywheresoftware.b4a.keywords.Common.False);
 };
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
if (mostCurrent._func._load_validate(processBA)!=242313) { 
mostCurrent._func._save_validate(processBA,_jobtag.Total/(double)1024/(double)1024,"mines");
 };
_id_g = _jobtag.Data.id_group;
_cur1.setObject(_sql1.ExecQuery("select * from groups where id='"+BA.NumberToString(_id_g)+"'"));
if (_cur1.getRowCount()==0) { 
_id_g = (int) (-1);};
_cur1.Close();
if (_select_name==anywheresoftware.b4a.keywords.Common.True && _jobtag.Data.name_item.trim().length()>0) { 
_jobtag.Data.title = _jobtag.Data.name_item.trim();
 };
if (_jobtag.Data.tipe.indexOf("عکس")!=-1) { 
if (_text_attach==anywheresoftware.b4a.keywords.Common.True) { 
_sql1.ExecNonQuery2("insert into save_links(subject,text_body,pic_address,date,id_group) values(?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_jobtag.Data.title,_jobtag.Data.text_body,_jobtag.Data.file_name,_shamsi(),_id_g}));
 };
 }else {
if (_text_attach==anywheresoftware.b4a.keywords.Common.True) { 
_sql1.ExecNonQuery2("insert into save_links(subject,text_body,clip_address,date,id_group) values(?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_jobtag.Data.title,_jobtag.Data.text_body,_jobtag.Data.file_name,_shamsi(),_id_g}));
 };
 };
// with text attaching off no row was saved, and the notice names none (id 0)
if (_text_attach==anywheresoftware.b4a.keywords.Common.True) { 
_cur1.setObject(_sql1.ExecQuery("select * from save_links order by id desc limit 1"));
_cur1.setPosition((int) (0));
_idf = _cur1.GetInt("id");
_cur1.Close();
 };
if (mostCurrent._body._show==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._body.getObject()),"clv_group_update",(Object)(_id_g));};
_nb.Initialize(processBA);
_nb.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
_nb.setSmallIcon("tik");
_nb.setTicker("دانلود به پایان رسید.");
_nb.setDefaultLight(anywheresoftware.b4a.keywords.Common.False);
_nb.setDefaultVibrate(anywheresoftware.b4a.keywords.Common.False);
_nb.setDefaultSound(anywheresoftware.b4a.keywords.Common.False);
_nb.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_nb.setContentTitle("پایان دانلود "+_jobtag.Data.tipe+" '"+_jobtag.Data.title+"'");
_nb.setContentText("");
_nb.setContentInfo("");
// the tag carries the id of the saved row, or 0
_nb.setTag(BA.NumberToString(_idf));
_nb.setActivity(processBA,(Object)(mostCurrent._show_body2.getObject()));
_nb.Notify(processBA,_jobtag.Data.task_id);
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._download_manager.getObject()),"delete",(Object)(_jobtag.Data.task_id));
// after the first completed download, ask once for a rating
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"rate1")==anywheresoftware.b4a.keywords.Common.False) {
_mp.SetVolume((float) (1),(float) (1));
_mp.Play();
barxdroid.NotificationBuilder.NotificationBuilder _rate_nb = new barxdroid.NotificationBuilder.NotificationBuilder();
_rate_nb.Initialize(processBA);
_rate_nb.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
_rate_nb.setSmallIcon("icn");
_rate_nb.setTicker("حمایت از برنامه دانلودر پیشرفته اینستاگرام");
_rate_nb.setDefaultLight(anywheresoftware.b4a.keywords.Common.False);
_rate_nb.setDefaultVibrate(anywheresoftware.b4a.keywords.Common.False);
_rate_nb.setDefaultSound(anywheresoftware.b4a.keywords.Common.False);
_rate_nb.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_rate_nb.setContentTitle("حمایت از 'دانلودر پیشرفته اینستاگرام'");
_rate_nb.setContentText("دوست داشتی با نظر خوبت به 60 روز تلاش ما دلگرمی بده.");
_rate_nb.setContentInfo("");
anywheresoftware.b4a.objects.IntentWrapper _i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.EDIT","bazaar://details?id=idea.insta.supplement");
_rate_nb.setActivity(processBA,(Object)(_i.getObject()));
_rate_nb.Notify(processBA,(int) (-1));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"rate1","");
 };
 };
try { 
{
final int step118 = -1;
final int limit118 = (int) (0);
for (int _i2 = (int) (_link_list.getSize()-1) ;_i2 >= limit118 ;_i2 = _i2 + step118 ) {
_download_entry = (idea.insta.supplement.instagram._stack_download)(_link_list.Get(_i2));
if (_download_entry.TaskId==_jobtag.Data.task_id) { 
_link_list.RemoveAt(_i2);
if (true) break;
 };
 }
};
 } 
       catch (Exception e) {
			processBA.setLastException(e);};
_job._release();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// a failed copy (storage full) leaves the file's output open; the job is released by downloadservice
if (_out.IsInitialized()) _out.Close();};
return "";
}
public static String  _dd_progress(long _progress,downloadservice._jobtag _jobtag) throws Exception{
idea.insta.supplement.instagram._stack_download _entry = null;
int _p = 0;
int _i = 0;
try { 
_p = (int) ((_progress/(double)_jobtag.Total*100));
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._download_manager.getObject()),"update",(Object)(_jobtag.Data.task_id),(Object)(_p));
_nb.setSmallIcon("download13");
_nb.setTicker("لطفا منتظر بمانید");
_nb.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
_nb.setDefaultLight(anywheresoftware.b4a.keywords.Common.False);
_nb.setDefaultVibrate(anywheresoftware.b4a.keywords.Common.False);
_nb.setDefaultSound(anywheresoftware.b4a.keywords.Common.False);
_nb.setContentTitle("دانلود "+_jobtag.Data.tipe+" '"+_jobtag.Data.title+"'");
_nb.setContentText(anywheresoftware.b4a.keywords.Common.NumberFormat(_progress/(double)1024,(int) (0),(int) (0))+"KB");
_nb.setContentInfo(anywheresoftware.b4a.keywords.Common.NumberFormat(_jobtag.Total/(double)1024,(int) (0),(int) (0))+"KB");
_nb.setProgress((int) (100),_p,anywheresoftware.b4a.keywords.Common.False);
_nb.setActivity(processBA,(Object)(mostCurrent._download_manager.getObject()));
_nb.Notify(processBA,_jobtag.Data.task_id);
_entry = new idea.insta.supplement.instagram._stack_download();
{
final int step172 = 1;
final int limit172 = (int) (_link_list.getSize()-1);
for (_i = (int) (0) ;_i <= limit172 ;_i = _i + step172 ) {
_entry = (idea.insta.supplement.instagram._stack_download)(_link_list.Get(_i));
if (_entry.TaskId==_jobtag.Data.task_id) { 
_entry.nbr = _nb;
_entry.Progress = _p;
_entry.subject = "دانلود "+_jobtag.Data.tipe+" '"+_jobtag.Data.title+"'";
_link_list.Set(_i,(Object)(_entry));
if (true) break;
 };
 }
};
 } 
       catch (Exception e) {
			processBA.setLastException(e);};
return "";
}
public static String  _dd_progress2(long _progress,downloadservice._jobtag _jobtag) throws Exception{
try { 
_nb.setSmallIcon("tik");
_nb.setTicker("دانلود به پایان رسید.");
_nb.setDefaultLight(anywheresoftware.b4a.keywords.Common.False);
_nb.setDefaultVibrate(anywheresoftware.b4a.keywords.Common.False);
_nb.setDefaultSound(anywheresoftware.b4a.keywords.Common.False);
_nb.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_nb.setContentTitle("پایان دانلود "+_jobtag.Data.tipe+" '"+_jobtag.Data.title+"'");
_nb.setContentText("");
_nb.setContentInfo("");
_nb.Notify(processBA,_jobtag.Data.task_id);
 } 
       catch (Exception e) {
			processBA.setLastException(e);};
return "";
}
public static String  _hc_responseerror(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,String _reason,int _statuscode,int _taskid) throws Exception{
int _i = 0;
try { 
if (_response!= null) { 
_response.Release();};
{
final int step6 = 1;
final int limit6 = (int) (_link_list.getSize()-1);
for (_i = (int) (0) ;_i <= limit6 ;_i = _i + step6 ) {
_download_entry = (idea.insta.supplement.instagram._stack_download)(_link_list.Get(_i));
if (_download_entry.TaskId==_taskid) { 
_link_list.RemoveAt(_i);
_service_stopforeground(_taskid);
_nb.Initialize(processBA);
_nb.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_nb.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
_nb.setSmallIcon("error");
_nb.setTicker("خطا در روند دانلود");
_nb.setDefaultLight(anywheresoftware.b4a.keywords.Common.False);
_nb.setDefaultVibrate(anywheresoftware.b4a.keywords.Common.False);
_nb.setDefaultSound(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._func._isconnected(processBA)) { 
_nb.setContentTitle("خطا بدلیل عدم پاسخ دهی سرور اینستاگرام");
 }else {
_nb.setContentTitle("خطا در اتصال به اینترنت");
 };
_nb.setContentText("");
_nb.setContentInfo("");
_nb.setActivity(processBA,(Object)(mostCurrent._download_manager.getObject()));
_nb.Notify(processBA,_taskid);
// remember the failed link so it can be retried
try { 
_sql1.ExecNonQuery2("delete from failds where link LIKE ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{"%"+_download_entry.link+"%"}));
_sql1.ExecNonQuery2("insert into failds(TaskId,link,subject,tipe,id_group) values(?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_taskid,_download_entry.link+"*"+_download_entry.name_item,"خطا در روند دانلود","?",_download_entry.id_group}));
if (mostCurrent._download_manager._show) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._download_manager.getObject()),"set_error_lbl",(Object)(BA.NumberToString(_taskid)+"/"+_download_entry.link+"*"+_download_entry.name_item),(Object)("خطا در روند دانلود/"+BA.ObjectToString(_download_entry.tipe)));};
 } 
       catch (Exception e1) {
			processBA.setLastException(e1);};
if (true) break;
 };
 }
};
 } 
       catch (Exception e) {
			processBA.setLastException(e);};
return "";
}
public static String  _hc_responsesuccess(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,int _taskid) throws Exception{
String _h = "";
idea.insta.supplement.downloadservice._downloaddata _dd = null;
boolean _havpic = false;
boolean _havvid = false;
String _pic_addres = "";
String _tit = "";
String _dd_url = "";
String _g = "";
String _y = "";
int _k = 0;
String _poi = "";
boolean _instagram_have_job = false;
int _pic_end = 0;
String _ad = "";
String _x = "";
String _url = "";
int _i = 0;
int _i2 = 0;
_instagram_have_job = anywheresoftware.b4a.keywords.Common.False;
{
final int step15 = 1;
final int limit15 = (int) (_link_list.getSize()-1);
for (_i2 = (int) (0) ;_i2 <= limit15 ;_i2 = _i2 + step15 ) {
_download_entry = (idea.insta.supplement.instagram._stack_download)(_link_list.Get(_i2));
if (_download_entry.TaskId==_taskid) { 
_instagram_have_job = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
if (_instagram_have_job==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_n = (int) (0);
try { 
_text_recived = _response.GetString("UTF8");
_response.Release();
// title of the post
_n = _text_recived.indexOf("<meta property="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+"og:title"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+" content="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),_n);
if (_n>-1) { 
_h = BA.NumberToString(_text_recived.indexOf(" on Instagram: ",_n));
int _h2 = _text_recived.indexOf(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+" />",_n);
if (Double.parseDouble(_h)>-1 && _h2>-1 && _h2<Double.parseDouble(_h)) { 
_h = BA.NumberToString(_h2);};
if ((_h).equals(BA.NumberToString(-1)) && _h2>-1) { 
_h = BA.NumberToString(_h2);};
_n = (int) (_n+36);
_tit = _mid(_text_recived,_n,(int) (Double.parseDouble(_h)-_n+1)).trim();
 }else {
_tit = "بدون عنوان";
 };
// picture address
_n = _text_recived.indexOf("<meta property="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+"og:image"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+" content="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),_n);
if (_n>-1) { 
_h = BA.NumberToString(_text_recived.indexOf(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+" />",_n));
_n = (int) (_n+36);
_pic_addres = _mid(_text_recived,_n,(int) (Double.parseDouble(_h)-_n+1)).trim();
_havpic = anywheresoftware.b4a.keywords.Common.True;
 }else {
_pic_addres = "بدون عکس";
 };
_pic_end = _n;
// video address
_n = _text_recived.indexOf("<meta property="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+"og:video"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+" content="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),_n);
if (_n>-1) { 
_h = BA.NumberToString(_text_recived.indexOf(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+" />",_n));
_n = (int) (_n+36);
_dd_url = _mid(_text_recived,_n,(int) (Double.parseDouble(_h)-_n+1)).trim();
_havvid = anywheresoftware.b4a.keywords.Common.True;
 }else {
_dd_url = "بدون ویدیو";
 };
// caption text, searched from after the picture tag; decodes newline and unicode escapes
_n = _text_recived.indexOf(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+"caption"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+":"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),_pic_end);
if (_n>-1) { 
_h = BA.NumberToString(_text_recived.indexOf(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+",",_n));
_n = (int) (_n+12);
_poi = _mid(_text_recived,_n,(int) (Double.parseDouble(_h)-_n+1)).trim();
_k = _poi.length();
{
final int step73 = 1;
final int limit73 = _k;
for (_i = (int) (1) ;_i <= limit73 ;_i = _i + step73 ) {
if (_n%10==0) { 
anywheresoftware.b4a.keywords.Common.DoEvents();};
_g = _mid(_poi,_i,(int) (1));
if ((_g).equals("\\") && _poi.length()>=(_i+1) && (_mid(_poi,(int) (_i+1),(int) (1))).equals("n")) { 
_y = _y+anywheresoftware.b4a.keywords.Common.CRLF;
_i = (int) (_i+1);
 }else if((_g).equals("\\") && _poi.length()>=(_i+5) && (_mid(_poi,(int) (_i+1),(int) (2))).equals("u0")) { 
String _p = _mid(_poi,(int) (_i+2),(int) (4));
_y = _y+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_p,(int) (16))));
_i = (int) (_i+5);
 }else if((_g).equals("\\") && _poi.length()>=(_i+2) && (_mid(_poi,(int) (_i+1),(int) (1))).equals("u") && !(_mid(_poi,(int) (_i+2),(int) (1))).equals("0")) { 
_i = (int) (_i+5);
 }else {
_y = _y+_g;
 };
 }
};
 }else {
_y = "متنی برای این پست نوشته نشده است.";
 };
_ad = "";
if (_havpic==anywheresoftware.b4a.keywords.Common.True && _havvid==anywheresoftware.b4a.keywords.Common.False) { 
_ad = _pic_addres;};
if (_havpic==anywheresoftware.b4a.keywords.Common.True && _havvid==anywheresoftware.b4a.keywords.Common.True) { 
_ad = _dd_url;};
// file name is the part of the address after the last slash
_f_name = "";
{
final int step89 = -1;
final int limit89 = (int) (1);
for (_i = (int) (_ad.length()) ;_i >= limit89 ;_i = _i + step89 ) {
_x = _mid(_ad,_i,(int) (1));
if ((_x).equals("/")) { 
if (true) break;
 }else {
_f_name = _x+_f_name;
 };
 }
};
if (_havpic==anywheresoftware.b4a.keywords.Common.True && _havvid==anywheresoftware.b4a.keywords.Common.False) { 
while (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/images/"+_f_name)) {
_f_name = "1"+_f_name;
 }
;
 };
if (_havpic==anywheresoftware.b4a.keywords.Common.True && _havvid==anywheresoftware.b4a.keywords.Common.True) { 
while (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"instagram 2/videos/"+_f_name)) {
_f_name = "1"+_f_name;
 }
;
 };
_url = "";
_dd = new idea.insta.supplement.downloadservice._downloaddata();
if (_havpic==anywheresoftware.b4a.keywords.Common.True && _havvid==anywheresoftware.b4a.keywords.Common.False) { 
_dd.tipe = "فایل عکس";
_url = _pic_addres;};
if (_havpic==anywheresoftware.b4a.keywords.Common.True && _havvid==anywheresoftware.b4a.keywords.Common.True) { 
_dd.tipe = "فایل ویدیو";
_url = _dd_url;};
_instagram_have_job = anywheresoftware.b4a.keywords.Common.False;
{
final int step117 = 1;
final int limit117 = (int) (_link_list.getSize()-1);
for (_i2 = (int) (0) ;_i2 <= limit117 ;_i2 = _i2 + step117 ) {
_download_entry = (idea.insta.supplement.instagram._stack_download)(_link_list.Get(_i2));
if (_download_entry.TaskId==_taskid) { 
_download_entry.url = _url;
_download_entry.subject = _tit;
if ((_dd.tipe).equals("فایل عکس")) { 
_download_entry.tipe = BA.ObjectToChar("p");};
if ((_dd.tipe).equals("فایل ویدیو")) { 
_download_entry.tipe = BA.ObjectToChar("m");};
_link_list.Set(_i2,(Object)(_download_entry));
_instagram_have_job = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
if (_instagram_have_job==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_dd.url = _url.trim();
_dd.EventName = "dd";
_dd.Target = instagram.getObject();
_dd.file_name = _f_name;
_dd.task_id = _taskid;
_dd.title = _tit;
_dd.text_body = _y;
_dd.id_group = _download_entry.id_group;
_dd.link = _download_entry.link;
_dd.name_item = _download_entry.name_item;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._downloadservice.getObject()),"StartDownload",(Object)(_dd));
if (mostCurrent._download_manager._show) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._download_manager.getObject()),"set_tag",(Object)(_taskid),(Object)(_url));};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
{
final int step169 = 1;
final int limit169 = (int) (_link_list.getSize()-1);
for (_i2 = (int) (0) ;_i2 <= limit169 ;_i2 = _i2 + step169 ) {
_download_entry = (idea.insta.supplement.instagram._stack_download)(_link_list.Get(_i2));
if (_download_entry.TaskId==_taskid) { 
_link_list.RemoveAt(_i2);
_service_stopforeground(_taskid);
_nb.Initialize(processBA);
_nb.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_nb.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
_nb.setSmallIcon("error");
_nb.setTicker("خطا در روند دانلود");
_nb.setDefaultLight(anywheresoftware.b4a.keywords.Common.False);
_nb.setDefaultVibrate(anywheresoftware.b4a.keywords.Common.False);
_nb.setDefaultSound(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._func._isconnected(processBA)) { 
_nb.setContentTitle("خطا بدلیل عدم پاسخ دهی سرور اینستاگرام");
 }else {
_nb.setContentTitle("خطا در اتصال به اینترنت");
 };
_nb.setContentText("");
_nb.setContentInfo("");
_nb.setActivity(processBA,(Object)(mostCurrent._download_manager.getObject()));
_nb.Notify(processBA,_taskid);
try { 
_sql1.ExecNonQuery2("delete from failds where link LIKE ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{"%"+_download_entry.link+"%"}));
_sql1.ExecNonQuery2("insert into failds(TaskId,link,subject,tipe,id_group) values(?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_taskid,_download_entry.link+"*"+_download_entry.name_item,"خطا در روند دانلود","?",_download_entry.id_group}));
if (mostCurrent._download_manager._show) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._download_manager.getObject()),"set_error_lbl",(Object)(BA.NumberToString(_taskid)+"/"+_download_entry.link+"*"+_download_entry.name_item),(Object)("خطا در روند دانلود/"+BA.ObjectToString(_download_entry.tipe)));};
 } 
       catch (Exception e1) {
			processBA.setLastException(e1);};
if (true) break;
 };
 }
};
 };
return "";
}
public static String  _mid(String _s,int _pos,int _num) throws Exception{
if (true) return _s.substring((int) (_pos-1),(int) (_pos+_num-1));
return "";
}
public static String  _negative_question_download() throws Exception{
b4a.util.BClipboard _c = null;
String _text = "";
_c = new b4a.util.BClipboard();
try {
_text = _c.getText(processBA);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_text = "";
 };
_text = _text.trim();
// toggles the trailing slash of the copied link
if ((_mid(_text,_text.length(),(int) (1))).equals("/") == false) { 
_text = _text+"/";
 }else {
_text = _mid(_text,(int) (1),_text.length()-1);
 };
_c.setText(processBA,_text);
return "";
}
public static String  _positive_question_download() throws Exception{
b4a.util.BClipboard _c = null;
String _text = "";
_c = new b4a.util.BClipboard();
try {
_text = _c.getText(processBA);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_text = "";
 };
_text = _text.trim();
if (_text.length()>=22 && (_mid(_text,(int) (1),(int) (22))).equals("https://instagram.com/") && _text_attach==anywheresoftware.b4a.keywords.Common.False) { 
_st_dl(_text,(int) (-1));
 };
if (_text.length()>=22 && (_mid(_text,(int) (1),(int) (22))).equals("https://instagram.com/") && _text_attach==anywheresoftware.b4a.keywords.Common.True && _grouping==anywheresoftware.b4a.keywords.Common.False && _select_name==anywheresoftware.b4a.keywords.Common.False) { 
_st_dl(_text,(int) (-1));
 };
if (_text.length()>=22 && (_mid(_text,(int) (1),(int) (22))).equals("https://instagram.com/") && _text_attach==anywheresoftware.b4a.keywords.Common.True && _grouping==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._func._set_close(processBA);
mostCurrent._select_group._request = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._select_group.getObject()));
 };
if (_text.length()>=22 && (_mid(_text,(int) (1),(int) (22))).equals("https://instagram.com/") && _text_attach==anywheresoftware.b4a.keywords.Common.True && _grouping==anywheresoftware.b4a.keywords.Common.False && _select_name==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._func._set_close(processBA);
mostCurrent._type_name._link = _text;
mostCurrent._type_name._id_group = (int) (-1);
mostCurrent._type_name._request = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._type_name.getObject()));
 };
return "";
}
public static String  _process_globals() throws Exception{
_n = 0;
_taskid_number = 0;
_link1 = "";
_text_recived = "";
_f_name = "";
_sql1 = new anywheresoftware.b4a.sql.SQL();
_cur1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pd = new anywheresoftware.b4a.student.PersianDate();
_hc = new anywheresoftware.b4a.http.HttpClientWrapper();
_link_list = new anywheresoftware.b4a.objects.collections.List();
// 1 = realtime link, 2 = question, 3 = off
_radio = (byte)0;
_text_attach = false;
_grouping = false;
_select_name = false;
_taskid_temp = 0;
_tm_temp = new anywheresoftware.b4a.objects.Timer();
_download_entry = new idea.insta.supplement.instagram._stack_download();
_nb = new barxdroid.NotificationBuilder.NotificationBuilder();
_fixed = new barxdroid.NotificationBuilder.NotificationBuilder();
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_volume_cell = 0f;
_name = "";
return "";
}
public static String  _select_item_group(int _id_group) throws Exception{
b4a.util.BClipboard _c = null;
String _text = "";
_c = new b4a.util.BClipboard();
try {
_text = _c.getText(processBA);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_text = "";
 };
_text = _text.trim();
if (_text.length()>=22 && (_mid(_text,(int) (1),(int) (22))).equals("https://instagram.com/")) { 
_st_dl(_text,_id_group);
 };
return "";
}
public static String  _service_create() throws Exception{
anywheresoftware.b4a.objects.collections.List _settings = null;
byte _radio_v = (byte)0;
char _text_attach_v = '\0';
char _grouping_v = '\0';
char _select_name_v = '\0';
if (_hc.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_hc.Initialize("hc");
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"db.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db.db");
 };
try { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db.db",anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e) {
			processBA.setLastException(e);};
if (_link_list.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_link_list.Initialize();
 };
_link_list.Clear();
 };
// setting file: radio mode, text_attach, grouping, select_name
_settings = new anywheresoftware.b4a.objects.collections.List();
_settings.Initialize();
_settings = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"setting");
_radio_v = (byte)(BA.ObjectToNumber(_settings.Get((int) (0))));
_text_attach_v = BA.ObjectToChar(_settings.Get((int) (1)));
_grouping_v = BA.ObjectToChar(_settings.Get((int) (2)));
_select_name_v = BA.ObjectToChar(_settings.Get((int) (3)));
if (_radio_v==1) { 
_radio = (byte) (1);};
if (_radio_v==2) { 
_radio = (byte) (2);};
if (_radio_v==3) { 
_radio = (byte) (3);};
if (_text_attach_v==anywheresoftware.b4a.keywords.Common.Chr((int) (102))) { 
_text_attach = anywheresoftware.b4a.keywords.Common.False;}
else {
_text_attach = anywheresoftware.b4a.keywords.Common.True;};
if (_grouping_v==anywheresoftware.b4a.keywords.Common.Chr((int) (102))) { 
_grouping = anywheresoftware.b4a.keywords.Common.False;}
else {
_grouping = anywheresoftware.b4a.keywords.Common.True;};
if (_select_name_v==anywheresoftware.b4a.keywords.Common.Chr((int) (102))) { 
_select_name = anywheresoftware.b4a.keywords.Common.False;}
else {
_select_name = anywheresoftware.b4a.keywords.Common.True;};
_setcliplistener();
_mp.Initialize();
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"nt.mp3");
_volume_cell = (float) (1/(double)anywheresoftware.b4a.phone.Phone.GetMaxVolume((int) (2)));
return "";
}
public static String  _service_destroy() throws Exception{
_taskid_number = (int) (0);
// restart the service a second later
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,(Object)(instagram.getObject()),anywheresoftware.b4a.keywords.DateTime.getNow()+1000,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_startforeground(int _id) throws Exception{
mostCurrent._service.StartForeground(_id,_nb.GetNotification(processBA));
return "";
}
public static String  _service_stopforeground(int _id) throws Exception{
idea.insta.supplement.instagram._stack_download _entry = null;
barxdroid.NotificationBuilder.NotificationBuilder _nbr = null;
int _i = 0;
_entry = new idea.insta.supplement.instagram._stack_download();
mostCurrent._service.StopForeground(_id);
try { 
barxdroid.NotificationBuilder.NotificationBuilder _cancel_nb = new barxdroid.NotificationBuilder.NotificationBuilder();
_cancel_nb.Cancel(_id);
 } 
       catch (Exception e) {
			processBA.setLastException(e);};
// keep the service in the foreground with another running download
if (_link_list.getSize()>0) { 
{
final int step7 = 1;
final int limit7 = (int) (_link_list.getSize()-1);
for (_i = (int) (0) ;_i <= limit7 ;_i = _i + step7 ) {
_entry = (idea.insta.supplement.instagram._stack_download)(_link_list.Get(_i));
if (_entry.TaskId!=_id) { 
_nbr = _entry.nbr;
mostCurrent._service.StartForeground(_entry.TaskId,_nbr.GetNotification(processBA));
if (true) break;
 };
 }
};
 };
return "";
}
public static String  _setcliplistener() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_r.GetContext(processBA));
_jo.setObject(_jo.RunMethod("getSystemService",new Object[]{(Object)("clipboard")}));
_jo.RunMethod("addPrimaryClipChangedListener",new Object[]{_jo.CreateEvent(processBA,"android.content.ClipboardManager.OnPrimaryClipChangedListener","ClipChanged",anywheresoftware.b4a.keywords.Common.False)});
return "";
}
public static String  _shamsi() throws Exception{
if (true) return _pd.getDate((int) (0),(int) (0),(int) (0),"/");
return "";
}
public static String  _st_dl(String _link,int _id_group) throws Exception{
b4a.util.BClipboard _c = null;
String _text_p = "";
anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _j = null;
int _i = 0;
float _vol = 0f;
try { 
if (mostCurrent._func._isconnected(processBA)) { 
_c = new b4a.util.BClipboard();
try {
_text_p = _c.getText(processBA);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_text_p = "";
 };
// drop the trailing slash of the copied link
try { 
_text_p = _text_p.trim();
if (_text_p.length()>=22 && (_mid(_text_p,(int) (1),(int) (22))).equals("https://instagram.com/") && (_mid(_text_p,_text_p.length(),(int) (1))).equals("/")) { 
_text_p = _mid(_text_p,(int) (1),_text_p.length()-1);
_c.setText(processBA,_text_p);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);};
_link = _link.trim();
if ((_mid(_link,_link.length(),(int) (1))).equals("/") == false) { 
_link = _link+"/";};
{
final int step15 = -1;
final int limit15 = (int) (0);
for (_i = (int) (_link_list.getSize()-1) ;_i >= limit15 ;_i = _i + step15 ) {
_download_entry = (idea.insta.supplement.instagram._stack_download)(_link_list.Get(_i));
if (_download_entry.link.equals(_link)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("این فایل در حال دانلود است.",anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
 }
};
if (mostCurrent._func._load_validate(processBA)<=0) { 
mostCurrent._charg._request = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._charg.getObject()));
if (true) return "";
 };
_taskid_number = (int) (_taskid_number+1);
_j = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
_j.InitializeGet(_link);
_hc.Execute(processBA,_j,_taskid_number);
_download_entry = new idea.insta.supplement.instagram._stack_download();
_download_entry.Initialize();
_download_entry.link = _link;
_download_entry.TaskId = _taskid_number;
_download_entry.subject = "لطفا منتظر بمانید";
_download_entry.tipe = BA.ObjectToChar("?");
_download_entry.id_group = _id_group;
_download_entry.name_item = _name.trim();
_name = "";
_link_list.Add((Object)(_download_entry));
try { 
_vol = (float) (anywheresoftware.b4a.phone.Phone.GetVolume((int) (2))*_volume_cell);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_vol = (float) (0.5);
 };
_mp.SetVolume(_vol,_vol);
_mp.Play();
_nb = new barxdroid.NotificationBuilder.NotificationBuilder();
_nb.Initialize(processBA);
_nb.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
_nb.setOnlyAlertOnce(anywheresoftware.b4a.keywords.Common.True);
_nb.setNumber(_taskid_number);
_nb.setSmallIcon("download13");
_nb.setTicker("لطفا منتظر بمانید");
_nb.setDefaultLight(anywheresoftware.b4a.keywords.Common.True);
_nb.setDefaultVibrate(anywheresoftware.b4a.keywords.Common.False);
_nb.setDefaultSound(anywheresoftware.b4a.keywords.Common.False);
_nb.setContentTitle("لطفا منتظر بمانید");
_nb.setContentText("");
_nb.setContentInfo("");
_nb.setProgress((int) (100),(int) (0),anywheresoftware.b4a.keywords.Common.True);
_nb.setActivity(processBA,(Object)(mostCurrent._download_manager.getObject()));
_nb.Notify(processBA,_taskid_number);
// the first download in the list puts the service in the foreground
if (_link_list.getSize()==1) { 
mostCurrent._service.StartForeground(_taskid_number,_nb.GetNotification(processBA));
 };
{
final int step111 = 1;
final int limit111 = (int) (_link_list.getSize()-1);
for (_i = (int) (0) ;_i <= limit111 ;_i = _i + step111 ) {
_download_entry = (idea.insta.supplement.instagram._stack_download)(_link_list.Get(_i));
if (_download_entry.TaskId==_taskid_number) { 
_download_entry.nbr = _nb;
_link_list.Set(_i,(Object)(_download_entry));
if (true) break;
 };
 }
};
if (mostCurrent._download_manager._show) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._download_manager.getObject()),"insert");
 }else {
mostCurrent._download_manager._need_refresh = anywheresoftware.b4a.keywords.Common.True;
 };
 }
else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("لطفا اتصال دستگاه به اینترنت را بررسی نمایید !",anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("خطا در روند شروع دانلود...",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static anywheresoftware.b4a.objects.IntentWrapper  _start_download_manager() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.phone.PackageManagerWrapper().GetApplicationIntent("idea.insta.supplement");
if (_in.IsInitialized()) { 
_in.SetComponent("idea.insta.supplement/.download_manager");
 }else {
_in = null;
 };
if (true) return _in;
return null;
}
public static String  _tm_tick() throws Exception{
b4a.util.BClipboard _clip = null;
String _text_p = "";
try { 
if (_radio!=3) { 
_clip = new b4a.util.BClipboard();
try {
_text_p = _clip.getText(processBA);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_text_p = "";
 };
_text_p = _text_p.trim();
if (_radio==2 && _text_p.length()>=22 && (_mid(_text_p,(int) (1),(int) (22))).equals("https://instagram.com/")) { 
mostCurrent._func._set_close(processBA);
mostCurrent._question._request = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._question.getObject()));
 }else if(_radio==1 && _text_p.length()>=22 && (_mid(_text_p,(int) (1),(int) (22))).equals("https://instagram.com/")) { 
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);};
return "";
}
public static class _stack_download{
public boolean IsInitialized;
public int TaskId;
public String link;
public String url;
public char tipe;
public String subject;
public int Progress;
public int id_group;
public String name_item;
public barxdroid.NotificationBuilder.NotificationBuilder nbr;
public void Initialize() {
IsInitialized = true;
TaskId = 0;
link = "";
url = "";
tipe = '\u0000';
subject = "";
Progress = 0;
id_group = 0;
name_item = "";
nbr = new barxdroid.NotificationBuilder.NotificationBuilder();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}

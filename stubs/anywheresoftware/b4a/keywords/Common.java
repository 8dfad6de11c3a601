// Stand-in for the B4A runtime, written from its callers in this project: the keywords that
// modules reach through Common (all static, since modules call them through a null __c field or
// through the class). The work is done on Android's own classes.
package anywheresoftware.b4a.keywords;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";

    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static final Bit Bit = new Bit();
    public static final anywheresoftware.b4a.keywords.constants.Colors Colors = new anywheresoftware.b4a.keywords.constants.Colors();
    public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = new anywheresoftware.b4a.keywords.constants.Gravity();
    public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = new anywheresoftware.b4a.keywords.constants.KeyCodes();
    public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = new anywheresoftware.b4a.keywords.constants.DialogResponse();
    public static final anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();

    /** The screen's scale: pixels per dip. */
    public static final float Density = displayMetrics(null).density;

    /** What a modal dialog's answer holds until the user answers. */
    private static final int NO_ANSWER = Integer.MIN_VALUE;

    private static ProgressDialog progressDialog;

    // ---- values ----

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    /**
     * The number with at least minimumIntegers integer digits, at most maximumFractions fraction
     * digits (rounded half up) and thousands grouped with ",".
     */
    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        java.text.NumberFormat nf = java.text.NumberFormat.getInstance(BA.cul);
        nf.setGroupingUsed(true);
        nf.setRoundingMode(java.math.RoundingMode.HALF_UP);
        nf.setMinimumIntegerDigits(minimumIntegers);
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(maximumFractions);
        return nf.format(number);
    }

    /** A List holding the array's items (a new list: the array is not changed by it). */
    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new ArrayList<Object>(Arrays.asList(array)));
        return l;
    }

    /** The image file (assets included) as a bitmap. */
    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    // ---- sizes ----

    private static DisplayMetrics displayMetrics(BA ba) {
        Context c = ba != null ? ba.context : BA.applicationContext;
        return c != null ? c.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    /** length dips in pixels. */
    public static int DipToCurrent(int length) {
        return (int) (length * displayMetrics(null).density);
    }

    /** percentage of the current activity's width, in pixels. */
    public static int PerXToCurrent(float percentage, BA ba) {
        int w = ba != null && ba.vg != null ? ba.vg.getWidth() : 0;
        if (w <= 0)
            w = displayMetrics(ba).widthPixels;
        return (int) (percentage * w / 100f);
    }

    /** percentage of the current activity's height, in pixels. */
    public static int PerYToCurrent(float percentage, BA ba) {
        int h = ba != null && ba.vg != null ? ba.vg.getHeight() : 0;
        if (h <= 0)
            h = displayMetrics(ba).heightPixels;
        return (int) (percentage * h / 100f);
    }

    // ---- events ----

    /** The object that raised the event being handled (a view for a click), as BA keeps it. */
    public static Object Sender(BA ba) {
        return ba.getSender();
    }

    /** The exception that the last Try caught (Catch blocks store it with setLastException). */
    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    // ---- main looper ----

    private static Method nextMethod;

    /** The next message of the queue (MessageQueue.next is hidden: reached by reflection). */
    private static Message nextMessage(MessageQueue q) {
        try {
            if (nextMethod == null) {
                Method m = MessageQueue.class.getDeclaredMethod("next");
                m.setAccessible(true);
                nextMethod = m;
            }
            return (Message) nextMethod.invoke(q);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException)
                throw (RuntimeException) t;
            throw new RuntimeException(t);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean onMainThread() {
        return Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper();
    }

    /** True on the test host, where nothing waits for a user and an empty queue stays empty. */
    private static boolean onHost() {
        return "robolectric".equals(Build.FINGERPRINT);
    }

    /** Runs the messages that are due on the main looper's queue now; does not wait for more. */
    public static void DoEvents() {
        if (!onMainThread())
            return;
        MessageQueue q = Looper.myQueue();
        for (int n = 0; n < 1000 && !q.isIdle(); n++) {
            Message m = nextMessage(q);
            if (m == null)
                return;
            m.getTarget().dispatchMessage(m);
        }
    }

    /**
     * Shows the dialog and runs the main looper's messages until it is answered or closed. On a
     * device this waits for the user; on the test host it stops once nothing is due. The dialog is
     * closed on return.
     */
    private static int showModal(AlertDialog d, int[] answer) {
        anywheresoftware.b4a.Msgbox.visible = d;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        d.show();
        try {
            if (onMainThread()) {
                MessageQueue q = Looper.myQueue();
                boolean host = onHost();
                while (answer[0] == NO_ANSWER && d.isShowing()) {
                    if (host && q.isIdle())
                        break;
                    Message m = nextMessage(q);
                    if (m == null)
                        break;
                    m.getTarget().dispatchMessage(m);
                }
            }
        } finally {
            if (d.isShowing())
                d.dismiss();
            if (anywheresoftware.b4a.Msgbox.visible == d)
                anywheresoftware.b4a.Msgbox.visible = null;
        }
        return answer[0] == NO_ANSWER ? anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL : answer[0];
    }

    /** The activity a dialog can show on: the BA's own, or its module's current one. */
    private static Activity dialogActivity(BA ba) {
        Activity a = ba.activity;
        if (a == null)
            a = ba.getActivityBA().activity;
        return a == null || a.isFinishing() ? null : a;
    }

    /** A modal message box with an OK button. */
    public static void Msgbox(String message, String title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    /**
     * A modal message box; buttons with an empty text are left out. Returns the button pressed
     * (DialogResponse.POSITIVE, CANCEL or NEGATIVE), or CANCEL when it was closed unanswered.
     */
    public static int Msgbox2(String message, String title, String positive, String cancel, String negative,
            Bitmap icon, BA ba) {
        Activity a = dialogActivity(ba);
        if (a == null)
            return anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL;
        final int[] answer = { NO_ANSWER };
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                answer[0] = which;
            }
        };
        // The icon argument is never read, so no icon is drawn. B4A's Msgbox2 draws a bitmap that
        // is not null near the title.
        AlertDialog.Builder b = new AlertDialog.Builder(a).setMessage(message).setCancelable(true);
        if (title != null && title.length() > 0)
            b.setTitle(title);
        if (positive != null && positive.length() > 0)
            b.setPositiveButton(positive, l);
        if (cancel != null && cancel.length() > 0)
            b.setNeutralButton(cancel, l); // BUTTON_NEUTRAL is DialogResponse.CANCEL
        if (negative != null && negative.length() > 0)
            b.setNegativeButton(negative, l);
        return showModal(b.create(), answer);
    }

    /**
     * A modal list of the items; returns the index picked, or DialogResponse.CANCEL when it was
     * closed unanswered.
     */
    public static int InputList(List items, String title, int checkedItem, BA ba) {
        Activity a = dialogActivity(ba);
        if (a == null)
            return anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL;
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = BA.ObjectToString(items.Get(i));
        final int[] answer = { NO_ANSWER };
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                answer[0] = which;
                dialog.dismiss();
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(a).setCancelable(true);
        if (title != null && title.length() > 0)
            b.setTitle(title);
        // checkedItem is not read, so the items show as a plain list with nothing preselected.
        // B4A's InputList shows radio buttons with that index checked, or none for -1.
        b.setItems(texts, l);
        return showModal(b.create(), answer);
    }

    public static void ToastMessageShow(String message, boolean longDuration) {
        if (BA.applicationContext == null)
            return;
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Shows a spinning progress dialog with the text (replacing one already showing). */
    @SuppressWarnings("deprecation")
    public static void ProgressDialogShow2(BA ba, String text, boolean cancelable) {
        ProgressDialogHide();
        Activity a = dialogActivity(ba);
        if (a == null)
            return;
        ProgressDialog pd = new ProgressDialog(a);
        pd.setMessage(text);
        pd.setIndeterminate(true);
        pd.setCancelable(cancelable);
        pd.show();
        progressDialog = pd;
    }

    public static void ProgressDialogHide() {
        ProgressDialog pd = progressDialog;
        progressDialog = null;
        if (pd != null && pd.isShowing()) {
            try {
                pd.dismiss();
            } catch (RuntimeException e) {
                // its activity's window is already gone
            }
        }
    }

    // ---- modules ----

    /**
     * The module class a component names: a Class, a module name (any case, in the package of the
     * calling module), or a wrapper of one. Null for anything else.
     */
    private static Class<?> moduleClass(Object component, BA caller) {
        if (component instanceof AbsObjectWrapper)
            component = ((AbsObjectWrapper<?>) component).getObjectOrNull();
        if (component instanceof Class)
            return (Class<?>) component;
        if (component instanceof String) {
            String pkg = BA.packageName;
            if (caller != null && caller.className != null && caller.className.lastIndexOf('.') > 0)
                pkg = caller.className.substring(0, caller.className.lastIndexOf('.'));
            try {
                return Class.forName(pkg + "." + ((String) component).toLowerCase(BA.cul));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("No module named " + component, e);
            }
        }
        return null;
    }

    private static Object staticField(Class<?> cls, String name) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The BA that runs the component's subs now, or null when it does not run: an activity module
     * runs while it is created and not paused, a service module while it is created and has not
     * stopped itself.
     */
    private static BA runningBA(Object component, BA caller) {
        Class<?> cls = moduleClass(component, caller);
        if (cls == null)
            return null;
        Object o = staticField(cls, "processBA");
        if (!(o instanceof BA))
            return null;
        BA pba = (BA) o;
        if (Activity.class.isAssignableFrom(cls))
            return staticField(cls, "mostCurrent") != null && !pba.isActivityPaused() ? pba : null;
        if (Service.class.isAssignableFrom(cls))
            return pba.service != null && !stoppedSelf.contains(pba.service) ? pba : null;
        return null;
    }

    private static Object callSub(BA caller, Object component, String sub, Object... args) {
        BA target = runningBA(component, caller);
        if (target == null)
            return "";
        Object r = target.raiseEvent2(null, true, sub.toLowerCase(BA.cul), false, args);
        return r == null ? "" : r;
    }

    /** Calls the sub of the component if it runs now; returns the sub's result, or "" when skipped. */
    public static Object CallSubNew(BA ba, Object component, String sub) {
        return callSub(ba, component, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
        return callSub(ba, component, sub, arg);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        return callSub(ba, component, sub, arg1, arg2);
    }

    /**
     * Calls the sub from the main looper, once the component runs: a service or activity module
     * that does not run is started first, and the call waits (retrying every 20 ms, for up to 10
     * seconds) until the host has created it.
     */
    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        callSubDelayed(ba, component, sub, new Object[] { arg });
    }

    private static void callSubDelayed(final BA ba, final Object component, final String sub, final Object[] args) {
        BA.handler.post(new Runnable() {
            private boolean started;
            private long deadline;

            @Override
            public void run() {
                BA target = runningBA(component, ba);
                if (target != null) {
                    target.raiseEvent2(null, true, sub.toLowerCase(BA.cul), false, args);
                    return;
                }
                if (!started) {
                    Class<?> cls = moduleClass(component, ba);
                    if (cls != null && Service.class.isAssignableFrom(cls))
                        StartService(ba, cls);
                    else if (cls != null && Activity.class.isAssignableFrom(cls))
                        StartActivity(ba, cls);
                    else
                        return; // nothing that could be started
                    started = true;
                    deadline = SystemClock.uptimeMillis() + 10000;
                }
                if (SystemClock.uptimeMillis() >= deadline) {
                    BA.LogInfo("CallSubDelayed: " + component + " did not start; " + sub + " was not called.");
                    return;
                }
                BA.handler.postDelayed(this, 20);
            }
        });
    }

    /** An intent for a module (class, name or wrapper) or the Intent itself (plain or wrapped). */
    private static Intent intentFor(Context ctx, Object target, BA caller) {
        Object o = target instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) target).getObjectOrNull() : target;
        if (o instanceof Intent)
            return (Intent) o;
        Class<?> cls = moduleClass(o, caller);
        if (cls == null)
            throw new IllegalArgumentException("Not a module or an intent: " + target);
        return new Intent(ctx, cls);
    }

    /** Starts an activity module or an intent's activity; from a service it starts a new task. */
    public static void StartActivity(BA ba, Object activity) {
        Context ctx = ba.activity != null ? ba.activity : ba.getActivityBA().activity;
        if (ctx == null || ((Activity) ctx).isFinishing())
            ctx = ba.context;
        Intent i = intentFor(ctx, activity, ba);
        if (!(ctx instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
    }

    public static void StartService(BA ba, Object service) {
        ba.context.startService(intentFor(ba.context, service, ba));
    }

    /** Services that stopped themselves (StopService("")); the host destroys them later. */
    private static final Set<Service> stoppedSelf = Collections.newSetFromMap(new WeakHashMap<Service, Boolean>());

    /** Stops the service module; "" stops the calling service. */
    public static void StopService(BA ba, Object service) {
        if ("".equals(service)) {
            Service s = ba.service;
            if (s == null && ba.processBA != null)
                s = ba.processBA.service;
            if (s != null) {
                stoppedSelf.add(s);
                s.stopSelf();
            }
            return;
        }
        ba.context.stopService(intentFor(ba.context, service, ba));
    }

    /** Starts the service module at time (ms since 1970) by an alarm; wakeup wakes the device. */
    public static void StartServiceAt(BA ba, Object service, long time, boolean wakeup) {
        Context ctx = BA.applicationContext != null ? BA.applicationContext : ba.context;
        Intent i = intentFor(ctx, service, ba);
        int requestCode = i.getComponent() != null ? i.getComponent().getClassName().hashCode() : 1;
        PendingIntent pi = PendingIntent.getService(ctx, requestCode, i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        am.set(wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
    }
}

// Stand-in for the outside B4A notification-builder library (barxdroid.NotificationBuilder), written
// from its callers in this project: builds a notification with android.app.Notification.Builder and
// posts it with NotificationManager under the given id. The small icon is a drawable of the app named
// by string; setActivity names the activity opened by a tap (a module class or an Intent) and setTag
// travels to it as the intent extra "Notification_Tag".
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class NotificationBuilder {
	/** The intent extra that carries the tag to the opened activity. */
	public static final String TAG_EXTRA = "Notification_Tag";
	/** The one channel the notifications are posted on (API 26+). */
	public static final String CHANNEL_ID = "default";
	private static final String CHANNEL_NAME = "Notifications";

	private String smallIcon;
	private CharSequence ticker;
	private CharSequence contentTitle;
	private CharSequence contentText;
	private CharSequence contentInfo;
	private boolean hasProgress;
	private int progressMax;
	private int progress;
	private boolean progressIndeterminate;
	private boolean ongoing;
	private boolean autoCancel;
	private int number;
	private boolean onlyAlertOnce;
	private boolean defaultLight;
	private boolean defaultSound;
	private boolean defaultVibrate;
	private Object activity; // a module Class or an Intent
	private String tag;
	private int lastId;

	public NotificationBuilder() {
		reset();
	}

	/** Starts a fresh notification: every setting goes back to its default. */
	public void Initialize(BA ba) {
		reset();
	}

	private void reset() {
		smallIcon = null;
		ticker = null;
		contentTitle = "";
		contentText = "";
		contentInfo = null;
		hasProgress = false;
		progressMax = 0;
		progress = 0;
		progressIndeterminate = false;
		ongoing = false;
		autoCancel = false;
		number = 0;
		onlyAlertOnce = false;
		defaultLight = false;
		defaultSound = false;
		defaultVibrate = false;
		activity = null;
		tag = null;
	}

	/** The name of a drawable of the app (e.g. "tik", "download13"). */
	public void setSmallIcon(String drawableName) {
		smallIcon = drawableName;
	}

	public void setTicker(String text) {
		ticker = text;
	}

	public void setContentTitle(String text) {
		contentTitle = text;
	}

	public void setContentText(String text) {
		contentText = text;
	}

	public void setContentInfo(String text) {
		contentInfo = text;
	}

	public void setProgress(int max, int progress, boolean indeterminate) {
		hasProgress = true;
		progressMax = max;
		this.progress = progress;
		progressIndeterminate = indeterminate;
	}

	public void setOnGoingEvent(boolean value) {
		ongoing = value;
	}

	public void setAutoCancel(boolean value) {
		autoCancel = value;
	}

	public void setNumber(int value) {
		number = value;
	}

	public void setOnlyAlertOnce(boolean value) {
		onlyAlertOnce = value;
	}

	public void setDefaultLight(boolean value) {
		defaultLight = value;
	}

	public void setDefaultSound(boolean value) {
		defaultSound = value;
	}

	public void setDefaultVibrate(boolean value) {
		defaultVibrate = value;
	}

	/** The tag given to the opened activity as the intent extra "Notification_Tag". */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/** What a tap opens: an activity module's class, or an android.content.Intent. */
	public void setActivity(BA ba, Object activity) {
		if (activity != null && !(activity instanceof Class) && !(activity instanceof Intent))
			throw new IllegalArgumentException("setActivity expects an activity class or an Intent: " + activity);
		this.activity = activity;
	}

	/** Posts (or updates) the notification under id. */
	public void Notify(BA ba, int id) {
		Context context = context(ba);
		Notification n = build(context, id);
		manager(context).notify(id, n);
	}

	/** Removes the notification posted under id. */
	public void Cancel(int id) {
		manager(BA.applicationContext).cancel(id);
	}

	/** The notification as it would be posted now (for a foreground service). */
	public Notification GetNotification(BA ba) {
		return build(context(ba), lastId);
	}

	private static Context context(BA ba) {
		if (BA.applicationContext != null)
			return BA.applicationContext;
		return ba.context;
	}

	private static NotificationManager manager(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(CHANNEL_ID) == null) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
					NotificationManager.IMPORTANCE_DEFAULT));
		}
		return nm;
	}

	private int iconId(Context context) {
		int id = 0;
		if (smallIcon != null && smallIcon.length() > 0)
			id = context.getResources().getIdentifier(smallIcon, "drawable", context.getPackageName());
		if (id == 0)
			id = context.getApplicationInfo().icon;
		if (id == 0)
			id = android.R.drawable.stat_notify_more;
		return id;
	}

	@SuppressWarnings("deprecation")
	private Notification build(Context context, int id) {
		lastId = id;
		manager(context); // the channel must exist before a notification is posted on it
		Notification.Builder b = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL_ID)
				: new Notification.Builder(context);
		b.setSmallIcon(iconId(context));
		if (ticker != null)
			b.setTicker(ticker);
		b.setContentTitle(contentTitle);
		b.setContentText(contentText);
		if (contentInfo != null && contentInfo.length() > 0)
			b.setContentInfo(contentInfo);
		if (hasProgress)
			b.setProgress(progressMax, progress, progressIndeterminate);
		b.setOngoing(ongoing);
		b.setAutoCancel(autoCancel);
		if (number != 0)
			b.setNumber(number);
		b.setOnlyAlertOnce(onlyAlertOnce);
		int defaults = 0;
		if (defaultLight)
			defaults |= Notification.DEFAULT_LIGHTS;
		if (defaultSound)
			defaults |= Notification.DEFAULT_SOUND;
		if (defaultVibrate)
			defaults |= Notification.DEFAULT_VIBRATE;
		b.setDefaults(defaults);
		b.setWhen(System.currentTimeMillis());
		PendingIntent pi = contentIntent(context, id);
		if (pi != null)
			b.setContentIntent(pi);
		return b.build();
	}

	/** A PendingIntent per notification id, so each posted notification keeps its own tag. */
	private PendingIntent contentIntent(Context context, int id) {
		if (activity == null)
			return null;
		Intent intent;
		if (activity instanceof Class)
			intent = new Intent(context, (Class<?>) activity);
		else
			intent = new Intent((Intent) activity);
		if (tag != null)
			intent.putExtra(TAG_EXTRA, tag);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= 23)
			flags |= PendingIntent.FLAG_IMMUTABLE;
		return PendingIntent.getActivity(context, id, intent, flags);
	}
}

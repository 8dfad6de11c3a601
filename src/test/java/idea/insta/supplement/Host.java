/*
 * Gives tests an app host under Robolectric: a constructor that clears the app modules' static
 * state, and launch and pump, which turn recorded intents into real service and activity
 * controllers. It also has helpers to wait, answer dialogs and read screen text. pump loops until
 * a round changes nothing, so a chain such as main starting a service that starts a screen settles
 * in one call. activities is a stack with the shown screen last, and services keeps one live
 * controller per service class.
 */
package idea.insta.supplement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part that Robolectric leaves out: it creates the services and activities that the app
 * starts (Robolectric only records the intents), pauses the activity that another one covers, and
 * runs the main looper. Used by the start runner and the tests.
 */
public class Host {
	/**
	 * The classes whose static fields each new Host clears; an app class left out of this list
	 * keeps its state from one test to the next in the same class loader.
	 */
	static final String[] MODULES = { "main", "instagram", "downloadservice", "httputils2service",
			"download_manager", "show_body", "show_body2", "show_video", "question", "select_group",
			"type_name", "charg", "body", "func" };

	public final Application app = RuntimeEnvironment.getApplication();
	public final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
	public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

	/** A new host: the modules' static state of an earlier test in this class loader is cleared. */
	public Host() {
		for (String m : MODULES)
			resetStatics("idea.insta.supplement." + m);
		resetStatics("anywheresoftware.b4a.Msgbox");
		// the device would play the bundled sound; Robolectric needs to be told how long it is
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	/**
	 * Final fields are kept; isFirst is set to true so a module behaves as on its first start,
	 * references become null, booleans false, chars '\0' and other numbers zero.
	 */
	private static void resetStatics(String className) {
		try {
			for (Field f : Class.forName(className).getDeclaredFields()) {
				int mod = f.getModifiers();
				if (!Modifier.isStatic(mod) || Modifier.isFinal(mod))
					continue;
				f.setAccessible(true);
				Class<?> t = f.getType();
				if (f.getName().equals("isFirst"))
					f.set(null, true);
				else if (!t.isPrimitive())
					f.set(null, null);
				else if (t == boolean.class)
					f.set(null, false);
				else if (t == char.class)
					f.set(null, '\0');
				else
					f.set(null, convertZero(t));
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Boxes the zero in the exact wrapper type, because Field.set only widens: an Integer 0 set
	 * into a short or byte field would be rejected.
	 */
	private static Object convertZero(Class<?> t) {
		if (t == int.class) return 0;
		if (t == long.class) return 0L;
		if (t == float.class) return 0f;
		if (t == double.class) return 0d;
		if (t == short.class) return (short) 0;
		return (byte) 0;
	}

	/** Launches main as the launcher would, then runs what it starts. */
	public Host startMain() {
		launch(new Intent(app, main.class));
		return pump();
	}

	/** Opens the download manager from the gallery's downloads button, as the user does. */
	public Host openDownloads() {
		ItemScreenTest.texts(current(), "دانلودها").get(0).performClick();
		return pump();
	}

	/** Creates and shows the activity of the intent, pausing the one it covers. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Activity launch(Intent intent) {
		// The covered screen is paused and stopped only when it is not finishing; a finishing one
		// is left for pump to destroy.
		ActivityController<? extends Activity> top = top();
		if (top != null && !top.get().isFinishing())
			top.pause().stop();
		Class cls = classOf(intent);
		// setup takes the new activity through create, start and resume, so it is shown before the
		// next line runs.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
		activities.add(c);
		// the device draws frames as time passes: one frame's time lets the screen lay out
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
		return c.get();
	}

	public ActivityController<? extends Activity> top() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	/** The activity on screen. */
	public Activity current() {
		return top() == null ? null : top().get();
	}

	private Class<?> classOf(Intent intent) {
		try {
			// The class comes from the intent's explicit component name.
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the looper and the services and activities the app starts, stops or finishes. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Host pump() {
		// At most 50 rounds; a round that starts, stops, launches or finishes nothing ends the
		// loop early.
		for (int round = 0; round < 50; round++) {
			boolean changed = false;
			idle();
			// a service that stopped itself goes before it is started again, which creates it anew
			for (Class<?> cls : new ArrayList<>(services.keySet())) {
				ServiceController<? extends Service> s = services.get(cls);
				if (shadowOf(s.get()).isStoppedBySelf()) {
					services.remove(cls);
					s.destroy();
					changed = true;
				}
			}
			Intent i;
			// A started service reuses its live controller, so onStartCommand runs again on the
			// same instance; a controller is only built for a class that has none.
			while ((i = shadowOf(app).getNextStartedService()) != null) {
				Class cls = classOf(i);
				ServiceController<? extends Service> s = services.get(cls);
				if (s == null) {
					s = Robolectric.buildService(cls, i).create();
					services.put(cls, s);
				}
				// Each start command is delivered with flags 0 and start id 1.
				s.withIntent(i).startCommand(0, 1);
				changed = true;
			}
			while ((i = shadowOf(app).getNextStoppedService()) != null) {
				ServiceController<? extends Service> s = services.remove(classOf(i));
				if (s != null)
					s.destroy();
				changed = true;
			}
			while ((i = shadowOf(app).getNextStartedActivity()) != null) {
				// Only intents aimed at the app's own package are launched; others, such as
				// choosers and viewers, are taken off the queue and dropped.
				if (i.getComponent() != null && i.getComponent().getPackageName().equals(app.getPackageName())) {
					launch(i);
					changed = true;
				}
			}
			ActivityController<? extends Activity> top = top();
			// Only the top screen is checked each round; the one beneath is restarted and resumed,
			// as when the user goes back.
			if (top != null && top.get().isFinishing()) {
				activities.remove(activities.size() - 1);
				top.pause().stop().destroy();
				ActivityController<? extends Activity> under = top();
				if (under != null)
					under.restart().resume();
				changed = true;
			}
			if (!changed)
				break;
		}
		// A last idle runs what the final round's lifecycle calls posted.
		idle();
		return this;
	}

	/** Pumps until the condition holds (work on other threads posts back to the main looper). */
	public Host await(java.util.function.BooleanSupplier condition) {
		// The wait is capped at 15 s of real time.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			pump();
			// Each try pumps, advances the looper clock 20 ms so delayed posts fire, and sleeps 5
			// ms of real time so background threads can post back.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		return this;
	}

	/**
	 * The user's answer to the next dialog: button `which` (DialogInterface.BUTTON_POSITIVE ...) or,
	 * for a list (InputList), item `which` (0, 1 ...). Posted now, like a click; until the dialog
	 * shows it waits on the looper (1 ms of clock a try, up to 2 s), or for the next screen to
	 * resume while the host has one to create.
	 */
	public static void answer(int which) {
		Application app = RuntimeEnvironment.getApplication();
		// Posted on BA.handler, so it runs only when the test next lets the main looper work,
		// after the click that opens the dialog.
		BA.handler.post(new Runnable() {
			int tries;

			@Override
			public void run() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				if (d != null && d.isShowing()) {
					// which >= 0 is a list item; negative values are the DialogInterface button
					// constants, such as BUTTON_POSITIVE, -1.
					if (which >= 0)
						shadowOf(d).clickOnItem(which);
					else
						d.getButton(which).performClick();
				} else if (shadowOf(app).peekNextStartedActivity() != null) {
					Runnable retry = this;
					app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
						public void onActivityResumed(Activity a) {
							app.unregisterActivityLifecycleCallbacks(this);
							BA.handler.post(retry);
						}
						public void onActivityCreated(Activity a, android.os.Bundle b) {}
						public void onActivityStarted(Activity a) {}
						public void onActivityPaused(Activity a) {}
						public void onActivityStopped(Activity a) {}
						public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) {}
						public void onActivityDestroyed(Activity a) {}
					});
				} else if (tries++ < 2000) {
					SystemClock.sleep(1);
					BA.handler.post(this);
				}
			}
		});
	}

	/**
	 * Runs every task that is due on the main looper without moving its clock.
	 */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts that the activity shows, one a line, in view order. */
	public static String screen(Activity activity) {
		StringBuilder sb = new StringBuilder();
		texts(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	/**
	 * A hidden view skips its whole subtree, and an empty TextView adds no line.
	 */
	private static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), sb);
	}
}

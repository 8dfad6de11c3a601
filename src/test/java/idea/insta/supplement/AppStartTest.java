/*
 * Robolectric tests of start-up. In them, main starts the instagram service, shows the body screen
 * and then finishes. A destroyed instagram service is brought back by an alarm and can still
 * download. newsdb keeps and serves news and likes in its database file on external storage.
 */
package idea.insta.supplement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** Issue 2: the start (main), the watcher's restart and newsdb. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void mainStartsTheWatcherShowsTheGalleryAndCloses() {
		Host host = new Host().startMain();
		assertTrue(host.services.containsKey(instagram.class));
		assertNotNull("instagram created and running", instagram.mostCurrent);
		assertTrue(host.current() instanceof body);
		assertFalse(host.current().isFinishing());
		// The first activity launched is main, which must be finishing by now.
		assertTrue(host.activities.get(0).get().isFinishing()); // main
		assertEquals("دانلودها\nگالری ویدیو\n", Host.screen(host.current()));
		assertTrue(Common.File.Exists(Common.File.getDirInternal(), "setting"));
		assertEquals(1, instagram._radio); // the seed's mode, read by the service
	}

	@Test
	public void theWatcherStoppedByTheSystemIsBackASecondLaterAndDownloadsAgain() throws Exception {
		Host host = new Host().startMain();
		AlarmManager am = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
		long before = DateTime.getNow();
		// Removing and destroying the service acts as the system stopping it; this must leave
		// exactly one alarm, aimed at restarting it.
		host.services.remove(instagram.class).destroy();
		assertEquals(1, shadowOf(am).getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
		assertEquals(instagram.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// The trigger must fall one second after the stop: no earlier than before + 1000 and no
		// later than now + 1000.
		assertTrue(alarm.triggerAtTime >= before + 1000 && alarm.triggerAtTime <= DateTime.getNow() + 1000);

		shadowOf(am).fireAlarm(alarm);
		host.pump();
		assertTrue(host.services.containsKey(instagram.class));
		// DownloadJobTest's server is started by hand, because its @Before does not run for this
		// class, and it is stopped in finally.
		DownloadJobTest web = new DownloadJobTest();
		web.serve();
		try {
			web.media("/m/p.jpg", 2000);
			web.page("/p/R/", "Back", "/m/p.jpg", null);
			DownloadGateTest.copy(host, "https://instagram.com/p/R/");
			assertTrue(host.current() instanceof charg); // heard; the credit (0) stands before it
			// the download as _st_dl starts it behind the credit check
			DownloadJobTest.begin(1, "https://instagram.com/p/R/", -1);
			host.await(() -> instagram._link_list.getSize() == 0);
		} finally {
			web.stop();
		}
		assertTrue(DownloadJobTest.saved("images/p.jpg").isFile());
		assertEquals("Back|p.jpg\n", DownloadJobTest.rows("select subject,pic_address from save_links"));
	}

	@Test
	public void newsdbKeepsNewsAndLikesOnItsExternalCopy() throws Exception {
		new Host().startMain();
		newsdb news = new newsdb();
		news._initialize(instagram.processBA);
		File db = new File(Common.File.getDirRootExternal(), "Android/Data_Apps/Checkout.req");
		assertTrue(db.isFile());

		news._add_news("7", "it's new", "body", "https://x/7");
		news._add_news("8", "other", "c8", "https://x/8");
		assertTrue(news._find_news_id("7"));
		assertFalse(news._find_news_id("9"));

		// Each shown item has five fields; the title is at index 0 and the link at index 2.
		List first = news._show_news("7");
		assertEquals(5, first.getSize());
		assertEquals("it's new", first.Get(0));
		assertEquals("https://x/7", first.Get(2));
		// 7 is read now: the same request falls back to the other unread item, then to nothing
		assertEquals("other", news._show_news("7").Get(0));
		assertEquals(0, news._show_news("7").getSize());

		SQLiteDatabase raw = SQLiteDatabase.openDatabase(db.getPath(), null, 0);
		// The doubled quote inserts the name b's, so _delete_like must match a name that holds a
		// quote; afterwards only the row a is left.
		raw.execSQL("insert into like(name) values ('a'),('b''s')");
		news._delete_like("b's");
		assertEquals(1, android.database.DatabaseUtils.queryNumEntries(raw, "like"));
		raw.close();
		assertNull(instagram.processBA.getLastException());
	}
}

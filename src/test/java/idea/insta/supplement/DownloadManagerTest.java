/*
 * Drives the download manager screen under Robolectric by filling its two sources directly and
 * then opening the screen so it lists both. The first source is the in-memory queue
 * instagram._link_list, filled by queue; the second is the failds table of the app's db.db, filled
 * by failds. The row helpers read customlistview2 rows by index and child position: child 1 is the
 * kind icon, 2 the subject, 3 the stop button tagged "TaskId/url", 4 the progress panel (or the
 * re-download button on a failed row), and 6 the percent text. call runs a screen sub as the
 * download code would, then drains the looper so the rows already show its effect. Each test
 * starts a new Host, which clears the modules' static state.
 */
package idea.insta.supplement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.http.HttpClientWrapper;
import anywheresoftware.b4a.keywords.Common;
import barxdroid.NotificationBuilder.NotificationBuilder;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The download manager screen: its list of queued and failed downloads and what its rows do. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the progress ring is drawn
public class DownloadManagerTest {
	/**
	 * A link in the form failds stores it: the post link, "*" and a file name; the re-download
	 * test expects the part after "*" ("f.jpg") to become instagram._name.
	 */
	static final String FAILED = "https://instagram.com/p/f/*f.jpg";

	/**
	 * Appends a record to the queue as _st_dl would, without starting any network work; tipe is
	 * the kind letter that picks the row icon ('p' gives _photo, 'm' gives _movie and '?' gives
	 * _unknown in these tests).
	 */
	static void queue(int id, char tipe, String subject, String link, String url) {
		instagram._stack_download d = new instagram._stack_download();
		d.Initialize();
		d.TaskId = id;
		d.tipe = tipe;
		d.subject = subject;
		d.link = link;
		d.url = url;
		instagram._link_list.Add(d);
	}

	/**
	 * Opens the same db.db file the app uses under its files directory; every caller closes it
	 * again with try-with-resources.
	 */
	static SQLiteDatabase db(Host host) {
		return SQLiteDatabase.openDatabase(host.app.getFilesDir() + "/db.db", null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Writes a failed-download row straight into failds; tipe is stored as text and group as
	 * id_group, so the row is listed on the next opening without any download having run.
	 */
	static void failds(Host host, int id, String link, String subject, String tipe, int group) {
		try (SQLiteDatabase d = db(host)) {
			d.execSQL("insert into failds(TaskId,link,subject,tipe,id_group) values(?,?,?,?,?)",
					new Object[] { id, link, subject, tipe, group });
		}
	}

	static long faildsCount(Host host) {
		try (SQLiteDatabase d = db(host)) {
			return android.database.DatabaseUtils.queryNumEntries(d, "failds");
		}
	}

	/** Opens the screen again, as a notification does, so it lists the queue and failds anew. */
	static void reopen(Host host) {
		// Launching again builds a new instance, and download_manager.mostCurrent then points at
		// it, so the helpers below read the rows built from the current queue and table.
		host.launch(new Intent(host.app, download_manager.class));
		host.pump();
	}

	/**
	 * Rows in display order: a running row's value is its TaskId (an Integer), a failed row's
	 * value is its failds link (a String), so one list assertion shows both which rows exist and
	 * of which kind.
	 */
	static List<Object> values() throws Exception {
		customlistview2 clv = download_manager.mostCurrent._clv1;
		List<Object> l = new ArrayList<>();
		for (int i = 0; i < clv._getsize(); i++)
			l.add(clv._getvalue(i));
		return l;
	}

	/**
	 * The row panel from _getpanel is unwrapped with getObject into the Android ViewGroup; k is
	 * the child's position in the order the screen added it, so a change to the row layout shifts
	 * every index used in these tests.
	 */
	static View child(int row, int k) throws Exception {
		return ((ViewGroup) download_manager.mostCurrent._clv1._getpanel(row).getObject()).getChildAt(k);
	}

	static String text(int row, int k) throws Exception {
		return ((TextView) child(row, k)).getText().toString();
	}

	static Bitmap icon(int row) throws Exception {
		return ((BitmapDrawable) ((ImageView) child(row, 1)).getDrawable()).getBitmap();
	}

	/**
	 * CallSubNew3 runs the named download_manager sub with two arguments through the process BA;
	 * the idle afterwards runs what the sub posted, so the next assertion sees the finished row.
	 */
	static void call(String sub, Object a, Object b) {
		Common.CallSubNew3(instagram.processBA, download_manager.getObject(), sub, a, b);
		Host.idle();
	}

	/**
	 * Counts the entries still kept in _lst_progress_list; a row that finishes or is stopped must
	 * leave it, so 0 means no ring is still held.
	 */
	static int circles() {
		return download_manager.mostCurrent._lst_progress_list.getSize();
	}

	/**
	 * The colour of the drawn arc; ring() compares pixels against it to tell which side of the
	 * circle is filled.
	 */
	static final int RING = Color.rgb(99, 203, 230);

	/** The colours of the row's progress ring at its right and left middle points. */
	static int[] ring(int row) throws Exception {
		Bitmap b = ((BitmapDrawable) ((ImageView) ((ViewGroup) child(row, 4)).getChildAt(0)).getDrawable()).getBitmap();
		// The right point is 2 px in from the right edge and the left point 1 px in, both at half
		// height; at 50 % only the right one is on the arc, and at 0 neither is.
		return new int[] { b.getPixel(b.getWidth() - 2, b.getHeight() / 2), b.getPixel(1, b.getHeight() / 2) };
	}

	/**
	 * Posts a notification under the given id, so the stop test can check that stopping a row
	 * cancels the notification with the same TaskId.
	 */
	static void notify(int id) {
		NotificationBuilder nb = new NotificationBuilder();
		nb.Initialize(instagram.processBA);
		nb.setSmallIcon("download13");
		nb.setContentTitle("x");
		nb.Notify(instagram.processBA, id);
	}

	static NotificationManager nm(Host host) {
		return (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void listsQueuedNewestOnTopAndFailedSkippingRequeued() throws Exception {
		Host host = new Host().startMain();
		queue(1, 'p', "first", "https://instagram.com/p/a/", "");
		queue(2, 'm', "second", "https://instagram.com/p/b/", "http://127.0.0.1/b.mp4");
		failds(host, 7, FAILED, "lost", "p", 3);
		failds(host, 8, "https://instagram.com/p/a/*x.jpg", "again", "?", 0);
		reopen(host);

		// Queued rows come newest first (2 before 1), then failed rows; failds row 8 is not listed
		// because its link belongs to the post already queued as TaskId 1.
		assertEquals(Arrays.asList(2, 1, FAILED), values());
		download_manager dm = download_manager.mostCurrent;
		assertSame(dm._movie.getObject(), icon(0));
		assertSame(dm._photo.getObject(), icon(1));
		assertEquals("second", text(0, 2));
		assertEquals(Color.BLACK, ((TextView) child(0, 2)).getCurrentTextColor());
		// The stop button's tag joins TaskId and url with "/"; set_tag rewrites it later in the
		// same form.
		assertEquals("2/http://127.0.0.1/b.mp4", child(0, 3).getTag());
		assertTrue(ring(0)[0] != RING); // the progress circle, at 0
		assertEquals("lost", text(2, 2));
		assertEquals(Color.RED, ((TextView) child(2, 2)).getCurrentTextColor());
		// On a failed row, child 4 is the re-download button, and its tag is the failds link
		// itself.
		assertEquals(FAILED, child(2, 4).getTag()); // re-download button
		assertSame(dm._download.getObject(), ((BitmapDrawable) ((ImageView) child(2, 4)).getDrawable()).getBitmap());
		// stacked top to bottom in list order
		View p0 = (View) child(0, 0).getParent(), p1 = (View) child(1, 0).getParent(), p2 = (View) child(2, 0).getParent();
		assertTrue(p0.getTop() < p1.getTop() && p1.getTop() < p2.getTop());
		View header = dm.layout.getChildAt(0), list = (View) dm._clv1._asview().getObject();
		assertTrue(header.getHeight() > 0 && list.getTop() == header.getBottom()); // the list under the header
		// The visible text is checked too, so the skipped row is missing from the views on screen
		// and not only from the list values.
		String screen = Host.screen(host.current());
		assertTrue(screen, screen.contains("lost") && !screen.contains("again"));
	}

	@Test
	public void progressFollowsUpdateAndSetLblSetTagUpdateTheRow() throws Exception {
		Host host = new Host().startMain().openDownloads();
		queue(1, '?', "wait", "https://instagram.com/p/a/", "");
		// insert adds the newest queue entry as a row; here that is TaskId 1 with kind '?'.
		Common.CallSubNew(instagram.processBA, download_manager.getObject(), "insert"); // as _st_dl does
		assertEquals(Arrays.asList(1), values());
		assertSame(download_manager.mostCurrent._unknown.getObject(), icon(0));

		// update(TaskId, percent) finds the row by TaskId, redraws its ring and sets the percent
		// text.
		call("update", 1, 50);
		assertEquals(RING, ring(0)[0]); // half the ring: the right side only
		assertTrue(ring(0)[1] != RING);
		assertEquals("50", text(0, 6));

		// set_lbl takes "TaskId/kind" and the new subject; it swaps the icon and the label and
		// resets the progress to 0.
		call("set_lbl", "1/m", "video 'v'");
		assertSame(download_manager.mostCurrent._movie.getObject(), icon(0));
		assertEquals("video 'v'", text(0, 2));
		assertTrue(ring(0)[0] != RING);
		assertEquals("0", text(0, 6));
		call("set_tag", 1, "http://127.0.0.1/v.mp4");
		assertEquals("1/http://127.0.0.1/v.mp4", child(0, 3).getTag());

		// At 100 the row leaves the list and its ring leaves _lst_progress_list.
		call("update", 1, 100);
		assertEquals(Arrays.asList(), values());
		assertEquals(0, circles());

		// a row failed while shown goes at its own 100, not the row whose tag holds the same digits
		instagram._link_list.Clear();
		queue(12, 'p', "wait", "https://instagram.com/p/12/", "");
		queue(2, 'p', "wait", "https://instagram.com/p/2/", "");
		Common.CallSubNew(instagram.processBA, download_manager.getObject(), "insert");
		// set_error_lbl takes "TaskId/link*" and "message/kind" and turns each running row into a
		// failed row keyed by that link.
		for (int id : new int[] { 12, 2 })
			call("set_error_lbl", id + "/https://instagram.com/p/" + id + "/*", "lost/p");
		// Only the row for 2 may go: the row for 12 stays, which shows the row is matched on the
		// whole id and not on digits inside another tag.
		call("update", 2, 100);
		assertEquals(Arrays.asList("https://instagram.com/p/12/*"), values());
	}

	@Test
	public void stopCancelsRunningRowAndRemovesFailedRow() throws Exception {
		Host host = new Host().startMain();
		queue(1, 'p', "run", "https://instagram.com/p/a/", "");
		failds(host, 7, FAILED, "lost", "p", 3);
		// Both ids get a notification, so each stop can be seen to cancel only its own.
		notify(1);
		notify(7);
		reopen(host);
		assertEquals(Arrays.asList(1, FAILED), values());

		// Stopping the running row removes the row, its queue entry and its ring, and cancels
		// notification 1.
		child(0, 3).performClick();
		host.pump();
		assertEquals(Arrays.asList(FAILED), values());
		assertEquals(0, instagram._link_list.getSize());
		assertEquals(0, circles());
		assertNull(shadowOf(nm(host)).getNotification(1));

		// The failed row is now row 0; stopping it deletes its failds row and cancels notification
		// 7.
		child(0, 3).performClick();
		host.pump();
		assertEquals(Arrays.asList(), values());
		assertEquals(0, faildsCount(host));
		assertNull(shadowOf(nm(host)).getNotification(7));
	}

	@Test
	public void reDownloadStartsStDlAgainOrAsksForConnection() throws Exception {
		Host host = new Host().startMain();
		failds(host, 7, FAILED, "lost", "p", 3);
		reopen(host);
		ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is kept so it can be restored after the offline case.
		NetworkInfo online = cm.getActiveNetworkInfo();

		// With no active network, re-download only shows the toast and leaves the row in place.
		shadowOf(cm).setActiveNetworkInfo(null);
		child(0, 4).performClick();
		host.pump();
		assertEquals("لطفا اتصال دستگاه به اینترنت را بررسی نمایید !", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(FAILED), values());

		shadowOf(cm).setActiveNetworkInfo(online);
		customlistview2 clv = download_manager.mostCurrent._clv1;
		// Once online, the row is removed, the file name after "*" becomes instagram._name, and
		// st_dl moves on to the charg screen because there is no credit.
		child(0, 4).performClick();
		host.pump();
		assertEquals(0, clv._getsize());
		assertEquals("f.jpg", instagram._name);
		// no credit: st_dl sends the user to the purchase screen
		assertTrue(host.current() instanceof charg);
	}

	@Test
	public void failureWhileShownTurnsRowIntoFailedRow() throws Exception {
		// Port 0 lets the system pick a free port; local is built from the port actually bound.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String local = "http://127.0.0.1:" + server.getAddress().getPort();
		// /p/c/ fails, /p/e/ is a broken page, /p/d/ and /p/f/ name a missing picture and video
		server.createContext("/", ex -> {
			// Every page carries og:title T and og:image pointing at /m.jpg, and /p/f/ adds
			// og:video at /m.mp4; /p/e/ is cut right after the title's opening quote, /p/c/
			// answers 500, and any /m. path answers 404.
			String path = ex.getRequestURI().getPath(), meta = "<meta property=\"og:";
			String page = meta + "title\" content=\"T\" />" + meta + "image\" content=\"" + local + "/m.jpg\" />"
					+ (path.equals("/p/f/") ? meta + "video\" content=\"" + local + "/m.mp4\" />" : "");
			byte[] b = (path.equals("/p/e/") ? meta + "title\" content=\"" : page).getBytes();
			ex.sendResponseHeaders(path.equals("/p/c/") ? 500 : path.startsWith("/m.") ? 404 : 200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.start();
		// The property sends HttpClientWrapper's requests for the instagram host to the local
		// server; it is cleared in finally so that later tests reach the host unchanged.
		System.setProperty(HttpClientWrapper.REDIRECT_PROPERTY, "https://instagram.com=" + local);
		try {
			Host host = new Host().startMain().openDownloads();
			for (int id = 3; id <= 6; id++) { // as _st_dl does after the credit check
				// Ids map to posts through "cdef".charAt(id - 3): 3 to c, 4 to d, 5 to e, 6 to f.
				String link = "https://instagram.com/p/" + "cdef".charAt(id - 3) + "/";
				queue(id, '?', "wait", link, "");
				Common.CallSubNew(instagram.processBA, download_manager.getObject(), "insert");
				HttpClientWrapper.HttpUriRequestWrapper r = new HttpClientWrapper.HttpUriRequestWrapper();
				r.InitializeGet(link);
				// Executes with the id as task id, so instagram's response handling finds the
				// queued entry by that id.
				instagram._hc.Execute(instagram.processBA, r, id);
			}
			// The requests finish on other threads; await pumps until all four failures are
			// recorded.
			host.await(() -> faildsCount(host) == 4);
			try (SQLiteDatabase d = db(host)) { // each failure leaves its failds row, kind and group, and saves nothing
				// Each entry is TaskId, tipe and id_group: 3 and 5 keep '?' because their page
				// never gave a kind; 4 becomes 'p' and 6 becomes 'm' because page f named a video.
				assertEquals("3?0,4p0,5?0,6m0", android.database.DatabaseUtils.stringForQuery(d,
						"select group_concat(x) from (select TaskId||tipe||id_group x from failds order by TaskId)", null));
				assertEquals(0, android.database.DatabaseUtils.queryNumEntries(d, "save_links"));
			}
			for (int id = 3; id <= 6; id++) // and an error notice
				assertEquals(R.drawable.error, shadowOf(nm(host)).getNotification(id).getSmallIcon().getResId());

			// rows keyed by the link stored in failds, as the screen lists them when opened
			List<Object> v = values();
			int c = v.indexOf("https://instagram.com/p/c/*"), e = v.indexOf("https://instagram.com/p/e/*"),
					d = v.indexOf("https://instagram.com/p/d/*"), f = v.indexOf("https://instagram.com/p/f/*");
			assertTrue(v.toString(), c >= 0 && e >= 0 && d >= 0 && f >= 0);
			assertEquals("خطا در روند دانلود", text(c, 2)); // instagram's page request failed
			assertEquals("خطا در روند دانلود", text(e, 2)); // instagram could not read the page
			assertEquals("خطا در دانلود فایل عکس 'T'", text(d, 2)); // downloadservice's job failed
			assertSame(download_manager.mostCurrent._photo.getObject(), icon(d));
			assertEquals("خطا در دانلود فایل ویدیو 'T'", text(f, 2));
			assertSame(download_manager.mostCurrent._movie.getObject(), icon(f));
			assertEquals(Color.RED, ((TextView) child(d, 2)).getCurrentTextColor());
			assertEquals("https://instagram.com/p/d/*", child(d, 4).getTag());
			assertEquals("4/https://instagram.com/p/d/*", child(d, 3).getTag());

			// Re-download on row c looks up its failds row and, with no credit, reaches charg.
			child(c, 4).performClick(); // re-download finds its failds row
			host.pump();
			assertTrue(host.current() instanceof charg);
		} finally {
			System.clearProperty(HttpClientWrapper.REDIRECT_PROPERTY);
			server.stop(0);
		}
	}
}

/*
 * Runs the download job end to end against a local HTTP server. begin queues a task and fetches a
 * post page, and that page names an image or video served by the same server. The tests then check
 * the saved file, the save_links or failds row, the charge against credit, the notifications and
 * the download list. Served bodies and hold latches are keyed by path, so a test can let a
 * transfer send 1000 bytes and stall until it releases the rest.
 */
package idea.insta.supplement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.http.HttpClientWrapper;
import anywheresoftware.b4a.keywords.Common;

/**
 * The copy-to-download job (issue 6) from the page fetch that _st_dl starts behind the credit check
 * to the saved row, and its error and cancel paths; with the library stand-ins it rests on (issue 4).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {
	/**
	 * Holds literal backslash escapes, as the page's JSON text carries them; DECODED is what the
	 * saved text must read after unescaping.
	 */
	static final String CAPTION = "salam\\n\\u0633\\u0644\\u0627\\u0645"; // as the page escapes it
	static final String DECODED = "salam\nسلام";

	HttpServer server;
	ExecutorService pool = Executors.newCachedThreadPool();
	/**
	 * Concurrent maps, because the handler reads them on pool threads while the test writes them.
	 */
	final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
	/** Paths served as 1000 bytes, then the rest once the latch opens. */
	final Map<String, CountDownLatch> holds = new ConcurrentHashMap<>();

	@Before
	public void serve() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(pool);
		// Path rules: /p/ pages are HTML, .jpg files are JPEG and anything else is MP4. A missing
		// /p/ page answers 500 and any other missing path answers 404, so /p/A/ with no body gives
		// 500 and /m/x.jpg gives 404.
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			byte[] body = bodies.get(path);
			CountDownLatch hold = holds.get(path);
			try {
				if (body == null) { // a missing page is a server error, a missing media file 404
					ex.sendResponseHeaders(path.startsWith("/p/") ? 500 : 404, -1);
					return;
				}
				ex.getResponseHeaders().set("Content-Type", path.startsWith("/p/") ? "text/html; charset=utf-8"
						: path.endsWith(".jpg") ? "image/jpeg" : "video/mp4");
				// A length of 0 makes HttpServer send a chunked body with no Content-Length; other
				// paths send the exact length.
				ex.sendResponseHeaders(200, path.startsWith("/c/") ? 0 : body.length); // /c/: chunked, no length
				OutputStream os = ex.getResponseBody();
				// A held path sends only its first 1000 bytes until its latch opens.
				int head = hold == null ? body.length : 1000;
				os.write(body, 0, head);
				os.flush();
				// await returns false after 15 seconds; the rest is then never written, and the
				// exchange closes with a short body.
				if (hold != null && hold.await(15, TimeUnit.SECONDS))
					os.write(body, head, body.length - head);
			} catch (Exception e) {
				// the client went away (cancel)
			} finally {
				ex.close();
			}
		});
		server.start();
		// Set after start, so the redirect names the port that was actually bound.
		redirect(server.getAddress().getPort());
	}

	@After
	public void stop() {
		System.clearProperty(HttpClientWrapper.REDIRECT_PROPERTY);
		// Every latch is opened first, so handlers blocked in await can finish before the server
		// and pool stop.
		holds.values().forEach(CountDownLatch::countDown);
		server.stop(0);
		pool.shutdownNow();
	}

	static void redirect(int port) {
		// Maps the https origin to the local server in the form origin=replacement.
		System.setProperty(HttpClientWrapper.REDIRECT_PROPERTY, "https://instagram.com=http://127.0.0.1:" + port);
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** A post page as instagram's _hc_responsesuccess reads it. */
	void page(String path, String title, String image, String video) {
		// The og:title gets " on Instagram: hi" appended, and the image and video tags carry
		// absolute URLs on this server. The video tag is left out when video is null. The caption
		// sits in the script's JSON as CAPTION.
		String meta = "<meta property=\"og:%s\" content=\"%s\" />\n";
		String html = "<html><head>\n" + String.format(meta, "title", title + " on Instagram: hi")
				+ String.format(meta, "image", url(image)) + (video == null ? "" : String.format(meta, "video", url(video)))
				+ "</head><body><script>{\"id\":1,\"caption\":\"" + CAPTION + "\",\"likes\":2}</script></body></html>";
		bodies.put(path, html.getBytes(StandardCharsets.UTF_8));
	}

	byte[] media(String path, int size) {
		// Each byte is i * 31 cut to 8 bits; for example, i = 9 gives 279, stored as 23. The file
		// is therefore not uniform, and a byte compare catches shifted or missing data.
		byte[] b = new byte[size];
		for (int i = 0; i < size; i++)
			b[i] = (byte) (i * 31);
		bodies.put(path, b);
		return b;
	}

	/** What _st_dl does after the credit check: the task in link_list, the page fetched, the row shown. */
	static void begin(int taskId, String link, int group) throws Exception {
		// Builds the task entry with unknown type '?' and records taskId as the latest task
		// number. It then starts the page GET tagged with taskId, queues the entry and asks
		// download_manager to add its row.
		instagram._stack_download sd = new instagram._stack_download();
		sd.Initialize();
		sd.link = link;
		sd.TaskId = taskId;
		sd.tipe = '?';
		sd.id_group = group;
		instagram._taskid_number = taskId;
		HttpClientWrapper.HttpUriRequestWrapper r = new HttpClientWrapper.HttpUriRequestWrapper();
		r.InitializeGet(link);
		instagram._hc.Execute(instagram.processBA, r, taskId);
		instagram._link_list.Add(sd);
		Common.CallSubNew(instagram.processBA, download_manager.getObject(), "insert");
	}

	/**
	 * A linear search of the queue; returns null once the task has left it.
	 */
	static instagram._stack_download task(int taskId) {
		for (int i = 0; i < instagram._link_list.getSize(); i++) {
			instagram._stack_download sd = (instagram._stack_download) instagram._link_list.Get(i);
			if (sd.TaskId == taskId)
				return sd;
		}
		return null;
	}

	/**
	 * Joins columns with | and rows with a newline; a NULL column comes back as the text null.
	 * try-with-resources closes the cursor.
	 */
	static String rows(String sql) {
		StringBuilder sb = new StringBuilder();
		try (Cursor c = instagram._sql1.ExecQuery(sql)) {
			while (c.moveToNext()) {
				for (int i = 0; i < c.getColumnCount(); i++)
					sb.append(i == 0 ? "" : "|").append(c.getString(i));
				sb.append('\n');
			}
		}
		return sb.toString();
	}

	Notification note(Host host, int id) {
		return shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	static File saved(String name) {
		return new File(Common.File.getDirRootExternal(), "instagram 2/" + name);
	}

	/** Runs the looper only: meanwhile the host neither creates nor destroys services. */
	static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
			Host.idle();
			Thread.sleep(5);
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Today's date in the Persian calendar, as y/M/d in the default time zone, to check _shamsi
	 * against.
	 */
	static String persianToday() {
		android.icu.text.SimpleDateFormat f = new android.icu.text.SimpleDateFormat("y/M/d",
				new android.icu.util.ULocale("en@calendar=persian"));
		f.setTimeZone(android.icu.util.TimeZone.getTimeZone(java.util.TimeZone.getDefault().getID()));
		return f.format(new java.util.Date());
	}

	@Test
	public void photoPostIsSavedWithCaptionDateAndGroupAndCharged() throws Exception {
		Host host = new Host().startMain().openDownloads();
		byte[] jpg = media("/m/p1.jpg", 3000);
		page("/p/A1/", "Ali", "/m/p1.jpg", null);
		// Creates group 7, which the task below is given.
		instagram._sql1.ExecNonQuery2("insert into groups(id,name) values(?,?)", Common.ArrayToList(new Object[] { 7, "g" }));
		double credit = func._load_validate(instagram.processBA);

		begin(1, "https://instagram.com/p/A1/", 7);
		host.await(() -> instagram._link_list.getSize() == 0);

		assertArrayEquals(jpg, Files.readAllBytes(saved("images/p1.jpg").toPath()));
		String shamsi = instagram._shamsi();
		assertEquals(persianToday(), shamsi);
		// Expected row: id 1, then the subject, which is the title before " on Instagram". Next
		// come the decoded caption, the picture p1.jpg and -1 for the clip, as there is no video.
		// The date and group 7 end the row.
		assertEquals("1|Ali|" + DECODED + "|p1.jpg|-1|" + shamsi + "|7\n",
				rows("select id,subject,text_body,pic_address,clip_address,date,id_group from save_links"));
		// The finished download has left the list.
		assertEquals(0, download_manager.mostCurrent._clv1._getsize());
		// The charge is the byte count in megabytes, so 3000 / 1048576, about 0.00286, comes off
		// the credit.
		assertEquals(credit - 3000 / 1024.0 / 1024.0, func._load_validate(instagram.processBA), 1e-9);

		Notification done = note(host, 1);
		assertEquals(R.drawable.tik, done.getSmallIcon().getResId());
		Intent open = shadowOf(done.contentIntent).getSavedIntent();
		assertEquals(show_body2.class.getName(), open.getComponent().getClassName());
		assertEquals("1", open.getStringExtra("Notification_Tag"));
		Intent store = shadowOf(note(host, -1).contentIntent).getSavedIntent(); // the first download asks for a rating
		assertEquals("bazaar://details?id=idea.insta.supplement", store.getDataString());
		// The rate1 file in internal storage is left by this first download.
		assertTrue(Common.File.Exists(Common.File.getDirInternal(), "rate1"));
		// Opening the done notification's intent must show the decoded caption.
		host.launch(open);
		assertTrue(Host.screen(host.current()), Host.screen(host.current()).contains("سلام"));
	}

	@Test
	public void withTextAttachingOffTheFileIsSavedAndItsNoticeNamesNoRow() throws Exception {
		// Starts from a settings seed under which text attaching is off.
		Host host = PromptScreensTest.start("1\nf\nf\nf\n1\n").openDownloads();
		byte[] jpg = media("/m/p1.jpg", 3000);
		page("/p/A1/", "Ali", "/m/p1.jpg", null);

		begin(1, "https://instagram.com/p/A1/", -1);
		host.await(() -> instagram._link_list.getSize() == 0);
		assertArrayEquals(jpg, Files.readAllBytes(saved("images/p1.jpg").toPath()));
		assertEquals("", rows("select * from save_links"));
		assertEquals(0, download_manager.mostCurrent._clv1._getsize());
		Notification done = note(host, 1);
		assertEquals(R.drawable.tik, done.getSmallIcon().getResId());
		// With no row saved, the done notice carries tag 0 instead of a row id.
		assertEquals("0", shadowOf(done.contentIntent).getSavedIntent().getStringExtra("Notification_Tag"));
	}

	@Test
	public void twoDownloadsSideBySideKeepTheirOwnProgress() throws Exception {
		Host host = new Host().startMain();
		media("/m/a.jpg", 4000);
		media("/m/v.mp4", 2000);
		// Both media stop after 1000 bytes, so the expected progress is 1000 / 4000 = 25 for the
		// image and 1000 / 2000 = 50 for the video.
		holds.put("/m/a.jpg", new CountDownLatch(1));
		holds.put("/m/v.mp4", new CountDownLatch(1));
		page("/p/A/", "Pic", "/m/a.jpg", null);
		page("/p/V/", "Vid", "/m/v_cover.jpg", "/m/v.mp4");

		begin(1, "https://instagram.com/p/A/", -1);
		begin(2, "https://instagram.com/p/V/", -1);
		host.await(() -> task(1) != null && task(1).Progress == 25 && task(2) != null && task(2).Progress == 50);
		assertEquals(25, note(host, 1).extras.getInt(Notification.EXTRA_PROGRESS));
		assertEquals(50, note(host, 2).extras.getInt(Notification.EXTRA_PROGRESS));

		// Releasing the latches lets both transfers finish.
		holds.values().forEach(CountDownLatch::countDown);
		host.await(() -> instagram._link_list.getSize() == 0);
		assertTrue(saved("images/a.jpg").isFile());
		assertEquals(2000, saved("videos/v.mp4").length());
		// Ordered by subject. The photo row has no clip (-1) and the video row has no picture
		// (-1), so the cover image is not stored.
		assertEquals("Pic|a.jpg|-1\nVid|-1|v.mp4\n",
				rows("select subject,pic_address,clip_address from save_links order by subject"));
	}

	@Test
	public void aLinkCopiedAsTheLastDownloadEndsIsSavedToo() throws Exception {
		Host host = new Host().startMain();
		media("/m/a.jpg", 3000);
		byte[] b = media("/m/b.jpg", 2000);
		holds.put("/m/a.jpg", new CountDownLatch(1));
		page("/p/A/", "A", "/m/a.jpg", null);
		page("/p/B/", "B", "/m/b.jpg", null);

		begin(1, "https://instagram.com/p/A/", -1);
		// Part of the first 1000 bytes has been received.
		host.await(() -> task(1).Progress > 0);
		holds.get("/m/a.jpg").countDown();
		// idleUntil runs only the looper, so the host does not undo the services stopping
		// themselves while the queue empties.
		idleUntil(() -> instagram._link_list.getSize() == 0); // saved; both services have stopped themselves
		begin(2, "https://instagram.com/p/B/", -1);
		// A non-empty url means task 2's page was read and its media download has started.
		idleUntil(() -> !task(2).url.isEmpty()); // its page is read and the download handed on
		host.await(() -> instagram._link_list.getSize() == 0);
		assertTrue(saved("images/a.jpg").isFile());
		assertArrayEquals(b, Files.readAllBytes(saved("images/b.jpg").toPath()));
	}

	@Test
	public void mediaServedWithoutALengthIsSavedAndChargedItsSize() throws Exception {
		Host host = new Host().startMain();
		// The /c/ path is sent chunked, so the size is known only from the bytes received.
		byte[] mp4 = media("/c/v.mp4", 70001);
		page("/p/V/", "Vid", "/m/v_cover.jpg", "/c/v.mp4");
		double credit = func._load_validate(instagram.processBA);

		begin(1, "https://instagram.com/p/V/", -1);
		host.await(() -> instagram._link_list.getSize() == 0);
		assertArrayEquals(mp4, Files.readAllBytes(saved("videos/v.mp4").toPath()));
		// Charged 70001 / 1048576 megabytes, counted from the bytes received.
		assertEquals(credit - 70001 / 1024.0 / 1024.0, func._load_validate(instagram.processBA), 1e-9);
	}

	@Test
	public void refusedPageLeavesAFailedRowAndErrorNotice() throws Exception {
		// the HTTP error, the unreadable page and failed media are in DownloadManagerTest
		Host host = new Host().startMain();
		// The port was free a moment ago and is now closed, so connections to it are refused.
		int dead;
		try (ServerSocket s = new ServerSocket(0)) {
			dead = s.getLocalPort();
		}
		redirect(dead); // refused: no response at all
		begin(2, "https://instagram.com/p/E2/", 3);
		host.await(() -> instagram._link_list.getSize() == 0);

		// The failed task is kept with its id, the link with * appended, type ? and group 3.
		assertEquals("2|https://instagram.com/p/E2/*|?|3\n", rows("select TaskId,link,tipe,id_group from failds"));
		assertEquals(R.drawable.error, note(host, 2).getSmallIcon().getResId());
		assertEquals("", rows("select * from save_links"));
	}

	@Test
	public void stopButtonCancelsTheTransferAndNothingIsSaved() throws Exception {
		Host host = new Host().startMain().openDownloads();
		media("/m/big.jpg", 5000);
		CountDownLatch rest = new CountDownLatch(1);
		holds.put("/m/big.jpg", rest);
		page("/p/C1/", "Big", "/m/big.jpg", null);
		String url = url("/m/big.jpg");

		begin(1, "https://instagram.com/p/C1/", -1);
		// Waits until downloadservice has a job keyed by the media URL.
		host.await(() -> downloadservice._jobs.IsInitialized() && downloadservice._jobs.ContainsKey(url));
		assertEquals(R.drawable.download13, note(host, 1).getSmallIcon().getResId()); // preparing
		downloadservice._jobtag jt = (downloadservice._jobtag) ((httpjob) downloadservice._jobs.Get(url))._tag;
		// 1000 bytes is the held head, so the transfer is stopped part-way.
		host.await(() -> jt.CountingStream.getCount() == 1000);

		// View index 3 in the first list panel is the stop button.
		View stop = (View) download_manager.mostCurrent._clv1._getpanel(0).GetView(3).getObject();
		stop.performClick();
		host.pump();
		// The rest is released only after the stop, so a count still at 1000 shows that no more
		// bytes were read.
		rest.countDown();
		host.await(() -> !host.services.containsKey(downloadservice.class));

		assertEquals(1000, jt.CountingStream.getCount());
		assertFalse(saved("images/big.jpg").exists());
		assertEquals("", rows("select * from save_links") + rows("select * from failds"));
		assertEquals(0, instagram._link_list.getSize());
		assertEquals(0, download_manager.mostCurrent._clv1._getsize());
		// The task's notification has been removed.
		assertNull(note(host, 1));
	}
}

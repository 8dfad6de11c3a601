/*
 * Checks the gallery screen (body) that main opens. A download run against DownloadJobTest's local
 * server adds one row, which opens show_body; deleting it there returns to an empty list, and the
 * two header texts open the video gallery and the download manager. openRow finds a row by its
 * value and launches whatever activity the click started.
 */
package idea.insta.supplement;

import static idea.insta.supplement.ItemScreenTest.texts;
import static idea.insta.supplement.ItemScreenTest.tool;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gallery (body), the home that main opens. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	/** Clicks the gallery's row of item id; returns the screen it opens. */
	static Activity openRow(Host host, int id) throws Exception {
		// The click only records an intent under Robolectric; launching getNextStartedActivity is
		// what creates the screen, so a row with the given id must exist.
		customlistview2 clv = body.mostCurrent._clv1;
		for (int i = 0; i < clv._getsize(); i++)
			if (Integer.valueOf(id).equals(clv._getvalue(i)))
				clv._getpanel(i).getObject().performClick();
		return host.launch(shadowOf(host.app).getNextStartedActivity());
	}

	@Test
	public void downloadsAppearOpenAndLeaveTheListAndTheButtonsOpenVideosAndDownloads() throws Exception {
		Host host = new Host().startMain();
		Activity gallery = host.current();
		assertTrue(gallery instanceof body);
		DownloadJobTest web = new DownloadJobTest();
		web.serve();
		try {
			web.media("/m/v1.mp4", 2000);
			web.page("/p/V1/", "Vid", "/m/c.jpg", "/m/v1.mp4");
			DownloadJobTest.begin(1, "https://instagram.com/p/V1/", -1);
			// The job has run to completion when its entry has left the queue.
			host.await(() -> instagram._link_list.getSize() == 0);
		} finally {
			web.stop();
		}
		// After the download the gallery is still on top, holding one row shown with the page's
		// title.
		assertSame(gallery, host.current());
		assertEquals(1, body.mostCurrent._clv1._getsize());
		assertEquals(1, texts(gallery, "Vid").size());

		Activity item = openRow(host, 1);
		assertTrue(item instanceof show_body);
		assertEquals(1, show_body._id);
		// The answer is posted before the click, so it waits until the delete dialog shows; the
		// negative button deletes only the row.
		Host.answer(AlertDialog.BUTTON_NEGATIVE); // the row only: the video stays
		tool(item, 4).performClick();
		assertSame(gallery, host.pump().current());
		assertEquals(0, body.mostCurrent._clv1._getsize());
		// The gallery rebuilt its list on return, so the refresh flag is cleared.
		assertFalse(body._clv_need_refresh);

		texts(gallery, "گالری ویدیو").get(0).performClick();
		assertTrue(host.pump().current() instanceof show_video);
		// The video gallery's current page is titled with the file name the download saved.
		assertEquals("v1.mp4", show_video.mostCurrent._container.GetTitle(show_video.mostCurrent._pager.getCurrentPage()));
		host.current().finish();
		host.pump();

		texts(gallery, "دانلودها").get(0).performClick();
		assertTrue(host.pump().current() instanceof download_manager);
	}
}

/*
 * Opens show_video from the gallery button on body and checks its pages: one per video file, each
 * with a preview and a play button, plus the share, open and delete tools. Files come from
 * ItemScreenTest's media helper, and frames come from Robolectric's ShadowMediaMetadataRetriever,
 * so a video with no registered frame shows the video_not_found asset. Each delete removes a file
 * and its page, and the last delete closes the screen. With no videos at all, the screen closes at
 * once and body is current again.
 */
package idea.insta.supplement;

import static idea.insta.supplement.ItemScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The video pager (show_video), opened as the gallery opens it. */
@RunWith(RobolectricTestRunner.class)
public class VideoPagerTest {

	@Test
	public void pagesShowPreviewsPlayReplayShareOpenAndDelete() throws Exception {
		Host host = new Host().startMain();
		// a gets no frame and b gets one below, so the two previews differ.
		File a = media("instagram 2/videos/a.mp4", false), b = media("instagram 2/videos/b.mp4", false);
		Bitmap frame = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
		frame.eraseColor(Color.BLUE);
		ShadowMediaMetadataRetriever.addFrame(b.getPath(), 1, frame); // getFrameAtTime() asks for time 1
		media("instagram 2/videos/notes.txt", false); // not a video: no page
		media("instagram 2/videos/a_note.txt", false); // nor this one, listed between the two videos
		// The button with this text opens the video gallery.
		texts(host.current(), "گالری ویدیو").get(0).performClick();
		Activity act = host.pump().current();

		show_video v = show_video.mostCurrent;
		// Only the two .mp4 files became pages; the text files were skipped.
		assertEquals(2, v._container.getCount());
		assertEquals(0, v._pager.getCurrentPage());
		// a has no frame, so its page falls back to the video_not_found asset.
		assertTrue(sameAs(preview(0), asset("video_not_found.png")));
		assertTrue(frame.sameAs(preview(1)));

		// play, then replay at the end
		ImageView play = (ImageView) page(0).getChildAt(1);
		play.performClick();
		assertNotEquals(View.VISIBLE, play.getVisibility());
		VideoView vv = views(act, VideoView.class).get(0);
		assertEquals(a.getPath(), shadowOf(vv).getVideoPath());
		assertEquals(ShadowVideoView.START, shadowOf(vv).getCurrentVideoState());
		// Ends playback by calling the completion listener directly; the play button comes back
		// showing replay.png.
		shadowOf(vv).getOnCompletionListener().onCompletion(null);
		assertEquals(View.VISIBLE, play.getVisibility());
		assertTrue(sameAs(((BitmapDrawable) play.getDrawable()).getBitmap(), asset("replay.png")));

		// share and open the shown video
		tool(act, 2).performClick();
		Intent send = shadowOf(host.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("video/*", send.getType());
		assertEquals(a.getPath(), stream(send));
		// Tool 3 opens the video with ACTION_VIEW on a file URI of its path.
		tool(act, 3).performClick();
		Intent view = shadowOf(host.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("file", view.getScheme());
		assertEquals(a.getPath(), view.getData().getPath());

		// delete: the file and its page go; after the last one the screen closes
		Host.answer(AlertDialog.BUTTON_POSITIVE);
		tool(act, 1).performClick();
		assertFalse(a.exists());
		assertEquals("ویدیو با موفقیت حذف شد.", ShadowToast.getTextOfLatestToast()); // and no failure after it
		// One page is left, and the pager now shows b.mp4.
		assertEquals(1, v._container.getCount());
		assertEquals("b.mp4", v._container.GetTitle(v._pager.getCurrentPage()));
		// Tells body that its gallery must reload.
		assertTrue(body._gallery_need_refresh);
		assertFalse(act.isFinishing());
		Host.answer(AlertDialog.BUTTON_POSITIVE);
		tool(act, 1).performClick();
		assertFalse(b.exists());
		// Deleting the last video closes the screen.
		assertTrue(act.isFinishing());
	}

	@Test
	public void anEmptyVideoGalleryClosesAtOnce() throws Exception {
		Host host = new Host().startMain();
		texts(host.current(), "گالری ویدیو").get(0).performClick();
		// With no videos, show_video closes during the pump and body is current again.
		assertTrue(host.pump().current() instanceof body);
	}

	static ViewGroup page(int i) {
		return (ViewGroup) show_video.mostCurrent._container.GetPageObject(i);
	}

	static Bitmap preview(int i) {
		return ((BitmapDrawable) ((ImageView) page(i).getChildAt(0)).getDrawable()).getBitmap();
	}
}

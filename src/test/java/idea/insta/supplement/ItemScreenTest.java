/*
 * Checks the item screen in both of its forms: show_body2, opened with a "Notification_Tag" extra
 * holding a save_links id, and show_body, opened from a gallery row. Each test writes groups and
 * save_links rows straight into db.db and small files under external storage, then opens the
 * screen. It then works the tool buttons, found by Integer tags (1 share, 2 open elsewhere, 3
 * move, 4 delete), answering their dialogs through Host.answer posted before each click. A text
 * body may begin with a bracketed tag, which the screen strips and uses to colour the text.
 */
package idea.insta.supplement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/** The item screen (show_body2 from the completion notification, show_body from the gallery's rows). */
@RunWith(RobolectricTestRunner.class)
public class ItemScreenTest {

	@Test
	public void notificationOpensPhotoWithTextAndItsToolsWork() throws Exception {
		Host host = new Host().startMain();
		// The row goes in the second of three groups, so the move list offers the other two, with
		// third at index 1.
		int g1 = addGroup("first"), g2 = addGroup("second"), g3 = addGroup("third");
		File pic = media("instagram 2/images/p1.png", true);
		int id = addRow("p1.png", "-1", "[a]The title", g2);
		// The extra holds the row id as a string.
		Activity a = host.launch(new Intent(host.app, show_body2.class).putExtra("Notification_Tag", "" + id));
		assertFalse(a.isFinishing());
		assertEquals(Color.RED, texts(a, "The title").get(0).getCurrentTextColor()); // tag stripped, title style
		assertTrue(sameAs(shown(a), BitmapFactory.decodeFile(pic.getPath())));

		// share: the picture, the text, the picture + text screenshot
		Intent c = pick(a, 1, 0);
		assertEquals(Intent.ACTION_CHOOSER, c.getAction());
		Intent send = c.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", send.getType());
		assertEquals(pic.getPath(), stream(send));
		send = pick(a, 1, 1).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("[a]The title", send.getStringExtra(Intent.EXTRA_TEXT));
		send = pick(a, 1, 2).getParcelableExtra(Intent.EXTRA_INTENT);
		// Item 2 writes a screenshot to pictures/share_text_pic_item.png under external storage;
		// its width equals the decor view's, so the whole screen was captured.
		File shot = new File(Environment.getExternalStorageDirectory(), "pictures/share_text_pic_item.png");
		assertEquals(a.getWindow().getDecorView().getWidth(), BitmapFactory.decodeFile(shot.getPath()).getWidth());
		assertEquals(shot.getPath(), stream(send));

		// open with another app
		tool(a, 2).performClick();
		Intent view = shadowOf(host.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(pic.getPath(), view.getData().getPath());
		assertEquals("image/*", view.getType());

		// move: the other groups are offered, the chosen one is stored
		pick(a, 3, 1);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("third", d.getListView().getAdapter().getItem(1).toString());
		assertEquals(2, d.getListView().getAdapter().getCount());
		assertEquals("" + g3, rowValue(id, "id_group"));

		// delete with the file
		Host.answer(AlertDialog.BUTTON_POSITIVE);
		tool(a, 4).performClick();
		assertNull(rowValue(id, "id"));
		assertFalse(pic.exists());
		assertTrue(a.isFinishing());
	}

	@Test
	public void galleryOpensVideoWithSubtitleAndItsToolsWork() throws Exception {
		Host host = new Host().startMain();
		int g1 = addGroup("first"), g2 = addGroup("second");
		File clip = media("instagram 2/videos/v1.mp4", false);
		// The tag here comes after one leading character ("-") and is still taken as a tag.
		int id = addRow("-1", "v1.mp4", "-[b]A subtitle", g1); // the tag may follow one character
		// Rebuilds the gallery list from the table, so the new row can be clicked.
		body._clv_group_update(0); // as a completed download does
		Activity a = GalleryTest.openRow(host, id);
		assertEquals(Color.rgb(255, 127, 39), texts(a, "A subtitle").get(0).getCurrentTextColor());

		// play, then replay at the end
		VideoView vv = views(a, VideoView.class).get(0);
		assertEquals(clip.getPath(), shadowOf(vv).getVideoPath());
		ImageView play = show_body.mostCurrent._play_movie.getObject();
		// Clicking the play image starts the VideoView and hides the image; completing the video
		// shows it again with the replay asset.
		play.performClick();
		assertEquals(ShadowVideoView.START, shadowOf(vv).getCurrentVideoState());
		assertNotEquals(View.VISIBLE, play.getVisibility());
		shadowOf(vv).getOnCompletionListener().onCompletion(null);
		assertEquals(View.VISIBLE, play.getVisibility());
		assertTrue(sameAs(((BitmapDrawable) play.getDrawable()).getBitmap(), asset("replay.png")));

		// share the video or the text, open it elsewhere
		Intent send = pick(a, 1, 0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("video/*", send.getType());
		assertEquals(clip.getPath(), stream(send));
		send = pick(a, 1, 1).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("-[b]A subtitle", send.getStringExtra(Intent.EXTRA_TEXT));
		tool(a, 2).performClick();
		Intent view = shadowOf(host.app).getNextStartedActivity();
		assertEquals("file", view.getScheme()); // a viewer matches a file address, not a bare path
		assertEquals(clip.getPath(), view.getData().getPath());
		assertEquals("video/*", view.getType());

		// move to the only other group
		pick(a, 3, 0);
		assertEquals("" + g2, rowValue(id, "id_group"));
		assertTrue(body._clv_need_refresh);

		// delete the row only: the file stays
		Host.answer(AlertDialog.BUTTON_NEGATIVE);
		tool(a, 4).performClick();
		assertNull(rowValue(id, "id"));
		assertTrue(clip.exists());
		assertTrue(a.isFinishing());
	}

	@Test
	public void missingFileShowsTheNotFoundImage() throws Exception {
		Host host = new Host().startMain();
		// Neither file was ever created; both rows go in group 1.
		int photo = addRow("gone.png", "-1", "[i]text", 1), video = addRow("-1", "gone.mp4", "[i]text", 1);
		body._clv_group_update(0);
		Activity a = GalleryTest.openRow(host, video);
		assertTrue(sameAs(shown(a), asset("video_not_found.png")));
		assertEquals(1, texts(a, "[i]text").size()); // no image is loaded for a line that starts like one
		a = host.launch(new Intent(host.app, show_body2.class).putExtra("Notification_Tag", "" + photo));
		assertTrue(sameAs(shown(a), asset("pic_not_found.png")));
		assertEquals(1, texts(a, "[i]text").size());
		a = host.launch(new Intent(host.app, show_body2.class).putExtra("Notification_Tag", "" + video));
		assertTrue(sameAs(shown(a), asset("video_not_found.png")));
		host.top().pause().stop(); // leaving it: there is no player to pause
		assertFalse(a.isFinishing());
	}

	@Test
	public void notificationOpensVideoThatComesBackFromAPauseBuiltOnce() throws Exception {
		Host host = new Host().startMain();
		File clip = media("instagram 2/videos/v2.mp4", false);
		int id = addRow("-1", "v2.mp4", "text", 1);
		Activity a = host.launch(new Intent(host.app, show_body2.class).putExtra("Notification_Tag", "" + id));
		tool(a, 2).performClick();
		Intent view = shadowOf(host.app).getNextStartedActivity();
		assertEquals("file", view.getScheme());
		assertEquals(clip.getPath(), view.getData().getPath());

		host.top().pause().resume(); // back from the viewer
		host.pump();
		assertEquals(4, views(a, Button.class).size());
		assertEquals(1, views(a, VideoView.class).size());
		assertEquals(1, texts(a, "text").size());
	}

	@Test
	public void deletedRowShowsTheMessageAndCloses() throws Exception {
		Host host = new Host().startMain();
		String deleted = "این مطلب حذف شده است !";
		int gone = addRow("x.png", "-1", "text", 1);
		body._clv_group_update(0);
		try (SQLiteDatabase d = db()) {
			// The row is deleted after the gallery listed it, so its row can still be clicked
			// while the lookup finds nothing.
			d.delete("save_links", "id=" + gone, null);
		}
		Activity a = GalleryTest.openRow(host, gone);
		assertEquals(deleted, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(a.isFinishing());
		ShadowAlertDialog.reset();
		// An id no row has, as from a notification whose row is gone.
		a = host.launch(new Intent(host.app, show_body2.class).putExtra("Notification_Tag", "99"));
		assertEquals(deleted, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(a.isFinishing());
	}

	@Test
	public void theItemAsksOnceForARatingAndItsAnswerOpensTheStorePage() throws Exception {
		Host host = new Host().startMain();
		int id = addRow("x.png", "-1", "text", 1);
		body._clv_group_update(0);
		Activity a = GalleryTest.openRow(host, id);
		Host.answer(AlertDialog.BUTTON_POSITIVE); // "نظر میدم"
		// Half a second of clock lets the delayed rating dialog show and the posted answer click
		// it.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("حمایت", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		Intent store = shadowOf(host.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, store.getAction());
		assertEquals("bazaar://details?id=idea.insta.supplement", store.getDataString());
		// The rate1 file in the internal directory records that the question was answered.
		assertTrue(new File(Common.File.getDirInternal(), "rate1").exists());

		a.finish();
		host.pump();
		GalleryTest.openRow(host, id);
		// A full second of clock, and still no new dialog: with rate1 present the question is not
		// asked again.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	// ---- helpers ----

	static SQLiteDatabase db() {
		// The same db.db file the app uses in its internal directory.
		return SQLiteDatabase.openDatabase(anywheresoftware.b4a.keywords.Common.File.getDirInternal() + "/db.db", null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	static int addGroup(String name) {
		ContentValues v = new ContentValues();
		v.put("name", name);
		try (SQLiteDatabase d = db()) {
			// Returns the id SQLite gives the new row, cast to int.
			return (int) d.insert("groups", null, v);
		}
	}

	/**
	 * "-1" in pic_address or clip_address marks the kind of file the item lacks; subject is always
	 * "s".
	 */
	static int addRow(String pic, String clip, String text, int group) {
		ContentValues v = new ContentValues();
		v.put("subject", "s");
		v.put("text_body", text);
		v.put("pic_address", pic);
		v.put("clip_address", clip);
		v.put("id_group", group);
		try (SQLiteDatabase d = db()) {
			return (int) d.insert("save_links", null, v);
		}
	}

	static String rowValue(int id, String column) {
		try (SQLiteDatabase d = db(); Cursor c = d.rawQuery("select " + column + " from save_links where id=?", new String[] { "" + id })) {
			// null when no row has the id, which is how the tests see a deletion.
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	/** A small file under the external root: a 4x4 green PNG, or a few bytes standing for a video. */
	static File media(String path, boolean image) throws Exception {
		File f = new File(Environment.getExternalStorageDirectory(), path);
		// Parent folders are created first, so a path several folders deep can be written.
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			if (image) {
				Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
				b.eraseColor(Color.GREEN);
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			} else
				out.write(new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p' });
		}
		return f;
	}

	/**
	 * Depth first with the parent before its children, so the list is in view order.
	 */
	static <T extends View> List<T> views(View v, Class<T> cls, List<T> out) {
		if (cls.isInstance(v))
			out.add(cls.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				views(((ViewGroup) v).getChildAt(i), cls, out);
		return out;
	}

	static <T extends View> List<T> views(Activity a, Class<T> cls) {
		return views(a.getWindow().getDecorView(), cls, new ArrayList<T>());
	}

	static List<TextView> texts(Activity a, String text) {
		List<TextView> r = new ArrayList<>();
		for (TextView t : views(a, TextView.class))
			if (t.getText().toString().equals(text))
				r.add(t);
		return r;
	}

	/**
	 * The first button whose tag equals the Integer; fails the test if none has it.
	 */
	static Button tool(Activity a, int tag) {
		for (Button b : views(a, Button.class))
			if (Integer.valueOf(tag).equals(b.getTag()))
				return b;
		throw new AssertionError("no tool " + tag);
	}

	/** The bitmap of the first image view with one. */
	static Bitmap shown(Activity a) {
		// The first bitmap in view order, or null when no image view holds one.
		for (ImageView v : views(a, ImageView.class))
			if (v.getDrawable() instanceof BitmapDrawable)
				return ((BitmapDrawable) v.getDrawable()).getBitmap();
		return null;
	}

	static Bitmap asset(String name) throws Exception {
		return BitmapFactory.decodeStream(org.robolectric.RuntimeEnvironment.getApplication().getAssets().open(name));
	}

	static boolean sameAs(Bitmap a, Bitmap b) {
		// Null on either side counts as different; otherwise the size, config and pixels are
		// compared.
		return a != null && b != null && a.sameAs(b);
	}

	static String stream(Intent send) {
		return ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath();
	}

	/** Clicks tool tag, answers its list with item; returns the activity it started (or null). */
	static Intent pick(Activity a, int tag, int item) {
		// The answer is posted before the click, so it waits for the list dialog; the result is
		// null when the chosen item started no activity.
		Host.answer(item);
		tool(a, tag).performClick();
		return shadowOf(a.getApplication()).getNextStartedActivity();
	}
}

package idea.insta.supplement;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 2: the start (main) and newsdb. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void mainStartsTheWatcherShowsTheGalleryAndCloses() {
		Host host = new Host().startMain();
		assertTrue(host.services.containsKey(instagram.class));
		assertNotNull("instagram created and running", instagram.mostCurrent);
		assertTrue(host.current() instanceof body);
		assertFalse(host.current().isFinishing());
		assertTrue(host.activities.get(0).get().isFinishing()); // main
		assertEquals("دانلودها\nگالری ویدیو\n", Host.screen(host.current()));
		assertTrue(Common.File.Exists(Common.File.getDirInternal(), "setting"));
		assertEquals(1, instagram._radio); // the seed's mode, read by the service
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

		List first = news._show_news("7");
		assertEquals(5, first.getSize());
		assertEquals("it's new", first.Get(0));
		assertEquals("https://x/7", first.Get(2));
		// 7 is read now: the same request falls back to the other unread item, then to nothing
		assertEquals("other", news._show_news("7").Get(0));
		assertEquals(0, news._show_news("7").getSize());

		SQLiteDatabase raw = SQLiteDatabase.openDatabase(db.getPath(), null, 0);
		raw.execSQL("insert into like(name) values ('a'),('b''s')");
		news._delete_like("b's");
		assertEquals(1, android.database.DatabaseUtils.queryNumEntries(raw, "like"));
		raw.close();
		assertNull(instagram.processBA.getLastException());
	}
}

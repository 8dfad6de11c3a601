/*
 * Drives the clipboard watcher end to end: each test writes the setting file, starts main through
 * Host, copies text to the clipboard and pumps the looper, then checks which screen is current and
 * what the clipboard now holds. The first setting line picks the mode: 2 asks a yes/no question, 1
 * acts on post links directly (with grouping and name selection on, through a group list and then
 * type_name), and 3 ignores copies. Host.answer is called before the copy, because the prompt
 * opens and is answered inside the pump that copy runs. With the credit at 0, every download that
 * starts here ends on charg.
 */
package idea.insta.supplement;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayDeque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 8: the screens the clipboard watcher opens, and the copies it ignores. */
@RunWith(RobolectricTestRunner.class)
public class PromptScreensTest {
	/**
	 * A post link with the trailing slash the watcher needs; the same link without the slash is
	 * ignored (see copiesThatAreNotPostLinksOpenNothing).
	 */
	static final String POST = "https://instagram.com/p/abc/";
	static final String CREDIT_USED_UP = "اعتبار دانلود شما به پایان رسیده است.";

	/** Main started with the setting lines (radio, text_attach, grouping, select_name, bg). */
	static Host start(String setting) throws Exception {
		Host host = new Host();
		// Written before startMain so that the run begins in the chosen mode.
		Files.writeString(host.app.getFilesDir().toPath().resolve("setting"), setting);
		return host.startMain();
	}

	static ClipboardManager clipboard(Host host) {
		return (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	static void copy(Host host, String text) {
		clipboard(host).setPrimaryClip(ClipData.newPlainText("", text));
		// Pumping lets the watcher's callback, and any screen it opens, run before the caller
		// asserts.
		host.pump();
	}

	static String clip(Host host) {
		// Reads the first item's text; this throws if the clipboard holds no clip, so call it only
		// after a copy.
		return clipboard(host).getPrimaryClip().getItemAt(0).getText().toString();
	}

	@Test
	public void questionNoTogglesTheSlashAndYesDownloads() throws Exception {
		// Mode 2: each copied post link opens the question prompt.
		Host host = start("2\nt\nf\nf\n1\n");
		Activity manager = host.current();
		// No is set up first; the prompt that the next copy opens receives it.
		host.answer(DialogInterface.BUTTON_NEGATIVE);
		copy(host, "https://instagram.com/p/xyz/");
		// No only drops the trailing slash: .../p/xyz/ becomes .../p/xyz, and no download starts.
		assertEquals("https://instagram.com/p/xyz", clip(host));
		assertSame(manager, host.current()); // nothing downloaded

		// Yes for the next prompt, so the copy below goes on to st_dl.
		host.answer(DialogInterface.BUTTON_POSITIVE);
		copy(host, POST);
		// st_dl runs: it drops the slash of the copy and, with credit 0, opens charg
		assertTrue(host.current() instanceof charg);
		assertTrue(Host.screen(host.current()).contains(CREDIT_USED_UP));
		assertEquals("https://instagram.com/p/abc", clip(host));
		// Once answered, the question screen is gone or at least closing.
		assertTrue(question.mostCurrent == null || question.mostCurrent.isFinishing());

		// the prompt closes only the screens open behind it: an item opened later stays
		int id = ItemScreenTest.addRow("x.png", "-1", "text", 1);
		Activity item = host.launch(new Intent(host.app, show_body2.class).putExtra("Notification_Tag", "" + id));
		assertFalse(item.isFinishing());
	}

	@Test
	public void selectGroupHandsTheChosenGroupToTypeNameWhichDownloadsUnderTheTypedName() throws Exception {
		// Mode 1 with grouping and name selection on: a post link opens the group list, then
		// type_name.
		Host host = start("1\nt\nt\nt\n1\n");
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(host.app.getFilesDir(), "db.db").getPath(), null, 0);
		// Two groups written straight into the app's database; the choice at index 1 below
		// resolves to id 9.
		db.execSQL("insert into groups(id, name) values (4, 'family'), (9, 'work')");
		db.close();
		Activity manager = host.current();

		copy(host, POST); // no choice made: the list closes and nothing is downloaded
		assertSame(manager, host.current());
		assertFalse(type_name._request);

		// Index 1 of the list is chosen for the next copy.
		host.answer(1);
		copy(host, POST);
		assertTrue(host.current() instanceof type_name);
		assertEquals(9, type_name._id_group);
		assertEquals(POST, type_name._link);

		Activity typeName = host.current();
		((EditText) find(typeName, EditText.class)).setText(" my clip ");
		// The first button on type_name confirms; the pump lets st_dl run before the checks.
		find(typeName, Button.class).performClick();
		host.pump();
		assertEquals("my clip", instagram._name);
		assertTrue(host.current() instanceof charg); // st_dl ran: the credit is used up
	}

	@Test
	public void copiesThatAreNotPostLinksOpenNothing() throws Exception {
		// Mode 1 without grouping or name selection: only a copied post link starts a download.
		Host host = start("1\nt\nf\nf\n1\n");
		int shown = host.activities.size();
		// Each of these three copies must be ignored: text that is no link, a link to another
		// host, and a post link without its trailing slash.
		copy(host, "hello/");
		copy(host, "https://example.com/p/abc/");
		copy(host, "https://instagram.com/p/abc"); // no trailing slash
		assertEquals(shown, host.activities.size());
		copy(host, POST); // the same mode downloads a post link: charg, since the credit is 0
		assertTrue(host.current() instanceof charg);
	}

	@Test
	public void radioModeThreeIgnoresEveryCopy() throws Exception {
		Host host = start("3\nt\nf\nf\n1\n");
		int shown = host.activities.size();
		copy(host, POST);
		assertEquals(shown, host.activities.size());
		// The clip stays as copied, trailing slash included, whereas the download path drops the
		// slash.
		assertEquals(POST, clip(host));
	}

	/** The first view of the type on the screen. */
	static View find(Activity a, Class<?> type) {
		// Breadth-first from the decor view, so the match nearest the root wins; subclasses of the
		// type also match.
		ArrayDeque<View> q = new ArrayDeque<>();
		q.add(a.getWindow().getDecorView());
		while (!q.isEmpty()) {
			View v = q.poll();
			if (type.isInstance(v))
				return v;
			if (v instanceof ViewGroup)
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
					q.add(((ViewGroup) v).getChildAt(i));
		}
		// Fails the test instead of returning null, so callers can cast and use the result
		// directly.
		throw new AssertionError("no " + type.getSimpleName() + " on " + a);
	}
}

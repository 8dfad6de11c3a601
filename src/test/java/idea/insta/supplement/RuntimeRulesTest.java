/*
 * Checks two runtime behaviours through the app's screens. First, show_body2, opened with a row id
 * the way the completion notification opens it, shows that row, and its delete button deletes only
 * after the prompt is answered. Second, a progress call from instagram._dd_progress into
 * download_manager is skipped without recording an exception while another activity covers the
 * manager. The same call takes effect once the manager is resumed. Both tests read the database
 * directly and read the screens through Host.screen.
 */
package idea.insta.supplement;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 3: the runtime rules the jobs rest on, through the first commit's screens (SQL with
 * parameters: AppStartTest's newsdb test).
 */
@RunWith(RobolectricTestRunner.class)
public class RuntimeRulesTest {

	/** The first view below root whose tag is tag (compared as text). */
	static View tagged(View root, String tag) {
		// Tags are compared as text, so a tag set as the number 4 matches "4"; the root is checked
		// before its children.
		if (root.getTag() != null && String.valueOf(root.getTag()).equals(tag))
			return root;
		// Depth-first with children in order, so the first match in that order is returned.
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = tagged(((ViewGroup) root).getChildAt(i), tag);
				if (v != null)
					return v;
			}
		// Null when nothing below root has the tag; the caller clicks the result directly, so a
		// missing button fails there.
		return null;
	}

	@Test
	public void notificationOpensTheItemAndItsDeleteButtonAsksFirst() throws Exception {
		Host host = new Host().startMain();
		File dbFile = new File(host.app.getFilesDir(), "db.db");
		new File(host.app.getFilesDir(), "rate1").createNewFile(); // the rating prompt was answered
		SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, 0);
		// No id is given, so the table assigns it; the row is the only one, and it is read back
		// below as max(id).
		db.execSQL("insert into save_links(subject, text_body, pic_address, date, id_group) "
				+ "values ('s', 'A caption of the post', 'p.jpg', '1403/01/01', -1)");
		long id = DatabaseUtils.longForQuery(db, "select max(id) from save_links", null);

		// as the completion notification opens it: the tag names the saved row
		Activity item = host.launch(new Intent(host.app, show_body2.class).putExtra("Notification_Tag", "" + id));
		assertTrue(Host.screen(item).contains("A caption of the post"));

		// The delete button is the view tagged 4.
		View delete = tagged(item.getWindow().getDecorView(), "4");
		delete.performClick(); // the prompt closed unanswered: nothing is deleted
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "save_links"));
		assertFalse(item.isFinishing());

		host.answer(DialogInterface.BUTTON_NEGATIVE); // "delete the text, keep the photo"
		// The second click receives the No answer set up above, which deletes the row and closes
		// the screen.
		delete.performClick();
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "save_links"));
		assertTrue(item.isFinishing());
		db.close();
	}

	@Test
	public void callSubSkipsTheCoveredManagerAndReachesItResumed() throws Exception {
		// The manager is the current activity once openDownloads returns.
		Host host = new Host().startMain().openDownloads();
		Activity manager = host.current();
		instagram._stack_download task = new instagram._stack_download();
		task.Initialize();
		// Task 7 is the task that the progress below points at through Data.task_id.
		task.TaskId = 7;
		task.subject = "task seven";
		task.tipe = '?';
		instagram._link_list.Add(task);
		download_manager._insert(); // what st_dl calls on the manager
		assertTrue(Host.screen(manager).contains("task seven"));

		// Progress for task 7: 50 out of a total of 100.
		downloadservice._jobtag progress = new downloadservice._jobtag();
		progress.Initialize();
		progress.Data.task_id = 7;
		progress.Total = 100;
		host.launch(new Intent(host.app, charg.class)); // covers the manager (and closes: nothing to tell)
		Exception before = download_manager.processBA.getLastException();
		instagram._dd_progress(50, progress);
		// "\n50\n" matches 50 only as a line of its own, not as part of other text on the screen.
		assertFalse(Host.screen(manager).contains("\n50\n"));
		assertSame(before, download_manager.processBA.getLastException()); // skipped, not failed

		// Waits until charg has closed and the manager is current again; the same call then
		// reaches it.
		host.await(() -> host.current() == manager); // charg closes, the manager resumes
		instagram._dd_progress(50, progress);
		assertTrue(Host.screen(manager).contains("\n50\n"));
	}
}

// Stand-in for the B4A runtime, written from its callers in this project: an SQLite database file
// (android.database.sqlite) and the cursor of a query.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class SQL {
	private SQLiteDatabase db;

	/** Opens the database file dir/fileName; createIfNecessary creates a missing file. */
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		int flags = SQLiteDatabase.OPEN_READWRITE;
		if (createIfNecessary)
			flags |= SQLiteDatabase.CREATE_IF_NECESSARY;
		db = SQLiteDatabase.openDatabase(File.Combine(dir, fileName), null, flags);
	}

	public boolean IsInitialized() {
		return db != null;
	}

	public void Close() {
		db().close();
	}

	private SQLiteDatabase db() {
		if (db == null)
			throw new RuntimeException("SQL should first be initialized.");
		return db;
	}

	/** Runs a statement that returns no rows. */
	public void ExecNonQuery(String statement) {
		db().execSQL(statement);
	}

	/** Runs a statement that returns no rows, binding args to its "?" in order. */
	public void ExecNonQuery2(String statement, anywheresoftware.b4a.objects.collections.List args) {
		db().execSQL(statement, args.getObject().toArray());
	}

	public Cursor ExecQuery(String query) {
		return db().rawQuery(query, null);
	}

	/** Runs a query, binding args to its "?" in order. */
	public Cursor ExecQuery2(String query, String[] args) {
		return db().rawQuery(query, args);
	}

	/** The rows of a query; a column is named as the query names it. */
	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		/** Moves to the row (0 is the first); reading a row that is not there throws. */
		public void setPosition(int row) {
			getObject().moveToPosition(row);
		}

		public String GetString(String column) {
			return getObject().getString(getObject().getColumnIndexOrThrow(column));
		}

		public int GetInt(String column) {
			return getObject().getInt(getObject().getColumnIndexOrThrow(column));
		}

		public void Close() {
			getObject().close();
		}
	}
}

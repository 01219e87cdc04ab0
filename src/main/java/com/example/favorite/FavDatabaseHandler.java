/*
 * Stores and reads favourite entries in one SQLite table, `favourites`, inside the database
 * `myfavourites`. Rows are split by `is_image`: 0 marks a text entry and 1 an image entry. Every
 * reader method builds a SELECT string and opens a connection through the helper. It then copies
 * each cursor row into a `Pojo` by column position and closes both cursor and connection before
 * returning a fully built list. `AddtoFavorite` inserts rows and `RemoveFav` deletes them by
 * `qid`, each opening and closing its own connection. The nested `DatabaseManager` enum separately
 * keeps one long-lived connection open between `init` and `closeDatabase`.
 */
package com.example.favorite;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.util.Constant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Opening, creation and upgrade of the database file are handled by `SQLiteOpenHelper`; this class
 * only supplies the schema and the queries.
 */
public class FavDatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Passed to the helper as the schema version; because `onUpgrade` does nothing, raising it
	 * leaves an existing table unchanged.
	 */
	private static final int DATABASE_VERSION = 3;
	/**
	 * Filled in by the constructor and used only by `checkDataBase` to probe whether the database
	 * file already exists.
	 */
	String DB_PATH = null;
	private SQLiteDatabase myDataBase;
	private static final String FDATABASE_NAME = "myfavourites";
	private static final String FTABLE_NAME = "favourites";
	/**
	 * Column names; their order in the CREATE statement fixes the cursor positions 0 to 7 that
	 * every reader uses.
	 */
	private static final String FKEY_ID = "id";
	private static final String FKEY_QID = "qid";
	private static final String FKEY_QUOTE = "quotes";
	private static final String FKEY_AUTHOR = "author";
	private static final String FKEY_USERID = "userid";
	private static final String FKEY_CATID = "catid";
	private static final String FKEY_IMAGE = "msg_image";
	private static final String FKEY_ISIMAGE = "is_image";

	private final Context myContext;

	@SuppressLint("SdCardPath")
	public FavDatabaseHandler(Context context) {
		super(context, FDATABASE_NAME, null, DATABASE_VERSION);
		this.myContext = context;
		// Builds the databases directory path from the package name, so the probe in
		// `checkDataBase` targets the same file the helper opens by name.
		DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
	}

	@Override
	public void onCreate(SQLiteDatabase favdb) {
		// `id` is declared `INTEGER PRIMARY KEY`, so SQLite assigns it when an insert leaves it
		// out, and new rows get larger values. `qid` has no UNIQUE constraint, so the same `qid`
		// can be stored more than once.
		String CREATE_FAVOURITES_TABLE = "CREATE TABLE " + FTABLE_NAME + "("
				+ FKEY_ID + " INTEGER PRIMARY KEY," + FKEY_QID + " INTEGER,"
				+ FKEY_QUOTE + " TEXT," + FKEY_AUTHOR + " TEXT," + FKEY_USERID
				+ " TEXT," + FKEY_CATID + " INTEGER," + FKEY_IMAGE + " TEXT,"
				+ FKEY_ISIMAGE + " INTEGER" + ")";
		favdb.execSQL(CREATE_FAVOURITES_TABLE);
	}

	// Creates an empty database on the system if it doesn't exist yet.
	public void createDataBase() throws IOException {
		// Only when the probe finds no file does `getReadableDatabase` make the helper create the
		// file, which runs `onCreate` and builds the table.
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			this.getReadableDatabase();

		}
	}

	// @return true if the database file already exists, false if it doesn't

	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			// A missing or unopenable file raises `SQLiteException`, which is swallowed so that
			// `checkDB` stays null and the method reports false.
			checkDB = SQLiteDatabase.openDatabase(DB_PATH + FDATABASE_NAME,
					null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
		}
		// The probe connection is closed at once so it does not stay open next to the helper's own
		// connection.
		if (checkDB != null)
			checkDB.close();
		return checkDB != null ? true : false;
	}

	/**
	 * Empty, so a change of `DATABASE_VERSION` runs no migration.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase favdb, int oldVersion, int newVersion) {
	}

	/**
	 * Returns text entries (`is_image=0`) newest first by `id`. For example, rows inserted with
	 * ids 1, 2, 3 come back as 3, 2, 1, and an empty table gives an empty list.
	 */
	public List<Pojo> getfavmsg() {
		List<Pojo> dataList = new ArrayList<Pojo>();
		String selectQuery = "SELECT  * FROM " + FTABLE_NAME
				+ " WHERE "+FKEY_ISIMAGE+"=0" + " ORDER BY " + FKEY_ID + " DESC";

		SQLiteDatabase favdb = this.getWritableDatabase();
		Cursor cursor = favdb.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				Pojo message = new Pojo();

				// Integer fields are read as text and parsed, so a non-numeric value in any of
				// those columns, including the TEXT column `userid`, throws
				// `NumberFormatException`.
				message.setId(Integer.parseInt(cursor.getString(0)));
				message.setPId(Integer.parseInt(cursor.getString(1)));
				message.setPQuote(cursor.getString(2));
				message.setPAuthor(cursor.getString(3));
				message.setPUserid(Integer.parseInt(cursor.getString(4)));
				message.setPCatid(Integer.parseInt(cursor.getString(5)));
				message.setPMsgimage(cursor.getString(6));
				message.setPis_image(Integer.parseInt(cursor.getString(7)));
				dataList.add(message);
			} while (cursor.moveToNext());
		}
		// The list is complete before the cursor and connection close, so callers never hold an
		// open cursor.
		cursor.close();
		favdb.close();
		return dataList;
	}

	/**
	 * Same as `getfavmsg`, but for image entries (`is_image=1`).
	 */
	public List<Pojo> getfavimages() {
		List<Pojo> dataList = new ArrayList<Pojo>();
		String selectQuery = "SELECT  * FROM " + FTABLE_NAME
				+ " WHERE "+FKEY_ISIMAGE+"=1" + " ORDER BY " + FKEY_ID + " DESC";

		SQLiteDatabase favdb = this.getWritableDatabase();
		Cursor cursor = favdb.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				Pojo message = new Pojo();

				message.setId(Integer.parseInt(cursor.getString(0)));
				message.setPId(Integer.parseInt(cursor.getString(1)));
				message.setPQuote(cursor.getString(2));
				message.setPAuthor(cursor.getString(3));
				message.setPUserid(Integer.parseInt(cursor.getString(4)));
				message.setPCatid(Integer.parseInt(cursor.getString(5)));
				message.setPMsgimage(cursor.getString(6));
				message.setPis_image(Integer.parseInt(cursor.getString(7)));
				dataList.add(message);
			} while (cursor.moveToNext());
		}
		cursor.close();
		favdb.close();
		return dataList;
	}

	/**
	 * Picks image entries of one category, ordered by `orderid`: 1 gives `qid` descending, 2 gives
	 * `qid` ascending, 3 gives random order. Any other `orderid` keeps the default query, which
	 * matches case 1.
	 */
	public List<Pojo> getCatImages(int id, int orderid) {
		List<Pojo> dataList = new ArrayList<Pojo>();
		
		// Default query, used when `orderid` is not 1, 2 or 3.
		String selectQuery = "SELECT  * FROM " + FTABLE_NAME + " WHERE "
				+ FKEY_ISIMAGE + "=1 AND " + FKEY_CATID + "=" + id
				+ " ORDER BY " + FKEY_QID + " DESC";
		if (orderid == 1) {
			selectQuery = "SELECT  * FROM " + FTABLE_NAME + " WHERE "
					+ FKEY_ISIMAGE + "=1 AND " + FKEY_CATID + "=" + id
					+ " ORDER BY " + FKEY_QID + " DESC";
			// For `id` 100 the equality filter is replaced by `catid > Constant.max_id`. For
			// example, `getCatImages(100, 2)` runs `... catid > max_id ORDER BY qid ASC`, while
			// `getCatImages(5, 7)` runs `catid=5 ORDER BY qid DESC`.
			if (id == 100)
				selectQuery = "SELECT * FROM " + FTABLE_NAME + " WHERE "
						+ FKEY_ISIMAGE + "=1 AND " + FKEY_CATID + " > "
						+ Constant.max_id + " ORDER BY " + FKEY_QID + " DESC";
		} else if (orderid == 2) {
			selectQuery = "SELECT  * FROM " + FTABLE_NAME + " WHERE "
					+ FKEY_ISIMAGE + "=1 AND " + FKEY_CATID + "=" + id
					+ " ORDER BY " + FKEY_QID + " ASC";
			if (id == 100)
				selectQuery = "SELECT * FROM " + FTABLE_NAME + " WHERE "
						+ FKEY_ISIMAGE + "=1 AND " + FKEY_CATID + " > "
						+ Constant.max_id + " ORDER BY " + FKEY_QID + " ASC";
		} else if (orderid == 3) {
			// `RANDOM()` is evaluated per query, so each call returns a new order.
			selectQuery = "SELECT  * FROM " + FTABLE_NAME + " WHERE "
					+ FKEY_ISIMAGE + "=1 AND " + FKEY_CATID + "=" + id
					+ " ORDER BY RANDOM()";
			if (id == 100)
				selectQuery = "SELECT * FROM " + FTABLE_NAME + " WHERE "
						+ FKEY_ISIMAGE + "=1 AND " + FKEY_CATID + " > "
						+ Constant.max_id + " ORDER BY RANDOM()";
		}
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				Pojo message = new Pojo();

				message.setId(Integer.parseInt(cursor.getString(0)));
				message.setPId(Integer.parseInt(cursor.getString(1)));
				message.setPQuote(cursor.getString(2));
				message.setPAuthor(cursor.getString(3));
				message.setPUserid(Integer.parseInt(cursor.getString(4)));
				message.setPCatid(Integer.parseInt(cursor.getString(5)));
				message.setPMsgimage(cursor.getString(6));
				message.setPis_image(Integer.parseInt(cursor.getString(7)));

				dataList.add(message);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return dataList;
	}

	/**
	 * Text-entry (`is_image=0`) version of `getCatImages`, with the same `orderid` cases and the
	 * same special meaning of `id` 100.
	 */
	public List<Pojo> getCatData(int id, int orderid) {
		List<Pojo> dataList = new ArrayList<Pojo>();
		String selectQuery = "SELECT  * FROM " + FTABLE_NAME + " WHERE "
				+ FKEY_ISIMAGE + "=0 AND " + FKEY_CATID + "=" + id
				+ " ORDER BY " + FKEY_QID + " DESC";
		if (orderid == 1) {
			selectQuery = "SELECT  * FROM " + FTABLE_NAME + " WHERE "
					+ FKEY_ISIMAGE + "=0 AND " + FKEY_CATID + "=" + id
					+ " ORDER BY " + FKEY_QID + " DESC";
			if (id == 100)
				selectQuery = "SELECT * FROM " + FTABLE_NAME + " WHERE "
						+ FKEY_ISIMAGE + "=0 AND "+FKEY_CATID + " > "
						+ Constant.max_id + " ORDER BY " + FKEY_QID + " DESC";
		} else if (orderid == 2) {
			selectQuery = "SELECT  * FROM " + FTABLE_NAME + " WHERE "
					+ FKEY_ISIMAGE + "=0 AND " + FKEY_CATID + "=" + id
					+ " ORDER BY " + FKEY_QID + " ASC";
			if (id == 100)
				selectQuery = "SELECT * FROM " + FTABLE_NAME + " WHERE "
						+ FKEY_ISIMAGE + "=0 AND "+FKEY_CATID + " > "
						+ Constant.max_id + " ORDER BY " + FKEY_QID + " ASC";
		} else if (orderid == 3) {
			selectQuery = "SELECT  * FROM " + FTABLE_NAME + " WHERE "
					+ FKEY_ISIMAGE + "=0 AND " + FKEY_CATID + "=" + id
					+ " ORDER BY RANDOM()";
			if (id == 100)
				selectQuery = "SELECT * FROM " + FTABLE_NAME + " WHERE "
						+ FKEY_ISIMAGE + "=0 AND " + FKEY_CATID + " > "
						+ Constant.max_id + " ORDER BY RANDOM()";
		}
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				Pojo message = new Pojo();

				message.setId(Integer.parseInt(cursor.getString(0)));
				message.setPId(Integer.parseInt(cursor.getString(1)));
				message.setPQuote(cursor.getString(2));
				message.setPAuthor(cursor.getString(3));
				message.setPUserid(Integer.parseInt(cursor.getString(4)));
				message.setPCatid(Integer.parseInt(cursor.getString(5)));
				message.setPMsgimage(cursor.getString(6));
				message.setPis_image(Integer.parseInt(cursor.getString(7)));

				dataList.add(message);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return dataList;
	}

	/**
	 * Returns every row whose `qid` equals `id`, image or text. The list is empty when that `qid`
	 * is not stored and holds several entries if it was added more than once.
	 */
	public List<Pojo> getFavRow(int id) {
		List<Pojo> dataList = new ArrayList<Pojo>();
		String selectQuery = "SELECT  * FROM " + FTABLE_NAME + " WHERE "
				+ FKEY_QID + "=" + id;

		SQLiteDatabase favdb = this.getWritableDatabase();
		Cursor cursor = favdb.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				Pojo message = new Pojo();

				message.setId(Integer.parseInt(cursor.getString(0)));
				message.setPId(Integer.parseInt(cursor.getString(1)));
				message.setPQuote(cursor.getString(2));
				message.setPAuthor(cursor.getString(3));
				message.setPUserid(Integer.parseInt(cursor.getString(4)));
				message.setPCatid(Integer.parseInt(cursor.getString(5)));
				message.setPMsgimage(cursor.getString(6));
				message.setPis_image(Integer.parseInt(cursor.getString(7)));
				dataList.add(message);
			} while (cursor.moveToNext());
		}
		cursor.close();
		favdb.close();
		return dataList;
	}

	/**
	 * `id` is not put, so SQLite assigns it. Every other field is copied from `pj` in the column
	 * layout that the reader methods parse back.
	 */
	public void AddtoFavorite(Pojo pj) {

		SQLiteDatabase favdb = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(FKEY_QID, pj.getPId());
		values.put(FKEY_QUOTE, pj.getPQuote());
		values.put(FKEY_AUTHOR, pj.getPAuthor());
		values.put(FKEY_USERID, pj.getPUserid());
		values.put(FKEY_CATID, pj.getPCatid());
		values.put(FKEY_IMAGE, pj.getPMsgimage());
		values.put(FKEY_ISIMAGE, pj.getPis_image());

		// Inserting Row
		favdb.insert(FTABLE_NAME, null, values);
		favdb.close(); // Closing database connection
	}

	public void RemoveFav(String id) {
		SQLiteDatabase favdb = this.getWritableDatabase();
		// The `qid` is bound through the `?` placeholder, and every row with that `qid` is
		// deleted, whatever its `is_image` value.
		favdb.delete(FTABLE_NAME, FKEY_QID + " = ?", new String[] { id });
		favdb.close();
	}

	// ///////// For Singleton ///////

	public static enum DatabaseManager {
		/**
		 * Single process-wide instance holding the helper and one open connection.
		 */
		INSTANCE;

		FavDatabaseHandler dbHelper;
		private SQLiteDatabase favdb;
		/**
		 * Starts true so the first `init` opens a connection. It is set back to true only by
		 * `closeDatabase`.
		 */
		private boolean isDbClosed = true;

		/**
		 * Creates a new helper on every call but opens a connection only while `isDbClosed` is
		 * true. A second `init` without `closeDatabase` therefore replaces `dbHelper` but keeps
		 * the connection opened the first time.
		 */
		public void init(Context context) {
			dbHelper = new FavDatabaseHandler(context);
			if (isDbClosed == true) {
				isDbClosed = false;
				favdb = dbHelper.getWritableDatabase();
			}
		}

		public boolean isDatabaseClosed() {
			return isDbClosed;
		}

		public void closeDatabase() {
			// The guard makes repeated `closeDatabase` calls do nothing until `init` opens a
			// connection again.
			if (!isDbClosed && favdb != null) {
				isDbClosed = true;
				favdb.close();
				dbHelper.close();
			}
		}
	}
}

/*
 * Probes, reads and deletes a legacy database file, `AddtoFav`, whose `Favorite` table stores its
 * values as text, including like and favourite flags. Both `onCreate` and `onUpgrade` are empty,
 * so the helper never builds that table. If `getfavmsg` runs when the file is absent, the helper
 * creates an empty database without the table and the query throws `SQLiteException`. After that,
 * `Chkolddatabase` also finds a file. Checking `Chkolddatabase` first avoids this, and
 * `deleteoldDataBase` removes the file.
 */
package com.example.favorite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

// Reads favourites from the legacy database
public class OldDatabaseHandler extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 3;
	String DB_PATH = null;
	private SQLiteDatabase myDataBase;
	private static final String DATABASE_NAME = "AddtoFav";
	private static final String TABLE_NAME = "Favorite";

	private static final String KEY_ID = "id";
	private static final String KEY_QID = "qid";
	private static final String KEY_QUOTE = "quotes";
	private static final String KEY_AUTHOR = "author";
	private static final String KEY_USERID = "userid";
	private static final String KEY_CATID = "catid";
	private static final String KEY_LIKE = "msg_like";
	private static final String KEY_FAV = "msg_fav";
	private static final String KEY_IMAGE = "msg_image";
	private final Context myContext;

	public OldDatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.myContext = context;
		// Takes the directory from `getDatabasePath`, so the probe path matches the file the
		// helper opens.
		DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Reports the probe result as 1 when the file opens read-only and 0 otherwise.
	 */
	public int Chkolddatabase() {
		boolean dbExist = checkoldDataBase();
		if (dbExist == true)
			return 1;
		else
			return 0;
	}

	public void deleteoldDataBase() {
		// `Context.deleteDatabase` removes the database file along with its journal files.
		myContext.deleteDatabase(DATABASE_NAME);
	}

	private boolean checkoldDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DATABASE_NAME;

			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
		}
		if (checkDB != null)
			checkDB.close();
		return checkDB != null ? true : false;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List<OldPojo> getfavmsg() {
		List<OldPojo> dataList = new ArrayList<OldPojo>();
		// `msg_fav` is compared with the text `'1'`, and `qid` is cast to INTEGER so the order is
		// numeric: `qid` values `"9"` and `"10"` come back as 10 then 9, not in text order.
		String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE "
				+ KEY_FAV + "='1' ORDER BY cast(" + KEY_QID + " as INTEGER) DESC";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				OldPojo message = new OldPojo();

				// Only column 0 is parsed to an int. Positions 0 to 8 are assumed to follow the
				// legacy table's layout in the order of the `KEY_` constants.
				message.setId(Integer.parseInt(cursor.getString(0)));
				message.setPId(cursor.getString(1));
				message.setPQuote(cursor.getString(2));
				message.setPAuthor(cursor.getString(3));
				message.setPUserid(cursor.getString(4));
				message.setPCatid(cursor.getString(5));
				message.setPMsglike(cursor.getString(6));
				message.setPMsgfav(cursor.getString(7));
				message.setPMsgimage(cursor.getString(8));
				dataList.add(message);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return dataList;
	}

}

/*
 * Serves an app's text and image messages, their categories and a favourites list from one SQLite
 * database through the SQLiteOpenHelper lifecycle. On first open, onCreate builds three tables:
 * englishsms for messages, Categories, and favourites, which has the same columns as englishsms.
 * Query methods build SQL, walk the cursor and map each row by column position into Pojo
 * (messages) or Cojo (categories) objects, so their indexes depend on the column order in
 * onCreate. Most methods take the helper's cached connection from getWritableDatabase and many
 * close it afterwards, which the next call reopens. Write methods insert messages and favourites,
 * update category counts and delete favourites by qid.
 */
package com.example.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Each query method gets its connection from getWritableDatabase, which SQLiteOpenHelper caches
 * until close() is called on it.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * SQLiteOpenHelper compares this with the version stored in the file; a stored value below 3
	 * triggers onUpgrade, which changes nothing.
	 */
	private static final int DATABASE_VERSION = 3;	
	private static final String DATABASE_NAME = "smsdatabase.sqlite";

	   // All Static variables

    // Database Name
    private static final String OLDDATABASE_NAME = "AddtoFav";
    /**
     * The favourites table name used by onCreate, getFavRow, AddtoFavorite and RemoveFav.
     */
    private static final String FDATABASE_NAME = "myfavourites";
    //Fav TABLE 
        
    private static final String FTABLE_NAME = "favourites";    
    // Messages and categories tables
    private static final String TABLE_NAME = "englishsms";
    private static final String CATEGORY_TABLE_NAME = "Categories";
    // Favourites table column names
    private static final String FKEY_ID = "id";
    /**
     * The favourites column names match the englishsms ones, so a favourites row maps into a Pojo
     * with the same indexes as a message row.
     */
    private static final String FKEY_QID = "qid";
    private static final String FKEY_QUOTE = "quotes";
    private static final String FKEY_AUTHOR = "author";
    private static final String FKEY_USERID = "userid";
    private static final String FKEY_CATID = "catid";
    private static final String FKEY_IMAGE = "msg_image";
    private static final String FKEY_ISIMAGE = "is_image";
    
    /**
     * With SELECT *, englishsms columns come back in this order, indexes 0 to 7: id, qid, quotes,
     * author, userid, catid, msg_image, is_image.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_QID = "qid";
    private static final String KEY_QUOTE = "quotes";
    private static final String KEY_AUTHOR = "author";
    private static final String KEY_USERID = "userid";
    private static final String KEY_CATID = "catid";
    private static final String KEY_IMAGE = "msg_image";
    private static final String KEY_ISIMAGE = "is_image";
    // Categories Table Columns names
    private static final String KEY_ID1 = "id";
    /**
     * With SELECT *, Categories columns come back as indexes 0 to 6: id, cid, category_name,
     * category_count, category_imgcount, par_id, sorting.
     */
    private static final String KEY_CID = "cid";
    private static final String KEY_CATNAME = "category_name";
    private static final String KEY_CATCOUNT = "category_count";
    private static final String KEY_CATIMGCOUNT= "category_imgcount";
    private static final String KEY_PARID = "par_id";
    private static final String KEY_SORT = "sorting";

    private final Context myContext;
	private SQLiteDatabase myDataBase;
	
	/**
	 * Absolute directory of the app's databases, built from the package name; checkDataBase joins
	 * it with DATABASE_NAME.
	 */
	String DB_PATH = null;
	
	public DatabaseHandler(Context context) {
		
    	// Passing the name and version lets SQLiteOpenHelper call onCreate when the file does not
    	// exist yet and onUpgrade when the stored version is lower.
    	super(context,DATABASE_NAME , null, DATABASE_VERSION);
        this.myContext = context;
        DB_PATH = "/data/data/" + context.getPackageName() + "/" + "databases/";
    }	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is INTEGER PRIMARY KEY, so SQLite fills it when an insert leaves it out, as
		// Addtomessage and AddtoFavorite do.
		String CREATE_MESSAGES_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + KEY_ID
                + " INTEGER PRIMARY KEY,"+ KEY_QID+ " INTEGER,"
                + KEY_QUOTE + " TEXT,"+ KEY_AUTHOR +" TEXT,"+
                KEY_USERID + " TEXT,"+KEY_CATID +" INTEGER,"+ 
                KEY_IMAGE +" TEXT,"+
                KEY_ISIMAGE + " INTEGER)";
        db.execSQL(CREATE_MESSAGES_TABLE);

        // Categories rows form a tree through par_id; getcatlist reads the rows with par_id 0 and
        // getchildcatlist the rows under a given parent.
        String CREATE_CATEGORIES_TABLE = "CREATE TABLE " + CATEGORY_TABLE_NAME + "(" + KEY_ID
                + " INTEGER PRIMARY KEY," + KEY_CID+ " INTEGER,"
                + KEY_CATNAME + " TEXT,"+KEY_CATCOUNT + " INTEGER,"
                + KEY_CATIMGCOUNT+ " INTEGER," + KEY_PARID +" INTEGER," +KEY_SORT+" INTEGER)";
        db.execSQL(CREATE_CATEGORIES_TABLE);
        
        // Same layout as englishsms, so AddtoFavorite can copy a Pojo field for field and
        // getFavRow can read it back with the same indexes.
        String CREATE_FAVOURITES_TABLE = "CREATE TABLE " + FTABLE_NAME + "(" + FKEY_ID
                + " INTEGER PRIMARY KEY,"+ FKEY_QID+ " INTEGER,"
                + FKEY_QUOTE + " TEXT,"+ FKEY_AUTHOR +" TEXT,"
                + FKEY_USERID + " TEXT,"+FKEY_CATID +" INTEGER,"
                + FKEY_IMAGE +" TEXT,"+ FKEY_ISIMAGE + " INTEGER)";
        db.execSQL(CREATE_FAVOURITES_TABLE);
        
	}
	
	/**
	 * Reports whether the database file at DB_PATH can be opened read-only; a missing or
	 * unreadable file raises SQLiteException, which is caught so the method returns false.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DATABASE_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			// database does't exist yet.
		}
		// The probe handle is closed at once so it does not stay open next to the helper's own
		// connection.
		if (checkDB != null)
			checkDB.close();
		return checkDB != null ? true : false;
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
   /**
    * Returns every category whatever its parent, ordered by the sorting column ascending, and an
    * empty list when the table is empty.
    */
   public List<Cojo> getcatlist_up() {
    	List<Cojo> dataList = new ArrayList<Cojo>();
        String selectQuery = "SELECT  * FROM " + CATEGORY_TABLE_NAME +" ORDER BY "+KEY_SORT+ " ASC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Cojo category = new Cojo();
                // Numeric columns are read as strings and parsed, so a NULL in any of them makes
                // Integer.parseInt throw NumberFormatException.
                category.setId(Integer.parseInt(cursor.getString(0)));
                category.setCId(Integer.parseInt(cursor.getString(1)));
                category.setCatname(cursor.getString(2));
                category.setCatcount(Integer.parseInt(cursor.getString(3)));
                category.setCatimgcount(Integer.parseInt(cursor.getString(4)));
                category.setPar_id(Integer.parseInt(cursor.getString(5)));
                category.setSorting(Integer.parseInt(cursor.getString(6)));
                dataList.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataList;
    }	
	
    /**
     * Returns the top-level categories (par_id 0) sorted ascending; when showid is positive, the
     * category whose cid equals showid is placed first.
     */
    public List<Cojo> getcatlist(int showid) {
    	List<Cojo> dataList = new ArrayList<Cojo>();
        String selectQuery = "SELECT  * FROM " + CATEGORY_TABLE_NAME +" WHERE par_id=0 ORDER BY "+KEY_SORT+ " ASC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Example: showid 5 gives the cid 5 row, then every par_id 0 row in sorting order; if cid
        // 5 also has par_id 0, it appears twice.
        if(showid>0){        	
        	String selectQuerys = "SELECT  * FROM " + CATEGORY_TABLE_NAME +" WHERE "+KEY_CID+"="+showid;
        	 // getWritableDatabase returns the same cached connection here, so both cursors share
        	 // one database handle.
        	 SQLiteDatabase dbs = this.getWritableDatabase();
        	 Cursor cursors = dbs.rawQuery(selectQuerys, null);
        	 // Only the first matching row is taken; with no match nothing is prepended and the
        	 // list holds only top-level categories.
        	 if (cursors.moveToFirst()) {
                 Cojo showCategory = new Cojo();
                 showCategory.setId(Integer.parseInt(cursors.getString(0)));
                 showCategory.setCId(Integer.parseInt(cursors.getString(1)));
                 showCategory.setCatname(cursors.getString(2));
                 showCategory.setCatcount(Integer.parseInt(cursors.getString(3)));
                 showCategory.setCatimgcount(Integer.parseInt(cursors.getString(4)));
                 showCategory.setPar_id(Integer.parseInt(cursors.getString(5)));
                 showCategory.setSorting(Integer.parseInt(cursors.getString(6)));
                 dataList.add(showCategory);
             }
        	 cursors.close();
        }
        if (cursor.moveToFirst()) {
            do {
                Cojo category = new Cojo();
                category.setId(Integer.parseInt(cursor.getString(0)));
                category.setCId(Integer.parseInt(cursor.getString(1)));
                category.setCatname(cursor.getString(2));
                category.setCatcount(Integer.parseInt(cursor.getString(3)));
                category.setCatimgcount(Integer.parseInt(cursor.getString(4)));
                category.setPar_id(Integer.parseInt(cursor.getString(5)));
                category.setSorting(Integer.parseInt(cursor.getString(6)));
                dataList.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataList;
    }

    public List<Cojo> getcatlistsms() {
    	List<Cojo> dataList = new ArrayList<Cojo>();
        // Keeps only categories whose cid is below 101, so cid 100 is included and 101 is not.
        String selectQuery = "SELECT  * FROM " + CATEGORY_TABLE_NAME +" WHERE cid < 101 ORDER BY "+KEY_SORT+ " ASC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Cojo category = new Cojo();
                category.setId(Integer.parseInt(cursor.getString(0)));
                category.setCId(Integer.parseInt(cursor.getString(1)));
                category.setCatname(cursor.getString(2));
                category.setCatcount(Integer.parseInt(cursor.getString(3)));
                category.setCatimgcount(Integer.parseInt(cursor.getString(4)));
                category.setPar_id(Integer.parseInt(cursor.getString(5)));
                category.setSorting(Integer.parseInt(cursor.getString(6)));
                dataList.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataList;
    }

	/**
	 * Counts text messages (is_image 0) whose userid equals Aid; COUNT(*) always yields one row,
	 * so moveToFirst cannot fail and an author with no rows gives 0.
	 */
	public int getAuthorSMScount(int Aid){
		SQLiteDatabase db = this.getWritableDatabase();		
		String selectQuery = "SELECT COUNT(*) FROM "+TABLE_NAME+" WHERE is_image=0 AND "+KEY_USERID+"="+Aid;
		Cursor dataCount = db.rawQuery(selectQuery, null);
		dataCount.moveToFirst();		
		int jcount= dataCount.getInt(0);
    	dataCount.close();
		return jcount;
	}
	
	/**
	 * Same as getAuthorSMScount but counts image rows (is_image 1).
	 */
	public int getAuthorIMGcount(int Aid){
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT COUNT(*) FROM "+TABLE_NAME+" WHERE is_image=1 AND "+KEY_USERID+"="+Aid;
		Cursor dataCount = db.rawQuery(selectQuery, null);
		dataCount.moveToFirst();		
		int jcount= dataCount.getInt(0);
    	dataCount.close();
		return jcount;
	}
	
	/**
	 * Returns all text messages of one author, highest qid first.
	 */
	public List<Pojo> getAuthorSMS(int id) {
		List<Pojo> dataList = new ArrayList<Pojo>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_NAME
				+ " WHERE is_image=0 AND "+KEY_USERID+"="+id+" ORDER BY " + KEY_QID + " DESC";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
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
				// Adding message to list
				dataList.add(message);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		// return message list
		return dataList;
	}

	/**
	 * Returns all image messages of one author, highest qid first.
	 */
	public List<Pojo> getAuthorImage(int id) {
		List<Pojo> dataList = new ArrayList<Pojo>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_NAME
				+ " WHERE is_image=1 AND "+KEY_USERID+"="+id+" ORDER BY " + KEY_QID + " DESC";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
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
				// Adding message to list
				dataList.add(message);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		// return message list
		return dataList;
	}
	

    /**
     * Returns the direct children of the category with id as parent, sorted ascending;
     * grandchildren are not included.
     */
    public List<Cojo> getchildcatlist(int id) {
    	List<Cojo> dataList = new ArrayList<Cojo>();
        String selectQuery = "SELECT  * FROM " + CATEGORY_TABLE_NAME +" WHERE par_id="+id+" ORDER BY "+KEY_SORT+ " ASC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Cojo category = new Cojo();
                category.setId(Integer.parseInt(cursor.getString(0)));
                category.setCId(Integer.parseInt(cursor.getString(1)));
                category.setCatname(cursor.getString(2));
                category.setCatcount(Integer.parseInt(cursor.getString(3)));
                category.setCatimgcount(Integer.parseInt(cursor.getString(4)));
                category.setPar_id(Integer.parseInt(cursor.getString(5)));
                category.setSorting(Integer.parseInt(cursor.getString(6)));
                dataList.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dataList;
    }
	
    /**
     * Sets both counters on every category whose cid equals cid and returns how many rows changed,
     * 0 when none match.
     */
    public int updatecount(String cid,String txtcnt,String imgcnt){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The counts arrive as strings; the columns' INTEGER affinity makes SQLite store numeric
        // text as integers.
        values.put(KEY_CATCOUNT, txtcnt); // updated count
        values.put(KEY_CATIMGCOUNT, imgcnt);
        int updatedRows=db.update(CATEGORY_TABLE_NAME, values, KEY_CID + " = ?", new String[] { cid });
        db.close();
        return updatedRows;
    }

    /**
     * Adds one message row; id is left out so SQLite assigns it, and the Pojo's own id is not
     * written.
     */
    public void Addtomessage(Pojo pj) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();    
        values.put(KEY_QID, pj.getPId());
        values.put(KEY_QUOTE, pj.getPQuote());
        values.put(KEY_AUTHOR, pj.getPAuthor());
        values.put(KEY_USERID, pj.getPUserid());
        values.put(KEY_CATID, pj.getPCatid());
        values.put(KEY_IMAGE, pj.getPMsgimage());
        values.put(KEY_ISIMAGE, pj.getPis_image());
        db.insert(TABLE_NAME, null, values);
    }

    /**
     * Returns the largest qid in one slice of englishsms, found by scanning rows in Java; an empty
     * slice gives 0.
     */
    public int gethighests(int id){
        int highestid=0;
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery="";
        // id picks the slice: 1 is userid 1 text, 2 is userid above 1 text, 3 is userid 1 images,
        // and any other value is userid above 1 images.
        if(id==1){
        	selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE userid=1 AND is_image=0";
        }else if(id==2){
        	selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE userid>1 AND is_image=0";
        }else if(id==3){
        	selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE userid=1 AND is_image=1";
        }else{
        	selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE userid>1 AND is_image=1";
        }
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                String qid=cursor.getString(1);
                // Example: qids 7, 12 and 9 raise highestid from 0 to 7, then to 12; 9 is skipped,
                // so 12 is returned.
                if(Integer.parseInt(qid)>highestid){
                    highestid=Integer.parseInt(qid);
                }
                } while (cursor.moveToNext());
        }
        cursor.close();
        db.close(); // Closing database connection
        return highestid;
    }
    
    /**
     * Gets a largest qid with SQL MAX instead of a row scan; id is set to 1 before the branches,
     * so the query always covers userid 1 text messages.
     */
    public int gethighest(){
    	int id=1;    	
    	
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery="";
		if(id==1){
        	selectQuery = "SELECT MAX(" + KEY_QID + ") FROM " + TABLE_NAME + " WHERE userid=1 AND is_image=0";
        }else if(id==2){
        	selectQuery = "SELECT MAX(" + KEY_QID + ") FROM " + TABLE_NAME + " WHERE userid>1 AND is_image=0";
        }else if(id==3){
        	selectQuery = "SELECT MAX(" + KEY_QID + ") FROM " + TABLE_NAME + " WHERE userid=1 AND is_image=1";
        }else{
        	selectQuery = "SELECT MAX(" + KEY_QID + ") FROM " + TABLE_NAME + " WHERE userid>1 AND is_image=1";
        }
    	
		Cursor dataCount = db.rawQuery(selectQuery, null);
		dataCount.moveToFirst();		
		int highestid= dataCount.getInt(0);
    	dataCount.close();
    	
    	return highestid;
    }

    /**
     * Largest qid across all englishsms rows, texts and images alike, read from the single row
     * that MAX returns.
     */
    public int gethighestid(){
        int highestid=0;
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT MAX(" + KEY_QID + ") FROM " + TABLE_NAME;
        Cursor dataCount = db.rawQuery(selectQuery, null);
		dataCount.moveToFirst();		
		highestid= dataCount.getInt(0);
	    dataCount.close();

        return highestid;
    }
	/**
	 * Enum singleton that owns one helper and one open connection, with isDbClosed tracking
	 * whether that connection is open.
	 */
	public enum DatabaseManager {
	    INSTANCE;
	    private boolean isDbClosed = true;
	    DatabaseHandler dbHelper;
	    private SQLiteDatabase db;

	    /**
	     * Each call builds a new helper, but a connection is opened only while isDbClosed is true,
	     * so repeated calls do not open a second one.
	     */
	    public void init(Context context) {
	        dbHelper = new DatabaseHandler(context);
	        if(isDbClosed) {
	            isDbClosed = false;
	            db = dbHelper.getWritableDatabase();
	        }
	    }

	    public boolean isDatabaseClosed() {
	        return isDbClosed;
	    }

	    /**
	     * Does nothing if the connection is already closed or was never opened; otherwise it
	     * closes both the connection and the helper and sets the flag, so the next init opens a
	     * new one.
	     */
	    public void closeDatabase() {
	        if(isDbClosed || db == null) {
	            return;
	        }

	        isDbClosed = true;
	        db.close();
	        dbHelper.close();
	    }
	}
	
	/**
	 * Counts image messages in category id; id 100 instead counts images whose catid is greater
	 * than Constant.max_id, not those with catid 100.
	 */
	public int getcount(int id){
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT COUNT(*) FROM "+TABLE_NAME+" WHERE is_image=1 AND "+KEY_CATID+"="+id;
		if(id==100){
			selectQuery = "SELECT COUNT(*) FROM "+TABLE_NAME+" WHERE is_image=1 AND "+KEY_CATID+" > "+Constant.max_id;
		}
		Cursor dataCount = db.rawQuery(selectQuery, null);
		dataCount.moveToFirst();
		
		int jcount= dataCount.getInt(0);
    	dataCount.close();
		return jcount;
	}
	/**
	 * Same as getcount but for text messages (is_image 0), with the same id 100 rule.
	 */
	public int getcounttext(int id){
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT COUNT(*) FROM "+TABLE_NAME+" WHERE is_image=0 AND "+KEY_CATID+"="+id;
		if(id==100){
			selectQuery = "SELECT COUNT(*) FROM "+TABLE_NAME+" WHERE is_image=0 AND "+KEY_CATID+" > "+Constant.max_id;
		}
		Cursor dataCount = db.rawQuery(selectQuery, null);
		dataCount.moveToFirst();
		
		int jcount= dataCount.getInt(0);
    	dataCount.close();
		return jcount;
	}
	
    /**
     * Returns one page of up to 10 images of a category, newest qid first; id 100 uses the catid >
     * Constant.max_id filter.
     */
    public List<Pojo> getCatImage(int id,int page_id) {
    	// Example: page_id 1 gives offset 0 (rows 1 to 10); page_id 3 gives offset 20 (rows 21 to
    	// 30).
    	int offset=(page_id-1)*10;  
    	List<Pojo> dataList = new ArrayList<Pojo>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME
                + " WHERE is_image=1 AND "+KEY_CATID+"="+id+" ORDER BY " + KEY_QID +" DESC LIMIT " + offset + ", 10";
        if(id==100){
        	selectQuery="SELECT * FROM " + TABLE_NAME +" WHERE is_image=1 AND "+KEY_CATID+" > "+Constant.max_id+" ORDER BY "+KEY_QID+" DESC LIMIT " +offset+", 10";
        }
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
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
                // Adding message to list
                dataList.add(message);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // return message list
        return dataList;
    }
    
    /**
     * Returns all images of a category in the order picked by orderid: 1 is qid descending, 2
     * ascending, 3 random.
     */
    public List<Pojo> getCatImages(int id,int orderid) {

        // This default runs when orderid is not 1, 2 or 3; it never takes the id 100 branch, so it
        // matches catid 100 literally.
        List<Pojo> dataList = new ArrayList<Pojo>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME
                + " WHERE is_image=1 AND "+KEY_CATID+"="+id+" ORDER BY " + KEY_QID +" DESC";
        
        if(orderid==1){
        	selectQuery = "SELECT  * FROM " + TABLE_NAME
                + " WHERE is_image=1 AND "+KEY_CATID+"="+id+" ORDER BY " + KEY_QID +" DESC";
        	if(id==100){
        		selectQuery="SELECT * FROM " + TABLE_NAME +" WHERE is_image=1 AND "+KEY_CATID+" > "+Constant.max_id+" ORDER BY "+KEY_QID+" DESC";
        	}
        }else if(orderid==2){
        	selectQuery = "SELECT  * FROM " + TABLE_NAME
                    + " WHERE is_image=1 AND "+KEY_CATID+"="+id+" ORDER BY " + KEY_QID +" ASC";
        	if(id==100){
        		selectQuery="SELECT * FROM " + TABLE_NAME +" WHERE is_image=1 AND "+KEY_CATID+" > "+Constant.max_id+" ORDER BY "+KEY_QID+" ASC";
        	}
        }else if(orderid==3){
        	selectQuery = "SELECT  * FROM " + TABLE_NAME
                    + " WHERE is_image=1 AND "+KEY_CATID+"="+id+" ORDER BY " +"RANDOM()";
        	if(id==100){
        		selectQuery="SELECT * FROM " + TABLE_NAME +" WHERE is_image=1 AND "+KEY_CATID+" > "+Constant.max_id+" ORDER BY RANDOM()";
        	}
        }
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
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
                // Adding message to list
                dataList.add(message);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // return message list
        return dataList;
    }
    
    /**
     * Text counterpart of getCatImages: the same orderid and id 100 rules, filtered on is_image 0.
     */
    public List<Pojo> getCatData(int id,int orderid) {
    	List<Pojo> dataList = new ArrayList<Pojo>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME
                + " WHERE is_image=0 AND "+KEY_CATID+"="+id+" ORDER BY " + KEY_QID +" DESC";
        if(orderid==1){
        	selectQuery = "SELECT  * FROM " + TABLE_NAME
                + " WHERE is_image=0 AND "+KEY_CATID+"="+id+" ORDER BY " + KEY_QID +" DESC";
        	if(id==100){
        		selectQuery="SELECT * FROM " + TABLE_NAME +" WHERE is_image=0 AND "+KEY_CATID+" > "+Constant.max_id+" ORDER BY "+KEY_QID+" DESC";
        	}
        }else if(orderid==2){
        	selectQuery = "SELECT  * FROM " + TABLE_NAME
                    + " WHERE is_image=0 AND "+KEY_CATID+"="+id+" ORDER BY " + KEY_QID +" ASC";
        	if(id==100){
        		selectQuery="SELECT * FROM " + TABLE_NAME +" WHERE is_image=0 AND "+KEY_CATID+" > "+Constant.max_id+" ORDER BY "+KEY_QID+" ASC";
        	}
        }else if(orderid==3){
        	selectQuery = "SELECT  * FROM " + TABLE_NAME
                    + " WHERE is_image=0 AND "+KEY_CATID+"="+id+" ORDER BY " +"RANDOM()";
        	if(id==100){
        		selectQuery="SELECT * FROM " + TABLE_NAME +" WHERE is_image=0 AND "+KEY_CATID+" > "+Constant.max_id+" ORDER BY RANDOM()";
        	}
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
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
                // Adding message to list
                dataList.add(message);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // return message list
        return dataList;
    }

    /**
     * Looks up favourites by message qid, bound as a query argument; more than one row can match
     * because nothing keeps qid unique.
     */
    public List<Pojo> getFavRow(String id) {
    	List<Pojo> dataList = new ArrayList<Pojo>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + FTABLE_NAME
                + " WHERE qid=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Pojo message = new Pojo();
                message.setId(Integer.parseInt(cursor.getString(0)));
                message.setPId(Integer.parseInt(cursor.getString(1)));
                // Author (index 3) is read before quote (index 2); the order of the setters does
                // not matter because each takes a fixed index.
                message.setPAuthor(cursor.getString(3));
                message.setPQuote(cursor.getString(2));
                message.setPUserid(Integer.parseInt(cursor.getString(4)));
                message.setPCatid(Integer.parseInt(cursor.getString(5)));
                message.setPMsgimage(cursor.getString(6));
                message.setPis_image(Integer.parseInt(cursor.getString(7)));
                // Adding message to list
                dataList.add(message);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // return message list
        return dataList;
    }

    /**
     * Copies a message into favourites without checking for an existing row, so adding the same
     * qid twice stores two rows.
     */
    public void AddtoFavorite(Pojo pj) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();    
        values.put(FKEY_QID, pj.getPId());
        values.put(FKEY_QUOTE, pj.getPQuote());
        values.put(FKEY_AUTHOR, pj.getPAuthor());
        values.put(FKEY_USERID, pj.getPUserid());
        values.put(FKEY_CATID, pj.getPCatid());
        values.put(FKEY_IMAGE, pj.getPMsgimage());
        values.put(FKEY_ISIMAGE, pj.getPis_image());
        db.insert(FTABLE_NAME, null, values);
        db.close();
    }

    /**
     * Deletes every favourites row whose qid equals id, duplicates included; an unknown id deletes
     * nothing.
     */
    public void RemoveFav(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(FTABLE_NAME, FKEY_QID + " = ?", new String[]{id});
        db.close();
    }    
    
}

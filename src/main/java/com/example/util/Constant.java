/*
 * Collects app-wide settings in static fields: layout numbers, app labels, server endpoint
 * prefixes, JSON key names, and several non-final statics that act as shared mutable state. Most
 * URL constants end in "=" so callers append an id or value to form the request, and the four
 * ending in "/" take a file name. The JSON key constants must match the field names in the server
 * responses exactly. Because every field is static, serializing an instance writes none of these
 * values.
 */
package com.example.util;

import java.io.Serializable;

public class Constant implements Serializable {

	private static final long serialVersionUID = 1L;
	public static final int GRID_PADDING = 8;
	public static final int NUM_OF_COLUMNS = 2;

	/**
	 * Appended text lands in the query string, so characters such as spaces or "&" need
	 * URL-encoding first.
	 */
	public static final String GOOGLE_TRANS_URL = "http://www.google.com/inputtools/request?ime=transliteration_en_ta&num=5&cp=0&cs=0&ie=utf-8&oe=utf-8&text=";
	public static final String GOOGLE_NAME = "SUCCESS";

	public static final String APP_FOLDER = "Image Collection";
	/**
	 * Same folder name as APP_FOLDER but wrapped in slashes, ready to join between a base
	 * directory and a file name.
	 */
	public static final String APP_FOLDERS = "/Image Collection/";
	public static final String APP_SHARE_LINK = "app-server.example";
	public static final String APP_NAME = "SMS/Image Collection";
	public static final String APP_LANG = "English";
	public static final String RATE_APP_NAME = "Rate SMS/Image Collection";
	public static final String STORE_APP_NAME = "com.example.messageapp";
	/**
	 * SHOW_AD, SHOW_ADs and APP_COUNT are non-final, so any code can change them; they live only
	 * in memory and restart from these initial values whenever the class is loaded in a new
	 * process.
	 */
	public static int SHOW_AD = 10;
	public static int SHOW_ADs = 1;
	public static int APP_COUNT = 0;

	public static final String AUTHORLIST_URL = "http://app-server.example/and-apis-v2?page_id=4";

	/**
	 * Several key constants share a value ("username" here and in AUTHOR_QUOTES_AUTHOR_NAME; "id"
	 * in AUTHOR_ID, ALL_QUOTELIST_ID and CATEGORYLIST_QUOTE_ID), so changing one does not change
	 * the others that name the same server field.
	 */
	public static final String AUTHOR_NAME = "username";
	public static final String AUTHOR_ID = "id";
	public static final String AUTHOR_TOTAL_SMS = "tot_sms_count";

	public static final String ALL_QUOTELIST_USER_ID = "user_id";
	public static final String ALL_QUOTELIST_CAT_ID = "cat_id";
	public static final String ALL_QUOTELIST_QUOTE = "quote";
	public static final String ALL_QUOTELIST_ID = "id";
	public static final String ALL_QUOTELIST_CATEGORY_NAME = "category_name";
	public static final String ALL_QUOTELIST_CATEGORY_IMAGE = "category_image";
	public static final String ALL_QUOTELIST_CID = "cid";
	public static final String ALL_QUOTELIST_AUTHOR_NAME = "author_name";
	public static final String ALL_QUOTELIST_AUTHOR_ID = "author_id";
	public static final String ALL_QUOTELIST_AUTHOR_IMAGE = "author_image";
	public static final String ALL_QUOTELIST_AUTH_ID = "aid";
	/**
	 * This and ALL_IMAGELIST_URL differ only in the final parameter name; the caller appends the
	 * page value.
	 */
	public static final String ALL_QUOTELIST_URL = "http://app-server.example/and-apis-v2?page_id=";
	public static final String ALL_IMAGELIST_URL = "http://app-server.example/and-apis-v2?page_id_img=";

	public static final String AUTHOR_ARRAY_NAME = "Quotes";
	public static final String AUTHOR_QUOTES_ID = "nid";
	public static final String AUTHOR_QUOTES_QUOTE = "news_heading";
	public static final String AUTHOR_QUOTES_LIKES = "sms_likes";
	public static final String AUTHOR_QUOTES_SHARES = "sms_shares";
	public static final String AUTHOR_QUOTES_IMAGE_URL = "news_image";
	public static final String AUTHOR_QUOTES__AUTHOR_ID = "author_id";
	public static final String AUTHOR_QUOTES_STATUS = "news_status";

	public static final String AUTHOR_QUOTES_CAT_ID = "cat_id";
	public static final String AUTHOR_QUOTES_AUTHOR_NAME = "username";
	public static final String AUTHOR_QUOTES_AUTHOR_IMAGE = "author_image";
	public static final String AUTHOR_QUOTES_AUTH_ID = "aid";

	/**
	 * Each account URL ends right after "=" so the caller appends the user name, id or email,
	 * which needs URL-encoding because it goes into a query string.
	 */
	public static final String AUTHOR_LOGIN_URL = "http://app-server.example/add-user-and?job=getid&username=";
	public static final String AUTHOR_REGISTER_URL = "http://app-server.example/add-user-and?job=add&username=";
	public static final String TEXT_UPLOAD_URL = "http://app-server.example/add-news-wp?job=add&user_id=";
	public static final String IMAGE_UPLOAD_URL = "http://app-server.example/add-image-and?add&user_id=";
	public static final String AUTHOR_EDIT_URL = "http://app-server.example/add-user-and?job=edit&userid=";
	public static final String AUTHOR_FORGET_URL = "http://app-server.example/add-user-and?job=forget&email=";
	/**
	 * AUTHOR_QUOTES_URL and AUTHOR_IMAGES_URL hold the same string, so any difference between the
	 * two requests comes only from what callers append.
	 */
	public static final String AUTHOR_QUOTES_URL = "http://app-server.example/and-apis-v2?user_id=";
	public static final String AUTHOR_IMAGES_URL = "http://app-server.example/and-apis-v2?user_id=";

	/**
	 * Non-final and null until some code assigns them; they are not persisted, so they are null
	 * again in a new process.
	 */
	public static String AUTHOR_IDD;
	public static String AUTHOR_NAMEE;
	public static String AUTHOR_QUOTEE;
	public static String AUTHOR_OWNER;

	public static final String CATEGORYLIST_URL = "http://app-server.example/and_api.php?cat_details";

	public static final String CATEGORYLIST_QUOTE_ID = "id";
	public static final String CATEGORYLIST_QUOTE_QUOTE = "quote";
	public static final String CATEGORYLIST_QUOTE_CATEGORY_NAME = "category_name";
	public static final String CATEGORYLIST_QUOTE_CAEGORY_IMAGE = "category_image";
	public static final String CATEGORYLIST_QUOTE_CAT_ID = "cat_id";
	public static final String CATEGORYLIST_QUOTE_CID = "cid";
	public static final String CATEGORYLIST_QUOTE_AUTH_ID = "aid";

	public static String CATEGORYLIST_NAMEE;
	public static String CATEGORYLIST_QUOTEE;

	public static final String CATEGORYLIST_CATEGORY_NAME = "category_name";
	public static final String CATEGORYLIST_CATEGORY_IMAGE = "category_image";
	public static final String CATEGORYLIST_CID = "cid";

	/**
	 * These four end in "/" so a file name is appended to form the image address.
	 */
	public static final String AUTHOR_IMAGE_URL = "http://app-server.example/author/";
	public static final String SERVER_IMAGE_CATEGORY = "http://app-server.example/upload/thumbs/";
	public static final String SERVER_IMAGE_UPFOLDER = "http://app-server.example/upload/category/";
	public static final String SERVER_FINAL_IMAGE_CATEGORY = "http://app-server.example/upload/";

	/**
	 * CATEGORY_ITEM_ARRAY, CATEGORY_ARRAY_NAME and LATEST_ARRAY_NAME hold the same array key, so a
	 * change to that server key means updating all three.
	 */
	public static final String CATEGORY_ITEM_ARRAY = "HDwallpaper";
	public static final String CATEGORY_ITEM_IMAGEURL = "images";
	public static final String CATEGORY_ITEM_CATNAME = "cat_name";
	public static final String CATEGORY_ARRAY_NAME = "HDwallpaper";
	public static final String CATEGORY_CID = "cid";
	public static final String CATEGORY_IMAGE_URL = "category_image";
	public static final String CATEGORY_NAME = "category_name";

	public static final String LATEST_ARRAY_NAME = "HDwallpaper";
	public static final String LATEST_IMAGE_CATEGORY_NAME = "category_name";
	public static final String LATEST_IMAGE_URL = "image";

	/**
	 * CATEGORY_ID is an int and reads 0 until set, while CATEGORY_TITLE reads null.
	 */
	public static String CATEGORY_TITLE;
	public static int CATEGORY_ID;

	public static final String MSG_UPDATE_URL = "http://app-server.example/and-apis-v2?update=";
	public static final String MSG_UPDATES_URLX = "http://app-server.example/andx-apiss?user_details=0&update=";
	public static final String MSG_UPDATES_URL1X = "http://app-server.example/andx-apiss?user_details=";
	public static final String NEW_MSG_UPDATES_URL = "http://app-server.example/maxid.xml";
	public static final String MSG_UPDATE_FZIP_URL = "http://app-server.example/db/smsdatabase.zip";
	public static final String NEW_MSG_UPDATES_URL1 = "http://app-server.example/and-new-apiss.php?user_details=";
	public static final String NEW_MSG_UPDATE_ZIP_URL = "http://app-server.example/and-new-apis?mode=zip&update=";
	/**
	 * max_id, call_once, TAB_SELECT and CAT_SELECT are non-final in-memory values that restart
	 * from these initial values whenever the class is reloaded; nothing here stores them.
	 */
	public static int max_id = 54;
	public static int call_once = 0;
	public static int TAB_SELECT = 0;
	public static int CAT_SELECT = 0;

	/**
	 * Both end in an item id parameter, so the caller appends the item id.
	 */
	public static final String MSG_LIKES = "http://app-server.example/and-like?item_id=";
	public static final String MSG_SHARES = "http://app-server.example/and-share?item_id=";
}

/*
 * Builds the fixed list of ten menu entries, each a label paired with a drawable id looked up by
 * name in the context's package. Entries are added in a set order and returned in a new ArrayList,
 * so each call gives a fresh list that the caller may change. A drawable name that does not
 * resolve yields id 0, and the entry is still added.
 */
package com.example.util;

import android.content.Context;

import com.example.item.ItemMore;

import java.util.ArrayList;
import java.util.List;

public class Morearraylist {

	public static List<ItemMore> getMoreData(Context ctx) {
		List<ItemMore> morelist = new ArrayList<ItemMore>();
		ItemMore item;

		// The resource type is given inside the name string, so defType is passed as null;
		// renaming a drawable without changing this string makes the lookup return 0 with no
		// error.
		int resID = ctx.getResources().getIdentifier("@drawable/ic_favourite", null,
				ctx.getPackageName());
		item = new ItemMore("FAVOURITES", resID);
		morelist.add(item);

		resID = ctx.getResources().getIdentifier("@drawable/ic_top_authors", null,
				ctx.getPackageName());
		item = new ItemMore("TOP 25 AUTHORS", resID);
		morelist.add(item);

        resID = ctx.getResources().getIdentifier("@drawable/ic_latest", null,
                ctx.getPackageName());
        item = new ItemMore("LATEST SMS", resID);
        morelist.add(item);

        resID = ctx.getResources().getIdentifier("@drawable/ic_latest_img", null,
                ctx.getPackageName());
        item = new ItemMore("LATEST IMAGES", resID);
        morelist.add(item);

		resID = ctx.getResources().getIdentifier("@drawable/ic_top_share", null,
				ctx.getPackageName());
		item = new ItemMore("TOP SHARED SMS", resID);
		morelist.add(item);

		resID = ctx.getResources().getIdentifier("@drawable/ic_top_share_img", null,
				ctx.getPackageName());
		item = new ItemMore("TOP SHARED IMAGES", resID);
		morelist.add(item);

		resID = ctx.getResources().getIdentifier("@drawable/ic_top_fav", null,
				ctx.getPackageName());
		item = new ItemMore("TOP FAV SMS", resID);
		morelist.add(item);

		resID = ctx.getResources().getIdentifier("@drawable/ic_top_fav_img", null,
				ctx.getPackageName());
		item = new ItemMore("TOP FAV IMAGES", resID);
		morelist.add(item);


		resID = ctx.getResources().getIdentifier("@drawable/ic_settings", null,
				ctx.getPackageName());
		item = new ItemMore("SETTINGS", resID);
		morelist.add(item);

		resID = ctx.getResources().getIdentifier("@drawable/ic_infod", null,
				ctx.getPackageName());
		item = new ItemMore("INFO", resID);
		morelist.add(item);

		return morelist;
	}

}

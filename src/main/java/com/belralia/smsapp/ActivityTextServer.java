/*
 * Fills the shared server list with SMS texts ranked by PAGE_ID, mapping each JSON entry to an
 * Item_Latest_QuoteList_Activity. Row buttons are wired for sharing, liking, opening the author
 * profile and a more menu with edit and info actions. Share and like counts are reported to the
 * server through ImageFragment.report only when a network is available, while the share itself
 * always goes out.
 */
package com.belralia.smsapp;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.belralia.smsapp.adapter.TextServerAdapter;
import com.belralia.smsapp.fragment.ImageFragment;
import com.belralia.smsapp.fragment.TextFragment;
import com.example.item.Item_Latest_QuoteList_Activity;
import com.example.util.Constant;
import com.example.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's latest (PAGE_ID 1), top liked (2) or top shared (3) texts.
 */
public class ActivityTextServer extends ActivityServerList {

    /**
     * Indexed by PAGE_ID minus one, so PAGE_ID must be 1, 2 or 3; the default 1 picks the latest
     * title.
     */
    static final String[] TITLES = {"LATEST SMS", "TOP FAV SMS", "TOP SHARED SMS"};

    public static void navigate(AppCompatActivity activity, View transitionImage, int page_ids) {
        ActivityServerList.navigate(activity, transitionImage, ActivityTextServer.class, page_ids);
    }

    @Override
    protected String getListTitle() {
        return TITLES[getIntent().getIntExtra("PAGE_ID", 1) - 1];
    }

    @Override
    protected String getListUrl() {
        // The page number is appended directly to the text list URL, matching the title chosen
        // above.
        return Constant.ALL_QUOTELIST_URL + getIntent().getIntExtra("PAGE_ID", 1);
    }

    @Override
    protected void showList(JSONArray jsonArray) throws JSONException {
        List<Item_Latest_QuoteList_Activity> items = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject objJson = jsonArray.getJSONObject(i);
            Item_Latest_QuoteList_Activity item = new Item_Latest_QuoteList_Activity();
            // Each getString throws on a missing key, so one bad entry makes the whole screen show
            // not-found.
            item.setAllListId(objJson.getString(Constant.AUTHOR_QUOTES_ID));
            item.setAllListQuotes(objJson.getString(Constant.AUTHOR_QUOTES_QUOTE));
            item.setAllListAuthorName(objJson.getString(Constant.AUTHOR_QUOTES_AUTHOR_NAME));
            item.setAllListAuthorid(objJson.getString(Constant.AUTHOR_QUOTES__AUTHOR_ID));
            item.setAllListCatid(objJson.getString(Constant.AUTHOR_QUOTES_CAT_ID));
            item.setAllListlikes(objJson.getString(Constant.AUTHOR_QUOTES_LIKES));
            item.setAllListshares(objJson.getString(Constant.AUTHOR_QUOTES_SHARES));
            items.add(item);
        }
        TextServerAdapter adapter = new TextServerAdapter(this, items);
        adapter.setOnShareButtonClickListener(new TextServerAdapter.OnShareButtonClickListener() {
            @Override
            public void onItemClick(View view, Item_Latest_QuoteList_Activity obj, int id) {
                // Undoes escaping in the stored text: backslashes are dropped and &quot; becomes a
                // double quote, so He said \"hi\" is shared as He said "hi".
                String sharmsg = obj.getAllListQuotes().replace("\\", "").replace("&quot;", "\"");
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // A fixed via line is appended after a newline.
                sendIntent.putExtra(Intent.EXTRA_TEXT, sharmsg + "\n via http://quotes-host.example");
                sendIntent.setType("text/plain");
                // Starts the share directly, without a chooser. The share count is reported
                // afterwards whether or not the user completes the share.
                startActivity(sendIntent);
                if (JsonUtils.isNetworkAvailable(ActivityTextServer.this)) {
                    ImageFragment.report(Constant.MSG_SHARES + obj.getAllListId());
                }
            }
        });
        adapter.setOnLikeButtonClickListener(new TextServerAdapter.OnLikeButtonClickListener() {
            @Override
            public void onItemClick(View view, Item_Latest_QuoteList_Activity obj, int id) {
                if (JsonUtils.isNetworkAvailable(ActivityTextServer.this)) {
                    // Offline like presses are dropped with no message.
                    ImageFragment.report(Constant.MSG_LIKES + obj.getAllListId());
                }
            }
        });
        adapter.setOnNameButtonClickListener(new TextServerAdapter.OnNameButtonClickListener() {
            @Override
            public void onItemClick(View view, Item_Latest_QuoteList_Activity obj, int id) {
                // The author id string is parsed to an int, so a non-numeric id throws when the
                // name is tapped.
                ImageFragment.openProfile(ActivityTextServer.this, Integer.parseInt(obj.getAllListAuthorid()), obj.getAllListAuthorName());
            }
        });
        adapter.setOnMoreButtonClickListener(new TextServerAdapter.OnMoreButtonClickListener() {
            @Override
            public void onItemClick(View view, Item_Latest_QuoteList_Activity obj, int id) {
                // The third argument is compared with menu item ids, so here it is the id of the
                // chosen menu action.
                if (id == R.id.action_edit) {
                    Intent intent = new Intent(ActivityTextServer.this, Edit_SMS.class);
                    // The raw stored text is passed, without the unescaping done for sharing.
                    intent.putExtra("Edit_text", obj.getAllListQuotes());
                    startActivity(intent);
                } else if (id == R.id.action_info) {
                    TextFragment.dialogPeopleDetails(ActivityTextServer.this, Integer.parseInt(obj.getAllListAuthorid()), obj.getAllListAuthorName());
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
}

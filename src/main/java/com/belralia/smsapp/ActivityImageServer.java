/*
 * Fills the shared server list with images ranked by a page number from the intent. Each JSON
 * entry becomes an ItemLatest, and the row buttons are wired to ImageFragment helpers for sharing,
 * liking, saving, viewing and opening the author. The page number picks both the toolbar title and
 * the request URL, so the two always agree.
 */
package com.belralia.smsapp;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.belralia.smsapp.adapter.ImageServerAdapter;
import com.belralia.smsapp.fragment.ImageFragment;
import com.example.item.ItemLatest;
import com.example.util.Constant;
import com.example.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's latest (PAGE_ID 1), top liked (2) or top shared (3) images.
 */
public class ActivityImageServer extends ActivityServerList {

    /**
     * Indexed by PAGE_ID minus one, so PAGE_ID must be 1, 2 or 3.
     */
    static final String[] TITLES = {"LATEST IMAGES", "TOP FAV IMAGES", "TOP SHARED IMAGES"};

    public static void navigate(AppCompatActivity activity, View transitionImage, int page_ids) {
        ActivityServerList.navigate(activity, transitionImage, ActivityImageServer.class, page_ids);
    }

    @Override
    protected String getListTitle() {
        // A missing PAGE_ID defaults to 1, which gives index 0 and the latest-images title.
        return TITLES[getIntent().getIntExtra("PAGE_ID", 1) - 1];
    }

    @Override
    protected String getListUrl() {
        // The page number is appended as-is to the list URL; for example, PAGE_ID 2 gives
        // ALL_IMAGELIST_URL followed by 2.
        return Constant.ALL_IMAGELIST_URL + getIntent().getIntExtra("PAGE_ID", 1);
    }

    @Override
    protected void showList(JSONArray jsonArray) throws JSONException {
        List<ItemLatest> items = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Every field is read with getString, so a missing key throws JSONException and
            // ActivityServerList shows its not-found view instead of a partial list.
            JSONObject objJson = jsonArray.getJSONObject(i);
            ItemLatest item = new ItemLatest();
            item.setImageid(objJson.getString(Constant.AUTHOR_QUOTES_ID));
            item.setImageurl(objJson.getString(Constant.AUTHOR_QUOTES_IMAGE_URL));
            item.setAuthorName(objJson.getString(Constant.AUTHOR_QUOTES_AUTHOR_NAME));
            item.setAuthorid(objJson.getString(Constant.AUTHOR_QUOTES__AUTHOR_ID));
            item.setCatid(objJson.getString(Constant.AUTHOR_QUOTES_CAT_ID));
            item.setImagelikes(objJson.getString(Constant.AUTHOR_QUOTES_LIKES));
            item.setImageshares(objJson.getString(Constant.AUTHOR_QUOTES_SHARES));
            items.add(item);
        }
        // The adapter is attached only after all entries have been parsed.
        ImageServerAdapter adapter = new ImageServerAdapter(this, items);
        adapter.setOnShareButtonClickListener(new ImageServerAdapter.OnShareButtonClickListener() {
            @Override
            public void onItemClick(View view, ItemLatest obj, int pos) {
                // The image id is parsed to an int here, so a non-numeric id throws
                // NumberFormatException when the share button is pressed.
                ImageFragment.shareImage(ActivityImageServer.this, obj.getImageurl(), Integer.parseInt(obj.getImageid()));
            }
        });
        adapter.setOnLikeButtonClickListener(new ImageServerAdapter.OnLikeButtonClickListener() {
            @Override
            public void onItemClick(View view, ItemLatest obj, int pos) {
                // Likes are reported only when a network is available; offline presses do nothing
                // and show nothing.
                if (JsonUtils.isNetworkAvailable(ActivityImageServer.this)) {
                    ImageFragment.report(Constant.MSG_LIKES + obj.getImageid());
                }
            }
        });
        adapter.setOnDownButtonClickListener(new ImageServerAdapter.OnDownButtonClickListener() {
            @Override
            public void onItemClick(View view, ItemLatest obj, int pos) {
                ImageFragment.saveImage(ActivityImageServer.this, obj.getImageurl());
            }
        });
        adapter.setOnImageButtonClickListener(new ImageServerAdapter.OnImageButtonClickListener() {
            @Override
            public void onItemClick(View view, ItemLatest obj, int pos) {
                ImageFragment.viewImage(ActivityImageServer.this, obj.getImageurl());
            }
        });
        adapter.setOnNameButtonClickListener(new ImageServerAdapter.OnNameButtonClickListener() {
            @Override
            public void onItemClick(View view, ItemLatest obj, int pos) {
                // As with sharing, the author id is parsed to an int for the profile screen.
                ImageFragment.openProfile(ActivityImageServer.this, Integer.parseInt(obj.getAuthorid()), obj.getAuthorName());
            }
        });
        recyclerView.setAdapter(adapter);
    }
}

/*
 * Fills the shared server list with authors, in the server's order, using an adapter declared
 * inline. Each row shows the author's name, SMS count and an avatar loaded by Glide. Avatar URLs
 * are built from the author name alone, and tapping a row opens that author's profile through
 * ImageFragment.openProfile.
 */
package com.belralia.smsapp;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralia.smsapp.fragment.ImageFragment;
import com.belralia.smsapp.widget.CircleTransform;
import com.bumptech.glide.Glide;
import com.example.item.Item_AuthorList_Activity;
import com.example.util.Constant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's top authors, in its order, with their SMS counts; a tap opens the profile.
 */
public class ActivityTopAuthors extends ActivityServerList {

    /**
     * Uses page 0, since this screen's title and URL do not depend on PAGE_ID.
     */
    public static void navigate(AppCompatActivity activity, View transitionImage) {
        ActivityServerList.navigate(activity, transitionImage, ActivityTopAuthors.class, 0);
    }

    @Override
    protected String getListTitle() {
        return "Top Authors";
    }

    @Override
    protected String getListUrl() {
        return Constant.AUTHORLIST_URL;
    }

    @Override
    protected void showList(JSONArray jsonArray) throws JSONException {
        final List<Item_AuthorList_Activity> items = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject objJson = jsonArray.getJSONObject(i);
            Item_AuthorList_Activity item = new Item_AuthorList_Activity();
            item.setAuthorName(objJson.getString(Constant.AUTHOR_NAME));
            item.setAuthorId(objJson.getString(Constant.AUTHOR_ID));
            item.setTotalSMS(objJson.getString(Constant.AUTHOR_TOTAL_SMS));
            // Turns the name into a file name by changing spaces to underscores, lowercasing, then
            // changing dots to underscores. For example, Top Writer Jr. gives top_writer_jr_.jpg
            // after AUTHOR_IMAGE_URL.
            item.setAuthorImageurl(Constant.AUTHOR_IMAGE_URL + item.getAuthorName().replace(" ", "_").toLowerCase().replace(".", "_") + ".jpg");
            items.add(item);
        }
        // The list is final and captured by the adapter, so the rows are fixed once showList
        // returns.
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row,
                // and the row's views are looked up by id on every bind.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_categories, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final Item_AuthorList_Activity item = items.get(position);
                ((TextView) holder.itemView.findViewById(R.id.catname)).setText(item.getAuthorName());
                ((TextView) holder.itemView.findViewById(R.id.catcount)).setText(item.getTotalSMS() + " SMS");
                // A failed load shows ic_author instead, and CircleTransform is applied to the
                // loaded image.
                Glide.with(ActivityTopAuthors.this).load(item.getAuthorImageurl())
                        .transform(new CircleTransform(ActivityTopAuthors.this))
                        .error(R.drawable.ic_author)
                        .into((ImageView) holder.itemView.findViewById(R.id.image));
                // The listener is set on each bind, replacing the one from the row's previous item
                // when the view is recycled.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A non-numeric author id throws NumberFormatException on tap.
                        ImageFragment.openProfile(ActivityTopAuthors.this, Integer.parseInt(item.getAuthorId()), item.getAuthorName());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }
}

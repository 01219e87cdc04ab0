/*
 * Lists top-level categories from the local DatabaseHandler and drills into sub-categories in
 * place. Tapping a category with children swaps the RecyclerView's adapter for a child list, and
 * tapping one without children opens ActivityCategory in favourites mode. showingChildren records
 * whether a child list is on screen, and onBackPressed uses it to restore the top-level adapter
 * before leaving the activity.
 */
package com.belralia.smsapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.belralia.smsapp.adapter.CategoryFavListAdapter;
import com.belralia.smsapp.adapter.SubCategoryFavListAdapter;
import com.example.favorite.Cojo;
import com.example.favorite.DatabaseHandler;
import com.example.util.Tools;

import java.util.List;

/**
 * The categories, each opening its favourite texts and images in ActivityCategory.
 */
public class ActivityFavourite extends AppCompatActivity {

    /**
     * Starts this screen through the shared launcher in ActivityServerList, with page 0 and a
     * scene transition from transitionImage.
     */
    public static void navigate(AppCompatActivity activity, View transitionImage) {
        ActivityServerList.navigate(activity, transitionImage, ActivityFavourite.class, 0);
    }

    DatabaseHandler db;
    RecyclerView recyclerView;
    CategoryFavListAdapter mAdapter;
    /**
     * True while a sub-category adapter is attached; only openCategory sets it and only
     * onBackPressed clears it.
     */
    boolean showingChildren = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Favourites");
        db = new DatabaseHandler(getApplicationContext());
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Parent id 0 selects the top-level categories.
        mAdapter = new CategoryFavListAdapter(this, db.getcatlist(0));
        mAdapter.setOnItemClickListener(new CategoryFavListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Cojo obj, int position) {
                openCategory(obj);
            }
        });
        recyclerView.setAdapter(mAdapter);
        Tools.systemBarLolipop(this);
    }

    void openCategory(Cojo obj) {
        // A category counts as a leaf when this query returns an empty list. Leaves open the
        // detail screen; others are shown as a new list.
        List<Cojo> children = db.getchildcatlist(obj.getCId());
        if (children.isEmpty()) {
            Intent intent = new Intent(this, ActivityCategory.class);
            intent.putExtra("CATEGORYLIST_CIDD", obj.getCId());
            intent.putExtra("CATEGORYLIST_NAME", obj.getCatname());
            // FAV true makes ActivityCategory build its favourites text page instead of the plain
            // one.
            intent.putExtra("FAV", true);
            startActivity(intent);
            return;
        }
        SubCategoryFavListAdapter subAdapter = new SubCategoryFavListAdapter(this, children);
        subAdapter.setOnItemClickListener(new SubCategoryFavListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Cojo obj, int pos) {
                // Recursing here lets any depth of nesting be walked, with each level replacing
                // the adapter again.
                openCategory(obj);
            }
        });
        recyclerView.setAdapter(subAdapter);
        showingChildren = true;
    }

    @Override
    public void onBackPressed() {
        // Back restores the top-level list in one step from any depth, since mAdapter is the only
        // saved level; a second back then leaves.
        if (showingChildren) {
            recyclerView.setAdapter(mAdapter);
            showingChildren = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves the same as back, including returning from a child
            // list first.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

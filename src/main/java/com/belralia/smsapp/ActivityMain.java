/*
 * Serves as the home screen. It first copies favourites out of a legacy database, then lists
 * top-level categories from DatabaseHandler, drilling into sub-categories in place.
 * showingChildren ties openCategory to onBackPressed, and the toolbar search filters the top-level
 * adapter as the user types. The menu also opens an update screen.
 */
package com.belralia.smsapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.belralia.smsapp.adapter.CategoryListAdapter;
import com.belralia.smsapp.adapter.SubCategoryListAdapter;
import com.example.favorite.Cojo;
import com.example.favorite.DatabaseHandler;
import com.example.favorite.FavDatabaseHandler;
import com.example.favorite.OldDatabaseHandler;
import com.example.favorite.OldPojo;
import com.example.favorite.Pojo;
import com.example.util.Constant;
import com.example.util.Tools;

import java.util.List;

/**
 * The top-level categories above the More grid. A category with children shows them in the same
 * list until back is pressed; any other opens ActivityCategory.
 */
public class ActivityMain extends AppCompatActivity {

    DatabaseHandler db;
    RecyclerView recyclerView;
    CategoryListAdapter mAdapter;
    boolean showingChildren = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(Constant.APP_NAME);
        // Runs before the category database is opened, so the whole migration finishes on the main
        // thread before the list is built.
        moveOldFavourites();
        db = new DatabaseHandler(getApplicationContext());
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Parent id 0 selects the top-level categories.
        mAdapter = new CategoryListAdapter(this, db.getcatlist(0));
        mAdapter.setOnItemClickListener(new CategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Cojo obj, int position) {
                openCategory(obj);
            }
        });
        recyclerView.setAdapter(mAdapter);
        Tools.systemBarLolipop(this);
    }

    void openCategory(Cojo obj) {
        List<Cojo> children = db.getchildcatlist(obj.getCId());
        // An empty child list marks a leaf, which opens ActivityCategory without FAV, so the plain
        // text page is used.
        if (children.isEmpty()) {
            Intent intent = new Intent(this, ActivityCategory.class);
            intent.putExtra("CATEGORYLIST_CIDD", obj.getCId());
            intent.putExtra("CATEGORYLIST_NAME", obj.getCatname());
            startActivity(intent);
            return;
        }
        SubCategoryListAdapter subAdapter = new SubCategoryListAdapter(this, children);
        subAdapter.setOnItemClickListener(new SubCategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Cojo obj, int pos) {
                // Recursion lets each deeper level replace the adapter again.
                openCategory(obj);
            }
        });
        recyclerView.setAdapter(subAdapter);
        showingChildren = true;
    }

    /**
     * Moves the favourites of the legacy database into the favourites store, then deletes it.
     */
    void moveOldFavourites() {
        OldDatabaseHandler olddb = new OldDatabaseHandler(this);
        // Only a return of 1 from Chkolddatabase runs the copy; any other value leaves both
        // databases untouched.
        if (olddb.Chkolddatabase() != 1) {
            return;
        }
        FavDatabaseHandler favdb = new FavDatabaseHandler(this);
        for (OldPojo old : olddb.getfavmsg()) {
            // Ids, user ids and category ids come from the legacy rows as strings and are parsed
            // to ints here. A non-numeric value throws NumberFormatException out of onCreate
            // before the legacy database is deleted.
            favdb.AddtoFavorite(new Pojo(Integer.parseInt(old.getPId()), old.getPQuote(), old.getPAuthor(),
                    Integer.parseInt(old.getPUserid()), Integer.parseInt(old.getPCatid()), "", 0));
        }
        // The handler is closed before deleteoldDataBase removes the legacy database. The deletion
        // happens only after every row has been copied.
        olddb.close();
        olddb.deleteoldDataBase();
    }

    @Override
    public void onBackPressed() {
        // Back returns to the top-level list in one step from any depth, since only mAdapter is
        // kept; a further back leaves.
        if (showingChildren) {
            recyclerView.setAdapter(mAdapter);
            showingChildren = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView run its default submit handling; filtering has
                // already happened on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters mAdapter, the top-level list, whichever adapter is currently on screen.
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the update item is handled here; all other items go to the superclass.
        if (item.getItemId() == R.id.action_update) {
            startActivity(new Intent(this, Update_Sms.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

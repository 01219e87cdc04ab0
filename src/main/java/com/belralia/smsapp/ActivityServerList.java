/*
 * Base for screens that show one server list. onCreate sets up the toolbar and RecyclerView and,
 * when a network is available, starts ListTask with the subclass's URL. ListTask fetches the body
 * off the main thread, hides the progress bar, and passes the named JSON array to the subclass's
 * showList, which builds and attaches an adapter. Subclasses supply only the title, the URL and
 * the list content, and navigate gives them a common launcher.
 */
package com.belralia.smsapp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.example.util.AlertDialogManager;
import com.example.util.Constant;
import com.example.util.JsonUtils;
import com.example.util.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Toolbar over a list that is fetched from the content server off the main thread; the
 * Constant.AUTHOR_ARRAY_NAME array of the answer goes to showList.
 */
public abstract class ActivityServerList extends AppCompatActivity {

    /**
     * Used only for the offline message in onCreate.
     */
    AlertDialogManager alert = new AlertDialogManager();
    /**
     * Assigned in onCreate before ListTask starts, so showList can always attach its adapter to
     * it.
     */
    RecyclerView recyclerView;

    /**
     * Starts a screen the way ActivitySettings.navigate does, with the page as PAGE_ID.
     */
    static void navigate(AppCompatActivity activity, View transitionImage, Class<?> screen, int page_ids) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra("PAGE_ID", page_ids);
        // The transition image is shared under the name ActivitySettings.KEY_FRIEND, and the
        // shared-element animation pairs it with the view carrying that transition name in the
        // started screen.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionImage, ActivitySettings.KEY_FRIEND);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    /**
     * Called during onCreate before the list is set up, and its result becomes the toolbar title.
     */
    protected abstract String getListTitle();

    protected abstract String getListUrl();

    /**
     * Runs on the main thread in onPostExecute; any exception it throws is caught there and turns
     * the screen into the not-found view.
     */
    protected abstract void showList(JSONArray jsonArray) throws JSONException;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getListTitle());
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Without a network no request is made and the progress bar is never shown; the list stays
        // empty behind the alert.
        if (JsonUtils.isNetworkAvailable(this)) {
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            new ListTask().execute(getListUrl());
        } else {
            alert.showAlertDialog(this, "Internet Connection Error",
                    "Please connect to working Internet connection", false);
        }
        Tools.systemBarLolipop(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class ListTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // The progress bar is hidden on every outcome, before parsing can fail.
            findViewById(R.id.progressBar).setVisibility(View.GONE);
            try {
                showList(new JSONObject(result).getJSONArray(Constant.AUTHOR_ARRAY_NAME));
            } catch (Exception e) {
                // Any failure shows lyt_not_found: a null or non-JSON body, a missing array, or an
                // error inside showList.
                findViewById(R.id.lyt_not_found).setVisibility(View.VISIBLE);
            }
        }
    }
}

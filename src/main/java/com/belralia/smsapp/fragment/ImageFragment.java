/*
 * Lists images from the local database in a RecyclerView and connects each row's share, like,
 * download, image and name buttons to static helpers that other screens can call too. getImages
 * picks the source from the host activity: an ActivityProfile gets its author's images, and any
 * other host gets the category in CATEGORYLIST_CIDD, read from the favourites table when FAV is
 * set. view, allData and the adapter are filled in onCreateView, so ReLoad and showNotFound work
 * only after that has run. Share and like reports and downloads run on AsyncTask threads.
 */
package com.belralia.smsapp.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.belralia.smsapp.ActivityProfile;
import com.belralia.smsapp.R;
import com.belralia.smsapp.adapter.ImageListAdapter;
import com.bumptech.glide.Glide;
import com.example.favorite.DatabaseHandler;
import com.example.favorite.FavDatabaseHandler;
import com.example.favorite.Pojo;
import com.example.util.Constant;
import com.example.util.JsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

/**
 * The images of the host's category (CATEGORYLIST_CIDD), of its favourites (FAV) or of the author
 * of an ActivityProfile (AUTHORID). Its static helpers serve the server image list too.
 */
public class ImageFragment extends Fragment {
    View view;
    ImageListAdapter imagelistadapter;
    List<Pojo> allData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_text, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with order id 1; ReLoad loads the same source with another order id.
        allData = getImages(1);
        imagelistadapter = new ImageListAdapter(getActivity(), allData);
        recyclerView.setAdapter(imagelistadapter);
        // Must come after allData is assigned, since it reads that list.
        showNotFound();
        imagelistadapter.setOnShareButtonClickListener(new ImageListAdapter.OnShareButtonClickListener() {
            @Override
            public void onItemClick(View v, Pojo obj, int pos) {
                shareImage(getActivity(), obj.getPMsgimage(), obj.getPId());
            }
        });
        imagelistadapter.setOnLikeButtonClickListener(new ImageListAdapter.OnLikeButtonClickListener() {
            @Override
            public void onItemClick(View v, Pojo obj, int pos) {
                // When offline, the tap sends nothing to the server.
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    report(Constant.MSG_LIKES + obj.getPId());
                }
            }
        });
        imagelistadapter.setOnDownButtonClickListener(new ImageListAdapter.OnDownButtonClickListener() {
            @Override
            public void onItemClick(View v, Pojo obj, int pos) {
                saveImage(getActivity(), obj.getPMsgimage());
            }
        });
        imagelistadapter.setOnImageButtonClickListener(new ImageListAdapter.OnImageButtonClickListener() {
            @Override
            public void onItemClick(View v, Pojo obj, int pos) {
                viewImage(getActivity(), obj.getPMsgimage());
            }
        });
        imagelistadapter.setOnNameButtonClickListener(new ImageListAdapter.OnNameButtonClickListener() {
            @Override
            public void onItemClick(View v, Pojo obj, int pos) {
                openProfile(getActivity(), obj.getPUserid(), obj.getPAuthor());
            }
        });
        return view;
    }

    /**
     * The profile check comes first, so on an ActivityProfile both order_id and FAV are ignored.
     * The extras bundle must exist, because no branch checks it for null.
     */
    List<Pojo> getImages(int order_id) {
        Bundle extras = getActivity().getIntent().getExtras();
        if (getActivity() instanceof ActivityProfile) {
            return new DatabaseHandler(getActivity().getApplicationContext()).getAuthorImage(extras.getInt("AUTHORID"));
        }
        // Bundle.getInt returns 0 when the key is missing.
        int cid = extras.getInt("CATEGORYLIST_CIDD");
        // Example: with FAV true and cid 5, images come from FavDatabaseHandler.getCatImages(5,
        // order_id); when FAV is absent it reads as false and DatabaseHandler is used.
        if (extras.getBoolean("FAV")) {
            return new FavDatabaseHandler(getActivity().getApplicationContext()).getCatImages(cid, order_id);
        }
        return new DatabaseHandler(getActivity().getApplicationContext()).getCatImages(cid, order_id);
    }

    public void ReLoad(int order_id) {
        allData = getImages(order_id);
        // The adapter gets the new list and is told the whole data set changed, so every visible
        // row is bound again.
        imagelistadapter.setListItems(allData);
        imagelistadapter.notifyDataSetChanged();
        showNotFound();
    }

    void showNotFound() {
        // Shows the empty-state layout only when the query returned no rows.
        view.findViewById(R.id.lyt_not_found).setVisibility(allData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static void shareImage(Activity activity, String image, int id) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The shared text is the image's full server URL, Constant.SERVER_FINAL_IMAGE_CATEGORY
        // followed by the file name, not the image bytes.
        sendIntent.putExtra(Intent.EXTRA_TEXT, Constant.SERVER_FINAL_IMAGE_CATEGORY + image);
        sendIntent.setType("text/plain");
        activity.startActivity(sendIntent);
        // The share is reported only after the chooser has started, and only when a network is up.
        if (JsonUtils.isNetworkAvailable(activity)) {
            report(Constant.MSG_SHARES + id);
        }
    }

    /**
     * Sends a GET off the main thread and ignores the reply.
     */
    public static void report(final String url) {
        // AsyncTask.execute queues the work on the shared serial executor, so a report waits
        // behind any saveImage download that is still running.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // The reply is thrown away, including the null returned on failure, so a failed
                // report is lost without notice.
                JsonUtils.getJSONString(url);
            }
        });
    }

    public static void openProfile(Activity activity, int authorId, String author) {
        Intent intent = new Intent(activity, ActivityProfile.class);
        intent.putExtra("AUTHORID", authorId);
        intent.putExtra("AUTHORNAME", author);
        activity.startActivity(intent);
    }

    public static void viewImage(Activity activity, String image) {
        // The dialog holds only a bare ImageView; Glide shows the progress drawable while loading
        // and ic_image if the load fails.
        Dialog dialog = new Dialog(activity);
        ImageView imageView = new ImageView(activity);
        dialog.setContentView(imageView);
        Glide.with(activity).load(Constant.SERVER_FINAL_IMAGE_CATEGORY + image)
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.ic_image)
                .into(imageView);
        dialog.show();
    }

    /**
     * Downloads the full image into the public Pictures folder, under Constant.APP_FOLDER.
     */
    public static void saveImage(final Activity activity, final String image) {
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... params) {
                // The target path is Pictures/APP_FOLDER/image, so the image string is also the
                // local file name, and saving the same image again overwrites the earlier file.
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constant.APP_FOLDER);
                File file = new File(folder, image);
                try {
                    // The result of mkdirs is not checked; if the folder cannot be created,
                    // opening the output stream throws and the catch below handles it.
                    folder.mkdirs();
                    InputStream input = new URL(Constant.SERVER_FINAL_IMAGE_CATEGORY + image).openStream();
                    OutputStream output = new FileOutputStream(file);
                    byte[] data = new byte[4096];
                    int count;
                    // Reads at most 4096 bytes at a time until read returns -1, so a 10000-byte
                    // image takes at least three reads, for example 4096, 4096 and 1808 bytes.
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                    output.close();
                    input.close();
                    return file;
                } catch (Exception e) {
                    // Deletes any partly written file so no truncated image is left behind;
                    // returning null tells onPostExecute that the save failed.
                    file.delete();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(File file) {
                // Runs on the main thread, so the toast can be shown directly; on success the
                // message names the folder, not the file.
                Toast.makeText(activity, file != null ? "Image saved to " + file.getParent() : "Image could not be saved", Toast.LENGTH_LONG).show();
            }
        }.execute();
    }
}

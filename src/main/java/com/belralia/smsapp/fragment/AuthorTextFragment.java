/*
 * Lists the texts stored locally for one author in a RecyclerView and handles the buttons on each
 * row. onCreateView reads the author id from the host activity's intent, loads that author's rows
 * from DatabaseHandler into allData, and gives the same list to TextListAdapter. Share and like
 * send a background request through MyTasks when the network is up. The info action and the name
 * button both open the author dialog built by dialogPeopleDetails. The listeners look rows up in
 * allData by adapter position, so the adapter's list and allData must stay the same list.
 */
package com.belralia.smsapp.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralia.smsapp.ActivityProfile;
import com.belralia.smsapp.Edit_SMS;
import com.belralia.smsapp.R;
import com.belralia.smsapp.RecyclerTouchListener;
import com.belralia.smsapp.adapter.TextListAdapter;
import com.belralia.smsapp.widget.CircleTransform;
import com.bumptech.glide.Glide;
import com.example.favorite.Cojo;
import com.example.favorite.DatabaseHandler;
import com.example.favorite.Pojo;
import com.example.util.Constant;
import com.example.util.JsonUtils;

import java.util.List;

public class AuthorTextFragment extends Fragment {

    View view;
    private RecyclerView recyclerView;
    private LinearLayout lyt_not_found;
    public static final String EXTRA_OBJCT = "com.belralia.smsapp";
    Pojo pojoitem;
    List<Pojo> allData;
    DatabaseHandler db;
    private Cojo cojo;
    /**
     * Author whose texts are listed, read once from the hosting activity's "AUTHORID" extra in
     * onCreateView.
     */
    int AUTHORID;
    public TextListAdapter textlistadapter;
    int index=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_text, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        lyt_not_found = (LinearLayout) view.findViewById(R.id.lyt_not_found);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        db = new DatabaseHandler(getActivity().getApplicationContext());
        // Needs the activity's intent to carry extras, because getExtras() returns null without
        // them. If the bundle lacks the key, getInt falls back to 0.
        AUTHORID = getActivity().getIntent().getExtras().getInt("AUTHORID");
        allData = db.getAuthorSMS(AUTHORID);
        textlistadapter = new TextListAdapter(getActivity(), allData);
        recyclerView.setAdapter(textlistadapter);

        // Shows the not-found layout only when the author has no stored texts; otherwise the list
        // is shown alone.
        if (textlistadapter.getItemCount() == 0) {
            lyt_not_found.setVisibility(View.VISIBLE);
        } else {
            lyt_not_found.setVisibility(View.GONE);
        }

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity().getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
            }

            @Override
            public void onLongClick(View view, int position) {
            }

        }));

        textlistadapter.setOnShareButtonClickListener(new TextListAdapter.OnShareButtonClickListener() {
            @Override
            public void onItemClick(View v, Pojo obj, int position) {
                // The position indexes allData directly. This works because the adapter was built
                // on this same list.
                pojoitem = allData.get(position);
                // Removes every backslash, then turns &quot; into a double quote. For example,
                // \&quot;hi\&quot; becomes &quot;hi&quot; and then "hi".
                String sharmsg=pojoitem.getPQuote().replace("\\", "").replace("&quot;", "\"");
                // Appends an attribution line after a newline, so the shared text ends with the
                // site reference.
                sharmsg= sharmsg+ "\n via http://texts.example";

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, sharmsg);
                sendIntent.setType("text/plain");
                // Hands the cleaned text to whatever app handles a plain-text ACTION_SEND.
                startActivity(sendIntent);

                // The shared static counter goes up once per share, even when no network request
                // follows.
                Constant.APP_COUNT++;
                if(JsonUtils.isNetworkAvailable(getActivity())) {
                    // The server request runs in the background and its response is thrown away.
                    // When offline, the share still happens but nothing is reported.
                    new MyTasks().execute("http://texts.example/and-share?item_id=" + pojoitem.getPId());
                }

            }
        });

        textlistadapter.setOnLikeButtonClickListener(new TextListAdapter.OnLikeButtonClickListener() {
            @Override
            public void onItemClick(View v, Pojo obj, int position) {
                // When offline a like does nothing, since no local state is changed here.
                if(JsonUtils.isNetworkAvailable(getActivity())) {
                    pojoitem = allData.get(position);

                    new MyTasks().execute("http://texts.example/and-like?item_id=" + pojoitem.getPId());
                }

            }
        });

        textlistadapter.setOnMoreButtonClickListener(new TextListAdapter.OnMoreButtonClickListener() {
            @Override
            public void onItemClick(View v, Pojo obj, int actionId) {
                // actionId is the id of the chosen menu item. Ids other than info and edit fall
                // through and are ignored.
                switch (actionId){
                    case R.id.action_info:
                        dialogPeopleDetails(obj.getPUserid(), obj.getPAuthor());
                        break;
                    case R.id.action_edit:
                        Intent intent = new Intent(getActivity(), Edit_SMS.class);
                        // Passes the raw quote without the backslash and &quot; cleanup done for
                        // sharing.
                        intent.putExtra("Edit_text", obj.getPQuote());
                        startActivity(intent);
                        break;
                }
            }
        });

        textlistadapter.setOnNameButtonClickListener(new TextListAdapter.OnNameButtonClickListener() {
            @Override
            public void onItemClick(View v, Pojo obj, int position) {
                dialogPeopleDetails(obj.getPUserid(), obj.getPAuthor());
            }
        });

        return view;
    }

    /**
     * Builds and shows a dialog with the author's name, stored text and image counts, and a remote
     * avatar. Its button opens ActivityProfile with the same id and name.
     */
    private void dialogPeopleDetails(final int Authorid, final String Author){

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_contact_info);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Replaces the db field with a new handler for these count queries.
        db = new DatabaseHandler(getActivity().getApplicationContext());
        int SMScountdata = db.getAuthorSMScount(Authorid);
        int IMGcountdata = db.getAuthorIMGcount(Authorid);
        // Builds the image file name from the author name: spaces become underscores, then
        // lowercase, then dots become underscores. For example, "Ab C. De" becomes "Ab_C._De",
        // then "ab_c._de", then "ab_c__de".
        String Authors = Author.replace(" ", "_");
        Authors = Authors.toLowerCase().replace(".","_");
        String auturl = "http://texts.example/author/"+Authors+".jpg";

        TextView name = (TextView) dialog.findViewById(R.id.name);
        TextView imgcount = (TextView) dialog.findViewById(R.id.imgcount);
        TextView smscount = (TextView) dialog.findViewById(R.id.smscount);
        name.setText(Author);
        imgcount.setText(Integer.toString(IMGcountdata));
        smscount.setText(Integer.toString(SMScountdata));
        ImageView image = (ImageView) dialog.findViewById(R.id.image);

        // Glide loads the avatar at 200x200, crops it into a circle, and shows a progress
        // animation while loading. It falls back to a generic people icon if the load fails.
        Glide.with(getActivity())
                .load(auturl)
                .override(200, 200)
                .transform(new CircleTransform(getActivity().getApplicationContext()))
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.ic_people)
                .into(image);

        Button bt_view_profile = (Button) dialog.findViewById(R.id.bt_view_profile);
        bt_view_profile.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Intent intentall = new Intent(getActivity(), ActivityProfile.class);
                intentall.putExtra("AUTHORID", Authorid);
                intentall.putExtra("AUTHORNAME", Author);
                startActivity(intentall);
            }
        });

        // lp was copied from the window's attributes before show(). Setting it afterwards applies
        // the WRAP_CONTENT width and height to the shown dialog.
        dialog.show();
        dialog.getWindow().setAttributes(lp);

    }

    /**
     * Fire-and-forget GET used by share and like. doInBackground fetches the URL as a string
     * through JsonUtils, and onPostExecute ignores the result. As a non-static inner class, it
     * holds a reference to the fragment while it runs.
     */
    private class MyTasks extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            // Only the first URL passed to execute is requested.
            String returnStr = JsonUtils.getJSONString(params[0]);

            return returnStr;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }

    }

}

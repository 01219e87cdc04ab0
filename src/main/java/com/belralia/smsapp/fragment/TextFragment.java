/*
 * Lists the text entries of one category from DatabaseHandler and wires each row's share, like,
 * menu and author buttons. onCreateView reads the category id from the host intent, loads rows
 * with order 1 and passes that list to TextListAdapter, and ReLoad later replaces both with
 * another order. Handlers look rows up by position in allData, send share and like notices through
 * MyTasks when online, and open an author dialog. The dialog builder is static and takes an
 * Activity, so other screens can show the same card without this fragment.
 */
package com.belralia.smsapp.fragment;

import android.app.Activity;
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
import android.widget.TextView;

import com.belralia.smsapp.ActivityProfile;
import com.belralia.smsapp.Edit_SMS;
import com.belralia.smsapp.R;
import com.belralia.smsapp.RecyclerTouchListener;
import com.belralia.smsapp.adapter.TextListAdapter;
import com.belralia.smsapp.widget.CircleTransform;
import com.bumptech.glide.Glide;
import com.example.favorite.DatabaseHandler;
import com.example.favorite.Pojo;
import com.example.util.Constant;
import com.example.util.JsonUtils;

import java.util.List;

public class TextFragment extends Fragment  {
    View view;
    public  TextListAdapter textlistadapter;
    private RecyclerView recyclerView;
    List<Pojo> allData;
    /**
     * Created in onCreateView and reused by ReLoad, so ReLoad must not run before the view has
     * been created.
     */
    DatabaseHandler db;
    int CATEGORYLIST_CIDD;
    Pojo pojoitem;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_text, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        db = new DatabaseHandler(getActivity().getApplicationContext());
        // The host activity must have been started with extras or getExtras() is null and this
        // throws. A missing key yields category 0.
        CATEGORYLIST_CIDD = getActivity().getIntent().getExtras().getInt("CATEGORYLIST_CIDD");
        allData = db.getCatData(CATEGORYLIST_CIDD, 1);
        textlistadapter = new TextListAdapter(getActivity(), allData);
        recyclerView.setAdapter(textlistadapter);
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
                // Reads allData by position instead of using obj, relying on ReLoad handing the
                // adapter the same list it stores here.
                pojoitem = allData.get(position);
                String sharmsg = pojoitem.getPQuote();
                // Strips backslashes and turns &quot; into a real quote. For example,
                // \&quot;ok\&quot; becomes "ok".
                sharmsg = sharmsg.replace("\\", "");
                sharmsg = sharmsg.replace("&quot;", "\"");
                sharmsg = sharmsg + "\n via http://quotes-site.example";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, sharmsg);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                // Incremented on every share, online or not.
                Constant.APP_COUNT++;
                boolean isConnectedToServer = JsonUtils.isNetworkAvailable(getActivity());
                if (isConnectedToServer) {
                    // Sent in the background and its response is dropped. Nothing is queued when
                    // offline.
                    new MyTasks().execute("http://quotes-site.example/and-share?item_id=" + pojoitem.getPId());
                }

            }
        });

        textlistadapter.setOnLikeButtonClickListener(new TextListAdapter.OnLikeButtonClickListener() {
            @Override
            public void onItemClick(View v, Pojo obj, int position) {
                boolean isConnectedToServer = JsonUtils.isNetworkAvailable(getActivity());
                if (isConnectedToServer) {
                    // Both the lookup and the request happen only when a network is available, so
                    // an offline like leaves no trace.
                    pojoitem = allData.get(position);
                    new MyTasks().execute("http://quotes-site.example/and-like?item_id=" + pojoitem.getPId());
                }
            }
        });

        textlistadapter.setOnMoreButtonClickListener(new TextListAdapter.OnMoreButtonClickListener() {
            @Override
            public void onItemClick(View v, final Pojo obj, int actionId) {
                // Any action id other than edit and info is ignored.
                switch (actionId) {
                    case R.id.action_edit:
                        Intent intent = new Intent(getActivity(), Edit_SMS.class);
                        intent.putExtra("Edit_text", obj.getPQuote());
                        startActivity(intent);
                        break;
                    case R.id.action_info:
                        dialogPeopleDetails(getActivity(), obj.getPUserid(), obj.getPAuthor());
                        break;
                    default:
                        break;
                }
            }
        });
        textlistadapter.setOnNameButtonClickListener(new TextListAdapter.OnNameButtonClickListener() {
            @Override
            public void onItemClick(View v, Pojo obj, int position) {
                dialogPeopleDetails(getActivity(), obj.getPUserid(), obj.getPAuthor());
            }
        });
        // No empty-state layout is toggled here, so an empty category just shows an empty list.
        return view;
    }

    /**
     * Static so callers outside this fragment can show the author card. It builds its own dialog
     * and database handler from the given activity.
     */
    public static void dialogPeopleDetails(final Activity activity, final int Authorid, final String Author) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_contact_info);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A local handler, because a static method cannot reach the db field.
        DatabaseHandler db = new DatabaseHandler(activity.getApplicationContext());
        int SMScountdata = db.getAuthorSMScount(Authorid);
        int IMGcountdata = db.getAuthorIMGcount(Authorid);
        // File name rule: spaces become underscores, then the text is lowercased and dots become
        // underscores. For example, "C D." becomes "C_D.", then "c_d_", giving "c_d_.jpg".
        String Authors = Author.replace(" ", "_");
        Authors = Authors.toLowerCase().replace(".", "_");
        String auturl = "http://quotes-site.example/author/"+ Authors +".jpg";
        TextView tv_name = ((TextView) dialog.findViewById(R.id.name));
        tv_name.setText(Author);
        TextView tv_imgcount = ((TextView) dialog.findViewById(R.id.imgcount));
        tv_imgcount.setText(Integer.toString(IMGcountdata));
        TextView tv_smscount = ((TextView) dialog.findViewById(R.id.smscount));
        tv_smscount.setText(Integer.toString(SMScountdata));
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        Glide.with(activity)
                .load(auturl)
                .override(200, 200)
                .transform(new CircleTransform (activity.getApplicationContext()))
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.ic_people)
                .into(image);
        ((Button) dialog.findViewById(R.id.bt_view_profile)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the passed activity for both the intent and startActivity, since a static
                // method has no fragment to start from.
                Intent intentall = new Intent(activity, ActivityProfile.class);
                intentall.putExtra("AUTHORID", Authorid);
                intentall.putExtra("AUTHORNAME", Author);
                activity.startActivity(intentall);
            }
        });
        // The attributes are applied after show, so the visible window takes the wrap-content
        // width and height.
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Re-reads the same category with a new order id, gives the adapter the same list object, and
     * redraws every row.
     */
    public void ReLoad(int order_id) {
        allData = db.getCatData(CATEGORYLIST_CIDD, order_id);
        textlistadapter.setListItems(allData);
        textlistadapter.notifyDataSetChanged();
    }

    /**
     * Runs JsonUtils.getJSONString on the given URL off the main thread. The result only reaches
     * super.onPostExecute and is not used.
     */
    private class MyTasks extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String json = JsonUtils.getJSONString(params[0]);
            return json;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}

/*
 * Lists the favourite text entries of one category and wires each row's share, like, menu and
 * author buttons. onCreateView reads the category id from the host intent, loads rows from
 * FavDatabaseHandler with order 1, hands that list to TextListAdapter and shows the not-found
 * layout if it is empty. ReLoad swaps in rows for another order and passes the same list to the
 * adapter, so the handlers' position lookups stay aligned. Share and like send a request with the
 * item id through MyTasks when a network is available, and author taps open a dialog with counts
 * from DatabaseHandler.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belralia.smsapp.ActivityProfile;
import com.belralia.smsapp.Edit_SMS;
import com.belralia.smsapp.R;
import com.belralia.smsapp.RecyclerTouchListener;
import com.belralia.smsapp.adapter.TextListAdapter;
import com.belralia.smsapp.widget.CircleTransform;
import com.bumptech.glide.Glide;
import com.example.favorite.DatabaseHandler;
import com.example.favorite.FavDatabaseHandler;
import com.example.favorite.Pojo;
import com.example.util.Constant;
import com.example.util.JsonUtils;

import java.util.List;

public class TextFavFragment extends Fragment  {
    View view;
    public  TextListAdapter textlistadapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayout lyt_not_found;
    List<Pojo> allData;
    DatabaseHandler db;
    /**
     * Category id read from the host intent once in onCreateView and reused by ReLoad.
     */
    int CATEGORYLIST_CIDD;
    FavDatabaseHandler favdb;
    /**
     * Row most recently shared or liked. Each tap overwrites it, and it is read only inside that
     * same handler.
     */
    Pojo pojoitem;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_text, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        lyt_not_found = (LinearLayout) view.findViewById(R.id.lyt_not_found);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        favdb = new FavDatabaseHandler(getActivity().getApplicationContext());
        // getExtras() must not be null, so the host activity must have been started with extras or
        // this throws NullPointerException. A missing CATEGORYLIST_CIDD key yields 0.
        CATEGORYLIST_CIDD = getActivity().getIntent().getExtras().getInt("CATEGORYLIST_CIDD");
        // Order 1 is the initial sort, and ReLoad can replace it later.
        allData = favdb.getCatData(CATEGORYLIST_CIDD, 1);
        textlistadapter = new TextListAdapter(getActivity(), allData);
        recyclerView.setAdapter(textlistadapter);
        // Both callbacks are empty, so plain taps and long presses on a row do nothing. Only the
        // adapter's buttons act.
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
                // Looks the row up in allData by position rather than using obj, so allData must
                // stay the same list the adapter shows.
                pojoitem = allData.get(position);
                String sharmsg = pojoitem.getPQuote();
                // Example: He said \"hi\" becomes He said "hi", and &quot;x&quot; becomes "x".
                sharmsg = sharmsg.replace("\\", "");
                sharmsg = sharmsg.replace("&quot;", "\"");
                sharmsg = sharmsg + "\n via http://quotes-site.example";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, sharmsg);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                // Counted on every share, whether or not the network request below is sent.
                Constant.APP_COUNT++;
                boolean isConnectedToServer = JsonUtils.isNetworkAvailable(getActivity());
                if (isConnectedToServer) {
                    // MyTasks fetches this URL in the background and its response is dropped. A
                    // share made offline is never reported later.
                    new MyTasks().execute("http://quotes-site.example/and-share?item_id=" + pojoitem.getPId());
                }

            }
        });

        textlistadapter.setOnLikeButtonClickListener(new TextListAdapter.OnLikeButtonClickListener() {
            @Override
            public void onItemClick(View v, Pojo obj, int position) {
                // A like is reported only when online. Nothing is stored locally and no feedback
                // is shown.
                boolean isConnectedToServer = JsonUtils.isNetworkAvailable(getActivity());
                if (isConnectedToServer) {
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
                        dialogPeopleDetails(obj.getPUserid(), obj.getPAuthor());
                        break;
                    default:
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
        // Visibility is decided once when the view is created, and ReLoad does not change it.
        if (textlistadapter.getItemCount() == 0) {
            lyt_not_found.setVisibility(View.VISIBLE);
        } else {
            lyt_not_found.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Builds and shows an author card: the name, counts of text and image entries from
     * DatabaseHandler, a round photo, and a button that opens ActivityProfile with the author's id
     * and name.
     */
    private void dialogPeopleDetails(final int Authorid, final String Author) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_contact_info);
        // lp copies the window attributes before show and is applied after show, so the shown
        // window is sized to wrap its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        db = new DatabaseHandler(getActivity().getApplicationContext());
        int SMScountdata = db.getAuthorSMScount(Authorid);
        int IMGcountdata = db.getAuthorIMGcount(Authorid);
        // Makes the photo file name from the author name: spaces and dots become underscores and
        // letters are lowercased. For example, "A. B" becomes "A._B", then "a._b", then
        // "a__b.jpg".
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
        // The photo is scaled to 200x200 and cropped to a circle. progress_animation shows while
        // it loads and ic_people shows if the load fails.
        Glide.with(getActivity())
                .load(auturl)
                .override(200, 200)
                .transform(new CircleTransform (getActivity().getApplicationContext()))
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.ic_people)
                .into(image);
        ((Button) dialog.findViewById(R.id.bt_view_profile)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentall = new Intent(getActivity(), ActivityProfile.class);
                intentall.putExtra("AUTHORID", Authorid);
                intentall.putExtra("AUTHORNAME", Author);
                startActivity(intentall);
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Re-reads favourites of the same category with a new order id, gives the adapter that same
     * list, and redraws all rows.
     */
    public void ReLoad(int order_id) {
        allData = favdb.getCatData(CATEGORYLIST_CIDD, order_id);
        textlistadapter.setListItems(allData);
        textlistadapter.notifyDataSetChanged();
    }

    /**
     * Fetches the given URL through JsonUtils.getJSONString on a background thread. onPostExecute
     * only calls super, so the returned string is dropped.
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

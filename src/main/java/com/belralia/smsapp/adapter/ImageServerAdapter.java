/*
 * Binds a list of ItemLatest entries to rows inflated from row_server_image, each showing an
 * author avatar, an image thumbnail, share and like counts, a favorite toggle, and copy and share
 * buttons. ViewHolder caches the row views, and onBindViewHolder reads display preferences from
 * the "myPrefs" SharedPreferences, loads images with Glide, checks FavDatabaseHandler for the
 * image id and installs click handlers. ItemLatest keeps its ids as strings, and the adapter
 * parses them to ints wherever they meet the favorite store. The like button converts the item
 * into a Pojo to add it, or deletes its row by id. Other clicks go to listeners registered through
 * the setters, and each listener receives the row view, the ItemLatest and the bound position.
 */
package com.belralia.smsapp.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralia.smsapp.R;
import com.belralia.smsapp.widget.CircleTransform;
import com.bumptech.glide.Glide;
import com.example.favorite.FavDatabaseHandler;
import com.example.favorite.Pojo;
import com.example.item.ItemLatest;
import com.example.util.Constant;
import com.example.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageServerAdapter extends RecyclerView.Adapter<ImageServerAdapter.ViewHolder> {

    /**
     * The constructor assigns the caller's list reference here, so this is the caller's own list,
     * and setListItems clears and refills that same object.
     */
    private List<ItemLatest> original_items = new ArrayList<>();
    private Context ctx;
    /**
     * Highest position animated so far; -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    private OnShareButtonClickListener onShareButtonClickListener;
    private OnLikeButtonClickListener onLikeButtonClickListener;
    private OnNameButtonClickListener onNameButtonClickListener;
    private OnDownButtonClickListener onDownButtonClickListener;
    private OnImageButtonClickListener onImageButtonClickListener;
    /**
     * A new handler is created on every bind, and tap handlers read this field when tapped, so
     * they use the handler from the latest bind.
     */
    public FavDatabaseHandler favdb;

    public ImageServerAdapter(Context context, List<ItemLatest> items) {
        original_items = items;
        ctx = context;

    }

    public void setOnShareButtonClickListener(final OnShareButtonClickListener mItemClickListener) {
        this.onShareButtonClickListener = mItemClickListener;
    }

    public void setOnLikeButtonClickListener(final OnLikeButtonClickListener mItemClickListener) {
        this.onLikeButtonClickListener = mItemClickListener;
    }

    public void setOnNameButtonClickListener(final OnNameButtonClickListener mItemClickListener) {
        this.onNameButtonClickListener = mItemClickListener;
    }

    public void setOnDownButtonClickListener(final OnDownButtonClickListener mItemClickListener) {
        this.onDownButtonClickListener = mItemClickListener;
    }

    public void setOnImageButtonClickListener(final OnImageButtonClickListener mItemClickListener) {
        this.onImageButtonClickListener = mItemClickListener;
    }

    /**
     * Replaces the contents in place. If allData is the stored list itself, clear empties it
     * before addAll and the adapter becomes empty. Nothing here notifies the RecyclerView, so the
     * caller must do that for rows to refresh.
     */
    public void setListItems(List<ItemLatest> allData) {
        original_items.clear();
        original_items.addAll(allData);
    }


    /**
     * Besides the views of the plain row, this holder also finds text_share and text_likes, which
     * the row_server_image layout must contain.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView text_share,text_likes;
        public ImageView image;
        public ImageView sms_image;
        public ImageView bt_like;
        public ImageView bt_copy;
        public ImageView bt_share;
        public LinearLayout lyt_parent;

        public ViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.text_name);
            image = (ImageView) v.findViewById(R.id.photo);
            sms_image = (ImageView) v.findViewById(R.id.sms_image);
            bt_like = (ImageView) v.findViewById(R.id.bt_like);
            bt_copy = (ImageView) v.findViewById(R.id.bt_copy);
            bt_share = (ImageView) v.findViewById(R.id.bt_share);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            text_share = (TextView) v.findViewById(R.id.text_share);
            text_likes = (TextView) v.findViewById(R.id.text_likes);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_server_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ItemLatest item = original_items.get(position);

        // Read on every bind, so preference changes take effect as rows are rebound.
        SharedPreferences myPrefs = ctx.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        int textSize = myPrefs.getInt("fontsize", 16);
        int textFont = myPrefs.getInt("fonttype", 1);
        String loadimg = myPrefs.getString("loadimg","1");

        // A "loadimg" of "1", which is the default, loads the avatar from a URL derived from the
        // author name. Any other value shows ic_author, sized 100 by 100 and circle-cropped in the
        // same way.
        if (loadimg.equals("1")) {
            String Authors = item.getAuthorName().toString();
            // Example: "Some Name Jr." turns into "Some_Name_Jr.", then "some_name_jr.", then
            // "some_name_jr_", so the file requested is some_name_jr_.jpg.
            Authors = Authors.replace(" ", "_").toLowerCase();
            Authors = Authors.replace(".", "_");
            String auturl = "http://content.example/author/" + Authors + ".jpg";
            // progress_animation is shown while loading, and ic_author replaces the image if the
            // load fails.
            Glide.with(ctx).load(auturl)
                    .placeholder(R.drawable.progress_animation)
                    .override(100,100)
                    .transform(new CircleTransform(ctx))
                    .error(R.drawable.ic_author)
                    .into(holder.image);
        }
        else {
            Glide.with(ctx).load(R.drawable.ic_author)
                    .override(100,100)
                    .transform(new CircleTransform(ctx))
                    .into(holder.image);

        }

        // toString is called on both counts, so each must be non-null or the bind throws a
        // NullPointerException.
        holder.text_share.setText((item.getImageshares()).toString());
        holder.text_likes.setText((item.getImagelikes()).toString());

        // getImageurl is appended unchanged and must be the file name under upload/thumbs;
        // progress_animation shows while it loads and ic_image shows on failure.
        String imgurl = "http://content.example/upload/thumbs/" + item.getImageurl();
        Glide.with(ctx).load(imgurl)
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.ic_image)
                .into(holder.sms_image);

        favdb = new FavDatabaseHandler(ctx.getApplicationContext());
        // The image id must be a decimal string such as "42", which becomes 42. A non-numeric
        // value makes Integer.parseInt throw NumberFormatException, and the whole bind fails.
        int smsid = Integer.parseInt(item.getImageid());
        List<Pojo> pojolist = favdb.getFavRow(smsid);
        // No favorite row means the plain like icon is shown, and a row with the matching id gives
        // the liked icon. A row with any other id leaves the icon unchanged.
        if (pojolist.size() == 0) {
            Glide.with(ctx).load(R.drawable.ic_like)
                    .into(holder.bt_like);
        } else {
            if (pojolist.get(0).getPId() == (smsid)) {
                Glide.with(ctx).load(R.drawable.ic_liked)
                        .into(holder.bt_like);
            }
        }

        // A stored size of 16, the default, becomes 20, which setTextSize(float) treats as scaled
        // pixels.
        textSize = textSize + 4;
        holder.name.setTextSize(textSize);
        // Font types 1 to 5 map to the asset paths in font1 to font5, and other values keep the
        // current typeface. The Typeface is rebuilt from assets on every bind.
        if (textFont == 1) {
            String fontPathtitle = ctx.getResources().getString(R.string.font1);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
        } else if (textFont == 2) {
            String fontPathtitle = ctx.getResources().getString(R.string.font2);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
        } else if (textFont == 3) {
            String fontPathtitle = ctx.getResources().getString(R.string.font3);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
        } else if (textFont == 4) {
            String fontPathtitle = ctx.getResources().getString(R.string.font4);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
        } else if (textFont == 5) {
            String fontPathtitle = ctx.getResources().getString(R.string.font5);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
        }

        holder.name.setText(item.getAuthorName());
        setAnimation(holder.itemView, position);

        // The id is parsed and the favorite store is queried again on each tap, so successive taps
        // alternate between adding and removing.
        holder.bt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                int smsid = Integer.parseInt(item.getImageid());
                List<Pojo> pojolist = favdb.getFavRow(smsid);
                if (pojolist.size() == 0) {
                    // APP_COUNT rises by one on each add and is not lowered by a removal.
                    Constant.APP_COUNT = Constant.APP_COUNT + 1;

                    // The author and category ids are parsed only on this add path, so a
                    // non-numeric value there throws NumberFormatException only when the item is
                    // being liked.
                    int autid = Integer.parseInt(item.getAuthorid());
                    int catid = Integer.parseInt(item.getCatid());

                    // Saved as a Pojo of type "image" with a last argument of 1, holding the
                    // parsed ids, the author name and the image file name.
                    favdb.AddtoFavorite(new Pojo(smsid, "image", item.getAuthorName(), autid, catid, item.getImageurl(), 1));

                    Snackbar.make(view, "Added to Favorite", Snackbar.LENGTH_SHORT).show();
                    Glide.with(ctx).load(R.drawable.ic_liked)
                            .into(holder.bt_like);

                    // The like listener is called only after an addition, never after a removal.
                    if (onLikeButtonClickListener != null)
                        onLikeButtonClickListener.onItemClick(view, item, position);

                } else {

                    if (pojolist.get(0).getPId() == (smsid)) {

                        // RemoveFav expects the id as a string, so the parsed int is converted
                        // back.
                        String Quotee_Ids = Integer.toString(smsid);
                        favdb.RemoveFav(Quotee_Ids);

                        Snackbar.make(view, "Removed from Favorite", Snackbar.LENGTH_SHORT).show();
                        Glide.with(ctx).load(R.drawable.ic_like)
                                .into(holder.bt_like);
                    }

                }
            }
        });


        // Each listener receives the position captured at bind time rather than the holder's
        // current adapter position.
        holder.sms_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onImageButtonClickListener != null)
                    onImageButtonClickListener.onItemClick(view, item, position);
            }
        });

        holder.bt_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDownButtonClickListener != null)
                    onDownButtonClickListener.onItemClick(view, item, position);

            }
        });

        holder.bt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onShareButtonClickListener != null)
                    onShareButtonClickListener.onItemClick(view, item, position);
            }
        });

        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onNameButtonClickListener != null)
                    onNameButtonClickListener.onItemClick(view, item, position);
            }
        });

        // A tap on the avatar is reported to the name listener, the same as a tap on the author
        // text.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onNameButtonClickListener != null)
                    onNameButtonClickListener.onItemClick(view, item, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return original_items.size();
    }

    /**
     * Example: after positions 0 to 4 are bound, lastPosition is 4. A rebind of position 3 when
     * scrolling back does not animate, and a first bind of position 5 does.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.slide_in_bottom);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * The five interfaces share one signature so that each control can have its own handler; unset
     * ones are skipped by the null checks in the click handlers.
     */
    public interface OnShareButtonClickListener {
        void onItemClick(View view, ItemLatest obj, int pos);
    }

    public interface OnLikeButtonClickListener {
        void onItemClick(View view, ItemLatest obj, int pos);
    }

    public interface OnNameButtonClickListener {
        void onItemClick(View view, ItemLatest obj, int pos);
    }

    public interface OnDownButtonClickListener {
        void onItemClick(View view, ItemLatest obj, int pos);
    }

    public interface OnImageButtonClickListener {
        void onItemClick(View view, ItemLatest obj, int pos);
    }

    /**
     * Calls JsonUtils.getJSONString with args[0] on a background thread, so the task needs at
     * least one argument. onPostExecute passes the returned string only to the superclass.
     */
    private class MyTasks extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            String json = JsonUtils.getJSONString(args[0]);
            return json;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


        }
    }

}

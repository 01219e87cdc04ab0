/*
 * Adapts a list of quote items into RecyclerView rows inflated from row_server_text, styling each
 * row from the "myPrefs" shared preferences (font size, font choice, whether to load author
 * photos). Favorite state is read from and written to a FavDatabaseHandler, so the like icon
 * reflects stored rows rather than anything held in the item. Like and copy taps are handled here
 * directly, while share, author-name, author-photo and overflow-menu taps are forwarded to
 * listeners the host registers through the setters. Each forwarding call is null-checked, so an
 * unset listener just makes that tap do nothing.
 */
package com.belralia.smsapp.adapter;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import com.example.item.Item_Latest_QuoteList_Activity;
import com.example.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class TextServerAdapter extends RecyclerView.Adapter<TextServerAdapter.ViewHolder>  {

    private Context ctx;

    /**
     * The constructor replaces this empty list with the caller's list reference, so later changes
     * to that list show up here only after the host notifies the adapter.
     */
    private List<Item_Latest_QuoteList_Activity> original_items = new ArrayList<>();

    /**
     * These four listeners share one callback shape; the third argument is the adapter position
     * for share, like and name, but the popup menu item id for the more listener.
     */
    private OnMoreButtonClickListener onMoreButtonClickListener;
    private OnShareButtonClickListener onShareButtonClickListener;
    private OnLikeButtonClickListener onLikeButtonClickListener;
    private OnNameButtonClickListener onNameButtonClickListener;

    /**
     * Reassigned on every bind; click handlers read this field when they run, so they use the
     * handler created by the most recent bind.
     */
    public FavDatabaseHandler favdb;

    public void setOnMoreButtonClickListener(final OnMoreButtonClickListener onMoreButtonClickListener) {
        this.onMoreButtonClickListener = onMoreButtonClickListener;
    }
    public void setOnShareButtonClickListener(final OnShareButtonClickListener onShareButtonClickListener) {
        this.onShareButtonClickListener = onShareButtonClickListener;
    }
    public void setOnLikeButtonClickListener(final OnLikeButtonClickListener onLikeButtonClickListener) {
        this.onLikeButtonClickListener = onLikeButtonClickListener;
    }
    public void setOnNameButtonClickListener(final OnNameButtonClickListener onNameButtonClickListener) {
        this.onNameButtonClickListener = onNameButtonClickListener;
    }

    public TextServerAdapter(Context context, List<Item_Latest_QuoteList_Activity> items) {
        this.original_items = items;
        this.ctx = context;
    }

    /**
     * Caches the row's child views once per inflated row so binding does not repeat findViewById
     * lookups when rows are recycled.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView image;
        public TextView text_sms;
        public ImageView bt_like;
        public TextView text_share;
        public TextView text_likes;
        public ImageView bt_copy;
        public ImageView bt_share;
        public ImageView bt_more;
        public LinearLayout lyt_parent;

        public ViewHolder(View v) {
            super(v);

            name = (TextView) v.findViewById(R.id.text_name);
            image = (ImageView) v.findViewById(R.id.photo);
            text_sms = (TextView) v.findViewById(R.id.text_sms);
            bt_like = (ImageView) v.findViewById(R.id.bt_like);
            bt_copy = (ImageView) v.findViewById(R.id.bt_copy);
            bt_share = (ImageView) v.findViewById(R.id.bt_share);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            bt_more = (ImageView) v.findViewById(R.id.bt_more);
            text_share = (TextView) v.findViewById(R.id.text_share);
            text_likes = (TextView) v.findViewById(R.id.text_likes);

        }
    }



    public interface OnMoreButtonClickListener {
        void onItemClick(View view, Item_Latest_QuoteList_Activity obj, int id);
    }

    public interface OnShareButtonClickListener {
        void onItemClick(View view, Item_Latest_QuoteList_Activity obj, int id);
    }
    public interface OnLikeButtonClickListener {
        void onItemClick(View view, Item_Latest_QuoteList_Activity obj, int id);
    }
    public interface OnNameButtonClickListener {
        void onItemClick(View view, Item_Latest_QuoteList_Activity obj, int id);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_server_text, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Item_Latest_QuoteList_Activity c = original_items.get(position);

        final Context ctx = this.ctx;
        // Missing preferences fall back to size 16, font 1 and image loading on ("1"); any other
        // stored loadimg value shows the bundled author icon instead of fetching a photo.
        SharedPreferences myPrefs = ctx.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        int textSize = myPrefs.getInt("fontsize", 16);
        int textFont = myPrefs.getInt("fonttype",1);
        String loadimg = myPrefs.getString("loadimg", "1");

        if (loadimg.equals("1"))
        {
            String Authors = c.getAllListAuthorName().toString();
            // The author name becomes the image file name: spaces are replaced before lowercasing
            // and then dots are replaced, so "St. Augustine" becomes "st__augustine". If the
            // download fails, Glide shows ic_author.
            Authors = Authors.replace(" ", "_").toLowerCase();
            Authors = Authors.replace(".", "_");
            String auturl = "http://quotes-host.example/author/" + Authors + ".jpg";
            Glide.with(ctx)
                    .load(auturl)
                    .placeholder(R.drawable.progress_animation)
                    .override(100, 100)
                    .transform(new CircleTransform(ctx))
                    .error(R.drawable.ic_author)
                    .into(holder.image);
        }
        else
        {
            // image
            Glide.with(ctx)
                    .load(R.drawable.ic_author)
                    .override(100, 100)
                    .transform(new CircleTransform(ctx))
                    .into(holder.image);
        }



        favdb = new FavDatabaseHandler(ctx.getApplicationContext());
        // Like fill
        int smsid = Integer.parseInt(c.getAllListId());
        List<Pojo> pojolist = favdb.getFavRow(smsid);
        // An empty result shows the outline icon; a stored row whose id matches shows the filled
        // icon. If neither branch matches, the icon set earlier on this recycled view is left as
        // it was.
        if (pojolist.size() == 0) {
            //SET DEFAULT LIKE BUTTON
            Glide.with(ctx).load(R.drawable.ic_like).into(holder.bt_like);
        } else if (pojolist.get(0).getPId() == smsid) {
            //SET FILLED BUTTON
            Glide.with(ctx).load(R.drawable.ic_liked).into(holder.bt_like);
        }


        // set data
        textSize=textSize+4;
        // setTextSize with a bare number uses sp, so the default 16 plus the 4 added above gives
        // 20sp for both the author name and the quote text.
        holder.name.setTextSize(textSize);
        holder.text_sms.setTextSize(textSize);

        holder.text_share.setText(c.getAllListshares().toString());
        holder.text_likes.setText(c.getAllListlikes().toString());

        // Values 1 to 5 load the asset path stored in R.string.font1 to font5. Any other value
        // skips every branch and leaves the typeface the view already had.
        if (textFont==1)
        {
            String fontPathtitle = ctx.getResources().getString(R.string.font1);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
            holder.text_sms.setTypeface(tftitle);
        }
        else if (textFont==2)
        {
            String fontPathtitle = ctx.getResources().getString(R.string.font2);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
            holder.text_sms.setTypeface(tftitle);
        }
        else if (textFont==3)
        {
            String fontPathtitle = ctx.getResources().getString(R.string.font3);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
            holder.text_sms.setTypeface(tftitle);
        }
        else if (textFont==4)
        {
            String fontPathtitle = ctx.getResources().getString(R.string.font4);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
            holder.text_sms.setTypeface(tftitle);
        }
        else if (textFont==5)
        {
            String fontPathtitle = ctx.getResources().getString(R.string.font5);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
            holder.text_sms.setTypeface(tftitle);
        }

        holder.name.setText(c.getAllListAuthorName().toString());

        // Backslashes are stripped before the entity is replaced, so say \&quot;hi\&quot; becomes
        // say "hi".
        String tmpd = c.getAllListQuotes().replace("\\", "");
        tmpd = tmpd.replace("&quot;", "\"");
        holder.text_sms.setText(tmpd);

        // The position is captured at bind time, and the click listeners below pass this same
        // captured value even if the row moves later.
        setAnimation(holder.itemView, position);

        // Liker
        holder.bt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A quote whose text contains "PENDING" cannot be favorited; the tap only shows a
                // moderation message.
                if(!c.getAllListQuotes().contains("PENDING")){
                    int smsid = Integer.parseInt(c.getAllListId());
                    List<Pojo> pojolist = favdb.getFavRow(smsid);
                    // The like button toggles against the database at click time, not against the
                    // icon. With no stored row, the quote is added with its author and category
                    // ids parsed to int and "" and 0 for the last two fields. Constant.APP_COUNT
                    // is incremented and the like listener is notified only on this add path.
                    if (pojolist.size() == 0) {

                        //SET FILLED BUTTON
                        Constant.APP_COUNT++;
                        int autid = Integer.parseInt(c.getAllListAuthorid());
                        int catid = Integer.parseInt(c.getAllListCatid());
                        favdb.AddtoFavorite(new Pojo(smsid,c.getAllListQuotes(),c.getAllListAuthorName(),autid,catid,"",0));
                        Snackbar.make(view, "Added to Favorite" , Snackbar.LENGTH_SHORT).show();
                        Glide.with(ctx).load(R.drawable.ic_liked).into(holder.bt_like);
                        if (onLikeButtonClickListener !=null) {
                            onLikeButtonClickListener.onItemClick(view, c, position);
                        }
                    } else if (pojolist.get(0).getPId() == smsid) {
                        //SET DEFAULT LIKE BUTTON
                        String Quotee_Ids = Integer.toString(smsid);
                        favdb.RemoveFav(Quotee_Ids);
                        Snackbar.make(view, "Removed from Favorite" , Snackbar.LENGTH_SHORT).show();
                        Glide.with(ctx).load(R.drawable.ic_like).into(holder.bt_like);
                    }
                }
                else{
                    Snackbar.make(view, "SMS is waiting for Moderation!", Snackbar.LENGTH_SHORT).show();
                }

            }
        });
        // Copy Button
        holder.bt_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copied text is cleaned the same way as the displayed text, and then a "via"
                // line naming the site is appended on a new line.
                String sharmsg = c.getAllListQuotes();
                sharmsg = sharmsg.replace("\\", "");
                sharmsg = sharmsg.replace("&quot;", "\"");
                sharmsg = sharmsg + "\n via http://quotes-host.example";

                // Devices older than API 11 only have the text-based
                // android.text.ClipboardManager; newer ones store a ClipData plain-text clip on
                // the primary clip.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
                    ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(sharmsg);
                }else { //android 3.0+
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Tamil SMS", sharmsg);
                    clipboard.setPrimaryClip(clip);
                }

                Snackbar.make(view, "SMS Copied" , Snackbar.LENGTH_SHORT).show();

            }
        });

        // Share Button
        holder.bt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onShareButtonClickListener != null) {
                    onShareButtonClickListener.onItemClick(view,c, position);
                }
            }
        });

        // The author name and the author photo both route to the same name listener.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onNameButtonClickListener != null) {
                    onNameButtonClickListener.onItemClick(view,c, position);
                }
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onNameButtonClickListener != null) {
                    onNameButtonClickListener.onItemClick(view,c, position);
                }
            }
        });

        holder.bt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMoreButtonClick(view, c);
            }
        });

    }

    /**
     * Starting at -1 lets position 0 animate on first display. After that, a row animates only
     * when its position is higher than any position animated before, so scrolling back up does not
     * replay the slide-in.
     */
    private int lastPosition = -1;
    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.slide_in_bottom);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Builds a fresh popup from menu_text_popup on each tap and hands the chosen item's id, not
     * the row position, to the more listener. Returning true marks the menu click as consumed
     * whether or not a listener is set.
     */
    private void onMoreButtonClick(final View view, final Item_Latest_QuoteList_Activity obj) {
        PopupMenu popupMenu = new PopupMenu(ctx, view);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (onMoreButtonClickListener != null) {
                    onMoreButtonClickListener.onItemClick(view, obj, menuItem.getItemId());
                }
                return true;
            }
        });
        popupMenu.inflate(R.menu.menu_text_popup);
        popupMenu.show();
    }

    @Override
    public int getItemCount() {
        // Reads the size from the shared list on each call, so rows track the caller's list once
        // the adapter is notified of changes.
        return original_items.size();
    }
}

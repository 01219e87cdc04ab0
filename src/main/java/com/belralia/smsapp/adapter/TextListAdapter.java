/*
 * RecyclerView adapter that shows a list of Pojo messages as rows with the author's name and
 * photo, the message text, and like, copy, share and more buttons. Each bind reads display
 * settings from the "myPrefs" shared preferences, looks up the item's favorite state in
 * FavDatabaseHandler, and attaches click handlers. Liking and copying are handled here; share,
 * name, photo and popup-menu choices are passed to listeners registered through the setters, and
 * each is skipped when no listener is set. The adapter holds the caller's list itself, so changes
 * the caller makes to that list show up here.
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
import com.example.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list object, so the initial
     * ArrayList is only a default.
     */
    private List<Pojo> original_items = new ArrayList<>();

    private OnMoreButtonClickListener onMoreButtonClickListener;
    private OnShareButtonClickListener onShareButtonClickListener;
    private OnLikeButtonClickListener onLikeButtonClickListener;
    private OnNameButtonClickListener onNameButtonClickListener;
    /**
     * Reassigned on every bind, so the click handlers use whichever handler the latest bind
     * created, not necessarily the one from their own bind.
     */
    public FavDatabaseHandler favdb;
    /**
     * Starts at -1 so that the row at position 0 still counts as newly shown and is animated.
     */
    private int lastPosition = -1;
    private Context ctx;

    public TextListAdapter(Context context, List<Pojo> items) {
        this.original_items = items;
        this.ctx = context;
    }

    public interface OnMoreButtonClickListener {
        /**
         * The third argument is the id of the chosen popup menu item, not the row position.
         */
        void onItemClick(View view, Pojo obj, int shareAppType);
    }

    public interface OnShareButtonClickListener {
        void onItemClick(View view, Pojo obj, int pos);
    }

    public interface OnLikeButtonClickListener {
        void onItemClick(View view, Pojo obj, int pos);
    }

    public interface OnNameButtonClickListener {
        void onItemClick(View view, Pojo obj, int pos);
    }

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

    /**
     * Empties and refills the list in place, which changes the caller's list shared at
     * construction; no notify call is made here, so a redraw depends on the caller.
     */
    public void setListItems(List<Pojo> allData) {
        original_items.clear();
        original_items.addAll(allData);
    }

    /**
     * Looks up the row_text child views once per holder, so binds reuse them instead of searching
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView image;
        public TextView text_sms;
        public ImageView bt_like;
        public ImageView bt_copy;
        public ImageView bt_share;
        public LinearLayout lyt_parent;
        public ImageView bt_more;
        public ViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.text_name);
            image = (ImageView)v.findViewById(R.id.photo);
            text_sms = (TextView)v.findViewById(R.id.text_sms);
            bt_like = (ImageView)v.findViewById(R.id.bt_like);
            bt_copy = (ImageView)v.findViewById(R.id.bt_copy);
            bt_share = (ImageView)v.findViewById(R.id.bt_share);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
            bt_more = (ImageView) v.findViewById(R.id.bt_more);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_text, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Pojo c = original_items.get(position);
        final Context ctx = this.ctx;
        // Defaults when a key is unset: font size 16, font type 1, and image loading on ("1").
        SharedPreferences myPrefs = this.ctx.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        int textSize =  myPrefs.getInt("fontsize",16);
        int textFont =  myPrefs.getInt("fonttype",1);
        if(myPrefs.getString("loadimg","1").equals("1")) {
            // The author name becomes a file name by turning spaces, then dots, into underscores
            // and lowercasing, e.g. "A. B" → "A._B" → "a._b" → "a__b", giving
            // ".../author/a__b.jpg".
            String Authors = c.getPAuthor().toString().replace(" ", "_").toLowerCase().replace(".", "_");
            String auturl = "http://smsapp.example/author/" + Authors + ".jpg";
            // Shows an animated placeholder while loading and falls back to the local author icon
            // if the download fails; both cases are cropped to a 100x100 circle.
            Glide.with(this.ctx).load(auturl)
                    .placeholder(R.drawable.progress_animation)
                    .override(100, 100)
                    .transform(new CircleTransform(this.ctx)) // applying the image transformer
                    .error(R.drawable.ic_author)
                    .into(holder.image);
        } else {
            // With image loading turned off, no network request is made and every row shows the
            // same local icon in the same circular form.
            Glide.with(this.ctx).load(R.drawable.ic_author)
                    .override(100, 100)
                    .transform(new CircleTransform(this.ctx)) // applying the image transformer
                    .into(holder.image);
        }

        favdb = new FavDatabaseHandler(this.ctx.getApplicationContext());
        // An empty result means the item is not a favorite and gets the outline icon; a match on
        // the first row's id gets the filled icon.
        List<Pojo> pojolist = favdb.getFavRow(c.getPId());
        if (pojolist.size()==0){ //SET UP STAR on TextList
            Glide.with(this.ctx).load(R.drawable.ic_like)
                    .into(holder.bt_like);
        }else if (pojolist.get(0).getPId()==c.getPId()){
            Glide.with(this.ctx).load(R.drawable.ic_liked)
                    .into(holder.bt_like);
        }

            // The stored size is raised by 4 before use, so the default 16 is applied as 20
            // (setTextSize(float) takes sp) to both the name and the message.
            textSize = textSize+4;
        holder.name.setTextSize(textSize);
        holder.text_sms.setTextSize(textSize);

        // for setting font
        if(textFont == 1) {
            // Font types 1 to 5 each read an asset path from a string resource and load a Typeface
            // for the name and the message; any other value leaves the typeface unchanged.
            String fontPathtitle = this.ctx.getResources().getString(R.string.font1);
            Typeface tftitle = Typeface.createFromAsset(this.ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
            holder.text_sms.setTypeface(tftitle);
        } else if(textFont == 2) {
            String fontPathtitle = this.ctx.getResources().getString(R.string.font2);
            Typeface tftitle = Typeface.createFromAsset(this.ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
            holder.text_sms.setTypeface(tftitle);
        } else if(textFont == 3) {
            String fontPathtitle = this.ctx.getResources().getString(R.string.font3);
            Typeface tftitle = Typeface.createFromAsset(this.ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
            holder.text_sms.setTypeface(tftitle);
        } else if(textFont == 4) {
            String fontPathtitle = this.ctx.getResources().getString(R.string.font4);
            Typeface tftitle = Typeface.createFromAsset(this.ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
            holder.text_sms.setTypeface(tftitle);
        } else if(textFont == 5) {
            String fontPathtitle = this.ctx.getResources().getString(R.string.font5);
            Typeface tftitle = Typeface.createFromAsset(this.ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
            holder.text_sms.setTypeface(tftitle);
        }
        holder.name.setText(c.getPAuthor());
            // Backslashes are stripped before &quot; is turned into a quote, so \&quot;hi\&quot;
            // is shown as "hi".
            String tmpd = c.getPQuote().replace("\\","");
                    String tmp = tmpd.replace("&quot;","\"");
        holder.text_sms.setText(tmp);
        // Passes the bind position so that only rows further down than any shown so far slide in.
        setAnimation(holder.itemView, position);

        // Like Click
        holder.bt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Favorite state is queried again at click time, so the toggle follows the
                // database rather than the state seen when the row was bound.
                List<Pojo> pojolist = favdb.getFavRow(c.getPId());

                if (pojolist.size()==0) { //SET UP STAR on TextList
                    // The counter only goes up when a favorite is added; removing one does not
                    // lower it.
                    Constant.APP_COUNT++;
                    // The stored copy keeps the id, text, author, user id and category id, with ""
                    // and 0 for the last two fields.
                    favdb.AddtoFavorite(new Pojo(c.getPId(),c.getPQuote(),c.getPAuthor(),c.getPUserid(),c.getPCatid(),"",0));
                    Snackbar.make(view, "Added to Favorite", Snackbar.LENGTH_SHORT).show();
                    Glide.with(TextListAdapter.this.ctx).load(R.drawable.ic_liked)
                            .into(holder.bt_like);

                    // The like listener only hears about additions; removals update the database
                    // and icon without calling it.
                    if (onLikeButtonClickListener != null) {
                        onLikeButtonClickListener.onItemClick(view, c, position);
                    }
                }else if (pojolist.get(0).getPId()==c.getPId()){
                        // RemoveFav takes the id as a string, so the int id is converted first.
                        String Quotee_Ids = Integer.toString(c.getPId());
                        favdb.RemoveFav(Quotee_Ids);
                        Snackbar.make(view, "Removed from Favorite", Snackbar.LENGTH_SHORT).show();
                        Glide.with(TextListAdapter.this.ctx).load(R.drawable.ic_like)
                                .into(holder.bt_like);
                    }
            }
        });


        // Copy Click
        holder.bt_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decodes the text the same way as the displayed message, then appends a "via"
                // line with the site address before copying.
                String tmp = c.getPQuote().replace("\\","");
                String sharmsg = tmp.replace("&quot;","\"");

                sharmsg = sharmsg + "\n via http://smsapp.example";
                // Below Honeycomb the older android.text.ClipboardManager and its setText are
                // used; newer versions set a labelled plain-text ClipData as the primary clip.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager clipboard = (ClipboardManager) TextListAdapter.this.ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(sharmsg);
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) TextListAdapter.this.ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = ClipData.newPlainText("Tamil SMS", sharmsg);
                    clipboard.setPrimaryClip(clip);
                }
                Snackbar.make(view, "SMS Copied", Snackbar.LENGTH_SHORT).show();
            }
        });

        // Share Click
        holder.bt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing is done entirely by the registered listener; position is the one
                // captured at bind time.
                if (onShareButtonClickListener != null) {
                    onShareButtonClickListener.onItemClick(view, c, position);
                }
            }
        });
        // Name Click
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name and the photo both report to the name listener, so either tap has the
                // same effect.
                if (onNameButtonClickListener != null) {
                    onNameButtonClickListener.onItemClick(view, c, position);
                }
            }
        });
        // Image Click
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onNameButtonClickListener != null) {
                    onNameButtonClickListener.onItemClick(view, c, position);
                }
            }
        });

        // More Click
        holder.bt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a popup menu anchored to the button; the selection reaches the caller
                // through the more-button listener.
                onMoreButtonClick(view, c);
            }
        });
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.slide_in_bottom);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    private void onMoreButtonClick(final View view, final Pojo pojo) {
        PopupMenu popupMenu = new PopupMenu(ctx, view);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The menu item id takes the place of the position, so the caller tells choices
                // apart by R.menu.menu_text_popup ids.
                if (onMoreButtonClickListener != null) {
                    onMoreButtonClickListener.onItemClick(view, pojo, item.getItemId());
                }
                // Returning true marks the click as handled even when no listener is registered.
                return true;
            }
        });
        // The menu must be inflated before show, or the popup would have no items.
        popupMenu.inflate(R.menu.menu_text_popup);
        popupMenu.show();
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list, so changes made to it through setListItems or by the
        // caller are counted here.
        return original_items.size();
    }

}

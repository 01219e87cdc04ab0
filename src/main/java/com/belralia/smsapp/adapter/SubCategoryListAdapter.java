/*
 * Adapts a list of Cojo records to RecyclerView rows showing a drawable picked from the record's
 * id, a name with user-chosen size and font, and two count fields. The caller's list serves as
 * both the full list and the shown list at first. getFilter returns an ItemFilter that matches
 * names case-insensitively off the UI thread, then publishes a fresh shown list and redraws.
 * Binding, getItem, getItemCount and the click callback all use positions in the shown list.
 */
package com.belralia.smsapp.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralia.smsapp.R;
import com.bumptech.glide.Glide;
import com.example.favorite.Cojo;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryListAdapter extends RecyclerView.Adapter<SubCategoryListAdapter.ViewHolder> {

    /**
     * Source for filtering; it keeps every record even while filtered_items holds a narrower match
     * list.
     */
    private List<Cojo> original_items = new ArrayList<Cojo>();
    private List<Cojo> filtered_items = new ArrayList<Cojo>();
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;
    private ItemFilter mFilter = new ItemFilter();
    /**
     * Furthest position slid in by setAnimation; -1 lets the first row qualify.
     */
    private int lastPosition = -1;

    public interface OnItemClickListener {
        public void onItemClick(View view, Cojo obj, int pos);
    }

    /**
     * Stores a single listener; setting another replaces it and null stops click delivery.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * The caller's list becomes both fields without copying, so it stays shared with the caller.
     */
    public SubCategoryListAdapter(Context context, List<Cojo> items) {
        this.original_items = items;
        this.filtered_items = items;
        ctx = context;
    }

    public android.widget.Filter getFilter() {
        return mFilter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name,catcount,catcounts;
        public ImageView image;
        public RelativeLayout lyt_parent;
        /**
         * Caches the row's child views once so each later bind reuses them.
         */
        public ViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.catname);
            image = (ImageView) v.findViewById(R.id.image);
            catcount=(TextView)v.findViewById(R.id.catcount);
            catcounts=(TextView)v.findViewById(R.id.catcounts);
            lyt_parent = (RelativeLayout) v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the row itself, hence attachToRoot is false.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_categories, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Cojo c = filtered_items.get(position);
        String img_id= String.valueOf(c.getCId());
        // For id 7 this gives "@drawable/cat7"; a 0 from getIdentifier means no such drawable, so
        // cat100 is loaded instead.
        img_id="@drawable/cat"+img_id;
        final int resID = ctx.getResources().getIdentifier(img_id, null, ctx.getPackageName());
        if(resID==0){
            Glide.with(ctx).load(R.drawable.cat100).into(holder.image);
        }
        else{
            Glide.with(ctx).load(resID).into(holder.image);
        }

        //fontsize
        SharedPreferences myPrefs = ctx.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        int textSize = myPrefs.getInt("fontsize", 16);
        // The stored size is raised by 4, so a saved 18 shows as 22 sp and the default as 20.
        textSize=textSize+4;
        holder.name.setTextSize(textSize);
        //fontstyle
        String img_ids= String.valueOf(c.getCId());
        // Only values 1 through 5 load a font, from the asset path in the matching string
        // resource; other values leave the current typeface.
        int textFont = myPrefs.getInt("fonttype", 1);
        if(textFont ==1){
            String fontPathtitle = ctx.getResources().getString(R.string.font1);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
        }
        else if(textFont ==2){
            String fontPathtitle = ctx.getResources().getString(R.string.font2);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
        }
        else if(textFont ==3){
            String fontPathtitle = ctx.getResources().getString(R.string.font3);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
        }
        else if(textFont ==4){
            String fontPathtitle = ctx.getResources().getString(R.string.font4);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
        }
        else if(textFont ==5){
            String fontPathtitle = ctx.getResources().getString(R.string.font5);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
        }

        // An id of 0 hides the name and blanks the count fields.
        if(img_ids.equals("0"))
        {holder.name.setVisibility(View.GONE);
            holder.catcount.setText("");
            holder.catcounts.setText("");
        }
        else {
            holder.name.setVisibility(View.VISIBLE);
            // Every branch sets both count fields, so a recycled row never shows counts left from
            // its previous record.
            if(c.getCatcount()==0)
            {
                // A zero count appends arrows, for example "Love -> ->", and blanks the count fields.
                holder.name.setText(c.getCatname()+" -> "+"->");
                holder.catcount.setText("");
                holder.catcounts.setText("");
            }
            else
            {
                holder.name.setText(c.getCatname());
                // A non-zero count shows the bare name with getCatcount and getCatimgcount as
                // text, for example 12 and 3.
                holder.catcount.setText(String.valueOf(c.getCatcount()));
                holder.catcounts.setText(String.valueOf(c.getCatimgcount()));
            }

        }

        // The listener is looked up when the row is tapped, and receives the view, the record and
        // its bind-time position.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, c, position);
                }
            }
        });


    }

    /**
     * Scales the view from nothing to full size around its centre in 700 ms.
     */
    private void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(700);
        view.startAnimation(anim);
    }

    /**
     * Returns from the shown list, matching the positions in getItemCount and binding.
     */
    public Cojo getItem(int position) {
        return filtered_items.get(position);
    }

    private class ItemFilter extends android.widget.Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Both sides are lower-cased, so "LOVE" matches "Love"; an empty query keeps all
            // records. A null constraint fails at toString.
            String query = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Always searches the full list, so a narrower query never works only on an earlier
            // result.
            final List<Cojo> list = original_items;

            int count = list.size();
            final List<Cojo> result_list = new ArrayList<>(count);

            String filterableString;

            for (int i = 0; i < count; i++) {
                filterableString = list.get(i).getCatname();
                if (filterableString.toLowerCase().contains(query)) {
                    result_list.add(list.get(i));
                }
            }

            results.values = result_list;
            results.count = result_list.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // On the UI thread, the fresh match list becomes the shown list and all rows are
            // redrawn.
            filtered_items = (List<Cojo>) results.values;
            notifyDataSetChanged();
        }

    }

    /**
     * A row slides in from the bottom only when its position passes the furthest one animated, so
     * rows seen before are not animated again.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.slide_in_bottom);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }
}

/*
 * Shows category entries (Cojo objects) in a RecyclerView with their counts and can narrow them by
 * name. Each bind picks a row image from the category id, sizes the name and sets its typeface
 * from the "myPrefs" shared preferences, fills the two count views, starts a slide-in animation
 * and sends row clicks to an optional listener. The constructor's list is both the search source
 * and the first display list. ItemFilter builds a subset from the source and swaps it into the
 * display list, which binding, getItem and getItemCount read.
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
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralia.smsapp.R;
import com.bumptech.glide.Glide;
import com.example.favorite.Cojo;

import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter_new extends RecyclerView.Adapter<CategoryListAdapter_new.ViewHolder> {

    private Context ctx;
    /**
     * Full list from the constructor. Filtering always searches it, so a broader query restores
     * items that a narrower one dropped.
     */
    private List<Cojo> original_items = new ArrayList<>();
    /**
     * List on screen. It starts as the same object as original_items, and a filter result replaces
     * it. Every position in this adapter indexes it.
     */
    private List<Cojo> filtered_items = new ArrayList<>();
    private ItemFilter mFilter = new ItemFilter();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Highest position animated so far. The initial -1 lets position 0 animate.
     */
    private int lastPosition = -1;

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * The class does not declare Filterable, so the filter is reached only through this method on
     * the concrete type.
     */
    public Filter getFilter() {
        return mFilter;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Cojo obj, int position);
    }

    /**
     * Keeps the caller's list itself, not a copy, in both list fields.
     */
    public CategoryListAdapter_new(Context context, List<Cojo> items) {
        this.original_items = items;
        this.filtered_items = items;
        ctx = context;
    }

    /**
     * Finds the row's views once for each inflated layout, so rebinding a recycled row needs no
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name,catcount,catcounts;
        public ImageView image;
        public RelativeLayout lyt_parent;

        public ViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.catname);
            image = (ImageView) v.findViewById(R.id.image);
            catcount = (TextView) v.findViewById(R.id.catcount);
            catcounts = (TextView) v.findViewById(R.id.catcounts);
            lyt_parent = (RelativeLayout) v.findViewById(R.id.lyt_parent);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_categories, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Cojo c = filtered_items.get(position);

        // category image is drawable "cat<id>", falling back to cat100
        String image_name=String.valueOf(c.getCId());
        image_name = "@drawable/cat" + image_name;
        // getIdentifier with a null type reads the type from the "@drawable/" prefix. For id 3 it
        // looks for drawable cat3, and a result of 0 means none exists, so cat100 is used.
        Integer resID = ctx.getResources().getIdentifier(image_name , null , ctx.getPackageName());
        if(resID == 0)
        {
            Glide.with(ctx).load(R.drawable.cat100).into(holder.image);
        }
        else
        {
            Glide.with(ctx).load(resID).into(holder.image);
        }

        SharedPreferences myPrefs = ctx.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // Defaults to 16 when nothing is saved, giving 16 + 4 = 20 scaled pixels for the name.
        int tp=myPrefs.getInt("fontsize",16);
        int tpd=tp+4;
        holder.name.setTextSize(tpd);
        String image_names=String.valueOf(c.getCId());

        // Values 1 to 5 select the asset path in string resources font1 to font5. Other values
        // match no branch, and the name keeps its current typeface.
        int tpf=myPrefs.getInt("fonttype",1);
        if(tpf==1) {
            String fontPathtitle = ctx.getResources().getString(R.string.font1);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
        }
        else if(tpf==2) {
            String fontPathtitle = ctx.getResources().getString(R.string.font2);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
        }
        else  if(tpf==3) {
            String fontPathtitle = ctx.getResources().getString(R.string.font3);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
        }
        else  if(tpf==4) {
            String fontPathtitle = ctx.getResources().getString(R.string.font4);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
        }
        else  if(tpf==5) {
            String fontPathtitle = ctx.getResources().getString(R.string.font5);
            Typeface tftitle = Typeface.createFromAsset(ctx.getAssets(), fontPathtitle);
            holder.name.setTypeface(tftitle);
        }



        // A category id of 0 hides the name and blanks the count views.
        if(image_names.equals("0")){
            holder.name.setVisibility (View.GONE);
            holder.catcount.setText("");
            holder.catcounts.setText("");
        }
        else
        {
            holder.name.setVisibility (View.VISIBLE);
            // Both count views are set in every branch, so a recycled row never shows the previous
            // item's numbers. A zero count blanks them and adds the arrow suffix. Otherwise they
            // show getCatcount and getCatimgcount, for example "2" and "18".
            if(c.getCatcount() == 0)
            {
                holder.name.setText(c.getCatname()+ " -> ->");
                holder.catcount.setText("");
                holder.catcounts.setText("");
            }
            else
            {
                holder.name.setText(c.getCatname());
                holder.catcount.setText(String.valueOf(c.getCatcount()));
                holder.catcounts.setText(String.valueOf(c.getCatimgcount()));
            }

        }

        setAnimation(holder.itemView, position);
        // The listener is looked up when clicked, so it may be set after binding. The item and
        // position are those captured at bind.
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, c, position);
                }
            }
        });
    }

    /**
     * Indexes the filtered list, matching on-screen positions.
     */
    public Cojo getItem(int position) {
        return filtered_items.get(position);
    }

    /**
     * Only positions higher than any animated before get the slide-in, so each row animates once
     * while scrolling down. Filtering leaves lastPosition unchanged.
     */
    private void setAnimation(View viewToAnimate, int position) {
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

    /**
     * Android's Filter calls performFiltering on a worker thread and publishResults on the main
     * thread, where changing the adapter's data is allowed.
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The default-locale lowercasing of the query and each name makes the match ignore
            // case. An empty query matches everything. The constraint must be non-null.
            String query = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<Cojo> list = original_items;
            // Sized to the full list, the most the result can hold.
            final List<Cojo> result_list = new ArrayList<>(list.size());

            for (int i = 0; i < list.size(); i++) {
                String str_title = list.get(i).getCatname();
                if (str_title.toLowerCase().contains(query)) {
                    result_list.add(list.get(i));
                }
            }
            results.values = result_list;
            results.count = result_list.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps in the new list and reports a full change. Names Alpha, Beta and Gamma with
            // query "ph" leave only Alpha, now at position 0.
            filtered_items = (List<Cojo>) results.values;
            notifyDataSetChanged();
        }

    }

}

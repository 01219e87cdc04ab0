/*
 * Binds a list of ItemMore to grid tiles, each showing the item's drawable and name, and passes
 * taps to one optional listener. The adapter keeps the caller's list object itself, so later
 * changes to that list appear only after a notify call. Each bind sets a new click handler that
 * carries the item and position current at that moment.
 */
package com.belralia.smsapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralia.smsapp.R;
import com.example.item.ItemMore;

import java.util.List;

/**
 * One tile per ItemMore, with its drawable and name. A tap hands the tile (R.id.lyt_parent) to the
 * listener.
 */
public class MoreGridAdapter extends RecyclerView.Adapter<MoreGridAdapter.ViewHolder> {

    private Context ctx;
    private List<ItemMore> items;
    /**
     * Stays null until setOnItemClickListener is called; taps before that are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, ItemMore obj, int position);
    }

    public MoreGridAdapter(Context context, List<ItemMore> items) {
        this.ctx = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;

        public ViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.image);
            name = (TextView) v.findViewById(R.id.name);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the tile to itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_more, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ItemMore item = items.get(position);
        // getImageId is used as a drawable resource id.
        holder.image.setImageResource(item.getImageId());
        holder.name.setText(item.getMoreName());
        // Set on itemView, the whole tile, so a tap anywhere on the tile counts.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // position is the value captured when the row was bound, not looked up at tap
                    // time.
                    mOnItemClickListener.onItemClick(view, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

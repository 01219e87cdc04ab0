/*
 * Shows a grid of menu entries and opens a different screen for each tapped entry. onCreateView
 * inflates the layout, takes the column count from Tools.getGridSpanCount, fills the grid from
 * Morearraylist.getMoreData and installs a listener that picks a destination only from the tapped
 * position. The order of entries returned by getMoreData must therefore match the branches in that
 * listener.
 */
package com.belralia.smsapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belralia.smsapp.ActivityFavourite;
import com.belralia.smsapp.ActivityImageServer;
import com.belralia.smsapp.ActivityInfo;
import com.belralia.smsapp.ActivityMain;
import com.belralia.smsapp.ActivitySettings;
import com.belralia.smsapp.ActivityTextServer;
import com.belralia.smsapp.ActivityTopAuthors;
import com.belralia.smsapp.R;
import com.belralia.smsapp.adapter.MoreGridAdapter;
import com.example.item.ItemMore;
import com.example.util.Morearraylist;
import com.example.util.Tools;

public class MoreFragment extends Fragment {
    public MoreGridAdapter mAdapter;
    RecyclerView recyclerView;
    private View view;
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_more, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), Tools.getGridSpanCount(getActivity()));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        mAdapter = new MoreGridAdapter(getActivity(), Morearraylist.getMoreData(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // Every branch except the last casts the host to ActivityMain, so this fragment must be
        // hosted by ActivityMain or those taps throw ClassCastException. Each navigate call also
        // receives the tapped cell's lyt_parent view.
        mAdapter.setOnItemClickListener(new MoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ItemMore obj, int position) {
                if (position == 0) {
                    ActivityFavourite.navigate((ActivityMain) getActivity(), v.findViewById(R.id.lyt_parent));
                } else  if (position == 1) {
                    ActivityTopAuthors.navigate((ActivityMain) getActivity(), v.findViewById(R.id.lyt_parent));
                } else if (position == 2) {
                    // Positions 2, 4 and 6 open ActivityTextServer with 1, 3 and 2, and positions
                    // 3, 5 and 7 open ActivityImageServer with the same sequence. The branches are
                    // not in position order, so check all of them when reordering menu entries.
                    ActivityTextServer.navigate((ActivityMain) getActivity(), v.findViewById(R.id.lyt_parent), 1);
                } else if (position == 4) {
                    ActivityTextServer.navigate((ActivityMain) getActivity(), v.findViewById(R.id.lyt_parent), 3);
                } else if (position == 6) {
                    ActivityTextServer.navigate((ActivityMain) getActivity(), v.findViewById(R.id.lyt_parent), 2);
                } else if (position == 3) {
                    ActivityImageServer.navigate((ActivityMain) getActivity(), v.findViewById(R.id.lyt_parent), 1);
                } else if (position == 5) {
                    ActivityImageServer.navigate((ActivityMain) getActivity(), v.findViewById(R.id.lyt_parent), 3);
                } else if (position == 7) {
                    ActivityImageServer.navigate((ActivityMain) getActivity(), v.findViewById(R.id.lyt_parent), 2);
                } else if (position == 8) {
                    ActivitySettings.navigate((ActivityMain) getActivity(), v.findViewById(R.id.lyt_parent), 2);
                } else  if (position == 9) {
                    // Position 9 starts ActivityInfo with a plain intent and needs no particular
                    // host type. Any position not matched above does nothing.
                    Intent intent = new Intent(getActivity(), ActivityInfo.class);
                    startActivity(intent);
                }
            }
        });
        return view;
    }
}

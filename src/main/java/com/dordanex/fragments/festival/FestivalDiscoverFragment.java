/*
 * Shows the festival line-up as a two-column staggered grid, with a text view that the list can
 * show when it has no items. onCreateView builds the adapter from the inherited festival field and
 * attaches it and the layout manager to the list. onResume and becoming visible both redraw the
 * adapter. Becoming visible also records a festival view event.
 */
package com.dordanex.fragments.festival;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.analytics.EventTracker;
import com.dordanex.ui.adapters.festival.ShowGridAdapter;
import com.dordanex.view.CustomRecyclerView;

public class FestivalDiscoverFragment extends FestivalBaseFragment {


    @InjectView(R.id.where_to_go_list)
    protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.empty_list_text)
    protected TextView vEmptyListText;
    protected RecyclerView.LayoutManager layoutManager;

    protected ShowGridAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day_without_padding, container, false);
        ButterKnife.inject(this, view);

        adapter = new ShowGridAdapter(getActivity(), festival);
        // With festival null the adapter is still created and attached, but with no shows loaded,
        // so the grid starts empty.
        if (festival != null) adapter.loadShows(festival.getLineUp());
        vRecyclerView.setAdapter(adapter);
        vRecyclerView.setNestedScrollingEnabled(true);
        vEmptyListText.setText(R.string.empty_list_festival_discover);

        // The first argument is the span count, so shows fill two vertical columns whose items can
        // differ in height.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        vRecyclerView.setLayoutManager(layoutManager);
        vRecyclerView.setEmptyView(vEmptyListText);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && festival != null) {
            EventTracker.trackViewFestival(festival.getIdFestival(), festival.getName());
        }
        // setUserVisibleHint can be called before onCreateView has created the adapter, so the
        // null check skips the refresh in that case.
        if (isVisibleToUser && adapter != null) adapter.notifyDataSetChanged();
    }
}

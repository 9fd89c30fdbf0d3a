/*
 * Fills the Where to Go list with a ShowStageAdapter built from the festival, all at once in
 * onCreateView. With no background load, the progress view is swapped for the list straight away.
 * onResume only asks the existing adapter to redraw.
 */
package com.dordanex.fragments.festival.schedule;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.fragments.festival.FestivalBaseFragment;
import com.dordanex.ui.adapters.festival.ShowStageAdapter;
import com.dordanex.ui.helpers.LoadingViewHelper;
import com.dordanex.view.CustomRecyclerView;

public class FestivalScheduleWhereFragment extends FestivalBaseFragment {

    @InjectView(R.id.progress_bar)
    protected View vProgressBar;

    @InjectView(R.id.where_to_go_list)
    protected CustomRecyclerView vRecyclerView;

    @InjectView(R.id.empty_list_text)
    protected TextView vEmptyListText;

    protected RecyclerView.LayoutManager layoutManager;

    protected ShowStageAdapter whereAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View vChild = inflater.inflate(R.layout.fragment_day_without_padding, container, false);
        ButterKnife.inject(this, vChild);
        // The list starts hidden until showContent below reveals it, and the empty text serves as
        // its empty view.
        vRecyclerView.setVisibility(View.GONE);
        vEmptyListText.setText(R.string.empty_list_festival_where);
        vRecyclerView.setEmptyView(vEmptyListText);
        vRecyclerView.setNestedScrollingEnabled(true);

        layoutManager = new LinearLayoutManager(this.getContext());
        vRecyclerView.setLayoutManager(layoutManager);

        // festival must be set before the view is created, because the adapter receives the
        // Festival at this moment.
        whereAdapter = new ShowStageAdapter(this.getContext(), festival);
        vRecyclerView.setAdapter(whereAdapter);

        LoadingViewHelper.showContent(vProgressBar, vRecyclerView);
        return vChild;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This redraws from the data the adapter already holds. A festival changed later is not
        // passed in again.
        if (whereAdapter != null)
            whereAdapter.notifyDataSetChanged();
    }
}

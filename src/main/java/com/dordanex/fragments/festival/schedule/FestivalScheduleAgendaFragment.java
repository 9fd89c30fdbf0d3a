/*
 * Lists the current user's upcoming attended shows that are in this festival's lineup, ordered by
 * start date. loadAgenda rebuilds the shared agendaItems list from the user and the festival.
 * bindAdapter then sorts it, installs a new adapter and swaps the progress view for the list. This
 * runs on every resume and whenever the tab becomes visible after its view exists, so the list
 * follows attendance changes.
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
import com.reporting.errors.ErrorReporter;
import com.dordanex.DordanexApplication;
import com.dordanex.fragments.festival.FestivalBaseFragment;
import com.dordanex.model.User;
import com.dordanex.model.festivals.Show;
import com.dordanex.ui.adapters.FestivalAgendaAdapter;
import com.dordanex.ui.adapters.FestivalAgendaAdapter.AgendaItem;
import com.dordanex.ui.helpers.LoadingViewHelper;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Agenda tab - Show all festival shows that user is attending.
 */
public class FestivalScheduleAgendaFragment extends FestivalBaseFragment {

    @InjectView(R.id.progress_bar)
    protected View vProgressBar;

    @InjectView(R.id.where_to_go_list)
    protected CustomRecyclerView vRecyclerView;

    @InjectView(R.id.empty_list_text)
    protected TextView vEmptyListText;

    @InjectView(R.id.retry_view)
    protected View vErrorView;

    protected RecyclerView.LayoutManager layoutManager;

    protected FestivalAgendaAdapter agendaAdapter;

    //List of AgendaItems that should be shown on agenda
    protected ArrayList<AgendaItem> agendaItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View vChild = inflater.inflate(R.layout.fragment_day_without_padding, container, false);
        ButterKnife.inject(this, vChild);
        // The list starts hidden until showContent reveals it. The empty text is registered as its
        // empty view for when no shows match.
        vRecyclerView.setVisibility(View.GONE);
        vEmptyListText.setText(R.string.empty_list_festival_my_agenda);
        vRecyclerView.setEmptyView(vEmptyListText);
        vRecyclerView.setNestedScrollingEnabled(true);

        // A LinearLayoutManager gives a single vertical column of agenda rows.
        layoutManager = new LinearLayoutManager(getActivity());
        vRecyclerView.setLayoutManager(layoutManager);
        return vChild;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAgenda();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //Reload agenda
            if (festival != null && vRecyclerView != null) {
                loadAgenda();
            }
        }
    }

    /**
     * Load new agenda data based on user's show attendances and show it to the user.
     */
    protected void loadAgenda() {
        User currentUser = DordanexApplication.getCurrentUser();

        // Without a user, the retry view is shown and the failure reported. The list and progress
        // views stay as they were.
        if (currentUser == null) {
            vErrorView.setVisibility(View.VISIBLE);
            ErrorReporter.logException(new Exception("User is null on FestivalScheduleAgendaFragment."));
            return;
        }

        // Clearing first stops repeated loads from adding shows twice. Matching compares show ids
        // across every pair and adds the lineup's instance. Example: with attended ids 5 and 9 and
        // lineup ids 5 and 7, only the lineup's show 5 is added.
        agendaItems.clear();

        //Go only through future shows
        //Get only future shows that are in this festival lineup
        for (Show show : currentUser.getFutureAttendingShows())
            for (Show lineUpShow : festival.getLineUp())
                if (show.getIdShow() == lineUpShow.getIdShow())
                    agendaItems.add(lineUpShow);

        bindAdapter();
    }

    protected void bindAdapter() {
        // The sort must come before the adapter is created, so the adapter sees the ordered list.
        sortByStartDate();
        // Each load builds a fresh adapter over the same agendaItems list instead of updating the
        // old one.
        agendaAdapter = new FestivalAgendaAdapter(getActivity(), agendaItems);
        vRecyclerView.setAdapter(agendaAdapter);
        LoadingViewHelper.showContent(vProgressBar, vRecyclerView);
    }

    /**
     * Sort items by starting date. Items with same beginning are not sorted.
     */
    protected void sortByStartDate() {
        Collections.sort(agendaItems, new Comparator<AgendaItem>() {
            @Override
            public int compare(AgendaItem lhs, AgendaItem rhs) {
                return compareByStartDate(lhs, rhs);
            }

            //Items without start date go last
            int compareByStartDate(AgendaItem lhs, AgendaItem rhs) {
                // Example: starts of 18:00, none and 12:00 sort to 12:00, 18:00, none.
                // Collections.sort is stable, so items with equal starts keep their matching
                // order.
                if (lhs.getStartDate() == null && rhs.getStartDate() == null) {
                    return 0;
                }
                if (lhs.getStartDate() == null) {
                    return 1;
                }
                if (rhs.getStartDate() == null) {
                    return -1;
                }
                return lhs.getStartDate().compareTo(rhs.getStartDate());
            }
        });
    }
}

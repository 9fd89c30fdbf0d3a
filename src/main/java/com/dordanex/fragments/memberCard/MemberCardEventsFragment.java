/*
 * Shows a member card's events as an agenda list ordered by start date. onCreateView binds the
 * views, wires a LinearLayoutManager and an adapter over the shared events list, then calls
 * loadEvents. The callback of loadEvents replaces the list contents, sorts them and refreshes the
 * adapter. setMemberCardId has to be called before the view is created, because loadEvents reads
 * memberCardId at that moment. The progress bar stays visible until the request either succeeds or
 * fails.
 */
package com.dordanex.fragments.memberCard;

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
import com.dordanex.fragments.common.TrackedFragment;
import com.dordanex.model.LocatedEvent;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.ui.adapters.FestivalAgendaAdapter;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit.client.Response;

public class MemberCardEventsFragment extends TrackedFragment {

    @InjectView(R.id.progress_bar)
    protected View vProgressBar;

    @InjectView(R.id.content_list)
    protected CustomRecyclerView vRecyclerView;

    @InjectView(R.id.empty_list_text)
    protected TextView vEmptyListView;

    @InjectView(R.id.retry_view)
    protected View vErrorView;

    /**
     * Stays 0 unless setMemberCardId ran before onCreateView.
     */
    protected int memberCardId;

    protected FestivalAgendaAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * The adapter is built over this same instance, so it is changed in place and never
     * reassigned.
     */
    protected ArrayList<FestivalAgendaAdapter.AgendaItem> events = new ArrayList<FestivalAgendaAdapter.AgendaItem>();

    public void setMemberCardId(int memberCardId) {
        this.memberCardId = memberCardId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_member_card_events, container, false);
        // Binding has to happen before the view setup below, because every following line
        // dereferences the bound fields.
        ButterKnife.inject(this, v);

        this.vRecyclerView.setVisibility(View.GONE);
        this.vRecyclerView.setEmptyView(this.vEmptyListView);
        this.vRecyclerView.setNestedScrollingEnabled(true);
        this.vEmptyListView.setText(R.string.empty_list_member_card_events);

        this.layoutManager = new LinearLayoutManager(getActivity());
        this.vRecyclerView.setLayoutManager(this.layoutManager);

        this.adapter = new FestivalAgendaAdapter(this.getActivity(), this.events);
        this.vRecyclerView.setAdapter(this.adapter);

        // A fresh request starts on every view creation, before the view is even returned.
        loadEvents();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check means the refresh only runs on a running fragment, whose adapter has
        // already been created.
        if(isResumed() && isVisibleToUser) {
            this.adapter.notifyDataSetChanged();
        }
    }

    protected void loadEvents() {
        vProgressBar.setVisibility(View.VISIBLE);
        DordanexApplication.getAppComponent()
                .getPrivateService()
                .getMemberCardEvents(this.memberCardId, DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), new ApiCallback() {

                    @Override
                    public void success(Object o, Response response) {
                        // ApiCallback hands back an untyped Object, which is cast unchecked to a
                        // list of LocatedEvent.
                        onEventsLoaded((ArrayList<LocatedEvent>) o, response);
                    }

                    public void onEventsLoaded(ArrayList<LocatedEvent> events, Response response) {
                        // Clearing and then adding keeps the list reference the adapter holds, and
                        // a reload replaces earlier results instead of appending to them.
                        MemberCardEventsFragment.this.events.clear();
                        MemberCardEventsFragment.this.events.addAll(events);
                        sortEvents();
                        adapter.notifyDataSetChanged();
                        vProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void handleError(ErrorResponse errorResponse) {
                        // On failure the current list is kept, the error is logged and only the
                        // progress bar is hidden.
                        ErrorReporter.logException(new Exception("Unable to load member card events. Error: " + errorResponse.getMessage()));
                        vProgressBar.setVisibility(View.GONE);
                    }
                });
    }

    protected void sortEvents() {
        // Sorts in place. Collections.sort is stable, so items with equal or missing start dates
        // keep their load order.
        Collections.sort(events, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareStartDates((FestivalAgendaAdapter.AgendaItem) lhs, (FestivalAgendaAdapter.AgendaItem) rhs);
            }

            public int compareStartDates(FestivalAgendaAdapter.AgendaItem lhs, FestivalAgendaAdapter.AgendaItem rhs) {
                // Items without a start date go last. For example, start dates 5, null, 3 end up
                // as 3, 5, null.
                if(lhs.getStartDate()==null && rhs.getStartDate()==null) return 0;
                if(lhs.getStartDate()==null) return 1;
                if(rhs.getStartDate()==null) return -1;
                return lhs.getStartDate().compareTo(rhs.getStartDate());
            }
        });
    }

}

/*
 * Lists the ticket types of the current festival that have started selling. onCreateView binds the
 * views, creates a TicketListAdapter over the tickets list, and calls loadTickets. The request
 * callback clears and refills that same list, and refreshAdapter then notifies the adapter and
 * hides the progress bar. When the fragment becomes visible to the user, it reports this to
 * EventTracker and redraws the list.
 */
package com.dordanex.fragments.festival.ticketing;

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
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.analytics.EventTracker;
import com.dordanex.fragments.festival.FestivalBaseFragment;
import com.dordanex.model.ticketing.FestivalTicketType;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.FestivalTicketsResponse;
import com.dordanex.ui.adapters.festival.TicketListAdapter;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

import retrofit.client.Response;

public class FestivalTicketsListFragment extends FestivalBaseFragment {
    @InjectView(R.id.where_to_go_list)
    protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.empty_list_text)
    protected TextView vEmptyListText;
    @InjectView(R.id.progress_bar)
    protected View vProgressBar;

    protected RecyclerView.LayoutManager layoutManager;

    protected TicketListAdapter ticketsAdapter;

    protected ArrayList<FestivalTicketType> tickets = new ArrayList<>();

    public FestivalTicketsListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate layout
        View v = inflater.inflate(R.layout.fragment_day_without_padding, container, false);
        ButterKnife.inject(this, v);

        // The progress bar stays visible from here until refreshAdapter runs, which happens on
        // both success and error.
        vProgressBar.setVisibility(View.VISIBLE);
        // The adapter is created before any data arrives, over the still empty tickets list, along
        // with the festival's id, name and external ticketing settings.
        ticketsAdapter = new TicketListAdapter(getContext(), tickets, activity, festival.getIdFestival(), festival.getName(), festival.hasExternalTicketing(), festival.getExternalTicketingUrl());
        vRecyclerView.setAdapter(ticketsAdapter);
        vRecyclerView.setNestedScrollingEnabled(true);
        vEmptyListText.setText(R.string.empty_list_tickets_festival);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setMeasurementCacheEnabled(true);
        vRecyclerView.setLayoutManager(layoutManager);
        vRecyclerView.setEmptyView(vEmptyListText);
        // Called last, once the adapter exists, because both callback paths end by notifying
        // ticketsAdapter.
        loadTickets();
        return v;
    }

    protected void loadTickets() {
        // Requests the festival's ticket types using the app id, the festival id and the stored
        // access token.
        DordanexApplication.getAppComponent().getPrivateService().getFestivalTickets(AppConstants.APP_ID, festival.getIdFestival(), DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                handleTicketsResponse((FestivalTicketsResponse) o, response);
            }

            public void handleTicketsResponse(FestivalTicketsResponse ticketsResponse, Response response) {
                // Cleared first, so a repeated load replaces the earlier entries instead of
                // appending to them.
                tickets.clear();
                for (FestivalTicketType festivalTicketType : ticketsResponse.getTickets()) {
                    addTicketIfOnSale(festivalTicketType);
                }
                refreshAdapter();
            }

            @Override
            public void handleError(ErrorResponse error) {
                // Only the festival id goes into the logged exception; the ErrorResponse is not
                // passed on. refreshAdapter still runs, so the progress bar is hidden and the list
                // shows whatever it currently holds.
                ErrorReporter.logException(new Exception("Cannot load ticketing for festival: " + festival.getIdFestival()));
                refreshAdapter();
            }
        });
    }

    protected void addTicketIfOnSale(FestivalTicketType festivalTicketType) {
        // Ticket types whose selling has not started are skipped. For example, three types with
        // one not yet on sale leave two rows.
        if (!festivalTicketType.hasStartedSelling()) return;
        tickets.add(festivalTicketType);
    }

    protected void refreshAdapter() {
        ticketsAdapter.notifyDataSetChanged();
        vProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // festival may still be null when this hint arrives; tracking is skipped in that case.
        if (isVisibleToUser && festival != null) {
            EventTracker.trackGetFestivalTickets(festival.getIdFestival(), festival.getName());
        }

        // ticketsAdapter exists only after onCreateView, so a hint that arrives earlier has
        // nothing to redraw.
        if (isVisibleToUser && ticketsAdapter != null) {
            ticketsAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows the current user's purchased tickets for this festival in a list. onCreateView binds the
 * views and sets up a linear layout manager and an empty-list text. On each resume the ticket list
 * is read again from the current user. populateList then builds a new UserTicketsAdapter. The
 * fragment's festival goes into the item list only when one of the purchased tickets carries its
 * id.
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
import com.dordanex.DordanexApplication;
import com.dordanex.fragments.festival.FestivalBaseFragment;
import com.dordanex.model.ticketing.FestivalTicket;
import com.dordanex.ui.adapters.FestivalAgendaAdapter;
import com.dordanex.ui.adapters.tickets.UserTicketsAdapter;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

public class FestivalPurchasedTicketsListFragment extends FestivalBaseFragment {
    @InjectView(R.id.where_to_go_list)
    protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.empty_list_text)
    protected TextView vEmptyListText;
    @InjectView(R.id.progress_bar)
    protected View vLoading;

    protected RecyclerView.LayoutManager layoutManager;

    protected ArrayList<FestivalTicket> purchasedTickets = new ArrayList<>();

    public FestivalPurchasedTicketsListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate layout
        View v = inflater.inflate(R.layout.fragment_day_without_padding, container, false);
        ButterKnife.inject(this, v);

        layoutManager = new LinearLayoutManager(getContext());
        vRecyclerView.setLayoutManager(layoutManager);
        vEmptyListText.setText(R.string.empty_list_user_tickets);
        vRecyclerView.setEmptyView(vEmptyListText);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading view is shown here and hidden in populateList, which runs straight after on
        // the same thread.
        vLoading.setVisibility(View.VISIBLE);
        // The list is replaced on every resume rather than merged, so the rows always reflect what
        // the current user holds at that moment.
        purchasedTickets = DordanexApplication.getCurrentUser().getFestivalTickets();
        populateList();
    }

    protected void populateList() {
        ArrayList<FestivalAgendaAdapter.AgendaItem> items = new ArrayList<>();

        if (hasCurrentFestivalTicket()) {
            items.add(festival);
        }

        vLoading.setVisibility(View.GONE);
        // A new adapter replaces the old one on each call. items holds at most the festival, and
        // two empty lists fill the adapter's other collection parameters.
        vRecyclerView.setAdapter(new UserTicketsAdapter(getContext(), items, new ArrayList<>(), new ArrayList<>(), purchasedTickets));
    }

    /**
     * Scans the tickets in order and returns true at the first one whose festival id equals the
     * current festival's id; an empty list gives false. Example: tickets for festivals 4 and 9,
     * with current festival 9, return true on the second ticket.
     */
    protected boolean hasCurrentFestivalTicket() {
        for (FestivalTicket ticket : purchasedTickets) {
            if (ticket.getFestivalId() == festival.getIdFestival()) {
                return true;
            }
        }
        return false;
    }
}

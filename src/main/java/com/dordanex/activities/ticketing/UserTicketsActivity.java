/*
 * Lists the events and festivals the current user holds tickets or promotions for. onCreate reads
 * the user's event tickets, promotions and festival tickets, and collectIds gathers their distinct
 * event and festival ids and starts one asynchronous load per id. Each callback adds its result or
 * raises a failure count, then checks whether every id has answered; the callback that answers
 * last calls populateList, which merges the loaded items into one adapter with the raw tickets and
 * promotions. With no ids at all, the list is populated at once.
 */
package com.dordanex.activities.ticketing;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.festivals.Festival;
import com.dordanex.model.promotions.UserPromotion;
import com.dordanex.model.ticketing.EventTicket;
import com.dordanex.model.ticketing.FestivalTicket;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.ui.adapters.FestivalAgendaAdapter;
import com.dordanex.ui.adapters.tickets.UserTicketsAdapter;
import com.dordanex.attendance.EventLoader;
import com.dordanex.attendance.FestivalLoader;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

public class UserTicketsActivity extends NetworkAwareActivity {

    @InjectView(R.id.app_bar) protected Toolbar vAppBar;
    @InjectView(R.id.user_tickets_list) protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.empty_list_text) protected TextView vEmptyListText;
    @InjectView(R.id.progress_bar) protected View vLoading;

    protected RecyclerView.LayoutManager layoutManager;
    protected ArrayList<EventTicket> tickets = new ArrayList<>();
    protected ArrayList<UserPromotion> promotions = new ArrayList<>();
    protected ArrayList<FestivalTicket> festivalTickets = new ArrayList<>();
    protected ArrayList<LocatedEvent> events = new ArrayList<>();
    protected ArrayList<Festival> festivals = new ArrayList<>();
    /**
     * Distinct event ids taken from both tickets and promotions, in first-seen order.
     */
    protected ArrayList<Integer> eventIds = new ArrayList<>();
    protected ArrayList<Integer> festivalIds = new ArrayList<>();
    // Loads that failed still count as answered, so the list is shown once every load has finished
    protected int failedEventLoads;
    protected int failedFestivalLoads;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_tickets);
        ButterKnife.inject(this);
        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        layoutManager = new LinearLayoutManager(this);
        vRecyclerView.setLayoutManager(layoutManager);
        vEmptyListText.setText(R.string.empty_list_user_tickets);
        // The empty-list text is given to the list as its empty view.
        vRecyclerView.setEmptyView(vEmptyListText);
        // The lists are replaced by what the current user returns and may be null; collectIds
        // checks for null, while populateList passes them on unchanged.
        tickets = DordanexApplication.getCurrentUser().getTickets();
        promotions = DordanexApplication.getCurrentUser().getPromotions();
        festivalTickets = DordanexApplication.getCurrentUser().getFestivalTickets();
        collectIds();
    }

    /**
     * Example: tickets for events 5, 5 and 8 plus a promotion for 8 give eventIds [5, 8]; contains
     * keeps each id once.
     */
    protected void collectIds() {
        eventIds = new ArrayList<>();
        festivalIds = new ArrayList<>();
        if(tickets != null && !tickets.isEmpty()) {
            for(EventTicket t : tickets) {
                if(!eventIds.contains(t.getEventId())) {
                    eventIds.add(t.getEventId());
                }
            }
        }
        if(promotions != null && !promotions.isEmpty()) {
            for(UserPromotion p : promotions) {
                if(!eventIds.contains(p.getIdEvent())) {
                    eventIds.add(p.getIdEvent());
                }
            }
        }
        if(festivalTickets != null && !festivalTickets.isEmpty()) {
            for(FestivalTicket f : festivalTickets) {
                if(!festivalIds.contains(f.getFestivalId())) {
                    festivalIds.add(f.getFestivalId());
                }
            }
        }
        // With nothing to load no callback would ever fire, so the list is built here directly.
        if(eventIds.isEmpty() && festivalIds.isEmpty()) {
            populateList();
        }
        // Loads start only after both id lists are complete, so every callback compares against
        // their final sizes even if a loader answers at once.
        for(Integer eventId : eventIds) {
            loadEvent(eventId);
        }
        for(Integer festivalId : festivalIds) {
            loadFestival(festivalId);
        }
    }

    protected void loadEvent(int eventId) {
        new EventLoader().loadEvent(eventId, new EventLoader.EventLoadListener() {
            @Override
            public void onEventLoaded(LocatedEvent e) {
                events.add(e);
                // Example: with 3 event ids and 1 festival id, 2 loaded events, 1 failure and 1
                // loaded festival give 2+1 >= 3 and 1+0 >= 1, so the last callback populates the
                // list.
                if(events.size() + failedEventLoads >= eventIds.size() && festivals.size() + failedFestivalLoads >= festivalIds.size()) {
                    populateList();
                }
            }

            @Override
            public void onEventFailed() {
                // A failure still counts toward the total so the list appears even when some
                // events cannot be loaded; those events are simply left out.
                failedEventLoads++;
                if(events.size() + failedEventLoads >= eventIds.size() && festivals.size() + failedFestivalLoads >= festivalIds.size()) {
                    populateList();
                }
            }
        });
    }

    protected void loadFestival(int festivalId) {
        new FestivalLoader().loadFestival(festivalId, new FestivalLoader.FestivalLoadListener() {
            @Override
            public void onFestivalLoaded(Festival festival) {
                festivals.add(festival);
                if(events.size() + failedEventLoads >= eventIds.size() && festivals.size() + failedFestivalLoads >= festivalIds.size()) {
                    populateList();
                }
            }

            @Override
            public void onFestivalFailed(ErrorResponse response) {
                // Same rule as for events: the ErrorResponse is ignored and only the count rises.
                failedFestivalLoads++;
                if(events.size() + failedEventLoads >= eventIds.size() && festivals.size() + failedFestivalLoads >= festivalIds.size()) {
                    populateList();
                }
            }
        }, false);
    }

    /**
     * Events come first, then festivals, each in the order their loads answered rather than in id
     * order; both kinds are AgendaItems.
     */
    protected void populateList() {
        ArrayList<FestivalAgendaAdapter.AgendaItem> eventsAndFestivals = new ArrayList<>();
        eventsAndFestivals.addAll(events);
        eventsAndFestivals.addAll(festivals);
        // The progress view is hidden before the adapter is set, whether or not any item was
        // loaded.
        vLoading.setVisibility(View.GONE);
        vRecyclerView.setAdapter(new UserTicketsAdapter(this, eventsAndFestivals, tickets, promotions, festivalTickets));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

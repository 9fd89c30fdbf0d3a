/*
 * Shows a list of events for one promoter, with the promoter's name as the title. onCreate sets up
 * the list hidden with its empty text, reads the id from the intent and then chains two requests:
 * first the promoter info, and on success the events. bindEvents then sets the title, fills the
 * list and hides the progress bar. A failure at either step hides the progress bar and shows an
 * error snackbar. Subclasses change which events are loaded by overriding loadEvents.
 */
package com.dordanex.activities.promoter;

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
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.attendance.PromoterLoader;
import com.dordanex.model.Event;
import com.dordanex.model.Promoter;
import com.dordanex.ui.adapters.SimpleEventsAdapter;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

public class PromoterUpcomingEventsActivity extends NetworkAwareActivity {

    protected int promoterId;
    protected Promoter promoter;
    /**
     * Kept in a field, but only used once, when the list is set up.
     */
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Null until events first load; onResume and subclasses check it before use.
     */
    protected SimpleEventsAdapter adapter;
    /**
     * Holds the last list loaded; bindEvents shows this list, so it must be set before bindEvents
     * is called.
     */
    protected ArrayList<Event> events;

    @InjectView(R.id.venue_events_list)
    protected CustomRecyclerView vRecyclerView;

    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;

    @InjectView(R.id.progress_bar)
    protected View vProgressBar;

    @InjectView(R.id.empty_list_text)
    protected TextView vEmptyListText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Uses the venue events layout, which is why the list id and the empty text below use
        // venue names.
        setContentView(R.layout.activity_venue_events);
        ButterKnife.inject(this);
        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        layoutManager = new LinearLayoutManager(this);

        vRecyclerView.setLayoutManager(layoutManager);
        // The list starts hidden; the empty text set below is handed to the custom list view as
        // its empty view.
        vRecyclerView.setVisibility(View.GONE);
        vEmptyListText.setText(R.string.empty_list_venue_events);
        vRecyclerView.setEmptyView(vEmptyListText);

        // The id is read before loadPromoter, which needs it; a missing id throws here.
        readPromoterId();
        loadPromoter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the existing rows on return to the screen; the list itself is not loaded again.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        // Tracking
        EventTracker.trackViewPromoterUpcomingEventsList(promoterId);
    }

    protected void readPromoterId() {
        promoterId = getIntent().getIntExtra("com.dordanex.id_promoter", -1);
        // As on the detail screen, -1 is both the missing-extra default and the rejected value.
        if (-1 == promoterId) {
            throw new IllegalArgumentException("Promoter detail activity must be provided with a promoter identifier.");
        }
    }

    protected void loadPromoter() {
        // The promoter info is needed first, because bindEvents uses promoter.getName for the
        // title.
        new PromoterLoader().loadPromoterInfo(promoterId, new PromoterLoader.PromoterInfoCallback() {
            @Override
            public void onPromoterLoaded(Promoter promoterInfo) {
                promoter = promoterInfo;
                // Calls whichever loadEvents the running class defines, which is how the
                // past-events screen uses this same flow.
                loadEvents();
            }

            @Override
            public void onPromoterFailed() {
                // On failure the second request is never made.
                vProgressBar.setVisibility(View.GONE);
                NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_unknown));
            }
        });
    }

    protected void loadEvents() {
        new PromoterLoader().loadPromoterUpcomingEvents(promoterId, new PromoterLoader.PromoterEventsCallback() {
            @Override
            public void onPromoterEventsLoaded(ArrayList<Event> eventsList) {
                events = eventsList;
                bindEvents();
            }

            @Override
            public void onPromoterEventsFailed() {
                vProgressBar.setVisibility(View.GONE);
                NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_unknown));
            }
        });
    }



    protected void bindEvents() {
        // Requires promoter to be set, which the load chain guarantees before bindEvents runs.
        getSupportActionBar().setTitle(promoter.getName());
        showEvents(events);
        vProgressBar.setVisibility(View.GONE);
    }

    public void showEvents(ArrayList eventsList) {
        // A new adapter is built on each call instead of updating the old one, and it replaces the
        // field that onResume refreshes.
        adapter = new SimpleEventsAdapter(this, eventsList);
        vRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the toolbar behaves like the back button.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

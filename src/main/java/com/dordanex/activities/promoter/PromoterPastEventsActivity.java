/*
 * Shows a promoter's past events using all of the upcoming-events screen except the event request.
 * The inherited onCreate still loads the promoter info first; that flow then calls this
 * loadEvents, and the results go through the shared bindEvents. It also logs a view of the
 * past-events list on every resume.
 */
package com.dordanex.activities.promoter;

import android.view.View;

import com.antfluence.fortfestival.R;
import com.dordanex.analytics.EventTracker;
import com.dordanex.attendance.PromoterLoader;
import com.dordanex.model.Event;
import com.dordanex.ui.helpers.NotificationHelper;

import java.util.ArrayList;

public class PromoterPastEventsActivity extends PromoterUpcomingEventsActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null until the first load succeeds, so the refresh is skipped before
        // then.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        // Tracking
        EventTracker.trackViewPromoterPastEventsList(promoterId);
    }

    @Override
    protected void loadEvents() {
        new PromoterLoader().loadPromoterPastEvents(promoterId, new PromoterLoader.PromoterEventsCallback() {
            @Override
            public void onPromoterEventsLoaded(ArrayList<Event> eventsList) {
                // The list is stored before bindEvents, which reads the events field.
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
}

/*
 * Lists the events of one venue passed in as a parcel. onCreate sets up the list with a linear
 * layout and an empty-state text, then asks VenueLoader for the venue's events with this activity
 * as the callback. onVenueEventsLoaded builds the adapter and swaps the spinner for the list.
 * onResume refreshes the adapter once it exists and records a view of the list.
 */
package com.dordanex.activities;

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
import com.dordanex.analytics.EventTracker;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.model.Venue;
import com.dordanex.ui.adapters.VenueEventsAdapter;
import com.dordanex.ui.helpers.LoadingViewHelper;
import com.dordanex.attendance.VenueLoader;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

import org.parceler.Parcels;

public class VenueEventsActivity extends NetworkAwareActivity implements
    VenueLoader.VenueEventsCallback {

  protected Venue venue;

  @InjectView(R.id.app_bar)
  protected Toolbar vAppBar;

  @InjectView(R.id.progress_bar)
  protected View vProgressBar;

  @InjectView(R.id.venue_events_list)
  protected CustomRecyclerView vRecyclerView;

  @InjectView(R.id.empty_list_text)
  protected TextView vEmptyListText;

  protected RecyclerView.LayoutManager layoutManager;

  /**
   * Null until the first answer arrives; onResume checks for that.
   */
  protected VenueEventsAdapter eventsAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_venue_events);
    ButterKnife.inject(this);
    // The venue extra is required: its id drives the load and its name titles the toolbar and the
    // analytics event.
    this.venue = Parcels.unwrap(getIntent().getParcelableExtra("venue"));

    layoutManager = new LinearLayoutManager(this);
    vRecyclerView.setLayoutManager(layoutManager);
    // The list starts hidden, and the empty text is registered with it as its empty view for a
    // result without events.
    vRecyclerView.setVisibility(View.GONE);
    vEmptyListText.setText(R.string.empty_list_venue_events);
    vRecyclerView.setEmptyView(vEmptyListText);

    VenueLoader venueLoader = new VenueLoader();
    venueLoader.loadVenueEvents(this, this, venue.getVenueId());

    setSupportActionBar(vAppBar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(venue.getVenueName());
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The adapter exists only once the first load has answered.
    if (null != eventsAdapter) {
      // Redraws the existing rows on return without loading the events again.
      eventsAdapter.notifyDataSetChanged();
    }
    EventTracker.trackViewVenueEventsList(this.venue.getVenueName());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (android.R.id.home == item.getItemId()) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onVenueEventsLoaded(ArrayList list) {
    // Each answer replaces the adapter, and the venue is handed to the new adapter as well.
    eventsAdapter = new VenueEventsAdapter(this, list);
    eventsAdapter.setVenue(this.venue);
    vRecyclerView.setAdapter(eventsAdapter);
    // LoadingViewHelper switches from the progress bar to the list.
    LoadingViewHelper.showContent(vProgressBar, vRecyclerView);
  }
}

package com.dordanex.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.geofence2.GuestListWriter;
import com.dordanex.ui.helpers.NotificationHelper;

import org.parceler.Parcels;

/**
 * Guest-list sign-up for the event given in "event" (a LocatedEvent parcel). A user already on
 * the list can leave it. Sign-ups are also kept locally, so the venue geofence can confirm them.
 */
public class GuestListActivity extends NetworkAwareActivity implements FollowAttendActions.EventAttendCallback {

    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;
    @InjectView(R.id.guest_list_price)
    protected TextView vPrice;
    @InjectView(R.id.guest_list_description)
    protected TextView vDescription;
    @InjectView(R.id.guest_list_button)
    protected Button vGuestListButton;
    @InjectView(R.id.progress_bar)
    protected View vProgressBar;

    protected LocatedEvent event;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_list);
        ButterKnife.inject(this);

        event = Parcels.unwrap(getIntent().getParcelableExtra("event"));

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(event.getName());

        vPrice.setText(event.isGuestListFree()
                ? getString(R.string.event_free_guest_list)
                : getString(R.string.event_paid_guest_list, event.getGuestListPrice()));
        vDescription.setText(event.getGuestListDescription());

        vGuestListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleGuestList();
            }
        });
        updateGuestListButton();
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName() + "-" + event.getIdEvent();
    }

    protected boolean isSignedUp() {
        return DordanexApplication.getCurrentUser().isSignedUpToGuestList(event.getIdEvent());
    }

    protected void updateGuestListButton() {
        vGuestListButton.setText(isSignedUp() ? R.string.guest_list_leave : R.string.guest_list_sign_up);
        vGuestListButton.setEnabled(true);
        vProgressBar.setVisibility(View.GONE);
    }

    protected void toggleGuestList() {
        vGuestListButton.setEnabled(false);
        vProgressBar.setVisibility(View.VISIBLE);
        if (isSignedUp()) {
            new FollowAttendActions().removeFromGuestList(event.getIdEvent(), this);
        } else {
            new FollowAttendActions().signupGuestList(event.getIdEvent(), null, this);
        }
    }

    @Override
    public void onEventAttended() {
        DordanexApplication.getCurrentUser().addGuestList(event.getIdEvent());
        new GuestListWriter().insertGuestList(event.getIdVenue(), event.getVenueName(), event.getIdEvent(),
                event.getName(), event.getMusicsIds(), event.getStartTime(), event.getEndTime(), null);
        EventTracker.trackSignUpGuestList(event.getIdVenue(), event.getVenueName(), event.getIdEvent(),
                event.getName(), event.getEventStartDate(), event.getMusicsIds(), null, getScreenName());
        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.guest_list_signed_up));
        updateGuestListButton();
    }

    @Override
    public void onEventUnattended() {
        DordanexApplication.getCurrentUser().removeGuestList(event.getIdEvent());
        new GuestListWriter().deleteByEvent(event.getIdEvent());
        EventTracker.trackCancelGuestList(event.getIdVenue(), event.getVenueName(), event.getIdEvent(),
                event.getName(), event.getEventStartDate(), event.getMusicsIds(), getScreenName());
        updateGuestListButton();
    }

    @Override
    public void onEventAttendFailed() {
        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_unknown));
        updateGuestListButton();
    }

    @Override
    public void onEventUnattendFailed() {
        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_unknown));
        updateGuestListButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

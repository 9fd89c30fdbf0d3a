/*
 * Lists the users attending one event. The event arrives either as a parcelled LocatedEvent or
 * only as an id extra. When the event is present, each loaded list also replaces the event's
 * attending users and count and is pushed to the application. The title always reflects the loaded
 * size.
 */
package com.dordanex.activities;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.UsersListActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.social.SocialUser;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit.client.Response;

/**
 * Activity for listing all event attending users
 */
public class EventAttendingUsersListActivity extends UsersListActivity {

    protected int eventId;
    private LocatedEvent event;

    @Override
    protected void initContent() {
        if (null != getIntent().getParcelableExtra("event")){
            event = (LocatedEvent) Parcels.unwrap(getIntent().getParcelableExtra("event"));
            // Copying the event's id and attend count into the intent lets the id read below, and
            // any later reads of these extras, work the same as when only ids were passed.
            getIntent().putExtra("id_event", event.getIdEvent());
            getIntent().putExtra("total_users_count", event.getWillAttendCount());
        }
        // Stays -1 when neither the event nor an id extra was supplied.
        eventId = getIntent().getIntExtra("id_event", -1);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tracking needs the event's start time, so a launch with only an id is not tracked.
        if (event != null) {
            EventTracker.trackViewEventAttendeesList(event.getIdEvent(), event.getStartTime());
        }
    }

    @Override
    protected String getActionBarTitle() {
        return getResources().getQuantityString(R.plurals.attending_users_title, totalUsersCount, totalUsersCount);
    }

    @Override
    protected void loadUsersPage(int page) {
        DordanexApplication.getAppComponent().getPrivateService().getEventUsers(
                eventId,
                page,
                1000,
                DordanexApplication.getAppComponent().getAuthStore().getAccessToken(),
                new ApiCallback() {
                    @Override
                    public void success(Object object, Response response) {
                        handleUsers((ArrayList<SocialUser>) object, response);
                    }

                    public void handleUsers(ArrayList<SocialUser> users, Response response) {
                        totalUsersCount = users.size();
                        showUsers(users);

                        if (event != null) {
                            // Clearing before adding keeps the event's list equal to the loaded
                            // list instead of appending duplicates across reloads.
                            event.getAttendingUsers().clear();
                            event.getAttendingUsers().addAll(users);
                            event.setWillAttendCount(totalUsersCount);

                            DordanexApplication.getInstance().updateEvent(event);
                        }

                        getSupportActionBar().setTitle(getActionBarTitle());
                    }

                    @Override
                    public void handleError(ErrorResponse errorResponse) {
                        showLoadError();
                    }
        });
    }
}

/*
 * Lists the users attending one festival show, plugged into the inherited UsersListActivity flow
 * through initContent, loadUsersPage and getActionBarTitle. The show id and an optional parceled
 * Show come from the intent. Each page request's result is compared with the Show's own attendee
 * list, and the larger of the two is displayed. The inherited totalUsersCount can only grow, and
 * it drives the pluralised title.
 */
package com.dordanex.activities;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.UsersListActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.model.festivals.Show;
import com.dordanex.model.social.SocialUser;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit.client.Response;

public class ShowAttendingUsersListActivity extends UsersListActivity {

    protected int showId;
    protected Show show;

    @Override
    protected void initContent() {
        // A missing extra gives -1, which is then used both for tracking and for the request.
        showId = getIntent().getIntExtra("id_show", -1);
        show = Parcels.unwrap(getIntent().getParcelableExtra("show"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, not just on creation, so returning to the screen records
        // another view.
        EventTracker.trackViewFestivalAttendeesList(showId);
    }

    @Override
    protected String getActionBarTitle() {
        // The count is passed twice: once to choose the plural form and once as the format
        // argument shown in the title.
        return getResources().getQuantityString(R.plurals.attending_users_title, totalUsersCount, totalUsersCount);
    }

    @Override
    protected void loadUsersPage(int page) {
        DordanexApplication.getInstance().getAppComponent().getPrivateService().getFestivalShowUsers(AppConstants.APP_ID,
                showId, page, 1000, DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        onUsersLoaded((ArrayList<SocialUser>) o, response);
                    }

                    public void onUsersLoaded(ArrayList<SocialUser> users, Response response) {
                        // Prefer the show's own attendee list when it holds more users than the server returned
                        if ((show != null) && (show.getAttendingUsers().size() > users.size())) {
                            users = show.getAttendingUsers();
                            updateAttendingUsers(users);
                        }
                        // Only raises the count, e.g. a count of 10 with 4 users received stays
                        // 10, so the title never drops below the largest total seen.
                        if (users.size() > totalUsersCount) {
                            totalUsersCount = users.size();
                        }
                        showUsers(users);
                        // Refreshed after the count update so the title reflects this page's
                        // result.
                        getSupportActionBar().setTitle(getActionBarTitle());
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        showLoadError();
                    }
                });
    }

    protected void updateAttendingUsers(ArrayList<SocialUser> users) {
        // Replaces the show's list only with a strictly larger one and copies the current
        // totalUsersCount into its attend count; an equal or smaller list leaves the show
        // unchanged.
        if (show.getAttendingUsers().size() < users.size()) {
            show.setAttendingUsers(users);
            show.setWillAttendCount(totalUsersCount);
        }
    }
}

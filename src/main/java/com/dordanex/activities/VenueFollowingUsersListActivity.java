/*
 * Lists the users who follow one venue, building on the shared users-list screen. initContent
 * reads the venue id from the intent. loadUsersPage requests one page of followers from the
 * private API with the stored access token and hands the result back through showUsers, or calls
 * showLoadError on failure. The title uses the plural form chosen by totalUsersCount.
 */
package com.dordanex.activities;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.analytics.EventTracker;
import com.dordanex.activities.common.UsersListActivity;
import com.dordanex.model.social.SocialUser;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;

import java.util.ArrayList;

import retrofit.client.Response;

public class VenueFollowingUsersListActivity extends UsersListActivity {

  protected int venueId;

  @Override
  protected void initContent() {
    // The id is -1 when the extra is missing, and requests are still sent with that value.
    venueId = getIntent().getIntExtra("id_venue", -1);
  }

  @Override
  protected void onResume() {
    super.onResume();
    EventTracker.trackViewVenueFollowersList(this.venueId);
  }

  @Override
  protected String getActionBarTitle() {
    // totalUsersCount both selects the plural form and fills in the number; for example, 1 picks
    // the singular form.
    return getResources().getQuantityString(R.plurals.following_users_title, totalUsersCount,
            totalUsersCount);
  }

  @Override
  protected void loadUsersPage(int page) {
    DordanexApplication
            .getAppComponent().getPrivateService()
            .getVenueUsers(venueId, page, 1000,
                    DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), new ApiCallback() {
                      @Override
                      public void success(Object obj, Response response) {
                        onUsersLoaded((ArrayList<SocialUser>) obj, response);
                      }

                      public void onUsersLoaded(ArrayList<SocialUser> users, Response response) {
                        showUsers(users);
                      }

                      // On an error the list keeps whatever it already shows, and the user is told.
                      @Override
                      public void handleError(ErrorResponse error) {
                        showLoadError();
                      }
                    });
  }
}

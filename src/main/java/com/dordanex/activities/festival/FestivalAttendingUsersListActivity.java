/*
 * Lists the users who are attending one festival. initContent reads the festival id from the
 * intent extra, using -1 when it is absent. loadUsersPage asks the private service for one page of
 * up to 1000 attendees, using the app id and the stored access token. On success the result is
 * merged with the festival cached in the data manager under "festival-" plus the id. The longer of
 * the two lists is shown, the total count and action bar title are updated, and a longer list is
 * written back to the cache.
 */
package com.dordanex.activities.festival;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.UsersListActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.model.festivals.Festival;
import com.dordanex.model.social.SocialUser;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;

import java.util.ArrayList;

import retrofit.client.Response;

public class FestivalAttendingUsersListActivity extends UsersListActivity
{

    protected int festivalId;

    @Override
    protected void initContent()
    {
        festivalId = getIntent().getIntExtra("id_festival", -1);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        EventTracker.trackViewFestivalAttendeesList(festivalId);
    }

    @Override
    protected String getActionBarTitle()
    {
        // The title's plural form and number follow totalUsersCount, so the title must be
        // refreshed after that count changes.
        return getResources().getQuantityString(R.plurals.following_users_title, totalUsersCount, totalUsersCount);
    }

    @Override
    protected void loadUsersPage(int page)
    {
        DordanexApplication.getAppComponent().getPrivateService()
                .getFestivalUsers(AppConstants.APP_ID, festivalId, page, 1000,
                        DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), new ApiCallback<ArrayList<SocialUser>>()
                        {
                            @Override
                            public void success(ArrayList<SocialUser> users, Response response)
                            {
                                handleUsers(users, response);
                            }

                            public void handleUsers(ArrayList<SocialUser> users, Response resp)
                            {
                                // Prefer the locally cached attendees when they are more complete
                                Festival localFestival = (Festival) DordanexApplication.getDataManager().get("festival-" + festivalId);
                                // For example, with 12 cached attendees and 10 returned, the 12
                                // cached users replace the response for display.
                                if ((localFestival != null) && localFestival.getAttendingUsers().size() > users.size())
                                {
                                    users = localFestival.getAttendingUsers();
                                }

                                // The total only grows here; a shorter list never lowers it.
                                if (users.size() > totalUsersCount)
                                {
                                    totalUsersCount = users.size();
                                }
                                // Only a festival that is already cached gets updated; no new
                                // cache entry is created.
                                if (localFestival != null)
                                {
                                    saveAttendingUsers(localFestival, users);
                                }

                                showUsers(users);
                                // The title is set after the count update so it reflects the new
                                // total.
                                getSupportActionBar().setTitle(getActionBarTitle());
                            }

                            // On an error the list and title keep their previous state, and the user is told.
                            @Override
                            public void handleError(ErrorResponse errorResponse)
                            {
                                showLoadError();
                            }
                        });
    }

    protected void saveAttendingUsers(Festival festival, ArrayList<SocialUser> users )
    {
        // Writes only when the new list is longer. Passing back the cached list itself (12 against
        // 12) stores nothing, while 15 returned against 12 cached replaces both the list and the
        // count.
        if (festival.getAttendingUsers().size() < users.size())
        {
            festival.setAttendingUsers(users);
            // The stored count is totalUsersCount, which is at least the list size and may be
            // larger.
            festival.setWillAttendCount(totalUsersCount);
            DordanexApplication.getDataManager().put("festival-" + festival.getIdFestival(), festival);
        }
    }
}

/*
 * Lists the users who follow one promoter. It reads the promoter id at start-up, logs each time
 * the screen is shown, and asks the private service for the followers with the current access
 * token. When a reply arrives it is checked against the promoter held by DordanexApplication: the
 * longer of the two lists is shown and kept, and the total count and title are raised to match.
 */
package com.dordanex.activities.promoter;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.UsersListActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.model.Promoter;
import com.dordanex.model.social.SocialUser;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;

import java.util.ArrayList;

import retrofit.client.Response;

public class PromoterFollowingUsersListActivity extends UsersListActivity {

    /**
     * Boxed Integer, but it always holds an int read from the intent, so it is never null once
     * initContent has run.
     */
    protected Integer promoterId;

    @Override
    protected void initContent() {
        // The id is not checked here; a missing extra leaves -1, which is still used in the
        // request and in tracking.
        promoterId = getIntent().getIntExtra("com.dordanex.id_promoter", -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.trackViewPromoterFollowersList(promoterId);
    }

    @Override
    protected String getActionBarTitle() {
        // The plural form depends on totalUsersCount, which handleUsers may raise before it sets
        // the title again.
        return getResources().getQuantityString(R.plurals.following_users_title, totalUsersCount, totalUsersCount);
    }

    @Override
    protected void loadUsersPage(int pageNumber) {
        // Every page asks for up to 1000 users at once, with the stored access token.
        DordanexApplication.getAppComponent().getPrivateService().getPromoterUsers(
                promoterId,
                pageNumber,
                1000,
                DordanexApplication.getAppComponent().getAuthStore().getAccessToken(),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        // The reply object is cast to a list of SocialUser without a check, so a
                        // reply of any other type fails inside handleUsers.
                        handleUsers((ArrayList<SocialUser>) o, response);
                    }

                    @Override
                    public void handleError(ErrorResponse errorResponse) {
                        showLoadError();
                    }

                    public void handleUsers(ArrayList<SocialUser> promoterFollowees, Response response) {

                        if (DordanexApplication.hasPromoter(promoterId)) {
                            Promoter promoter = DordanexApplication.getPromoter(promoterId);

                            // The held list wins only if it is strictly longer. For example, 12
                            // held against 10 returned shows the 12 held users.
                            if ((promoter != null) &&
                                    (promoter.getFollowingUsers().size() > promoterFollowees.size())) {

                                promoterFollowees = promoter.getFollowingUsers();
                            }
                        }

                        // The count only grows: a list of 15 raises a count of 12 to 15, and a
                        // shorter list leaves the count as it was.
                        if (promoterFollowees.size() > totalUsersCount) {
                            totalUsersCount = promoterFollowees.size();
                        }
                        if (DordanexApplication.hasPromoter(promoterId)) {
                            // Since promoterFollowees is at least as long as the held list, the
                            // held promoter is updated only when the reply is strictly longer.
                            updatePromoterFollowing(DordanexApplication.getPromoter(promoterId), promoterFollowees);
                        }

                        showUsers(promoterFollowees);
                        // The title is set again because the count may have changed above.
                        getSupportActionBar().setTitle(getActionBarTitle());
                    }
            }
        );
    }

    protected void updatePromoterFollowing(Promoter promoter, ArrayList<SocialUser> newValue) {
        // The held data is replaced only by a strictly longer list; the stored followers count is
        // then set to the total and the promoter is stored again.
        if (promoter.getFollowingUsers().size() < newValue.size()){
            promoter.setFollowingUsers(newValue);
            promoter.setFollowersCount(totalUsersCount);
            DordanexApplication.putPromoter(promoter);
        }
    }

}

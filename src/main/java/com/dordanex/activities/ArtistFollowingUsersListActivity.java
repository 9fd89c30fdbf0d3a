/*
 * Lists the users following one artist, taking the artist id and a parcelled Artist from the
 * launching intent. Each page load asks the private service for the artist's users and shows
 * whichever is longer: the server list or the artist's own following list. It then refreshes the
 * title with that count and puts the count on the result intent for the caller.
 */
package com.dordanex.activities;

import android.content.Intent;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.UsersListActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.model.Artist;
import com.dordanex.model.social.SocialUser;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit.client.Response;

/**
 *   Activity for listing all artist's followers
 */
public class ArtistFollowingUsersListActivity extends UsersListActivity {

    /**
     * Read from the "id_artist" extra, or -1 when absent; it is sent with every page request and
     * to the tracker.
     */
    protected int artistId;
    protected Artist artist;

    @Override
    protected void initContent() {
        artistId = getIntent().getIntExtra("id_artist", -1);
        artist = (Artist) Parcels.unwrap(getIntent().getParcelableExtra("artist"));
    }

    @Override
    protected void onResume() {
        super.onResume();

        EventTracker.trackViewArtistFollowersList(artistId);
    }

    @Override
    protected String getActionBarTitle() {
        // The count both picks the plural form and fills the placeholder, so totalUsersCount must
        // be set before the title is refreshed.
        return getResources().getQuantityString(R.plurals.following_users_title, totalUsersCount, totalUsersCount);
    }

    @Override
    protected void loadUsersPage(final int page) {
        DordanexApplication.getAppComponent().getPrivateService().getArtistUsers(
                AppConstants.APP_ID,
                artistId,
                page,
                1000,
                DordanexApplication.getAppComponent().getAuthStore().getAccessToken(),
                new ApiCallback() {
                    @Override
                    public void success(Object object, Response response) {
                        handleUsers((ArrayList<SocialUser>) object, response);
                    }

                    public void handleUsers(ArrayList<SocialUser> users, Response response) {
                        // Example: the server returns 3 users while the artist carries 5, so the
                        // artist's 5 are shown and 5 becomes the total.
                        if (artist.getFollowingUsers().size() > users.size()) {
                            // Prefer the artist's own following users list when it is longer
                            users = artist.getFollowingUsers();
                        }

                        totalUsersCount = users.size();
                        showUsers(users);

                        getSupportActionBar().setTitle(getActionBarTitle());

                        // Notify caller with updated users count
                        Intent intent = getIntent();
                        // Handed back to the caller under the given result code, so the caller can
                        // read the follower count that was just shown.
                        intent.putExtra("artist_followers_count", totalUsersCount);
                        setResult(45646, intent);
                    }

                    @Override
                    public void handleError(ErrorResponse errorResponse) {
                        showLoadError();
                    }
        });
    }
}

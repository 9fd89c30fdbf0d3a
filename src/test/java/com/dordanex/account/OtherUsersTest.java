/*
 * Exercises screens about other users. A remote profile loads for one user id and shows a load
 * error for another. A festival's attendee list must also update the festival copy held in the
 * app's data manager. remoteProfile passes the user id as an intent extra and returns the screen
 * after setup.
 */
package com.dordanex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.RemoteProfileActivity;
import com.dordanex.activities.festival.FestivalAttendingUsersListActivity;
import com.dordanex.attendance.FestivalLoader;
import com.dordanex.model.festivals.Festival;
import com.dordanex.rest.model.ErrorResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Another user's profile (public and private) and the attendee lists. */
@RunWith(RobolectricTestRunner.class)
public class OtherUsersTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    private static RemoteProfileActivity remoteProfile(int userId) {
        Intent intent = new Intent().putExtra(RemoteProfileActivity.USER_ID_EXTRA, userId);
        return Robolectric.buildActivity(RemoteProfileActivity.class, intent).setup().get();
    }

    @Test
    public void publicProfileShowsTheUserAndPrivateOneTheError() {
        TestApi.login("ana@example.com", "secret123");
        RemoteProfileActivity ben = remoteProfile(2);
        // The name appears only after the profile request returns, so the test polls the text view
        // until it does.
        TestApi.waitFor(() -> ((TextView) ben.findViewById(R.id.user_name)).getText().toString().contains("Ben"));
        RemoteProfileActivity carla = remoteProfile(3);
        // User 3's profile is expected to fail; the test waits until the load-error text appears
        // anywhere in the window.
        TestApi.waitFor(() -> TestApi.find(carla.getWindow().getDecorView(), carla.getString(R.string.remote_profile_load_error)) != null);
    }

    @Test
    public void festivalAttendeesListRefreshesTheCachedFestival() {
        TestApi.login("ana@example.com", "secret123");
        // A one-element array lets the anonymous listener hand the loaded festival out of its
        // callback.
        Festival[] cached = new Festival[1];
        new FestivalLoader().loadFestival(1, new FestivalLoader.FestivalLoadListener() {
            public void onFestivalLoaded(Festival festival) { cached[0] = festival; }
            public void onFestivalFailed(ErrorResponse error) { }
        }, true);
        TestApi.waitFor(() -> cached[0] != null);
        // Emptying the attendee list makes the cached copy stale, so the final size check passes
        // only if the list screen writes fresh attendees back.
        cached[0].setAttendingUsers(new java.util.ArrayList<>()); // an older copy that knew no attendees
        DordanexApplication.getDataManager().put("festival-1", cached[0]);

        Intent intent = new Intent().putExtra("id_festival", 1).putExtra("total_users_count", 0); // as FestivalDetailActivity builds it
        FestivalAttendingUsersListActivity list = Robolectric.buildActivity(FestivalAttendingUsersListActivity.class, intent).setup().get();
        RecyclerView users = list.findViewById(R.id.users_list);
        TestApi.waitFor(() -> users.getAdapter() != null);
        int shown = users.getAdapter().getItemCount();
        assertTrue(shown > 0);
        Festival after = (Festival) DordanexApplication.getDataManager().get("festival-1");
        // The cached festival under the same key must now hold as many attendees as the list
        // shows.
        assertEquals(shown, after.getAttendingUsers().size());
    }
}

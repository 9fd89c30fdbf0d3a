package com.dordanex.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.TestApi;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.model.User;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.util.DeepLinkRouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The user's state as the stand-in reads it, and the screens that links and taps open. */
final class Session {

    private Session() {
    }

    /** The current user's profile as the stand-in holds it now. */
    static User serverUser() {
        AtomicReference<Object> answer = new AtomicReference<>();
        new FollowAttendActions().loadUserProfile(new FollowAttendActions.UserProfileCallback() {
            @Override
            public void onUserProfileLoaded(User user) {
                answer.set(user);
            }

            @Override
            public void onUserProfileFailed(ErrorResponse error) {
                answer.set(error);
            }
        }, RuntimeEnvironment.getApplication());
        TestApi.waitFor(() -> answer.get() != null);
        return (User) answer.get();
    }

    /** The screen that an in-app link ("antfluence://venue/1") opens, built from the intent the router starts. */
    static <T extends Activity> T openLink(Class<T> screen, String link) {
        new DeepLinkRouter(RuntimeEnvironment.getApplication()).route(link);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the given activity started last, opened with that intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The event screen from an event link, once its event has loaded. */
    static EventDetailActivity openEvent(int id) {
        EventDetailActivity detail = openLink(EventDetailActivity.class, "antfluence://event/" + id);
        TestApi.waitFor(() -> text(detail, R.id.event_name).length() > 0);
        return detail;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

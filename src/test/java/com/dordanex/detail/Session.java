package com.dordanex.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.model.User;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.LoginResponse;
import com.dordanex.util.DeepLinkRouter;

import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import retrofit.client.Response;

/**
 * What LoginActivity does after a good login, for a user of this package's own (signed up once,
 * then logged in again in each test's sandbox), and the user's state as the stand-in reads it.
 */
final class Session {

    private Session() {
    }

    /** Signs the user up (or, when known already, logs in) and makes the profile current. */
    static User login(String email) {
        AtomicReference<Object> answer = new AtomicReference<>();
        DordanexApplication.getAppComponent().getPublicService().registerEmailUser(AppConstants.APP_ID, "test", email,
                "secret-t3", "Tess", "Three", "", "", "ES", "", callback(answer));
        TestApi.waitFor(() -> answer.get() != null);
        if (answer.get() instanceof ErrorResponse) {
            answer.set(null);
            DordanexApplication.getAppComponent().getPublicService().loginEmailUser(AppConstants.APP_ID, "test", email,
                    "secret-t3", "", "", "ES", callback(answer));
            TestApi.waitFor(() -> answer.get() != null);
        }
        LoginResponse login = (LoginResponse) answer.get();
        DordanexApplication.getAppComponent().getAuthStore().saveSession(login, 2, true);
        User user = serverUser();
        user.setUserType(2);
        user.setUserId(login.getUserId());
        DordanexApplication.login(RuntimeEnvironment.getApplication(), user);
        return user;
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

    private static ApiCallback<LoginResponse> callback(AtomicReference<Object> answer) {
        return new ApiCallback<LoginResponse>() {
            @Override
            public void success(LoginResponse o, Response response) {
                answer.set(o);
            }

            @Override
            public void handleError(ErrorResponse error) {
                answer.set(error);
            }
        };
    }
}

/*
 * Runs the Facebook login flow without reaching Facebook's hosts. The SDK's executor is replaced
 * by a list that only keeps its background work, and the login result is handed straight to the
 * callback the app registered. The Graph "me" answer is then built by reflection and handed to the
 * pending request's callback. From there the app's own code talks to the API server, and the test
 * checks the started onboarding screen, the stored token and user fields taken from the profile.
 */
package com.dordanex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;

import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.FacebookLoginActivity;
import com.dordanex.activities.whitelabel.OnboardingWhiteLabelActivity;
import com.dordanex.model.User;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The Facebook hosts can't be reached, so the SDK's answers are handed in where the SDK hands
 * them to the app (its login callback and its Graph "me" response); the rest runs against the
 * API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

    /** The SDK's background work (Graph requests) is held here instead of reaching Facebook. */
    private static final List<Runnable> facebookWork = new ArrayList<>();

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    @Test
    public void facebookLoginPostsTheTokenAndOpensOnboarding() throws Exception {
        // The executor is set before sdkInitialize, so each task the SDK schedules lands in
        // facebookWork and is never run; pendingGraphRequest later reads from it.
        FacebookSdk.setExecutor(facebookWork::add);
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication()); // as FacebookInitProvider does
        FacebookLoginActivity activity = Robolectric.buildActivity(FacebookLoginActivity.class).setup().get();
        // The app's screen opens the SDK's own login activity at once; the test only checks its
        // class and never runs it.
        Intent sdkLogin = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), sdkLogin.getComponent().getClassName());

        String token = "fb-token-" + System.nanoTime();
        // An expiry one hour ahead (3600_000 ms) keeps the token from being expired when it is
        // used.
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "fb-42",
                Collections.singleton("email"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(System.currentTimeMillis() + 3600_000), new Date(), null);
        // Handing the result to the registered callback makes the app ask for the profile, and
        // that Graph request is queued in facebookWork instead of being sent.
        facebookCallback(activity).onSuccess(new LoginResult(accessToken, Collections.singleton("email"), Collections.emptySet()));

        // Checking the path confirms that the caught request is the profile request and not some
        // other work.
        GraphRequest me = pendingGraphRequest();
        assertEquals("me", me.getGraphPath());
        JSONObject profile = new JSONObject().put("id", "fb-42").put("email", "fb42@example.com")
                .put("first_name", "Fiona").put("last_name", "Book").put("gender", "female").put("birthday", "05/17/1990");
        // The constructor is reached by reflection and made accessible; the raw string and the
        // parsed object carry the same profile.
        Constructor<GraphResponse> answer = GraphResponse.class.getDeclaredConstructor(
                GraphRequest.class, HttpURLConnection.class, String.class, JSONObject.class);
        answer.setAccessible(true);
        // Calling the request's own callback plays the SDK's answer on this thread, as if the
        // network had replied.
        me.getCallback().onCompleted(answer.newInstance(me, null, profile.toString(), profile));

        // The app then calls the API server on another thread, so the looper is run until
        // onboarding is started.
        TestApi.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnboardingWhiteLabelActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(DordanexApplication.getAppComponent().getAuthStore().getAccessToken());
        User user = DordanexApplication.getCurrentUser();
        assertEquals("Fiona", user.getName());
        assertEquals("female", user.getGender());
        assertEquals(1, user.getUserType());
    }

    /** The callback the app registered with the SDK's LoginManager for the login result. */
    @SuppressWarnings("unchecked")
    private static FacebookCallback<LoginResult> facebookCallback(FacebookLoginActivity activity) throws Exception {
        // Walks private fields: the activity's helper, its callback manager, and that manager's
        // map of callbacks keyed by request code.
        Object helper = field(activity, "facebookHelper");
        Map<Integer, Object> callbacks = (Map<Integer, Object>) field(field(helper, "callbackManager"), "callbacks");
        // The first entry in the map is taken, and the app's callback is read from its
        // val$callback field.
        return (FacebookCallback<LoginResult>) field(callbacks.values().iterator().next(), "val$callback");
    }

    /** The Graph request that the SDK would have sent (its AsyncTask held by the executor). */
    private static GraphRequest pendingGraphRequest() throws Exception {
        // Takes the most recently queued task; this throws if the SDK queued nothing.
        Runnable future = facebookWork.get(facebookWork.size() - 1);
        // The queued runnable leads through its this$0 field to the AsyncTask, whose requests list
        // holds the Graph requests of that batch.
        AsyncTask<?, ?, ?> task = (AsyncTask<?, ?, ?>) field(future, "this$0");
        List<GraphRequest> requests = (List<GraphRequest>) field(task, "requests");
        // Only the first request of the batch is returned.
        return requests.get(0);
    }

    private static Object field(Object o, String name) throws Exception {
        // Searches the object's class and then each superclass in turn, because getDeclaredField
        // finds only fields declared on that one class, not inherited ones.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                // setAccessible lets private fields be read.
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class in the chain declares a field with this name.
        throw new NoSuchFieldException(name);
    }
}

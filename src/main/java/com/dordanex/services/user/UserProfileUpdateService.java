/*
 * Reloads the signed-in user's profile in a background job and stores it for the app. onHandleWork
 * starts a UserProfileLoadTask and, on a worker thread, blocks on a one-count latch until a
 * callback counts it down, so the job does not end before the profile result arrives. On success
 * the profile is stamped with the session's user id and login type, the analytics tracker is given
 * the user id, and the user is saved through DordanexApplication.updateUser. Both outcomes pass
 * the last intent to completeWakefulIntent before releasing the latch.
 */
package com.dordanex.services.user;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.JobIntentService;

import com.dordanex.DordanexApplication;
import com.dordanex.model.User;
import com.dordanex.rest.auth.OAuthSession;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.attendance.FollowAttendActions;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

public class UserProfileUpdateService extends JobIntentService implements FollowAttendActions.UserProfileCallback {

    protected Intent lastIntent = null;

    /**
     * A new latch is made for every job, so a count from an earlier run cannot release the current
     * wait; both callbacks count it down.
     */
    private CountDownLatch profileLatch;

    @Override
    protected void onHandleWork(Intent intent) {
        lastIntent = intent;

        profileLatch = new CountDownLatch(1);
        UserProfileLoadTask task = new UserProfileLoadTask(this, this);
        task.execute(null, null, null);
        // The callbacks arrive on the main thread, so only a worker thread may wait for them.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                profileLatch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void onUserProfileLoaded(User user) {
        OAuthSession session = DordanexApplication.getAppComponent().getAuthStore();
        // The loaded profile takes its id and login type from the current OAuth session before it
        // is identified and saved, so the stored user matches the session.
        user.setUserId(session.getUserId());
        user.setUserType(session.getLoginType());
        DordanexApplication.getMixpanelTracker().identifyUser(String.valueOf(user.getUserId()));
        DordanexApplication.updateUser(getApplicationContext(), user);
        UserProfileUpdateBroadcastReceiver.completeWakefulIntent(lastIntent);
        profileLatch.countDown();
    }

    @Override
    public void onUserProfileFailed(ErrorResponse errorRepsonse) {
        UserProfileUpdateBroadcastReceiver.completeWakefulIntent(lastIntent);
        profileLatch.countDown();
    }

    /**
     * Calls loadUserProfile off the main thread with the service as listener; the context is held
     * weakly, and if it has been collected nothing is loaded.
     */
    protected static class UserProfileLoadTask extends AsyncTask<Object, Boolean, Object> {

        protected FollowAttendActions.UserProfileCallback listener;
        protected WeakReference<Context> contextRef;

        protected UserProfileLoadTask(FollowAttendActions.UserProfileCallback listener, Context context) {
            this.listener = listener;
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        protected Object doInBackground(Object... params) {
            Context context = contextRef.get();
            if (context != null) {
                FollowAttendActions fa = new FollowAttendActions();
                fa.loadUserProfile(listener, context);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
        }

    }

}

/*
 * Entry screen that either resumes a stored OAuth session in the background or reveals onboarding
 * buttons for Facebook, email login and sign-up. A stored access token starts AutoLoginTask, which
 * loads or refreshes the profile and, through LandingLoginCallback, logs the user in and launches
 * the target activity. A missing token or a failed profile load shows onboarding instead. Each
 * outgoing intent carries the campaign, detail and deep-link extras that attachDeepLinkExtras
 * copies from the current intent. Login screens started with request code 666 that return result
 * 9000 make this activity finish.
 */
package com.dordanex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.RedirectActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.facebook.FacebookLoginHelper;
import com.dordanex.model.User;
import com.dordanex.model.campaigns.EventGeofenceExperience;
import com.dordanex.model.campaigns.EventRecommendation;
import com.dordanex.model.campaigns.FestivalGeofenceExperience;
import com.dordanex.model.campaigns.FestivalRecommendation;
import com.dordanex.rest.auth.OAuthSession;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.ui.helpers.NotificationHelper;

import com.reporting.errors.ErrorReporter;

import org.parceler.Parcels;

/**
 * Logs in automatically with a stored session, otherwise shows the onboarding options.
 */
public class LandingActivity extends RedirectActivity {

    /**
     * Created on each initSession call that gets past the obtainMemberCard check; not read
     * elsewhere in this class.
     */
    protected FacebookLoginHelper sessionController;

    @InjectView(R.id.progress_bar)
    protected View vProgressBar;

    @InjectView(R.id.onboarding_container)
    protected View onboarding_container;

    /**
     * Default -1 is forwarded unchanged into every outgoing intent when nothing sets these.
     */
    protected int venueDeeplink = -1;
    protected int eventDeeplink = -1;

    /**
     * Set when the stored session may be resumed at once, without waiting for the deep-link
     * session callbacks (read by DeepLinkedLandingActivity.initSession).
     */
    protected boolean sessionResumable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    protected void initialize() {
        DordanexApplication.getSessionTracker().startUserSession();

        setContentView(R.layout.activity_landing);
        // Injection must follow setContentView, because the bound views are looked up in the
        // layout just set, and showProgress below dereferences them.
        ButterKnife.inject(this);

        vProgressBar.setVisibility(View.GONE);

        // Progress stays visible until resumeSession either starts auto-login or switches to
        // onboarding.
        showProgress();
        initSession();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later attachDeepLinkExtras calls read the extras of
        // the newest launch rather than the first.
        setIntent(intent);
    }

    protected void initSession() {

        // Runs before the obtainMemberCard check, so auto-login or onboarding starts even when the
        // method returns early.
        resumeSession();
        // When obtainMemberCard is set, app-start tracking and creation of the Facebook helper are
        // skipped.
        if(obtainMemberCard){
            return;
        }

        final boolean firstRun = DordanexApplication.isFirstRun(this);
        EventTracker.trackAppStart(this, firstRun);

        sessionController = new FacebookLoginHelper(this);
    }

    protected void resumeSession() {

        // Only the presence of an access token is checked here; the token itself is not validated
        // in this method.
        OAuthSession authSession = DordanexApplication.getAppComponent().getAuthStore();
        if (authSession.getAccessToken() != null) {
            // Loading the stored user profile and opening the target activity
            new AutoLoginTask().execute(this, null, null);
        } else {
            showOnboarding();
        }
    }

    @OnClick(R.id.facebook_login_button)
    public void loginFacebook(View view) {
        // Each of the three entry buttons stops with a snackbar when no network is reported,
        // before any intent is built.
        if (!((DordanexApplication) this.getApplication()).isNetworkAvailable()) {
            NotificationHelper.showSnackbar(findViewById(android.R.id.content), this.getString(R.string.error_no_network));
            return;
        }
        final Intent intent = new Intent(this, FacebookLoginActivity.class);
        attachDeepLinkExtras(intent);
        // Request code 666 is matched in onActivityResult; LoginActivity returns 9000 after
        // logging in, which closes this screen.
        startActivityForResultWithExtras(intent, 666);
    }

    @OnClick(R.id.dordanex_login_button)
    public void showLoginActivity(View view) {
        if (!((DordanexApplication) this.getApplication()).isNetworkAvailable()) {
            NotificationHelper.showSnackbar(findViewById(android.R.id.content), this.getString(R.string.error_no_network));
            return;
        }

        final Intent intent = new Intent(this, LoginActivity.class);
        // SINGLE_TOP keeps a second launch from stacking another login screen when one is already
        // on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        attachDeepLinkExtras(intent);
        startActivityForResultWithExtras(intent, 666);
    }

    @OnClick(R.id.dordanex_sign_up_button)
    public void showSignupActivity(View view) {
        if (!((DordanexApplication) this.getApplication()).isNetworkAvailable()) {
            NotificationHelper.showSnackbar(findViewById(android.R.id.content), this.getString(R.string.error_no_network));
            return;
        }
        final Intent intent = new Intent(this, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        attachDeepLinkExtras(intent);
        startActivityForResultWithExtras(intent, 666);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both values must match; any other outcome, including a cancelled login, keeps the
        // landing screen open with its onboarding buttons.
        if (666 == requestCode && 9000 == resultCode) {
            finish();
        }
    }

    /**
     * Logs the message text to the error reporter rather than displaying it, then falls back to
     * onboarding.
     */
    protected void showErrorMessage(int resId) {
        ErrorReporter.log(getString(resId));
        showOnboarding();
    }

    /**
     * CLEAR_TOP removes activities above an existing instance of target, and finish drops this
     * screen so that back does not return to landing.
     */
    protected void launchActivity(Class<?> target) {
        final Intent intent = new Intent(this, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        attachDeepLinkExtras(intent);
        startActivity(intent);
        finish();
    }

    protected void attachDeepLinkExtras(final Intent intent) {

        EventRecommendation eventRecommendation = Parcels.unwrap(getIntent().getParcelableExtra("show-event-recommendation"));
        FestivalRecommendation festivalRecommendation = Parcels.unwrap(getIntent().getParcelableExtra("show-festival-recommendation"));
        EventGeofenceExperience geofenceExperience = Parcels.unwrap(getIntent().getParcelableExtra("show-event-experience"));
        FestivalGeofenceExperience festivalGeofenceExperience = Parcels.unwrap(getIntent().getParcelableExtra("show-festival-experience"));

        // Only the first non-null object, in this order, has its campaign notification cancelled
        // or cleared. For example, with both an event recommendation and a festival experience
        // present, only the recommendation's notification is cancelled.
        if (eventRecommendation != null) {
            NotificationHelper.cancelCampaignNotification(this,eventRecommendation.getIdCampaign());
        } else if (festivalRecommendation != null) {
                NotificationHelper.cancelCampaignNotification(this,festivalRecommendation.getIdCampaign());
        } else if (geofenceExperience != null) {
            NotificationHelper.clearCampaignNotification(this,geofenceExperience.getIdCampaign());
        } else if (festivalGeofenceExperience != null) {
            NotificationHelper.clearCampaignNotification(this,festivalGeofenceExperience.getIdCampaign());
        }

        // All four are forwarded whichever one handled the notification, so the next screen sees
        // the same campaign data.
        intent.putExtra("show-event-recommendation", Parcels.wrap(eventRecommendation));
        intent.putExtra("show-festival-recommendation", Parcels.wrap(festivalRecommendation));
        intent.putExtra("show-event-experience", Parcels.wrap(geofenceExperience));
        intent.putExtra("show-festival-experience", Parcels.wrap(festivalGeofenceExperience));

        // Detail flags are forwarded as they are; each flag that is set also cancels the reminder
        // notification and copies its payload.
        intent.putExtra("show-event-detail", showEventDetail);
        intent.putExtra("show_show_detail", showShowDetail);
        intent.putExtra("show_festival_detail", showFestivalDetail);
        if (showEventDetail) {
            NotificationHelper.cancelReminderNotification(this);
            // With showEventDetail set, the incoming intent must carry event-wrapper-bundle,
            // because the bundle is dereferenced without a null check.
            Bundle eventBundle = getIntent().getBundleExtra("event-wrapper-bundle");
            intent.putExtra("event-to-show", (Parcelable) eventBundle.getParcelable("event-to-show"));
        }
        if (showShowDetail) {
            NotificationHelper.cancelReminderNotification(this);
            Bundle showBundle = getIntent().getBundleExtra("show_wrapper_bundle");
            // Unlike the event and festival cases, the whole show bundle is forwarded under its
            // own key instead of one unpacked parcelable.
            intent.putExtra("show_wrapper_bundle", showBundle);
        }
        if (showFestivalDetail) {
            NotificationHelper.cancelReminderNotification(this);
            Bundle festivalBundle = getIntent().getBundleExtra("festival_wrapper_bundle");
            intent.putExtra("festival_to_show", (Parcelable) festivalBundle.getParcelable("festival_to_show"));
        }

        intent.putExtra("venue-deeplink", venueDeeplink);
        intent.putExtra("event-deeplink", eventDeeplink);
        // A missing tab flag is forwarded as false.
        intent.putExtra("com.dordanex.view_activity_tab", getIntent().getBooleanExtra("com.dordanex.view_activity_tab", false));

    }

    /**
     * Execute with the activity as the first parameter; runAutoLogin uses only params[0], as the
     * context for the profile calls.
     */
    protected class AutoLoginTask extends AsyncTask<Activity, Boolean, Object> {

        @Override
        protected Object doInBackground(final Activity... params) {
            return runAutoLogin(params);
        }

        @Override
        protected void onProgressUpdate(Boolean... values) {
            // publishProgress calls arrive here on the UI thread, where view visibility may be
            // changed.
            showProgressState(values);
        }

        protected Object runAutoLogin(final Activity... params) {
            // true switches the screen to the progress bar.
            publishProgress(true);

            DordanexApplication.getAnalyticsTracker().trackEvent("login", "remember");
            DordanexApplication.getMixpanelTracker().trackEvent("Is already logged");

            // Final processing, after receiving a user profile
            final LandingLoginCallback finalPart = new LandingLoginCallback();
            FollowAttendActions actions = new FollowAttendActions();
            // With no user in memory the full profile is loaded; otherwise the existing session is
            // refreshed. Both report to the same callback, so the finishing steps are identical.
            if (DordanexApplication.getCurrentUser() == null) {
                actions.loadUserProfile(finalPart, params[0]);
                publishProgress(false);
            } else {
                actions.refreshSession(finalPart, params[0]);
            }
            // The result is unused; completion is signalled through LandingLoginCallback, not
            // onPostExecute.
            return null;
        }

        protected void showProgressState(Boolean... params) {
            super.onProgressUpdate(params);
            // params[0] decides the view: true shows progress, false shows onboarding.
            if (params[0]) {
                showProgress();
            } else {
                showOnboarding();
            }
        }
    }

    /**
     * Finishes auto-login. On success the profile receives the stored session's user id and login
     * type before it is registered as the logged-in user.
     */
    protected class LandingLoginCallback implements FollowAttendActions.UserProfileCallback {
        @Override
        public void onUserProfileLoaded(User profile) {
            OAuthSession authSession = DordanexApplication.getAppComponent().getAuthStore();
            profile.setUserId(authSession.getUserId());
            profile.setUserType(authSession.getLoginType());
            DordanexApplication.getMixpanelTracker().identifyUser(String.valueOf(profile.getUserId()));
            DordanexApplication.login(LandingActivity.this.getApplicationContext(), profile);

            // getTargetActivity picks the destination from the profile; launchActivity then
            // forwards the deep-link extras and finishes this screen.
            final Class<?> targetActivity = getTargetActivity(profile);
            launchActivity(targetActivity);
        }

        @Override
        public void onUserProfileFailed(ErrorResponse error) {
            // On failure the user stays on landing with the onboarding buttons visible.
            showErrorMessage(error.getErrorStringRes());
            showOnboarding();
        }
    }

    /**
     * showProgress and showOnboarding each hide one of the two views and show the other, so
     * exactly one of them is visible.
     */
    protected void showProgress() {
        onboarding_container.setVisibility(View.GONE);
        vProgressBar.setVisibility(View.VISIBLE);
    }

    protected void showOnboarding() {
        vProgressBar.setVisibility(View.GONE);
        onboarding_container.setVisibility(View.VISIBLE);
    }
}

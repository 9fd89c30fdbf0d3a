/*
 * Landing screen for a deep-linked member card. It shows the card's public logo and description,
 * and either the login area or, once the user is signed in, the button to get the card. initialize
 * reads the deep-linked id and starts loading the public card through MemberCardLoader. It also
 * resumes the session in a background LoginTask when an access token is stored. The progress bar
 * is hidden only when both userLoggedIn and cardLoaded are true, so the login and the card load
 * can finish in either order. Tapping the button opens MemberCardObtainActivity and closes this
 * screen.
 */
package com.dordanex.activities.memberCard;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.LandingActivity;
import com.dordanex.facebook.FacebookLoginHelper;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.attendance.MemberCardLoader;
import com.dordanex.deeplink.MemberCardDeepLinkState;
import com.dordanex.model.User;
import com.dordanex.model.memberCard.PublicMemberCard;
import com.dordanex.rest.auth.OAuthSession;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.helpers.NotificationHelper;
import com.reporting.errors.ErrorReporter;

public class MemberCardLandingActivity extends LandingActivity implements MemberCardLoader.MemberCardLoadListener {

    @InjectView(R.id.member_card_landing_description) protected TextView vContentText;
    @InjectView(R.id.member_card_logo_image) protected ImageView vImageLogo;
    @InjectView(R.id.member_card_promotion_button_wrapper) protected View vAlreadyLoggedContainer;
    @InjectView(R.id.onboarding_container) protected View vLoginContainer;

    /**
     * Stays 0 when no member card deep link is active, and fetchPublicCard then loads with 0.
     */
    protected int memberCardId;
    protected String memberCardCode;

    protected PublicMemberCard publicCard;

    /**
     * userLoggedIn is set by LoginCallback, and cardLoaded by both card load callbacks.
     * hideProgressIfReady needs both to be true.
     */
    protected boolean userLoggedIn = false;
    protected boolean cardLoaded = false;

    @Override
    protected void initialize() {
        setContentView(R.layout.activity_member_card_promotion);
        ButterKnife.inject(this);

        vProgressBar.setVisibility(View.VISIBLE);

        // The screen starts with the login area shown. LoginCallback swaps it for the button
        // container once a profile loads.
        vAlreadyLoggedContainer.setVisibility(View.GONE);
        vLoginContainer.setVisibility(View.VISIBLE);

        // Must run before fetchPublicCard, which reads the memberCardId set here.
        loadDeepLinkData();
        fetchPublicCard();

        obtainMemberCard = true;
        resumeSession();
        sessionController = new FacebookLoginHelper(this);
    }

    @Override
    protected void resumeSession() {
        if (DordanexApplication.getAppComponent().getAuthStore().getAccessToken() != null) {
            // The activity becomes params[0] in doInBackground; the two null elements are not
            // read.
            new LoginTask().execute(this, null, null);
        } else {
            // Without a stored token there is no session to resume, so onboarding is shown and
            // userLoggedIn stays false.
            showOnboarding();
        }
    }

    protected void showCardDetails() {
        ImageLoader.loadImage(this, publicCard.getLogoImageUrl(), vImageLogo);
        vContentText.setText(publicCard.getDescription());

        hideProgressIfReady();
    }

    @OnClick(R.id.button_get_member_card)
    protected void getMemberCard() {
        // finish removes this screen from the back stack, so backing out of the obtain flow does
        // not return here.
        startActivityWithExtras(new Intent(this, MemberCardObtainActivity.class));
        finish();
    }

    protected void loadDeepLinkData() {
        MemberCardDeepLinkState memberCardState = DordanexApplication.getMemberCardHelper();

        if (memberCardState.isMemberCardDeepLinked()) {
            memberCardId = memberCardState.getMemberCardId();
            memberCardCode = memberCardState.getMemberCardCode();
        }
    }

    protected void fetchPublicCard() {
        MemberCardLoader memberCardLoader = new MemberCardLoader();
        memberCardLoader.loadMemberCard(memberCardId, this);
    }

    @Override
    public void onMemberCardLoaded(PublicMemberCard publicMemberCard) {
        this.publicCard = publicMemberCard;
        cardLoaded = true;

        showCardDetails();
    }

    /**
     * On failure the card load still counts as finished, so hideProgressIfReady can hide the progress.
     */
    @Override
    public void onMemberCardFailed() {
        ErrorReporter.logException(new Exception("Error loading member card info."));
        cardLoaded = true;
        hideProgressIfReady();
        // The snackbar appears only if no card was ever loaded. A failure after an earlier success
        // leaves the shown details in place.
        if (publicCard == null) {
            NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_unknown));
        }
    }

    /**
     * On success, copies the user id and login type from the stored OAuth session onto the loaded
     * user. It then identifies the user in the tracker and logs them in before swapping the
     * containers. On failure it falls back to onboarding.
     */
    protected class LoginCallback implements FollowAttendActions.UserProfileCallback {

        @Override
        public void onUserProfileLoaded(User user) {
            OAuthSession session = DordanexApplication.getAppComponent().getAuthStore();
            user.setUserId(session.getUserId());
            user.setUserType(session.getLoginType());

            DordanexApplication.getMixpanelTracker().identifyUser(String.valueOf(user.getUserId()));
            DordanexApplication.login(getApplicationContext(), user);

            // View changes and the userLoggedIn flag are posted with runOnUiThread, so they run on
            // the UI thread whichever thread delivers the profile.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    vAlreadyLoggedContainer.setVisibility(View.VISIBLE);
                    vLoginContainer.setVisibility(View.GONE);

                    userLoggedIn = true;
                    hideProgressIfReady();
                }
            };

            runOnUiThread(runnable);
        }

        @Override
        public void onUserProfileFailed(ErrorResponse errorResponse) {
            showOnboarding();
        }
    }

    protected void hideProgressIfReady() {
        // Example: the card loads first, so cardLoaded is true but userLoggedIn is false and the
        // progress stays. When login completes, both are true and the bar is hidden. Within this
        // class, userLoggedIn becomes true only through LoginCallback.
        if (userLoggedIn && cardLoaded) {
            vProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Resumes the session off the UI thread. Values passed to publishProgress in doInBackground
     * are delivered to onProgressUpdate on the UI thread, where they toggle the progress bar.
     */
    protected class LoginTask extends AsyncTask<Activity, Boolean, Object> {
        @Override
        protected Object doInBackground(Activity... params) {
            return loginInBackground(params);
        }

        @Override
        protected void onProgressUpdate(Boolean... values) {
            handleProgress(values);
        }

        protected Object loginInBackground(Activity... parameters) {
            // true shows the progress bar before any session work starts.
            publishProgress(true);

            Activity activity = parameters[0];

            DordanexApplication.getAnalyticsTracker().trackEvent("login", "remember");
            DordanexApplication.getMixpanelTracker().trackEvent("Is already logged");

            LoginCallback callback = new LoginCallback();
            FollowAttendActions actions = new FollowAttendActions();

            // An existing current user has their session refreshed; otherwise the profile is
            // loaded. Only the second path then publishes false, which hides the progress only if
            // both readiness flags are already set.
            if (DordanexApplication.getCurrentUser() != null) {
                actions.refreshSession(callback, activity);
            } else {
                actions.loadUserProfile(callback, activity);
                publishProgress(false);
            }
            return null;
        }

        protected void handleProgress(Boolean... values) {
            super.onProgressUpdate(values);

            // values[0] is the single flag passed to publishProgress.
            if (values[0]) {
                showProgress();
            } else {
                hideProgressIfReady();
            }
        }
    }
}

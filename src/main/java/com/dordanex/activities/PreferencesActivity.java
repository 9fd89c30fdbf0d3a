/*
 * Walks a new user through initial preferences in steps driven by one counter: demographics first,
 * then music genres, then saving the profile. The fragments report each change through the
 * listener methods, which write straight into the current user held by the application. The final
 * step sends that user to the private service, updates the analytics trackers, saves the user
 * locally and moves on to the next screen unless told only to finish. Spotify linking is separate:
 * it starts a login for a result and reports the outcome with a snackbar.
 */
package com.dordanex.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.analytics.MixpanelTracker;
import com.dordanex.analytics.session.SessionTracker;
import com.dordanex.activities.common.ExtrasForwardingActivity;
import com.dordanex.activities.memberCard.MemberCardObtainActivity;
import com.dordanex.activities.whitelabel.FestivalWhiteLabelActivity;
import com.dordanex.fragments.preferences.DemographicsFragment;
import com.dordanex.fragments.preferences.MusicGenresFragment;
import com.dordanex.model.User;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.UserProfileRequest;
import com.dordanex.spotify.SpotifyAuthHelper;
import com.dordanex.spotify.exceptions.SpotifyLinkCancelled;
import com.dordanex.spotify.exceptions.SpotifyLinkError;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.view.LoadingButton;

import java.util.ArrayList;
import java.util.Date;

import retrofit.client.Response;

public class PreferencesActivity extends ExtrasForwardingActivity implements
        DemographicsFragment.DateListener,
        DemographicsFragment.GenderListener,
        DemographicsFragment.ProfileListener,
        MusicGenresFragment.GenreSelectionListener {

    @SuppressWarnings("unused")
    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;
    @InjectView(R.id.submit_button)
    protected LoadingButton vSubmitButton;
    @InjectView(R.id.music_genres_minimum_header)
    protected View vMinimumHeaderView;

    /**
     * Counts submit presses. loadNextStep increments it before choosing, so the call from onCreate
     * shows step 1 and each later press moves one step further.
     */
    protected int step = 0;

    /**
     * Set by linkSpotify and read in onActivityResult, so a result for the Spotify request code is
     * expected only after linkSpotify has run.
     */
    protected SpotifyAuthHelper spotifyAuthorizer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);
        ButterKnife.inject(this);

        setSupportActionBar(vAppBar);
        //noinspection ConstantConditions
        getSupportActionBar().setTitle(getString(R.string.welcome_to_app, getString(R.string.app_name)));

        // The first call moves step from 0 to 1 and shows the demographics fragment.
        loadNextStep();
    }

    @OnClick(R.id.submit_button)
    protected void loadNextStep() {
        step++;
        if (1 == step) {
            // Prefills the fragment from the current user's birth date, gender and profile
            // visibility.
            showDemographics(DordanexApplication.getCurrentUser().getBirthDate(), DordanexApplication.getCurrentUser().getGender(), DordanexApplication.getCurrentUser().getIsPublicProfile());
        }
        else if (2 == step) {
            // Called before the genres appear, so the button starts disabled when the user has no
            // genres yet.
            updateSubmitButton();
            vMinimumHeaderView.setVisibility(View.VISIBLE);
            showMusicGenres(DordanexApplication.getCurrentUser().getMusicGenres());
            // From the genres step on, the button reads as save.
            vSubmitButton.setText(R.string.preferences_activity_save);
        }
        else {
            // Any step from 3 on saves, and loading shows until the request returns. On error the
            // step stays advanced, so the next press sends the request again.
            vSubmitButton.setLoading(true);
            final User user = DordanexApplication.getCurrentUser();
            DordanexApplication.getAppComponent().getPrivateService().updateUserProfile(
                    new UserProfileRequest(DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), user),
                    new ApiCallback<Object>() {
                        @Override
                        public void success(Object o, Response response) {

                            // Trackers are updated only after the server has accepted the profile,
                            // using the values just sent.
                            DordanexApplication.getMixpanelTracker().updateUserProfile(
                                user.getUserId(),
                                user.getEmail(),
                                user.getName(),
                                user.getSurname(),
                                user.getBirthDate(),
                                user.getGender(),
                                user.getMusicGenres(),
                                user.getStringUserType()
                            );

                            DordanexApplication.getAnalyticsTracker().trackEvent("set-preferences", "initial");

                            DordanexApplication.getMixpanelTracker().trackEventWithProperties(
                                    "Set its initial preferences",
                                    new MixpanelTracker.PropertyBuilder()
                                            .add("musics", user.getMusicGenres())
                                            .add("age", user.getAge())
                                            .add("gender", user.getGender())
                            );

                            DordanexApplication.getSessionTracker().logEvent(
                                    SessionTracker.currentTimeSeconds(),
                                    "set_user_preferences",
                                    new SessionTracker.UserInfo()
                                            .put("musics", user.getMusicGenres())
                                            .put("age", user.getAge())
                                            .put("gender", user.getGender())
                            );

                            // The local save happens only after the server has accepted the
                            // profile.
                            DordanexApplication.saveUserData(getApplicationContext(), user);
                            // The only_finish extra, false by default, skips the next screen and
                            // just closes this one.
                            if (!getIntent().getBooleanExtra("only_finish", false)) {
                                Intent intent = new Intent(PreferencesActivity.this, getNextActivityClass());
                                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
                                // instance of the target from the back stack.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivityWithExtras(intent);
                            }
                            vSubmitButton.setLoading(false);
                            finish();
                        }

                        @Override
                        public void handleError(ErrorResponse error) {
                            vSubmitButton.setLoading(false);
                        }
                    }
            );
        }
    }

    public void linkSpotify() {
        spotifyAuthorizer = new SpotifyAuthHelper (
            this,
            getString(R.string.spotify_client_id)
        );
        // 334 is the request code that onActivityResult matches to recognise the Spotify login
        // result.
        spotifyAuthorizer.startLogin(this, 334);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (334 == requestCode) {
            try {
                // getAccessToken reports failure or cancellation by throwing, and each outcome
                // picks its own snackbar message.
                spotifyAuthorizer.getAccessToken(resultCode, intent);
                NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.preferences_spotify_link_success));
            }
            catch (SpotifyLinkError linkError) {
                NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.preferences_spotify_link_error));
            }
            catch (SpotifyLinkCancelled linkCancelled) {
                NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.preferences_spotify_link_cancel));
            }
        }
    }

    protected void showDemographics(Date date, String gender, boolean profileVisibility) {
        DemographicsFragment frag = new DemographicsFragment();
        Bundle args = new Bundle();
        // date.getTime() needs a non-null birth date; the fragment receives it as epoch
        // milliseconds under birthdate.
        args.putLong("birthdate", date.getTime());
        args.putString("gender", gender);
        args.putBoolean("sliders", true);
        args.putBoolean("profile", profileVisibility);
        frag.setArguments(args);
        showFragment(frag);
    }

    protected void showMusicGenres(ArrayList<Integer> selectedGenres) {
        MusicGenresFragment frag = new MusicGenresFragment();
        Bundle args = new Bundle();
        // The user's genre list is passed as the preselected styles.
        args.putIntegerArrayList("music_styles", selectedGenres);
        frag.setArguments(args);
        showFragment(frag);
    }

    protected void showFragment(Fragment frag) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.preferences_frame, frag)
                .commitAllowingStateLoss();
        invalidateOptionsMenu();
    }

    @Override
    public void onGenreSelected(int id_genre) {
        // Genre changes mutate the user's list directly and then recheck the submit button.
        DordanexApplication.getCurrentUser().getMusicGenres().add(id_genre);
        updateSubmitButton();
    }

    @Override
    public void onGenreDeselected(int id_genre) {
        // The cast selects List.remove(Object), which removes the genre id itself; a plain int
        // would remove by index.
        DordanexApplication.getCurrentUser().getMusicGenres().remove((Integer) id_genre);
        updateSubmitButton();
    }

    protected void updateSubmitButton() {
        // At least one genre enables the button with the primary style. An empty list makes it
        // unclickable with inactive colours, which blocks the save step.
        if (1 <= DordanexApplication.getCurrentUser().getMusicGenres().size()) {
            vSubmitButton.setClickable(true);
            vSubmitButton.setBackgroundResource(R.drawable.button_primary);
            vSubmitButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        else {
            vSubmitButton.setClickable(false);
            vSubmitButton.setBackgroundResource(R.color.button_inactive_background);
            vSubmitButton.setTextColor(ContextCompat.getColor(this, R.color.button_inactive_text));
        }
    }

    @Override
    public void onBirthdateChanged(Date date) {
        DordanexApplication.getCurrentUser().setBirthDate(date);
    }

    @Override
    public void onGenderChanged(String gender) {
        DordanexApplication.getCurrentUser().setGender(gender);
    }

    @Override
    public void onProfileVisibilityChanged(boolean profileVisibility) {
        DordanexApplication.getCurrentUser().setPublicProfile(profileVisibility);
    }

    protected Class<? extends Activity> getNextActivityClass() {
        // White-label builds go to the festival screen before the member card check is reached.
        if (AppConstants.IS_WHITE_LABEL) {
            return FestivalWhiteLabelActivity.class;
        }
        else if (obtainMemberCard) {
            // Before the member card flow opens, this sets show_recommendations_dialog in the
            // preferences file named after MemberCardDetailActivity; apply writes it
            // asynchronously.
            SharedPreferences prefs = getSharedPreferences("com.dordanex.MemberCardDetailActivity", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("show_recommendations_dialog", true);
            editor.apply();

            return MemberCardObtainActivity.class;
        }
        else {
            // Default destination when neither case above applies.
            return MainActivity.class;
        }
    }

}

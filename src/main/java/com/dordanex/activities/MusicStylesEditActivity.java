package com.dordanex.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.fragments.preferences.MusicGenresFragment;
import com.dordanex.model.User;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.UserProfileRequest;
import com.dordanex.ui.helpers.NotificationHelper;

import retrofit.client.Response;

/**
 * Edits the current user's music genres (at least one) and saves them to the profile. Returns
 * result 2 to its caller after a save, so the profile screens refresh.
 */
public class MusicStylesEditActivity extends NetworkAwareActivity implements MusicGenresFragment.GenreSelectionListener {

    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;
    @InjectView(R.id.submit_button)
    protected Button vSubmitButton;
    @InjectView(R.id.progress_bar)
    protected View vProgressBar;

    /**
     * Working copy; the session user is replaced with it only after the server accepts the save.
     */
    protected User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_styles_edit);
        ButterKnife.inject(this);

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        user = new User(DordanexApplication.getCurrentUser());
        // A restored grid keeps the genres it showed; the working copy takes them and is linked back.
        Fragment genres = getSupportFragmentManager().findFragmentById(R.id.music_styles_frame);
        if (null != savedInstanceState && null != genres) {
            user.getMusicGenres().clear();
            user.getMusicGenres().addAll(genres.getArguments().getIntegerArrayList("music_styles"));
            genres.getArguments().putIntegerArrayList("music_styles", user.getMusicGenres());
        }

        vSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMusicStyles();
            }
        });
        updateSubmitButton();

        if (null == savedInstanceState) {
            MusicGenresFragment fragment = new MusicGenresFragment();
            Bundle args = new Bundle();
            args.putIntegerArrayList("music_styles", user.getMusicGenres());
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.music_styles_frame, fragment)
                    .commit();
        }
    }

    @Override
    public void onGenreSelected(int musicStyleId) {
        if (!user.getMusicGenres().contains(musicStyleId)) {
            user.getMusicGenres().add(musicStyleId);
        }
        updateSubmitButton();
    }

    @Override
    public void onGenreDeselected(int musicStyleId) {
        user.getMusicGenres().remove((Integer) musicStyleId);
        updateSubmitButton();
    }

    protected void updateSubmitButton() {
        vSubmitButton.setEnabled(1 <= user.getMusicGenres().size());
    }

    protected void saveMusicStyles() {
        vSubmitButton.setEnabled(false);
        vProgressBar.setVisibility(View.VISIBLE);

        DordanexApplication.getAppComponent().getPrivateService().updateUserProfile(
                new UserProfileRequest(
                        DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), user),
                new ApiCallback<Object>() {
                    @Override
                    public void success(Object o, Response response) {
                        DordanexApplication.setUserSession(user);
                        EventTracker.updatePreferences(user.getMusicGenres(), user.getAge(), user.getGender());
                        DordanexApplication.saveUserData(getApplicationContext(), user);

                        setResult(2);
                        finish();
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.profile_save_error));
                        vProgressBar.setVisibility(View.GONE);
                        updateSubmitButton();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

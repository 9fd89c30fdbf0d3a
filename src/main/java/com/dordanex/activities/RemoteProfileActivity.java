/*
 * Shows another user's profile screen, identified by an integer id passed in the launching intent.
 * onCreate inflates and injects the views, configures the toolbar, then fetches the user
 * asynchronously. Only the success callback stores the user, fills the header views, starts the
 * genre-tag load and builds the tabbed pager, so none of that happens if the request fails. The
 * user field, the injected views and the pager adapter are shared between these steps, and the
 * header and pager code assume the user has already arrived.
 */
package com.dordanex.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.model.ImageItem;
import com.dordanex.model.User;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.attendance.MusicGenreLoader;
import com.dordanex.ui.adapters.MusicTagAdapter;
import com.dordanex.ui.adapters.UserProfilePagerAdapter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.view.HeaderMusicMiniView;
import com.reporting.errors.ErrorReporter;

import java.util.ArrayList;

import retrofit.client.Response;

public class RemoteProfileActivity extends NetworkAwareActivity {

    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;
    @InjectView(R.id.app_bar_layout)
    protected AppBarLayout vAppBarLayout;
    @InjectView(R.id.action_show_planner)
    protected View vShowPlannerButton;
    @InjectView(R.id.user_image)
    protected ImageView vUserImage;
    @InjectView(R.id.user_background_image)
    protected ImageView vUserBackgroundImage;
    @InjectView(R.id.user_name)
    protected TextView vUserName;
    @InjectView(R.id.user_age)
    protected TextView vUserAge;
    @InjectView(R.id.user_sex)
    protected TextView vUserSex;
    @InjectView(R.id.user_musics)
    protected HeaderMusicMiniView vUserMusics;
    @InjectView(R.id.user_profile_tabs)
    protected TabLayout vTabLayout;
    @InjectView(R.id.view_pager)
    protected ViewPager vViewPager;

    /**
     * Read from the intent and written back onto the fetched user, since the response object is
     * given this id explicitly after loading.
     */
    protected int userId;
    protected User user;
    protected UserProfilePagerAdapter profileAdapter;
    public static String USER_ID_EXTRA = "com.antfluence.id_user";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_label_user_profile);

        ButterKnife.inject(this);

        // The planner action belongs to the shared layout and is hidden on this screen.
        vShowPlannerButton.setVisibility(View.GONE);

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before loadRemoteUser, which sends userId in the request; a missing extra
        // leaves it at -1 and that value is requested.
        readUserIdFromIntent();
        loadRemoteUser();
    }

    protected void readUserIdFromIntent() {
        userId = getIntent().getIntExtra(USER_ID_EXTRA, -1);
    }

    protected void loadRemoteUser() {
        DordanexApplication.getInstance().getAppComponent().getPrivateService().getRemoteUser(AppConstants.APP_ID, userId,
                DordanexApplication.getAppComponent().getAuthStore().getAccessToken(),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        onUserLoaded((User)o, response);
                    }

                    public void onUserLoaded(User user, Response response) {
                        RemoteProfileActivity.this.user = user;
                        // Sets the id from the one the request was made with, so the stored user
                        // carries the requested id before it is handed to putUser and bound.
                        RemoteProfileActivity.this.user.setUserId(userId);
                        DordanexApplication.putUser(RemoteProfileActivity.this.user);
                        bindUserProfile();
                        setupViewPager();
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        // Reports failure only with a snackbar on the content root; user stays
                        // null and no pager is built.
                        NotificationHelper.showSnackbar(findViewById(android.R.id.content),
                                getString(R.string.remote_profile_load_error));
                    }
                });
    }

    protected void setupViewPager() {
        try {
            // If the adapter constructor throws a NullPointerException, it is logged and the
            // method returns, leaving the pager without an adapter and the tabs unlinked.
            profileAdapter = new UserProfilePagerAdapter(getSupportFragmentManager(), vViewPager, vTabLayout, this, user);
        } catch (NullPointerException npe) {
            ErrorReporter.logException(npe);
            return;
        }
        vViewPager.setAdapter(profileAdapter);
        vTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        vTabLayout.setupWithViewPager(vViewPager);
        try {
            // Titles are set after setupWithViewPager because that call rebuilds the tabs from the
            // adapter. If fewer than two tabs exist, getTabAt returns null, and the exception is
            // logged instead of crashing.
            vTabLayout.getTabAt(0).setText(getString(R.string.profile_agenda));
            vTabLayout.getTabAt(1).setText(getString(R.string.profile_artists));
        } catch (NullPointerException npe) {
            ErrorReporter.logException(npe);
        }
        vAppBarLayout.setExpanded(true);
        vViewPager.setCurrentItem(0);
    }


    protected void bindUserProfile() {
        // Guards against binding after the activity is closing, since the network callback can
        // arrive after the user leaves, and against a null user.
        if (this.isFinishing() || user == null) {
            return;
        }

        // Both the avatar and its blurred backdrop come from the same URL; with no URL neither
        // view is loaded, and the avatar keeps whatever the layout shows.
        if (user.getProfileImageUrl() != null) {
            ImageLoader.loadImageWithPlaceholder(this, user.getProfileImageUrl(), vUserImage, R.drawable.profile_nophoto);
            ImageLoader.loadBlurredImage(this, user.getProfileImageUrl(), vUserBackgroundImage);
        }

        vUserName.setText(user.getCompleteName());
        // Converted with String.valueOf so the value is displayed as text rather than being passed
        // to the setText overload that takes a resource id.
        vUserAge.setText(String.valueOf(user.getAge()));
        vUserSex.setText(user.getLocatedGender(this));

        final Context context = this;
        final ArrayList<Integer> genreIds = user.getMusicGenres();

        loadMusicTags(context, genreIds);
    }

    protected void loadMusicTags(final Context context, final ArrayList<Integer> genreIds) {
        // Genres arrive in a separate asynchronous callback, so the tags can appear after the rest
        // of the header is filled.
        DordanexApplication.getMusicPreferences().loadGenres(new MusicGenreLoader.MusicGenreLoadListener() {
            @Override
            public void onGenresLoaded(ArrayList<ImageItem> items) {
                // Keep only the genres the user has selected
                ArrayList<ImageItem> userGenres = new ArrayList<ImageItem>();
                for (ImageItem item : items) {
                    // Keeps a genre only if its id appears in the user's id list, e.g. ids [2, 7]
                    // against loaded genres 1, 2, 3 keeps just genre 2; order follows the loaded
                    // list, not the user's.
                    if (genreIds.contains(item.getId())) {
                        userGenres.add(item);
                    }
                }

                vUserMusics.setMusicTagAdapter(new MusicTagAdapter(context, userGenres, 5));
            }

            @Override
            public void onGenresError(int status) { }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow enabled in onCreate is handled as a back press.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows the signed-in user's profile: a collapsible header with photo, blurred background, name,
 * age, gender and music genres, above a three-tab pager. onCreate inflates the layout, binds the
 * views, configures the toolbar and builds the tabs once. onResume reloads the header from the
 * application's current user every time the screen comes back, so edits made in the profile editor
 * show up on return. Genre chips load asynchronously and are filtered to the user's genre ids. The
 * menu and the planner button start the profile editor and the planner screens.
 */
package com.dordanex.activities.whitelabel;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.ProfileActivity;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.activities.festival.PlannerActivity;
import com.dordanex.attendance.MusicGenreLoader;
import com.dordanex.model.ImageItem;
import com.dordanex.model.User;
import com.dordanex.ui.adapters.MusicTagAdapter;
import com.dordanex.ui.adapters.tabs.ProfilePagerAdapter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.view.HeaderMusicMiniView;
import com.reporting.errors.ErrorReporter;
import com.dordanex.AppConstants;

import java.util.ArrayList;

public class UserProfileWhiteLabelActivity extends NetworkAwareActivity {
    @InjectView(R.id.app_bar) protected Toolbar vAppBar;
    @InjectView(R.id.app_bar_layout) protected AppBarLayout vAppBarLayout;
    @InjectView(R.id.user_image) protected ImageView vUserImage;
    @InjectView(R.id.user_background_image) protected ImageView vUserBackgroundImage;
    @InjectView(R.id.user_name) protected TextView vUserName;
    @InjectView(R.id.user_age) protected TextView vUserAge;
    @InjectView(R.id.user_sex) protected TextView vUserSex;
    @InjectView(R.id.user_musics) protected HeaderMusicMiniView vUserMusics;
    @InjectView(R.id.user_profile_tabs) protected TabLayout vTabLayout;
    @InjectView(R.id.view_pager) protected ViewPager vViewPager;
    protected ProfilePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_label_user_profile);
        // Must follow setContentView, because the injector looks up required views in the content
        // that was just set.
        ButterKnife.inject(this);
        setSupportActionBar(vAppBar);

        // getSupportActionBar only returns the toolbar after setSupportActionBar above has run.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate picks up changes made in ProfileActivity, which
        // is opened from the edit menu item.
        refreshProfile();
    }

    protected void setupTabs() {
        try {
            // If the adapter cannot be built, the failure is logged and the rest of setup is
            // skipped, leaving the pager empty and the header in its layout default.
            pagerAdapter = new ProfilePagerAdapter(
                    getSupportFragmentManager(),
                    vViewPager,
                    vTabLayout,
                    this);
        } catch (NullPointerException e) {
            ErrorReporter.logException(e);
            return;
        }

        vViewPager.setAdapter(pagerAdapter);
        vTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        vTabLayout.setupWithViewPager(vViewPager);

        try {
            // Labels are set after setupWithViewPager, which builds the tabs from the adapter. If
            // there are fewer than three tabs, getTabAt returns null; the exception is then logged
            // and the remaining labels are skipped.
            vTabLayout.getTabAt(0).setText(getString(R.string.profile_agenda));
            vTabLayout.getTabAt(1).setText(getString(R.string.profile_artists));
            vTabLayout.getTabAt(2).setText(getString(R.string.profile_options));
        } catch (NullPointerException e) {
            ErrorReporter.logException(e);
        }

        vViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The header expands only on the third tab, index 2. For example, selecting
                // position 0 or 1 passes false and collapses it.
                vAppBarLayout.setExpanded(2 == position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager starts on page 0, so the header starts collapsed to match the rule in
        // onPageSelected.
        vAppBarLayout.setExpanded(false);
        vViewPager.setCurrentItem(0);
    }

    protected void refreshProfile() {
        User user = DordanexApplication.getCurrentUser();
        // With no signed-in user, the views keep whatever they last showed.
        if (user == null) return;

        // Both images load only when a URL exists, so a null URL leaves the layout's own images in
        // place.
        if (user.getProfileImageUrl() != null) {
            ImageLoader.loadImageWithPlaceholder(
                    this,
                    user.getProfileImageUrl(),
                    vUserImage,
                    R.drawable.profile_nophoto);
            ImageLoader.loadBlurredImage(this, user.getProfileImageUrl(), vUserBackgroundImage);
        }
        vUserName.setText(user.getCompleteName());
        // String.valueOf makes setText display the number itself.
        vUserAge.setText(String.valueOf(user.getAge()));
        vUserSex.setText(user.getLocatedGender(UserProfileWhiteLabelActivity.this));

        loadUserMusics(this, user.getMusicGenres());
    }

    protected void loadUserMusics(final android.content.Context context,
                                  final ArrayList<Integer> musicIds) {
        // The genre list arrives in a callback, so the chips fill in later than the text fields.
        // Each resume builds a new adapter from scratch.
        DordanexApplication.getMusicPreferences().loadGenres(
                new MusicGenreLoader.MusicGenreLoadListener() {
                    @Override
                    public void onGenresLoaded(
                            ArrayList<ImageItem> genres) {
                        ArrayList<ImageItem> selectedGenres = new ArrayList<>();
                        for (ImageItem imageItem: genres) {
                            // This keeps only the loaded genres whose id appears in the user's
                            // list. For example, ids [3, 7] against loaded genres 1, 3 and 5 leave
                            // just genre 3.
                            if (musicIds.contains(imageItem.getId())) {
                                selectedGenres.add(imageItem);
                            }
                        }

                        vUserMusics.setMusicTagAdapter(new MusicTagAdapter(context, selectedGenres, 5));
                    }

                    @Override
                    public void onGenresError(int messageId) {

                    }
                });
    }

    protected void openProfile() {
        Intent i = new Intent(this, ProfileActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.action_show_planner) protected void onShowPlannerImageClick() {
        Intent i = new Intent(this, PlannerActivity.class);
        // The planner receives the app's fixed festival id under this extra key.
        i.putExtra("com.dordanex.id_festival", AppConstants.FESTIVAL_ID);
        startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This handles the up arrow enabled in onCreate, which acts as the back button.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }

        if (R.id.menu_edit_profile == item.getItemId()) {
            openProfile();
            return true;
        }

        // Items not handled above fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }
}

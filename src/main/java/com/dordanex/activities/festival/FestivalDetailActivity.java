/*
 * Shows one festival: a collapsing header with name, city, dates and images, a follow button, a
 * preview of attending users and a tabbed pager built by FestivalPagerAdapter. onCreate binds the
 * views, reads the festival id from the intent or from AppConstants, and starts LoadFestivalTask,
 * whose background step calls loadFestival. That method draws any cached copy at once, then draws
 * again when FestivalLoader returns fresh data. Each draw goes through showFestival, which posts
 * to the UI thread and rebuilds the header, attendance and tabs from loadedFestival.
 * loadedFestival is the shared state, and the share and click handlers return early while it is
 * still null.
 */
package com.dordanex.activities.festival;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.antfluence.fortfestival.R;
import com.reporting.errors.ErrorReporter;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.analytics.EventTracker;
import com.dordanex.attendance.FestivalLoader;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.model.festivals.BasicFestival;
import com.dordanex.model.festivals.Festival;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.ui.adapters.FestivalPagerAdapter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.helpers.LoadingViewHelper;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.ui.viewHolder.social.SocialUsersPreviewStackedViewHolder;
import com.dordanex.view.AttendFloatingActionButton;
import com.dordanex.view.CustomViewPager;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.parceler.Parcels;

public class FestivalDetailActivity extends FestivalActivity implements FollowAttendActions.FestivalFollowCallback {

    @InjectView(R.id.app_bar_layout)
    protected AppBarLayout vAppBarLayout;
    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;
    @Optional
    @InjectView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout vCollapsingAppBar;
    @InjectView(R.id.header_image)
    protected ImageView vHeaderImage;
    @Optional
    @InjectView(R.id.festival_location)
    protected TextView vLocationText;
    @Optional
    @InjectView(R.id.festival_dates)
    protected TextView vDatesText;
    @Optional
    @InjectView(R.id.festival_logo)
    protected ImageView vLogoImage;
    @Optional
    @InjectView(R.id.festival_attend_button)
    protected AttendFloatingActionButton vFollowFab;
    @Optional
    @InjectView(R.id.social_users_preview)
    protected View vSocialUsersPreview;
    @Optional
    @InjectView(R.id.recommendation_wrapper)
    protected View vRecommendationWrapper;
    @Optional
    @InjectView(R.id.recommendation_text)
    protected TextView vRecommendationText;
    @InjectView(R.id.festival_tabs)
    protected TabLayout vTabLayout;
    @InjectView(R.id.view_pager)
    protected CustomViewPager vViewPager;
    @InjectView(R.id.progress_bar)
    protected View vProgressBar;

    /**
     * Replaced by a new adapter every time setupTabs runs.
     */
    protected FestivalPagerAdapter pagerAdapter;

    /**
     * Comes from the intent or from AppConstants; -1 means the intent carried no id, which
     * LoadFestivalTask handles by reading a fallback parcel.
     */
    protected int festivalId;
    /**
     * Null until the cache or the loader supplies a festival; it is written by loadFestival and
     * its listener and read by the UI handlers.
     */
    protected Festival loadedFestival;
    /**
     * Only read from the intent outside white-label builds; when it is null or empty, showFestival
     * leaves the recommendation box untouched.
     */
    protected String recommendationText;

    /**
     * Records which side of the collapse threshold the follow button was last animated for, so
     * each crossing animates it only once.
     */
    protected boolean fabShownOnCollapse = false;

    protected int defaultTabPosition = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupViews();
    }

    protected void setupViews() {
        // The layout must be set before ButterKnife.inject, which looks the views up in it, and
        // injection must come before any use of the view fields below.
        setContentView(R.layout.activity_festival_detail);
        ButterKnife.inject(this);

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Extras are read before the task starts because doInBackground reads festivalId.
        readIntentExtras();

        new LoadFestivalTask().execute();

        setupAppBarListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        vTicketNumberSelector.setVisibility(View.GONE);
    }

    protected void readIntentExtras() {
        // White-label builds always show the single festival in AppConstants and never read
        // extras, so no recommendation text appears there.
        if (AppConstants.IS_WHITE_LABEL) {
            festivalId = AppConstants.FESTIVAL_ID;
        } else {
            // A missing id extra yields -1.
            festivalId = getIntent().getIntExtra("com.dordanex.id_festival", -1);
            recommendationText = getIntent().getStringExtra("com.dordanex.recommendation_text");
        }
    }

    protected void loadFestival(final int festivalId) {
        // show cached version immediately
        final String key = "festival-" + festivalId;
        // For id 42 the key is festival-42, the same key the success callback writes, so a later
        // visit draws the stored copy before the network answers.
        Festival festival = (Festival) DordanexApplication.getDataManager().get(key);
        if (festival != null) {
            loadedFestival = festival;
            showFestival();
        }

        // The loader runs whether or not the cache hit, so a cached festival is redrawn once the
        // fresh one arrives.
        new FestivalLoader().loadFestival(festivalId, new FestivalLoader.FestivalLoadListener() {

            @Override
            public void onFestivalLoaded(Festival festival) {
                // cache data
                DordanexApplication.getDataManager().put(key, festival);
                loadedFestival = festival;

                showFestival();
            }

            @Override
            public void onFestivalFailed(ErrorResponse errorResponse) {
                // On error, any cached copy stays on screen and the progress bar is hidden; without
                // one, the user is told.
                ErrorReporter.logException(new Exception("Festival could not be loaded."));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        vProgressBar.setVisibility(View.GONE);
                        if (null == loadedFestival) {
                            NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_unknown));
                        }
                    }
                });
            }

        }, true);
    }

    @Override
    protected String getScreenName() {
        // getClass makes subclasses report their own name; id 42 gives FestivalDetailActivity-42,
        // and a missing id gives FestivalDetailActivity--1.
        return this.getClass().getSimpleName() + "-" + festivalId;
    }

    protected void showFestival() {
        // UI updates must be performed on the main thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vViewPager.setSwipeEnabled(false);

                // The name is upper-cased for both the toolbar and the collapsing title.
                vAppBar.setTitle(loadedFestival.getName().toUpperCase());
                vCollapsingAppBar.setTitle(loadedFestival.getName().toUpperCase());
                vLocationText.setText(loadedFestival.getCity());
                vDatesText.setText(loadedFestival.getDatesAsString(FestivalDetailActivity.this));

                ImageLoader.loadImage(FestivalDetailActivity.this, loadedFestival.getHeaderImageUrl(), vHeaderImage);
                ImageLoader.loadImage(FestivalDetailActivity.this, loadedFestival.getLogoImageUrl(), vLogoImage);
                // The recommendation that opened this screen, as EventDetailActivity shows it.
                if (null != recommendationText && !recommendationText.isEmpty()) {
                    vRecommendationText.setText(recommendationText);
                    vRecommendationWrapper.setVisibility(View.VISIBLE);
                }

                // Attendance and tabs are rebuilt on every draw, so the cached draw and the fresh
                // draw each create their own pager adapter.
                updateAttendance();
                setupTabs();

                vProgressBar.setVisibility(View.GONE);
            }
        });
    }

    protected void updateAttendance() {
        // The active state is read from the current user's follow list rather than from
        // loadedFestival.
        vFollowFab.setActive(DordanexApplication.getCurrentUser().isFollowingFestival(loadedFestival.getIdFestival()));

        // A new holder wraps the preview view on every call; the will-attend count is passed both
        // to the stacked preview and as the shown following count.
        SocialUsersPreviewStackedViewHolder socialFollowPreviewHolder = new SocialUsersPreviewStackedViewHolder(this, vSocialUsersPreview);
        socialFollowPreviewHolder.showUsers(loadedFestival.getAttendingUsers(), loadedFestival.getWillAttendCount());
        socialFollowPreviewHolder.setFollowingCount(loadedFestival.getWillAttendCount());
    }

    protected void setupTabs() {
        // If building the adapter throws a NullPointerException, the exception is logged and the
        // method returns before the pager or tabs are touched, leaving any earlier adapter in
        // place.
        try {
            pagerAdapter = new FestivalPagerAdapter(
                    getSupportFragmentManager(), vViewPager, vTabLayout, this, loadedFestival);
        } catch (NullPointerException e) {
            ErrorReporter.logException(e);
            return;
        }
        vViewPager.setAdapter(pagerAdapter);

        vTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager builds the tabs from the adapter's pages, so the tabs are linked
        // before updateTabTitles runs.
        vTabLayout.setupWithViewPager(vViewPager);

        // Keeps up to three pages alive on each side of the current one, instead of the default of
        // one.
        vViewPager.setOffscreenPageLimit(3);

        pagerAdapter.updateTabTitles();

        // Keep the app bar expanded only on the first page
        vViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                vAppBarLayout.setExpanded(position <= 0);
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });

        // Opens on the first page on every draw, so the refresh after a cached draw brings the
        // user back to it.
        vViewPager.setCurrentItem(0);
    }

    protected void setupAppBarListener() {
        // Animate the follow button once the app bar is mostly collapsed, and back when it expands again
        vAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                final float offsetThreshold = 0.72f;
                // The ratio runs from 0 when fully expanded to 1 when fully collapsed. With a
                // scroll range of 400, an offset of -300 gives 0.75, which is above 0.72, so the
                // collapse animation runs. An offset of -280 gives 0.7, which runs the expand
                // animation if the collapse one ran before.
                float collapseRatio = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                // A scroll range of 0 makes the ratio NaN, which fails this test and counts as
                // expanded.
                if (offsetThreshold < collapseRatio) {
                    if (!fabShownOnCollapse) {
                        fabShownOnCollapse = true;
                        LoadingViewHelper.animateOnCollapse(vFollowFab);
                    }
                } else {
                    if (fabShownOnCollapse) {
                        fabShownOnCollapse = false;
                        LoadingViewHelper.animateOnExpand(vFollowFab);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // Go to the first tab from any other tab before finishing the activity
            if ((vTabLayout.getTabCount() > 0) &&
                    (0 != vTabLayout.getSelectedTabPosition())) {
                // Selecting tab 0 also moves the linked pager, so from tab 2 one press returns to
                // the first tab and the next press leaves the screen.
                vTabLayout.getTabAt(0).select();
                return;
            }
        } catch (NullPointerException e) {
            ErrorReporter.logException(e);
        }
        super.onBackPressed();
    }

    /**
     * Uses loadedFestival, which stays null until a cache hit or the first load fills it.
     */
    @Optional
    @OnClick(R.id.social_users_preview)
    protected void viewFollowingUsers() {
        if (null == loadedFestival) {
            return;
        }
        Intent intent = new Intent(this, FestivalAttendingUsersListActivity.class);
        intent.putExtra("id_festival", loadedFestival.getIdFestival());
        intent.putExtra("total_users_count", loadedFestival.getWillAttendCount());
        startActivity(intent);
    }

    @Optional
    @OnClick(R.id.festival_attend_button)
    protected void followFestival() {
        if (null == loadedFestival) {
            return;
        }
        // The button stays unclickable until one of the four follow callbacks below re-enables it,
        // which blocks a second toggle while one is pending.
        vFollowFab.setClickable(false);
        new FollowAttendActions().toggleFestivalFollow(loadedFestival, this);
        // Redraws straight away from the current user's state, before any callback arrives.
        updateAttendance();
    }

    @Override
    public void onFestivalFollowed() {
        vFollowFab.setClickable(true);
        updateAttendance();
        // Only a successful follow prompts for a reminder and only a successful unfollow cancels
        // one; the failure callbacks just restore the button and redraw.
        DordanexApplication.getMapManager().promptFestivalReminder(loadedFestival, this);
    }

    @Override
    public void onFestivalFollowFailed() {
        vFollowFab.setClickable(true);
        updateAttendance();
    }

    @Override
    public void onFestivalUnfollowed() {
        vFollowFab.setClickable(true);
        updateAttendance();
        DordanexApplication.getMapManager().cancelFestivalReminder(loadedFestival);
    }

    @Override
    public void onFestivalUnfollowFailed() {
        vFollowFab.setClickable(true);
        updateAttendance();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // The toolbar's up arrow behaves like back, so it also returns to the first tab before
            // leaving.
            onBackPressed();
            return true;
        }

        if (R.id.menu_action_share == item.getItemId()) {
            shareFestival();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected void shareFestival() {
        // Until a festival has loaded, nothing is shared and nothing is tracked.
        if (null == loadedFestival) {
            return;
        }
        startActivity(buildShareIntent());
        EventTracker.trackShareFestival(loadedFestival.getIdFestival(), loadedFestival.getName());
    }

    /**
     * Assumes loadedFestival is non-null; shareFestival checks this before calling.
     */
    protected Intent buildShareIntent() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // share_festival is formatted with the festival's name and id, in that order.
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.share_festival, loadedFestival.getName(), loadedFestival.getIdFestival()));
        return shareIntent;
    }

    @Override
    public Festival getFestival() {
        // Null until a festival has been loaded.
        return loadedFestival;
    }

    /**
     * Moves the loadFestival call off the UI thread; the task returns nothing, and results come
     * back only through the loader's listener.
     */
    public class LoadFestivalTask extends AsyncTask<Object, Boolean, Object> {
        @Override
        protected void onProgressUpdate(Boolean... values) {
            // Runs on the UI thread, where showing the progress bar is allowed.
            showProgress(values);
        }
        @Override
        protected Object doInBackground(Object... params) {
            // A known id is loaded directly; otherwise the id comes from a BasicFestival parcelled
            // under festival_outdated.
            if (-1 != festivalId) {
                publishProgress(true);
                loadFestival(festivalId);
            } else {
                BasicFestival basicFestival = Parcels.unwrap(getIntent().getParcelableExtra("festival_outdated"));
                if (null != basicFestival) {
                    publishProgress(true);
                    loadFestival(basicFestival.getIdFestival());
                } else {
                    // With neither an id nor a parcel, nothing is loaded and the progress bar is
                    // not shown.
                    ErrorReporter.logException(new Exception("Festival data not provided."));
                }
            }
            return null;
        }
        protected void showProgress(Boolean... values) {
            super.onProgressUpdate(values);
            vProgressBar.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Builds the white-label festival home screen on top of the festival detail screen: a toolbar with
 * a drawer toggle, a navigation drawer, a notifications badge, tabbed festival content and a
 * planner shortcut. setupViews inflates the layout, binds the views, wires the drawer, reads the
 * festival id and starts the background load; showFestival then fills the header and tabs on the
 * main thread. Toolbar menu items, the custom notifications action view and drawer items all route
 * into onOptionsItemSelected, which maps each id to a screen to open. onSelectionReset plays the
 * attend button animation inside its scene group.
 */
package com.dordanex.activities.whitelabel;

import com.reporting.errors.ErrorReporter;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.activities.festival.PlannerActivity;
import com.dordanex.model.geofence2.CampaignCounter;
import com.dordanex.ui.adapters.tabs.FestivalDetailPagerAdapter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.util.ExtrasUtils;
import com.transitionseverywhere.ArcMotion;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import com.transitionseverywhere.extra.Scale;

import java.util.ArrayList;

public class FestivalWhiteLabelActivity extends FestivalDetailActivity {

    @InjectView(R.id.attend_scene_group) protected FrameLayout vAttendSceneGroup;
    @InjectView(R.id.animated_attend_button) protected View vAnimatedAttendButton;
    @InjectView(R.id.drawer_layout) protected DrawerLayout vDrawerLayout;
    @InjectView(R.id.hamburger_menu) protected NavigationView vHamburgerMenu;
    @InjectView(R.id.native_collapsing_toolbar) protected CollapsingToolbarLayout vNativeCollapsingAppBar;

    /**
     * Null until onCreateOptionsMenu runs, so updateNotificationBadge skips its work before the
     * menu exists.
     */
    protected View notificationsBadge;
    protected ActionBarDrawerToggle drawerToggle;
    protected FestivalDetailPagerAdapter detailPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DordanexApplication.getEventRepository().handlePendingAction();
        MainActivity.openRequestedScreens(this, getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-counts unread campaigns on each return to the screen, so coming back from the
        // notifications list can hide the badge once the count drops to 0.
        updateNotificationBadge();
    }

    @Override
    protected void setupViews() {
        // View injection must follow setContentView, because it looks the annotated ids up in this
        // layout.
        setContentView(R.layout.activity_white_label_festival_detail);
        ButterKnife.inject(this);

        setSupportActionBar(vAppBar);
        // Title and up arrow are turned off; the drawer toggle supplies the toolbar's navigation
        // icon instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        drawerToggle = new ActionBarDrawerToggle(this, vDrawerLayout, vAppBar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        vDrawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.setDrawerIndicatorEnabled(true);
        // syncState sets the hamburger icon to match whether the drawer is currently open; it
        // comes after the toggle is registered as the drawer's listener, which keeps the icon in
        // step from then on.
        drawerToggle.syncState();

        // Drawer items reuse the options menu handler, so each id is handled in one place whether
        // it comes from the toolbar or the drawer.
        vHamburgerMenu.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                return onOptionsItemSelected(menuItem);
            }
        });

        initViews();
        new LoadFestivalTask().execute(null, null, null);
    }

    /**
     * Reads the festival id (in single-festival mode the fixed AppConstants id) before
     * LoadFestivalTask runs, as the parent's setupViews does through readIntentExtras.
     */
    protected void initViews() {
        readIntentExtras();
    }

    @Override
    protected void showFestival() {
        // Posted to the main thread because the views below may only be touched there, which lets
        // callers on a background thread use this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Swiping between pages is turned off, so pages change only through the tabs or
                // code.
                vViewPager.setSwipeEnabled(false);
                ImageLoader.loadImage(FestivalWhiteLabelActivity.this, loadedFestival.getHeaderImageUrl(), vHeaderImage);
                setupTabs();
                // The progress bar is hidden only after the tabs are built, and also when
                // setupTabs returns early.
                vProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setupTabs() {
        // If the adapter constructor throws a NullPointerException, the error is reported and the
        // method returns, leaving the pager without an adapter and the tabs unset.
        try {
            detailPagerAdapter = new FestivalDetailPagerAdapter(getSupportFragmentManager(), vViewPager, vTabLayout, this, loadedFestival);
        } catch (NullPointerException e) {
            ErrorReporter.logException(e);
            return;
        }
        vViewPager.setAdapter(detailPagerAdapter);
        // Keeps up to three pages on each side of the current one in memory instead of rebuilding
        // them on each switch.
        vViewPager.setOffscreenPageLimit(3);
        vTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        vTabLayout.setupWithViewPager(vViewPager);
        detailPagerAdapter.refreshTabTitles();
        vViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                // The app bar is expanded on pages 0 and 1 and collapsed from page 2 on: selecting
                // page 1 gives 1 >= 1, true, while page 3 gives false.
                vAppBarLayout.setExpanded(1 >= i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
        vViewPager.setCurrentItem(0);
    }


    @OnClick(R.id.action_show_planner)
    protected void onShowPlannerImageClick() {
        // Reached both from the toolbar planner image and from the drawer planner item; the
        // planner gets the current festival id.
        Intent plannerActivityIntent = new Intent(FestivalWhiteLabelActivity.this, PlannerActivity.class);
        plannerActivityIntent.putExtra("com.dordanex.id_festival", festivalId);
        startActivity(plannerActivityIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_festival_white_label, menu);
        final MenuItem menuItem =  menu.findItem(R.id.menu_notifications);
        // The notifications item uses a custom action view, and taps on such a view do not reach
        // onOptionsItemSelected by themselves, so the listener below forwards them.
        View actionView = MenuItemCompat.getActionView(menuItem);
        notificationsBadge = actionView.findViewById(R.id.notifications_badge);
        // The badge view exists only from here on, so this is the first call that can show it at
        // launch.
        updateNotificationBadge();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
        return true;
    }

    /**
     * Shows the badge when at least one unread campaign is counted and hides it at 0; it does
     * nothing until the menu has created the badge.
     */
    protected void updateNotificationBadge() {
        if (notificationsBadge != null) {
            int totalUnreadCampaigns = new CampaignCounter().countAll();
            notificationsBadge.setVisibility(totalUnreadCampaigns > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Compares the item id against each known action in turn; an unknown id falls through to
        // the parent. Every branch handled here returns true to mark the item consumed, and only
        // the home entry closes the drawer.
        if (R.id.menu_notifications == menuItem.getItemId()) {
            Intent notificationsIntent = new Intent(this, NotificationsWhiteLabelActivity.class);
            startActivity(notificationsIntent);
            return true;
        } else if (R.id.menu_profile == menuItem.getItemId()) {
            Intent userProfileIntent = new Intent(this, UserProfileWhiteLabelActivity.class);
            startActivity(userProfileIntent);
            return true;
        } else if (R.id.hamburger_menu_action_playlists == menuItem.getItemId()) {
            Intent playlistsIntent = new Intent(this, GenericWebViewActivity.class);
            playlistsIntent.putExtra("com.antfluence.activity_title_res_id", R.string.action_playlists);
            playlistsIntent.putExtra("com.antfluence.destiny_url", "");
            startActivity(playlistsIntent);
            return true;
        } else if (R.id.hamburger_menu_action_social_networks == menuItem.getItemId()) {
            // Titles and urls are parallel lists: the title at index i labels the page at index i.
            // The two entries are added in this order and then turned into arrays for the intent.
            ArrayList<Integer> titles = new ArrayList<>();
            ArrayList<String> urls = new ArrayList<>();
            if (!"https://www.instagram.com/sample_event/".isEmpty()) {
                titles.add(R.string.instagram);
                urls.add("https://www.instagram.com/sample_event/");
            }
            if (!"https://www.facebook.com/sample_event/".isEmpty()) {
                titles.add(R.string.facebook);
                urls.add("https://www.facebook.com/sample_event/");
            }
            Intent socialNetworksIntent = new Intent(this, MultiWebViewActivity.class);
            socialNetworksIntent.putExtra("com.antfluence.activity_title_res_id", R.string.action_social_networks);
            socialNetworksIntent.putExtra("com.antfluence.destiny_titles_array", ExtrasUtils.toIntArray(titles));
            socialNetworksIntent.putExtra("com.antfluence.destiny_urls_array", ExtrasUtils.toStringArray(urls));
            startActivity(socialNetworksIntent);
            return true;
        } else if (R.id.hamburger_menu_action_tickets == menuItem.getItemId()) {
            Intent ticketingIntent = new Intent(this, FestivalWhiteLabelTicketingActivity.class);
            startActivity(ticketingIntent);
            return true;
        } else if (R.id.hamburger_menu_action_info == menuItem.getItemId()) {
            Intent infoIntent = new Intent(this, InfoActivity.class);
            startActivity(infoIntent);
            return true;
        } else if (R.id.hamburger_menu_action_planner == menuItem.getItemId()) {
            onShowPlannerImageClick();
            return true;
        } else if (R.id.hamburger_menu_action_accommodation == menuItem.getItemId()) {
            Intent accommodationIntent = new Intent(this, GenericWebViewActivity.class);
            accommodationIntent.putExtra("com.antfluence.activity_title_res_id", R.string.action_accommodation);
            accommodationIntent.putExtra("com.antfluence.destiny_url", "https://map.closer2event.com/?event=sample_event");
            startActivity(accommodationIntent);
            return true;
        } else if (R.id.hamburger_menu_action_about_location == menuItem.getItemId()) {
            Intent aboutLocationIntent = new Intent(this, GenericWebViewActivity.class);
            aboutLocationIntent.putExtra("com.antfluence.activity_title_res_id", R.string.action_about_location);
            aboutLocationIntent.putExtra("com.antfluence.destiny_url", "http://www.app-vendor.example/wp-content/uploads/2019/09/Location-ES-ENG-min.pdf");
            startActivity(aboutLocationIntent);
            return true;
        } else if (R.id.hamburger_menu_action_home == menuItem.getItemId()) {
            try {
                // Selects the first tab only when tabs exist and another one is selected; with no
                // adapter the tab count is 0 and nothing changes. A null from getTabAt is caught
                // and reported, so the drawer still closes.
                if (0 < vTabLayout.getTabCount() && 0 != vTabLayout.getSelectedTabPosition()) {
                    vTabLayout.getTabAt(0).select();
                }
            } catch (NullPointerException e) {
                ErrorReporter.logException(e);
            }
            vDrawerLayout.closeDrawers();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // An open drawer at the start edge is closed on back instead of leaving the screen.
        if (vDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            vDrawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    // Animates the attend button from the top right corner to the bottom left corner.
    @Override
    public void onSelectionReset() {
        // The set shrinks the button toward a tenth of its size as it becomes invisible, while
        // moving it along an arc to its new bounds, over 500 ms.
        final TransitionSet transition = new TransitionSet()
            .addTransition(new Scale(0.1f))
            .addTransition(new ChangeBounds().setPathMotion(new ArcMotion()))
            .setDuration(500L).addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Reapplies bottom-left gravity once the animation ends, so the button rests
                    // in the corner it moved to.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vAnimatedAttendButton.getLayoutParams();
                    params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    vAnimatedAttendButton.setLayoutParams(params);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });

        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vAnimatedAttendButton.getLayoutParams();
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        vAnimatedAttendButton.setVisibility(View.VISIBLE);
        vAnimatedAttendButton.setLayoutParams(params);

        // Posted so that the top right layout runs first and the transition starts from that corner.
        vAnimatedAttendButton.post(new Runnable() {
            @Override
            public void run() {
                // Must be called before the gravity and visibility changes below, so the
                // transition records the top-right, visible state as its start and animates to the
                // end state.
                TransitionManager.beginDelayedTransition(vAttendSceneGroup, transition);

                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                vAnimatedAttendButton.setLayoutParams(params);

                vAnimatedAttendButton.setVisibility(View.INVISIBLE);
            }
        });
    }
}

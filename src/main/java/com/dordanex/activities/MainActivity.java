package com.dordanex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.activities.memberCard.MemberCardDetailActivity;
import com.dordanex.activities.ticketing.UserTicketsActivity;
import com.dordanex.model.campaigns.EventRecommendation;
import com.dordanex.model.campaigns.FestivalRecommendation;
import com.dordanex.ui.adapters.MainTabsAdapter;
import com.reporting.errors.ErrorReporter;

import org.parceler.Parcels;

import java.util.ArrayList;

/**
 * Tab host of the app (nearby, festivals, trending, notifications and profile). It opens the
 * screens asked for by the extras forwarded from landing, login and the other screens, and runs
 * the follow action left pending by a deep link.
 */
public class MainActivity extends NetworkAwareActivity {

    /**
     * Position of the profile tab in MainTabsAdapter.
     */
    protected static final int PROFILE_TAB = 4;

    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;
    @InjectView(R.id.tab_layout)
    protected TabLayout vTabLayout;
    @InjectView(R.id.view_pager)
    protected ViewPager vViewPager;
    @InjectView(R.id.search_button)
    protected View vSearchButton;

    protected MainTabsAdapter tabsAdapter;

    protected ArrayList<TabReselectListener> tabReselectListeners = new ArrayList<>();
    protected ArrayList<RefreshListener> refreshListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);

        setSupportActionBar(vAppBar);

        vSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, FinderActivity.class));
            }
        });

        setupTabs();

        DordanexApplication.getEventRepository().handlePendingAction();

        handleExtras(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread count may have changed while another screen was in front.
        refreshPages();
    }

    protected void setupTabs() {
        try {
            tabsAdapter = new MainTabsAdapter(getSupportFragmentManager(), vViewPager, vTabLayout, this);
        } catch (NullPointerException e) {
            ErrorReporter.logException(e);
            return;
        }
        vViewPager.setAdapter(tabsAdapter);
        // All five pages stay alive, so the listeners they register stay valid.
        vViewPager.setOffscreenPageLimit(tabsAdapter.getCount() - 1);
        vTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager rebuilds the tabs, so the icons and badge are set afterwards.
        vTabLayout.setupWithViewPager(vViewPager);
        tabsAdapter.initBadges();
        vTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (PROFILE_TAB == tab.getPosition()) {
                    for (TabReselectListener listener : tabReselectListeners) {
                        listener.showAgendaTab();
                    }
                }
            }
        });
    }

    /**
     * Opens what the forwarded extras ask for: my tickets or the activity tab, then the other
     * screens through openRequestedScreens.
     */
    protected void handleExtras(Intent intent) {
        if (null == tabsAdapter) {
            return;
        }

        if (intent.getBooleanExtra("com.dordanex.view_my_tickets", false)) {
            tabsAdapter.selectProfile();
            startActivity(new Intent(this, UserTicketsActivity.class));
        }

        if (intent.getBooleanExtra("com.dordanex.view_activity_tab", false)) {
            tabsAdapter.selectNotifications();
        }

        openRequestedScreens(this, intent);
    }

    /**
     * Opens the screens that the forwarded extras ask for, apart from MainActivity's tabs: a member
     * card, a campaign, a reminder's event, show or festival, or a deep-linked venue or event. The
     * white-label home calls it too.
     */
    public static void openRequestedScreens(Activity activity, Intent intent) {
        Parcelable memberCard = intent.getParcelableExtra("com.dordanex.user_member_card");
        if (null != memberCard) {
            Intent cardIntent = new Intent(activity, MemberCardDetailActivity.class);
            cardIntent.putExtra("com.dordanex.user_member_card", memberCard);
            activity.startActivity(cardIntent);
        }

        EventRecommendation eventRecommendation = Parcels.unwrap(intent.getParcelableExtra("show-event-recommendation"));
        FestivalRecommendation festivalRecommendation = Parcels.unwrap(intent.getParcelableExtra("show-festival-recommendation"));
        if (null != eventRecommendation) {
            Intent eventIntent = new Intent(activity, EventDetailActivity.class);
            eventIntent.putExtra("deeplink_event_id", eventRecommendation.getIdEvent());
            eventIntent.putExtra("recommendation_text", eventRecommendation.getContentText());
            activity.startActivity(eventIntent);
        } else if (null != festivalRecommendation) {
            Intent festivalIntent = new Intent(activity, FestivalDetailActivity.class);
            festivalIntent.putExtra("com.dordanex.id_festival", festivalRecommendation.getIdFestival());
            festivalIntent.putExtra("com.dordanex.recommendation_text", festivalRecommendation.getContentText());
            activity.startActivity(festivalIntent);
        } else if (null != intent.getParcelableExtra("show-event-experience")) {
            showExperience(activity, intent.getParcelableExtra("show-event-experience"));
        } else if (null != intent.getParcelableExtra("show-festival-experience")) {
            showExperience(activity, intent.getParcelableExtra("show-festival-experience"));
        }

        if (intent.getBooleanExtra("show-event-detail", false) && null != intent.getParcelableExtra("event-to-show")) {
            Intent eventIntent = new Intent(activity, EventDetailActivity.class);
            eventIntent.putExtra("event", (Parcelable) intent.getParcelableExtra("event-to-show"));
            activity.startActivity(eventIntent);
        }

        Bundle showBundle = intent.getBundleExtra("show_wrapper_bundle");
        if (intent.getBooleanExtra("show_show_detail", false) && null != showBundle) {
            Intent showIntent = new Intent(activity, ShowDetailActivity.class);
            showIntent.putExtra("show", (Parcelable) showBundle.getParcelable("show_to_show"));
            showIntent.putExtra("place", (Parcelable) showBundle.getParcelable("place_to_show"));
            showIntent.putExtra("festival_id", showBundle.getInt("festival_id"));
            showIntent.putExtra("festival_name", showBundle.getString("festival_name"));
            activity.startActivity(showIntent);
        }

        if (intent.getBooleanExtra("show_festival_detail", false) && null != intent.getParcelableExtra("festival_to_show")) {
            Intent festivalIntent = new Intent(activity, FestivalDetailActivity.class);
            festivalIntent.putExtra("festival_outdated", (Parcelable) intent.getParcelableExtra("festival_to_show"));
            activity.startActivity(festivalIntent);
        }

        int venueDeeplink = intent.getIntExtra("venue-deeplink", -1);
        if (-1 != venueDeeplink) {
            Intent venueIntent = new Intent(activity, VenueDetailActivity.class);
            venueIntent.putExtra("deeplink_venue_id", venueDeeplink);
            activity.startActivity(venueIntent);
        }

        int eventDeeplink = intent.getIntExtra("event-deeplink", -1);
        if (-1 != eventDeeplink) {
            Intent eventIntent = new Intent(activity, EventDetailActivity.class);
            eventIntent.putExtra("deeplink_event_id", eventDeeplink);
            activity.startActivity(eventIntent);
        }
    }

    protected static void showExperience(Activity activity, Parcelable experience) {
        Intent experienceIntent = new Intent(activity, HtmlExperienceActivity.class);
        experienceIntent.putExtra("experience", experience);
        activity.startActivity(experienceIntent);
    }

    public void addTabReselectListener(TabReselectListener listener) {
        if (!tabReselectListeners.contains(listener)) {
            tabReselectListeners.add(listener);
        }
    }

    public void addRefreshListener(RefreshListener listener) {
        if (!refreshListeners.contains(listener)) {
            refreshListeners.add(listener);
        }
    }

    /**
     * Tells every registered page that the user's data changed (profile, music styles).
     */
    public void notifyRefreshListeners() {
        for (RefreshListener listener : refreshListeners) {
            listener.onRefresh();
        }
    }

    /**
     * Updates the unread badge of the notifications tab.
     */
    public void refreshPages() {
        if (null != tabsAdapter) {
            tabsAdapter.updateMessagesBadge();
        }
    }

    /**
     * Pages that react to a second tap on their tab.
     */
    public interface TabReselectListener {
        void showAgendaTab();
    }

    /**
     * Pages that redraw when the user's data changes.
     */
    public interface RefreshListener {
        void onRefresh();
    }
}

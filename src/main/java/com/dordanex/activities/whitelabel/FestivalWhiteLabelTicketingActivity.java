/*
 * Shows the ticketing fragment for the single festival whose id is fixed in the app constants.
 * loadFestival shows a cached copy at once when the data manager holds one, then always requests a
 * fresh copy. On success it caches that copy and rebuilds the fragment; on failure it warns only
 * when nothing is shown. A result code from a launched screen can move the fragment to another
 * page.
 */
package com.dordanex.activities.whitelabel;

import com.reporting.errors.ErrorReporter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.festival.FestivalActivity;
import com.dordanex.attendance.FestivalLoader;
import com.dordanex.fragments.festival.FestivalTicketingFragment;
import com.dordanex.model.festivals.Festival;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.AppConstants;

public class FestivalWhiteLabelTicketingActivity extends FestivalActivity {

    @InjectView(R.id.app_bar) protected Toolbar vAppBar;
    @InjectView(R.id.fragment_container) protected FrameLayout vFragmentContainer;

    protected FestivalTicketingFragment ticketingFragment;
    /**
     * Set once in onCreate from the app constant; the festival object it loads is kept in the
     * inherited festival field.
     */
    protected int festivalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_festival_fragment);
        ButterKnife.inject(this);
        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        festivalId = AppConstants.FESTIVAL_ID;
        loadFestival(festivalId);
    }

    public void showTicketingFragment() {
        ticketingFragment = new FestivalTicketingFragment();
        ticketingFragment.setFestivalData(festival, this);
        // Each call replaces the container's fragment with a new one, so a cache hit followed by a
        // successful load shows it twice. The state-loss commit keeps a late load callback from
        // throwing after the activity state is saved, at the cost of the change being lost if the
        // activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ticketingFragment).commitAllowingStateLoss();
    }

    protected void loadFestival(final int festivalId) {
        // For id 42 the cache key is festival-42; the same key is used to read and to write the
        // cached festival.
        final String key = "festival-" + festivalId;
        Festival festival = (Festival) DordanexApplication.getDataManager().get(key);

        if (null != festival) {
            this.festival = festival;
            showTicketingFragment();
        }

        // Runs even after a cache hit, so a stale cached festival is replaced by the fresh one.
        new FestivalLoader().loadFestival(festivalId, new FestivalLoader.FestivalLoadListener() {
            @Override
            public void onFestivalLoaded(Festival loadedFestival) {
                DordanexApplication.getDataManager().put(key, loadedFestival);
                FestivalWhiteLabelTicketingActivity.this.festival = loadedFestival;
                showTicketingFragment();
            }

            @Override
            public void onFestivalFailed(ErrorResponse errorResponse) {
                // On failure a new exception is passed on. Any cached festival stays shown and the
                // screen stays open; without one, the user is told.
                ErrorReporter.logException(new Exception("Festival could not be loaded."));
                if (null == FestivalWhiteLabelTicketingActivity.this.festival) {
                    NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_unknown));
                }
            }
        }, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow behaves like the back button.
        if (android.R.id.home == menuItem.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 10222 makes the fragment show step 1, once a festival is shown. The
        // requestCode is not checked.
        if (10222 == resultCode && null != ticketingFragment) {
            ticketingFragment.selectPage(1);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

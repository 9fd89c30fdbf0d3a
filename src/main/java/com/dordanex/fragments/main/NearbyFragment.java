/*
 * Shows a day-by-day pager with tabs and a calendar selector. onCreateView binds the views, and
 * setupPager builds a DayPagerAdapter on the child fragment manager. setupPager attaches that
 * adapter to the pager as both adapter and page listener, links the tabs, and then swaps the
 * progress bar for the pager container. When the fragment becomes visible, it tracks the screen
 * and passes the hint on to the current day fragment.
 */
package com.dordanex.fragments.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.reporting.errors.ErrorReporter;
import com.dordanex.analytics.EventTracker;
import com.dordanex.fragments.common.TrackedFragment;
import com.dordanex.ui.adapters.calendar.DayPagerAdapter;
import com.dordanex.ui.helpers.LoadingViewHelper;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class NearbyFragment extends TrackedFragment {
    protected DayPagerAdapter pagerAdapter;

    @InjectView(R.id.day_tabs)
    TabLayout vDayTabLayout;
    @InjectView(R.id.day_pager)
    protected ViewPager vDayViewPager;
    @InjectView(R.id.pager_container)
    protected View vViewPagerContainer;
    @InjectView(R.id.progress_bar)
    protected View vProgressBar;
    @InjectView(R.id.calendar_selector)
    protected MaterialCalendarView vCalendarSelector;

    /**
     * Set in onResume and cleared in onPause, so it holds an instance only while that instance is
     * resumed.
     */
    protected static NearbyFragment currentInstance;

    public NearbyFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        currentInstance = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        currentInstance = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate layout
        View v = inflater.inflate(R.layout.fragment_nearby, container, false);
        ButterKnife.inject(this, v);

        setupPager();

        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventTracker.trackViewNearbyScreen();

            // Forwarded only when resumed and set up, because vDayViewPager and pagerAdapter exist
            // only after onCreateView.
            if (this.isResumed() && pagerAdapter != null) {
                Fragment dayFragment = pagerAdapter.getFragment(vDayViewPager.getCurrentItem());
                if (dayFragment != null) {
                    dayFragment.setUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }

    protected void setupPager() {
        // If building the adapter throws a NullPointerException, it is reported and setup stops.
        // The pager then gets no adapter and showContent is never called.
        try {
            pagerAdapter = new DayPagerAdapter(getChildFragmentManager(), vDayViewPager, vDayTabLayout, vCalendarSelector, getActivity());
        } catch (NullPointerException e) {
            ErrorReporter.logException(e);
            return;
        }

        vDayViewPager.setAdapter(pagerAdapter);
        // The same adapter also receives page-change events from the pager.
        vDayViewPager.addOnPageChangeListener(pagerAdapter);
        vDayTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        vDayTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager builds the tabs from the pager's adapter, so it comes after
        // setAdapter.
        vDayTabLayout.setupWithViewPager(vDayViewPager);
        // Keeps up to three pages on each side of the current page alive instead of recreating
        // them.
        vDayViewPager.setOffscreenPageLimit(3);

        LoadingViewHelper.showContent(vProgressBar, vViewPagerContainer);
    }
}

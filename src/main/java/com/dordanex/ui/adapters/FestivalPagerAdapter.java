/*
 * Drives the festival detail screen's five tabs: it adds one TabLayout tab per title in tabTitles
 * when constructed and, as a FragmentStatePagerAdapter, builds the page fragment for each position
 * on demand. Position i carries the title tabTitles[i] and the fragment from createFragment(i), so
 * the title array and the if chain must stay in the same order: discover, schedule, tickets, map,
 * info. Each fragment receives the festival and activity through setFestivalData before it is
 * returned.
 */
package com.dordanex.ui.adapters;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.fragments.festival.FestivalBaseFragment;
import com.dordanex.fragments.festival.FestivalDiscoverFragment;
import com.dordanex.fragments.festival.FestivalInfoFragment;
import com.dordanex.fragments.festival.FestivalMapFragment;
import com.dordanex.fragments.festival.FestivalScheduleFragment;
import com.dordanex.fragments.festival.ticketing.FestivalTicketsListFragment;
import com.dordanex.model.festivals.Festival;
import com.reporting.errors.ErrorReporter;

public class FestivalPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Its length sets both the number of tabs added and getCount.
     */
    protected static final int[] tabTitles = new int[] { R.string.festival_discover, R.string.festival_when, R.string.festival_tickets, R.string.festival_map, R.string.festival_info };

    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected FestivalDetailActivity activity;

    protected Festival festival;

    public FestivalPagerAdapter(FragmentManager fm, ViewPager viewPager, TabLayout tabLayout, FestivalDetailActivity activity, Festival festival) throws NullPointerException {
        super(fm);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.activity = activity;
        this.festival = festival;
        // Runs during construction, so tabLayout must be non-null by now; the five tabs are
        // appended after any tabs the layout already holds.
        setupTabs();
    }

    protected void setupTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            addTab(i);
        }
    }

    protected void addTab(int i) {
        tabLayout.addTab(createTab(i));
    }

    /**
     * Resets each tab's text from tabTitles; a NullPointerException is logged through
     * ErrorReporter instead of being thrown to the caller.
     */
    public void updateTabTitles() {
        try {
            updateTabTitle(0);
            updateTabTitle(1);
            updateTabTitle(2);
            updateTabTitle(4);
            updateTabTitle(3);
        } catch (NullPointerException e) {
            ErrorReporter.logException(e);
        }
    }

    protected void updateTabTitle(int i) {
        TabLayout.Tab tab = tabLayout.getTabAt(i);
        // Positions with no tab are skipped.
        if (tab != null) {
            tab.setText(tabTitles[i]);
        }
    }

    protected TabLayout.Tab createTab(int i) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(tabTitles[i]);
        return tab;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this only when it needs a fragment it does not hold, so
        // every newly made fragment gets the festival data here.
        FestivalBaseFragment fragment = createFragment(position);
        fragment.setFestivalData(festival, activity);
        return fragment;
    }

    protected FestivalBaseFragment createFragment(int i) {
        if (0 == i) {
            return new FestivalDiscoverFragment();
        } else if (1 == i) {
            return new FestivalScheduleFragment();
        } else if (2 == i) {
            return new FestivalTicketsListFragment();
        } else if (3 == i) {
            return new FestivalMapFragment();
        } else {
            return new FestivalInfoFragment();
        }
    }


}

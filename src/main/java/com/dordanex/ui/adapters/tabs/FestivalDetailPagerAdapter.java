package com.dordanex.ui.adapters.tabs;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.antfluence.fortfestival.R;
import com.reporting.errors.ErrorReporter;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.fragments.common.TrackedFragment;
import com.dordanex.fragments.festival.FestivalBaseFragment;
import com.dordanex.fragments.festival.FestivalDiscoverFragment;
import com.dordanex.fragments.festival.FestivalMapFragment;
import com.dordanex.fragments.festival.FestivalScheduleFragment;
import com.dordanex.fragments.whitelabel.HighlightsFragment;
import com.dordanex.model.festivals.Festival;

/**
 * Adapter class for the Festival Detail Activity.
 */
public class FestivalDetailPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Tab definitions for the festival detail activity
     */
    protected static final int[] TAB_TITLES = new int[] {
            R.string.festival_highlights,
            R.string.festival_lineup,
            R.string.festival_schedule,
            R.string.festival_map
    };

    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected FestivalDetailActivity activity;
    protected Festival festival;

    /**
     * Constructor for this class, which takes activity contextual references and the fragment manager, then adds the tabs
     */
    public FestivalDetailPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, TabLayout tabLayout, FestivalDetailActivity activity, Festival festival) throws NullPointerException {
        super(fragmentManager);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.activity = activity;
        this.festival = festival;
        // Fields are assigned before addTabs because addTab reads tabLayout. A subclass overriding
        // addTabs runs before its own field initialisers.
        addTabs();
    }

    /**
     * Adds all of the tabs that will be used for this Festival detail page
     */
    protected void addTabs() {
        // Entry i of TAB_TITLES labels the fragment that createFragment builds for position i, so
        // both must keep the same order.
        for (int i = 0; i < TAB_TITLES.length; i++) {
            addTab(i);
        }
    }

    /**
     * Adds a tab to the tablayout for the given position
     */
    protected void addTab(int position) {
        tabLayout.addTab(createTab(position));
    }

    /**
     * Sets the tab titles again from the title resources
     */
    public void refreshTabTitles() {
        try {
            // Positions are listed by hand to match the four TAB_TITLES entries, so a changed tab
            // count needs this list changed too. Absent tabs are skipped by setTabTitle.
            setTabTitle(0);
            setTabTitle(1);
            setTabTitle(2);
            setTabTitle(3);
        } catch (NullPointerException npe) {
            // A NullPointerException, for example from a null tabLayout, is reported rather than
            // thrown.
            ErrorReporter.logException(npe);
        }
    }

    /**
     * Update the title given at a specific position
     */
    protected void setTabTitle(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        // getTabAt returns null for an index outside the tab list.
        if (tab != null) {
            tab.setText(TAB_TITLES[position]);
        }
    }

    /**
     * Creates a tab for this pager adapter with the given position. Requires the array tab titles to map to the fragment(s) for any position.
     */
    protected TabLayout.Tab createTab(int position) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(TAB_TITLES[position]);
        return tab;
    }

    /**
     * Gets the number of items contained in this adapter, ie the number of tabs that should be rendered by the tab layout
     */
    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

    /**
     * Gets the appropriate fragment for the given position, setting the backing festival data on the festival base fragment
     */
    @Override
    public Fragment getItem(int position) {
        TrackedFragment result = createFragment(position);
        // Only fragments extending FestivalBaseFragment receive the festival and activity. Others
        // are returned as built.
        if (result instanceof FestivalBaseFragment) {
            ((FestivalBaseFragment)result).setFestivalData(festival, activity);
        }
        return result;
    }

    /**
     * Creates the correct fragment based on the position of the tab in the layout
     */
    protected TrackedFragment createFragment(int position) {
        TrackedFragment result;
        // Any position other than 0, 1 or 2 yields the map fragment, including values past the tab
        // count.
        if (0 == position) {
            result = new HighlightsFragment();
        } else if (1 == position) {
            result = new FestivalDiscoverFragment();
        } else if (2 == position) {
            result = new FestivalScheduleFragment();
        } else {
            return new FestivalMapFragment();
        }
        return result;
    }
}

/*
 * Pages the festival schedule as three tabs, each backed by a fragment. The constructor stores the
 * pager, tab bar, activity and festival, then fills the TabLayout with one tab per entry of
 * tabTitles. Tab order therefore matches the order of the fragments that createFragment returns.
 * getItem builds a fresh fragment for a position and gives it the festival and activity before the
 * pager uses it, and updateTabTitles rewrites the labels of tabs that already exist.
 */
package com.dordanex.ui.adapters.festival;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.festival.FestivalActivity;
import com.dordanex.fragments.festival.FestivalBaseFragment;
import com.dordanex.fragments.festival.schedule.FestivalScheduleAgendaFragment;
import com.dordanex.fragments.festival.schedule.FestivalScheduleWhenFragment;
import com.dordanex.fragments.festival.schedule.FestivalScheduleWhereFragment;
import com.dordanex.model.festivals.Festival;
import com.reporting.errors.ErrorReporter;

public class ScheduleTabsAdapter extends FragmentPagerAdapter {

    /**
     * String resource ids for the tab labels. Index i labels page i, and the array length is the
     * page count, so a new page needs an entry here and a branch in createFragment.
     */
    protected final static int[] tabTitles = {
            R.string.festival_when, R.string.festival_where, R.string.festival_agenda
    };

    protected ViewPager pager;
    protected TabLayout tabLayout;
    protected FestivalActivity activity;
    protected Festival festival;

    public ScheduleTabsAdapter(FragmentManager fragmentManager, ViewPager pager, TabLayout tabLayout, FestivalActivity activity, Festival festival) throws NullPointerException {
        super(fragmentManager);
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.activity = activity;
        this.festival = festival;

        // Runs inside the constructor, so tabLayout must be non-null by this point or construction
        // throws NullPointerException, as the signature declares.
        addTabs();
    }

    protected void addTabs()
    {
        for(int i = 0; i < tabTitles.length; i++)
        {
            tabLayout.addTab(createTab(i));
        }
    }

    public void updateTabTitles()
    {
        try
        {
            // The indices are fixed to the three entries of tabTitles. setTabTitle skips a tab
            // that does not exist, while a null tabLayout throws and is only logged.
            setTabTitle(0);
            setTabTitle(1);
            setTabTitle(2);
        }
        catch (NullPointerException ex)
        {
            ErrorReporter.logException(ex);
        }
    }

    protected void setTabTitle(int position)
    {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.setText(tabTitles[position]);
        }
    }

    protected TabLayout.Tab createTab(int position)
    {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(tabTitles[position]);
        return tab;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        FestivalBaseFragment fragment = createFragment(position);
        // Every page gets the festival and the activity before it is returned to the pager.
        fragment.setFestivalData(festival, activity);
        return fragment;
    }

    protected FestivalBaseFragment createFragment(int position)
    {
        FestivalBaseFragment fragment;
        // Any position other than 0 or 1 falls through to the agenda page, for example position 2.
        if (position == 0) {
            fragment = new FestivalScheduleWhenFragment();
        } else if (1 == position) {
            fragment = new FestivalScheduleWhereFragment();
        } else {
            fragment = new FestivalScheduleAgendaFragment();
        }
        return fragment;
    }
}

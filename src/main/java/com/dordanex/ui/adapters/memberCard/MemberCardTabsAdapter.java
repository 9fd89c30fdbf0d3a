/*
 * Pages a member card's detail screen as two tabs, with events at position 0 and card info at
 * position 1. It extends the state-saving pager adapter, so the pager can destroy off-screen pages
 * and rebuild them through getItem. The constructor fills tabLayout with one labelled tab per
 * tabTitles entry through addTab. updateTabTitles later reapplies those labels and logs a
 * NullPointerException rather than rethrowing it.
 */
package com.dordanex.ui.adapters.memberCard;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.memberCard.MemberCardDetailActivity;
import com.dordanex.fragments.memberCard.MemberCardEventsFragment;
import com.dordanex.fragments.memberCard.MemberCardInfoFragment;
import com.dordanex.model.memberCard.MemberCard;
import com.reporting.errors.ErrorReporter;

public class MemberCardTabsAdapter extends FragmentStatePagerAdapter {

    /**
     * Resource ids of the tab labels in page order; getCount returns this array's length, 2.
     */
    protected final static int[] tabTitles = {
            R.string.events, R.string.festival_info
    };

    protected ViewPager pager;
    protected TabLayout tabLayout;
    protected MemberCardDetailActivity activity;
    protected MemberCard memberCard;

    public MemberCardTabsAdapter(FragmentManager fragmentManager, ViewPager pager, TabLayout tabLayout, MemberCardDetailActivity activity, MemberCard memberCard) throws NullPointerException {
        super(fragmentManager);
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.activity = activity;
        this.memberCard = memberCard;

        addTabs();
    }

    protected void addTabs()
    {
        for(int i = 0; i < tabTitles.length; i++)
        {
            addTab(i);
        }
    }

    protected void addTab(int index)
    {
        tabLayout.addTab(createTab(index));
    }

    public void updateTabTitles()
    {
        try
        {
            setTabTitle(0);
            setTabTitle(1);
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
        if (position == 0) {
            MemberCardEventsFragment fragment = new MemberCardEventsFragment();
            // The events page receives only the card id, while the info page receives the whole
            // MemberCard; a null memberCard makes this line throw.
            fragment.setMemberCardId(memberCard.getIdMemberCard());
            return fragment;
        } else {
            MemberCardInfoFragment fragment = new MemberCardInfoFragment();
            fragment.setMemberCard(memberCard);
            return fragment;
        }
    }
}

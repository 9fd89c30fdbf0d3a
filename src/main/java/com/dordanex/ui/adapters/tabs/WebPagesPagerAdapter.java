package com.dordanex.ui.adapters.tabs;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.reporting.errors.ErrorReporter;
import com.dordanex.activities.whitelabel.MultiWebViewActivity;
import com.dordanex.fragments.whitelabel.GenericWebViewFragment;

/**
 * Tab i shows pageTitles[i] and loads pageUrls[i]. pageUrls needs at least as many entries as
 * pageTitles, otherwise getItem throws ArrayIndexOutOfBoundsException. An empty pageTitles gives
 * no tabs and a count of zero.
 */
public class WebPagesPagerAdapter extends FragmentStatePagerAdapter {
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected MultiWebViewActivity activity;
    protected int[] pageTitles;
    protected String[] pageUrls;

    /**
     * Constructor for this class, which takes activity contextual references and the fragment manager, then adds the tabs
     */
    public WebPagesPagerAdapter(FragmentManager fragmentManager,
                                ViewPager viewPager,
                                TabLayout tabLayout,
                                MultiWebViewActivity activity,
                                int[] pageTitles,
                                String[] pageUrls) throws NullPointerException {
        super(fragmentManager);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.activity = activity;
        this.pageTitles = pageTitles;
        this.pageUrls = pageUrls;
        // Tabs are added from the constructor, so pageTitles and tabLayout must be set first. A
        // null one throws NullPointerException here.
        addTabs();
    }

    /**
     * Adds one tab for every page title
     */
    protected void addTabs() {
        for (int i = 0; i < pageTitles.length; i++) {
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
            for (int i = 0; i < pageTitles.length; i++) {
                setTabTitle(i);
            }
        } catch (NullPointerException npe) {
            // Reported rather than thrown, so titles already set before the failure stay in place.
            ErrorReporter.logException(npe);
        }
    }

    /**
     * Update the title given at a specific position
     */
    protected void setTabTitle(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.setText(pageTitles[position]);
        }
    }

    /**
     * Creates a tab for this pager adapter with the given position. Requires the array tab titles to map to the fragment(s) for any position.
     */
    protected TabLayout.Tab createTab(int position) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(pageTitles[position]);
        return tab;
    }

    /**
     * Gets the number of items contained in this adapter, ie the number of tabs that should be rendered by the tab layout
     */
    @Override
    public int getCount() {
        return pageTitles.length;
    }

    /**
     * Gets the web view fragment for the given position, configured with the activity and the page url
     */
    @Override
    public Fragment getItem(int position) {
        GenericWebViewFragment result = createFragment(position);
        // configure runs on every fragment createFragment returns, including ones from subclasses.
        result.configure(activity, pageUrls[position]);
        return result;
    }

    /**
     * Creates the fragment for the given position; subclasses may return a custom fragment
     */
    protected GenericWebViewFragment createFragment(int fragmentIndex) {
        return new GenericWebViewFragment();
    }
}

/*
 * Drives the user profile's six tabbed pages. The constructor adds one TabLayout tab per title,
 * and the pager creates one fragment per position in the same order. Every page except the options
 * page receives the current user before it is returned. Instantiated fragments are tracked by
 * position through weak references. This lets callers reach a live page through getFragment
 * without the adapter keeping that page in memory.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.fragments.main.userProfile.AgendaFragment;
import com.dordanex.fragments.main.userProfile.ProfileArtistsFragment;
import com.dordanex.fragments.main.userProfile.ProfileBaseFragment;
import com.dordanex.fragments.main.userProfile.ProfileFestivalsFragment;
import com.dordanex.fragments.main.userProfile.ProfileOptionsFragment;
import com.dordanex.fragments.main.userProfile.ProfilePromotersFragment;
import com.dordanex.fragments.main.userProfile.ProfileVenuesFragment;

import java.lang.ref.WeakReference;

public class ProfilePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * This order sets both the tab order and the page count. getItem must map each index to the
     * matching fragment type, so reordering here needs the same change there.
     */
    protected static int[] tabTitles = new int[] { R.string.profile_options,
                                                  R.string.profile_agenda,
                                                  R.string.profile_artists,
                                                  R.string.profile_festivals,
                                                  R.string.profile_venues,
                                                  R.string.profile_promoters };

    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected Context context;

    protected final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

    public ProfilePagerAdapter(FragmentManager fm, ViewPager viewPager, TabLayout tabLayout, Context context)
            throws NullPointerException
    {
        super(fm);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.context = context;
        addTabs();
    }

    /**
     * Runs from the constructor, so tabLayout and context must already be set. Each title is
     * resolved to a string once, at that point.
     */
    protected void addTabs() {
        for (int tabTitle : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(context.getString(tabTitle)));
        }
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 (options) is created without a user. Then 1 is agenda, 2 artists, 3 festivals
        // and 4 venues; any other index, which within getCount means 5, gives promoters.
        if (position == 0) {
            return new ProfileOptionsFragment();
        } else if (1 == position) {
            return setupFragment(new AgendaFragment());
        } else if (2 == position) {
            return setupFragment(new ProfileArtistsFragment());
        } else if (4 == position) {
            return setupFragment(new ProfileVenuesFragment());
        } else if (3 == position) {
            return setupFragment(new ProfileFestivalsFragment());
        } else {
            return setupFragment(new ProfilePromotersFragment());
        }

    }

    /**
     * Reads the current user when the page is created, so a page created later gets whichever user
     * is current at that time.
     */
    protected ProfileBaseFragment setupFragment(ProfileBaseFragment fragment) {
        fragment.setUser(DordanexApplication.getCurrentUser());
        return fragment;
    }

    // Keeps weak references to instantiated fragments for later lookup
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return an existing or restored fragment instead of calling getItem,
        // so recording it here covers those fragments too.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Clearing the entry first means getFragment returns null for this position once the page
        // is destroyed.
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null when the position has no instantiated page or its fragment has already been
     * garbage collected.
     */
    public Fragment getFragment(int position) {
        WeakReference<Fragment> ref = fragmentRefs.get(position);
        return ref != null ? ref.get() : null;
    }

}

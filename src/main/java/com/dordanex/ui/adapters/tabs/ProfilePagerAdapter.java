package com.dordanex.ui.adapters.tabs;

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
import com.dordanex.fragments.whitelabel.userProfile.ProfileOptionsWhiteLabelFragment;

import java.lang.ref.WeakReference;

/**
 * Adapter class for the Profile main view where we display user agenda, artists and options
 */
public class ProfilePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Static and not final, so it is shared by every instance. The position checks in getItem
     * assume the order agenda, artists, options.
     */
    protected static int[] TAB_TITLES = new int[] {
            R.string.profile_agenda,
            R.string.profile_artists,
            R.string.profile_options,
    };

    /**
     * Weak references keyed by position, so an entry here does not keep a fragment from being
     * collected. Entries are dropped in destroyItem.
     */
    protected final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected Context context;

    /**
     * Constructor for this class, which takes activity contextual references and the fragment manager, then adds the tabs
     */
    public ProfilePagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, TabLayout tabLayout, Context context) throws NullPointerException {
        super(fragmentManager);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.context = context;
        addTabs();
    }

    /**
     * Adds all of the tabs that will be used for this ProfilePage page
     */
    protected void addTabs() {
        for (int tab : TAB_TITLES) {
            // Titles are resolved through context once, when the tabs are added.
            tabLayout.addTab(tabLayout.newTab().setText(context.getString(tab)));
        }
    }

    /**
     * Gets the number of items contained in this adapter, ie the number of tabs that should be rendered by the tab layout
     */
    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

    /**
     * Gets the appropriate fragment for the given position, attaching the current user to the agenda and artists fragments
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return attachUser(new AgendaFragment());
        }

        if (1 == position) {
            return attachUser(new ProfileArtistsFragment());
        }
        // Any position past 1 yields the options fragment, which gets no user.
        return new ProfileOptionsWhiteLabelFragment();
    }

    /**
     * Attach the current user to a profile base fragment
     */
    protected ProfileBaseFragment attachUser(ProfileBaseFragment fragment) {
        // The fragment receives the user that is current when it is created.
        fragment.setUser(DordanexApplication.getCurrentUser());
        return fragment;
    }

    /**
     * Store the references to fragments added
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Whatever fragment the superclass returns is recorded, so the map holds the instance
        // actually placed in the pager.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    /**
     * Remove the references to fragments destroyed
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }
}

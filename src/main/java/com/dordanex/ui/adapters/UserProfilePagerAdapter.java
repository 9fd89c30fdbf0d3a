/*
 * Drives a two-tab profile pager. The constructor adds one tab per entry in tabTitles, and getItem
 * creates an AgendaFragment for position 0 and a ProfileArtistsFragment for any other position,
 * handing each the same user. instantiateItem and destroyItem keep pageRefs matched to the live
 * pages through weak references, so the map does not keep any fragment alive.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.fragments.main.userProfile.AgendaFragment;
import com.dordanex.fragments.main.userProfile.ProfileArtistsFragment;
import com.dordanex.fragments.main.userProfile.ProfileBaseFragment;
import com.dordanex.model.User;

import java.lang.ref.WeakReference;

public class UserProfilePagerAdapter
        extends android.support.v4.app.FragmentStatePagerAdapter {
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected Context context;
    protected final SparseArray<WeakReference<Fragment>> pageRefs = new SparseArray<>();

    protected User user;

    protected static int[] tabTitles = new int[]{R.string.festival_agenda, R.string.profile_artists};

    public UserProfilePagerAdapter(
            FragmentManager fm,
            ViewPager pager,
            TabLayout tabs,
            Context context,
            User user)
            throws NullPointerException {
        super(fm);
        this.viewPager = pager;
        this.tabLayout = tabs;
        this.context = context;
        this.user = user;
        // populateTabs runs inside the constructor and dereferences tabLayout and context, so both
        // must be non-null when the adapter is built. Tabs are appended, so building a second
        // adapter on the same TabLayout adds a second pair.
        populateTabs();
    }

    protected void populateTabs() {
        for (int stringId : tabTitles) {
            tabLayout.addTab(
                    tabLayout.newTab().setText(context.getString(stringId))
            );
        }
    }

    @Override
    public int getCount() {
        // The page count comes from tabTitles, which keeps the number of tabs and pages equal. A
        // third title would get a ProfileArtistsFragment from getItem unless a branch is added
        // there.
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        if (0 == position) {
            return applyUser(new AgendaFragment());
        }

        return applyUser(new ProfileArtistsFragment());
    }

    protected ProfileBaseFragment applyUser(ProfileBaseFragment fragment) {
        fragment.setUser(this.user);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super can return a fragment restored by the FragmentManager without calling getItem, so
        // pageRefs records the page that is actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        pageRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before super tears the page down, so pageRefs never holds a
        // position that is being destroyed.
        pageRefs.remove(position);
        super.destroyItem(container, position, object);
    }
}

package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.antfluence.fortfestival.R;
import com.dordanex.fragments.main.FestivalsFragment;
import com.dordanex.fragments.main.NearbyFragment;
import com.dordanex.fragments.main.NotificationsFragment;
import com.dordanex.fragments.main.TrendingFragment;
import com.dordanex.fragments.main.UserProfileFragment;
import com.dordanex.model.geofence2.CampaignCounter;
import com.dordanex.ui.viewHolder.BadgeIconTabViewHolder;

import me.leolin.shortcutbadger.ShortcutBadger;
import com.reporting.errors.ErrorReporter;

public class MainTabsAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    protected static final int[] tabIcons = { //array of all tab icons
            R.drawable.ic_tab_dordanex,
            R.drawable.ic_tab_festivals,
            R.drawable.ic_tab_trending,
            R.drawable.ic_tab_feed,
            R.drawable.ic_tab_profile,
    };

    public static final int[] tabTitles = { //array of all tab titles
            R.string.navigation_item_nearby,
            R.string.navigation_item_festivals,
            R.string.navigation_item_trending,
            R.string.navigation_item_notifications,
            R.string.navigation_item_my_profile
    };

    //main passed and initialised global variables
    protected Fragment[] fragments;
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected Context context;

    //constructor to accept FM, VP, TL and Context and initialize the tabs and fragments
    public MainTabsAdapter(FragmentManager fragmentManager, ViewPager viewPager, TabLayout tabLayout, Context context) throws NullPointerException {
        super(fragmentManager);

        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.context = context;

        initTabs();
        initFragments();
    }

    //method to add tabs to the tablayout using a loop
    protected void initTabs(){
        for (int i = 0; i < tabIcons.length; i++){
            tabLayout.addTab(this.createTab(i));
        }
    }

    //initialises a fragments array with a new fragment object for each tab
    protected void initFragments(){
        fragments = new Fragment[tabIcons.length];

        fragments[0] = new NearbyFragment();
        fragments[1] = new FestivalsFragment();
        fragments[2] = new TrendingFragment();
        fragments[4] = new UserProfileFragment();
        fragments[3] = new NotificationsFragment();
    }

    //initialises badges for the tab
    public void initBadges(){
        try {
            configureTab(0);
            configureTab(1);
            configureTab(2);
            configureTab(4);
            configureTab(3);
        } catch (NullPointerException err){
            ErrorReporter.logException(err);
        }
    }

    //configures and defines the tab icon, title and contents
    protected void configureTab(int position){
        //edit custom badge view for each tab
        View tabCustomView = LayoutInflater.from(context).inflate(R.layout.tab_custom_badge, null);
        BadgeIconTabViewHolder tabCustomViewHolder = new BadgeIconTabViewHolder(tabCustomView);

        tabCustomViewHolder.setIconResource(tabIcons[position]);
        tabCustomViewHolder.setTextResource(tabTitles[position]);

        //position 3 is the notifications tab, which shows the count badge
        if (3 == position){
            int countUnreadMessages = (new CampaignCounter()).countAll();
            tabCustomViewHolder.setBadgeVisible(countUnreadMessages > 0);
            tabCustomViewHolder.setBadgeContent(String.valueOf(countUnreadMessages));
        }

        //get tabs via the tablayout, set from the custom xml view and select
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null){
            tab.setCustomView(tabCustomView);

            if (tab.isSelected()){
                tabCustomView.setSelected(true);
            }
        }
    }

    //create a new tab via the tablayout
    protected TabLayout.Tab createTab(int position){
        TabLayout.Tab tab = tabLayout.newTab();

        if (3 == position){
            int countUnreadMessages = (new CampaignCounter()).countAll();
            View tabCustomView = LayoutInflater.from(context).inflate(R.layout.tab_custom_badge, null);
            BadgeIconTabViewHolder tabCustomViewHolder = new BadgeIconTabViewHolder(tabCustomView);

            tabCustomViewHolder.setIconResource(tabIcons[position]);
            tabCustomViewHolder.setTextResource(tabTitles[position]);
            tabCustomViewHolder.setBadgeVisible(countUnreadMessages > 0);
            tabCustomViewHolder.setBadgeContent(String.valueOf(countUnreadMessages));

            tab.setCustomView(tabCustomView);
        } else {
            View tabCustomView = LayoutInflater.from(context).inflate(R.layout.tab_custom_badge, null);
            BadgeIconTabViewHolder tabCustomViewHolder = new BadgeIconTabViewHolder(tabCustomView);

            tabCustomViewHolder.setIconResource(tabIcons[position]);
            tabCustomViewHolder.setTextResource(tabTitles[position]);

            tab.setCustomView(tabCustomView);
        }

        return tab;
    }

    //getCount method returns the number of elements in the array
    @Override
    public int getCount() {
        return tabIcons.length;
    }

    //get fragment for any position in the array
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }


    public void updateMessagesBadge(){
        try {
            TabLayout.Tab tab = this.tabLayout.getTabAt(3);
            View tabCustomView = tab.getCustomView();
            BadgeIconTabViewHolder tabCustomViewHolder = new BadgeIconTabViewHolder(tabCustomView);

            int countUnreadMessages = (new CampaignCounter()).countAll();

            tabCustomViewHolder.setIconResource(tabIcons[3]);
            tabCustomViewHolder.setTextResource(tabTitles[3]);
            tabCustomViewHolder.setBadgeVisible(countUnreadMessages > 0);
            tabCustomViewHolder.setBadgeContent(String.valueOf(countUnreadMessages));

            tab.setCustomView(tabCustomView);

            //add the number to the app icon badge
            ShortcutBadger.applyCount(context, countUnreadMessages);

        } catch (NullPointerException err){
            ErrorReporter.logException(err);
        }
    }

    public void selectNotifications(){
        try {
            this.tabLayout.getTabAt(3).select();
        } catch (NullPointerException err){
            ErrorReporter.logException(err);
        }
    }

    public void selectProfile(){
        try {
            this.tabLayout.getTabAt(4).select();
        } catch (NullPointerException err){
            ErrorReporter.logException(err);
        }
    }
}

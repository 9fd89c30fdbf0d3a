/*
 * Feeds a ViewPager the onboarding step fragments from a list the caller builds. The page count is
 * the list size, and each position returns the fragment already stored at that index, so the pager
 * does not create fragments through getItem.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dordanex.fragments.whitelabel.onboarding.OnboardingStepFragment;

import java.util.ArrayList;

public class OnboardingPagerAdapter
        extends android.support.v4.app.FragmentStatePagerAdapter {
    protected Context context;
    protected ArrayList<OnboardingStepFragment> fragments;

    public OnboardingPagerAdapter(FragmentManager fm, Context context, ArrayList<OnboardingStepFragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

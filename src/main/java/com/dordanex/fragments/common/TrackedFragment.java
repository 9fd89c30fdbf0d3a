/*
 * Records a screen view with the analytics tracker each time setUserVisibleHint reports the
 * fragment visible; the screen name defaults to the concrete class's simple name, and subclasses
 * can override it.
 */
package com.dordanex.fragments.common;

import android.support.v4.app.Fragment;

import com.dordanex.DordanexApplication;

public class TrackedFragment extends Fragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            DordanexApplication.getAnalyticsTracker().trackScreen(getScreenName());
        }
    }

    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}

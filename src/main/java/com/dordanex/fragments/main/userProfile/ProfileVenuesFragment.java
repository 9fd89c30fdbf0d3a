/*
 * Venues tab of a profile, built on LoveFragment. It picks the empty view by whether the profile
 * is the current user's, and calls loadVenue for each followed venue id.
 */
package com.dordanex.fragments.main.userProfile;

import android.view.View;

import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;

public class ProfileVenuesFragment extends LoveFragment {

    @InjectView(R.id.empty_followed_venues)
    protected View vOwnEmptyListView;

    @Override
    protected View createEmptyView() {
        if (DordanexApplication.getCurrentUser().getUserId() == user.getUserId()) {
            return vOwnEmptyListView;
        } else {
            vOtherEmptyListView.setText(R.string.public_profile_empty_venues);
            return vOtherEmptyListView;
        }
    }


    @Override
    protected void loadFollowed() {
        // With no user, nothing is loaded and refreshAdapter is skipped.
        if (getUser() != null) {
            for (Integer id : getUser().getFollowedVenues()) {
                // intValue unboxes each id, so a null entry throws NullPointerException.
                // refreshAdapter runs once, after the loop.
                loadVenue(id.intValue());
            }
            refreshAdapter();
        }
    }

}

/*
 * Festivals tab of a profile, built on LoveFragment. It picks the empty view by whether the
 * profile belongs to the current user, and fills items from the user's followed festivals.
 */
package com.dordanex.fragments.main.userProfile;

import android.view.View;

import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;

public class ProfileFestivalsFragment extends LoveFragment {

    @InjectView(R.id.empty_followed_festivals)
    protected View vOwnEmptyListView;

    @Override
    protected View createEmptyView() {
        if (DordanexApplication.getCurrentUser().getUserId() == user.getUserId()) {
            return vOwnEmptyListView;
        } else {
            vOtherEmptyListView.setText(R.string.public_profile_empty_festivals);
            return vOtherEmptyListView;
        }
    }

    @Override
    protected void loadFollowed() {
        // With no user, items stays untouched and refreshAdapter is not called.
        if (getUser() != null) {
            // Appends to items without clearing it first.
            items.addAll(getUser().getFollowedFestivals());
            refreshAdapter();
        }
    }

}

/*
 * Promoters tab of a profile, built on LoveFragment. It overrides view creation to inflate its own
 * layout, show the follow button as inactive and attach a linear layout manager. loadFollowed
 * shows the progress bar and calls loadPromoter once for each id the user follows, then refreshes
 * the adapter. The empty view depends on whether the profile is the current user's.
 */
package com.dordanex.fragments.main.userProfile;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.view.FollowFloatingActionButton;

public class ProfilePromotersFragment extends LoveFragment {

    @InjectView(R.id.empty_followed_promoters)
    protected View                          vOwnEmptyListView;
    @InjectView(R.id.empty_followed_promoters_follow_button)
    protected FollowFloatingActionButton    vFollowFab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_day_without_padding, container, false);
        // Injection must come before the lines below, because they use vFollowFab and
        // vRecyclerView, which are only set here.
        ButterKnife.inject(this, rootView);

        // Follow fab is shown as inactive
        vFollowFab.setActive(false);

        vRecyclerView.setVisibility(View.GONE);
        // createEmptyView reads user, so setUser must have been called before this view is
        // created.
        vRecyclerView.setEmptyView(createEmptyView());

        layoutManager = new LinearLayoutManager(getActivity());
        vRecyclerView.setLayoutManager(layoutManager);

        return rootView;
    }

    @Override
    protected View createEmptyView() {
        if (DordanexApplication.getCurrentUser().getUserId() == user.getUserId()) {
            return vOwnEmptyListView;
        } else {
            vOtherEmptyListView.setText(R.string.public_profile_empty_promoters);
            return vOtherEmptyListView;
        }
    }

    @Override
    protected void loadFollowed() {
        pendingCount = 0;
        // The bar is made visible before the null check, so it is shown even when getUser()
        // returns null and nothing is loaded.
        vProgressBar.setVisibility(View.VISIBLE);
        if (getUser() != null) {
            for (Integer id : getUser().getFollowedPromoters()) {
                // intValue unboxes the id, so a null entry in the followed list throws
                // NullPointerException here.
                loadPromoter(id.intValue());
            }
            refreshAdapter();
        }
    }

}

/*
 * Shows the artists that the profile's user follows in a RecyclerView. onCreateView injects the
 * views and hands the artists list to a FollowingAdapter. refreshArtists later refills that same
 * list in place and notifies the adapter. A refresh runs on every onResume, and when the tab
 * becomes visible while already resumed. The user must be set through setUser before the view is
 * created, because getEmptyView reads user.
 */
package com.dordanex.fragments.main.userProfile;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.ui.adapters.FollowingAdapter;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

public class ProfileArtistsFragment extends ProfileBaseFragment {

    @InjectView(R.id.progress_bar)
    protected View                          vProgressBar;
    @InjectView(R.id.where_to_go_list)
    protected CustomRecyclerView            vRecyclerView;
    @InjectView(R.id.empty_followed_artists)
    protected View                          vOwnEmptyListView;
    @InjectView(R.id.empty_list_text)
    protected TextView                      vOtherEmptyListView;
    @InjectView(R.id.retry_view)
    protected View                          vErrorView;

    /**
     * The adapter holds this same list instance, so refreshArtists must change its contents in
     * place rather than replace it.
     */
    protected ArrayList<FollowingAdapter.FollowingItem> artists = new ArrayList<>();
    protected FollowingAdapter              adapter;
    protected RecyclerView.LayoutManager    layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_day_without_padding, container, false);
        ButterKnife.inject(this, rootView);

        adapter = new FollowingAdapter(getActivity(), artists);
        layoutManager = new LinearLayoutManager(getActivity());

        // Starts hidden, so the list shows nothing until the empty view or the data decides what
        // is visible.
        vRecyclerView.setVisibility(View.GONE);
        vRecyclerView.setEmptyView(getEmptyView());
        vRecyclerView.setNestedScrollingEnabled(true);
        vRecyclerView.setLayoutManager(layoutManager);
        vRecyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshArtists();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed ensures onCreateView has already created the adapter. Without it, a visibility
        // change arriving before the view exists would call notifyDataSetChanged on a null
        // adapter.
        if (isResumed() && isVisibleToUser) {
            refreshArtists();
        }
    }

    protected View getEmptyView() {
        // Viewing your own profile gives the dedicated empty view. Any other profile reuses the
        // shared text view with an artists-specific message.
        if (DordanexApplication.getCurrentUser().getUserId() == user.getUserId()) {
            return vOwnEmptyListView;
        } else {
            vOtherEmptyListView.setText(R.string.public_profile_empty_artists);
            return vOtherEmptyListView;
        }
    }

    protected void refreshArtists() {
        // Clearing first replaces the old contents, so repeated refreshes do not pile up entries.
        // An empty followed list leaves the adapter with zero items.
        artists.clear();
        artists.addAll(user.getFollowedArtists());
        adapter.notifyDataSetChanged();
    }

}

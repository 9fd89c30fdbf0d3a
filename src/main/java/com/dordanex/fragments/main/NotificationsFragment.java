/*
 * Shows the user's campaign notifications, newest first, and offers a button to the profile
 * screen. onCreateView binds the views and calls loadNotifications, whose task callback builds the
 * adapter over notifications and swaps the progress bar for the list. Each resume runs
 * LoadNotificationsTask again without a callback; that run refills the same list and notifies the
 * existing adapter.
 */
package com.dordanex.fragments.main;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.ProfileActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.db.CampaignDatabase;
import com.dordanex.fragments.common.TrackedFragment;
import com.dordanex.model.campaigns.Campaign;
import com.dordanex.ui.adapters.CampaignRecommendationAdapter;
import com.dordanex.ui.helpers.LoadingViewHelper;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class NotificationsFragment extends TrackedFragment {
    @InjectView(R.id.where_to_go_list)
    protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.progress_bar)
    protected View vProgressBar;
    @InjectView(R.id.empty_notifications)
    protected View vEmptyListView;

    protected RecyclerView.LayoutManager layoutManager;
    protected CampaignRecommendationAdapter adapter;

    protected ArrayList<Campaign> notifications = new ArrayList<>();

    public NotificationsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate layout
        View v = inflater.inflate(R.layout.fragment_generic_list_app_bar, container, false);
        ButterKnife.inject(this, v);

        // The list starts hidden, and LoadingViewHelper.showContent reveals it once the first load
        // finishes.
        vRecyclerView.setVisibility(View.GONE);
        vRecyclerView.setEmptyView(vEmptyListView);

        // On first display this load runs alongside the refresh started in onResume. Each task
        // clears the list before refilling it, so entries are not doubled.
        loadNotifications();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshNotifications();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventTracker.trackViewActivityScreen();
        }
    }

    public void loadNotifications() {
        layoutManager = new LinearLayoutManager(getActivity());
        vRecyclerView.setLayoutManager(layoutManager);

        // A fresh list is created before the adapter is built in the callback, so the adapter
        // receives this list, which later tasks refill.
        notifications = new ArrayList<>();
        new LoadNotificationsTask(this, new OnNotificationsLoadedListener() {
            @Override
            public void onLoaded() {
                // getActivity is checked because the fragment may be detached by the time the
                // background read finishes.
                if (getActivity() != null) {
                    adapter = new CampaignRecommendationAdapter(getActivity(), notifications);
                    vRecyclerView.setAdapter(adapter);
                    LoadingViewHelper.showContent(vProgressBar, vRecyclerView);
                }
            }
        }).execute(null, null, null);
    }

    public void refreshNotifications() {
        // Without a callback, only an existing adapter is notified; before the first load
        // completes there is nothing to notify.
        new LoadNotificationsTask(this, null).execute(null, null, null);
    }

    @OnClick(R.id.go_to_profile)
    protected void goToMyProfile() {
        Intent profileIntent = new Intent(getActivity(), ProfileActivity.class);
        startActivity(profileIntent);
    }

    protected static interface OnNotificationsLoadedListener {
        public void onLoaded();
    }

    /**
     * Reads the campaigns in the background. Back on the main thread it refills
     * fragment.notifications, notifies the adapter, asks MainActivity to refresh its pages and runs the callback when one is given.
     */
    protected static class LoadNotificationsTask extends AsyncTask<Object, Boolean, Object> {
        /**
         * The fragment whose notifications list and adapter onPostExecute updates.
         */
        protected NotificationsFragment fragment;
        /**
         * May be null, as it is when called from refreshNotifications.
         */
        protected OnNotificationsLoadedListener callback;

        protected LoadNotificationsTask(NotificationsFragment fragment, OnNotificationsLoadedListener callback) {
            this.fragment = fragment;
            this.callback = callback;
        }

        @Override
        protected Object doInBackground(Object... params) {
            CampaignDatabase campaignDatabase = DordanexApplication.getCacheManager();
            // Built apart and copied into the adapter's list on the main thread in onPostExecute.
            ArrayList<Campaign> notifications = new ArrayList<>();
            // Eight sources are combined: displayed recommendations and experiences for events and
            // festivals, then new promoter, member card, venue and festival communications.
            notifications.addAll(campaignDatabase.getDisplayedEventRecommendations());
            notifications.addAll(campaignDatabase.getDisplayedFestivalRecommendations());
            notifications.addAll(campaignDatabase.getDisplayedEventExperiences());
            notifications.addAll(campaignDatabase.getDisplayedFestivalExperiences());
            notifications.addAll(campaignDatabase.getNewPromoterCommunications());
            notifications.addAll(campaignDatabase.getNewMemberCardCommunications());
            notifications.addAll(campaignDatabase.getNewVenueCommunications());
            notifications.addAll(campaignDatabase.getNewFestivalCommunications());

            // Sorts by displayed time, descending, because rhs minus lhs is positive when rhs is
            // newer. Example: comparing items with times 100 and 250 gives 150, which places the
            // 250 item first.
            Collections.sort(notifications, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareCampaigns((Campaign) lhs, (Campaign) rhs);
                }

                public int compareCampaigns(Campaign lhs, Campaign rhs) {
                    return rhs.getDisplayedTime() - lhs.getDisplayedTime();
                }
            });

            return notifications;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Cleared and refilled in place, so the list the adapter was given stays current.
            fragment.notifications.clear();
            fragment.notifications.addAll((ArrayList<Campaign>) result);
            // adapter stays null until the first loadNotifications callback has run.
            if (fragment.adapter != null)
                fragment.adapter.notifyDataSetChanged();
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).refreshPages();
                }
            }
            // The callback runs after notifications is filled, so the adapter it builds already
            // sees the loaded campaigns.
            if (callback != null) {
                callback.onLoaded();
            }
        }
    }
}

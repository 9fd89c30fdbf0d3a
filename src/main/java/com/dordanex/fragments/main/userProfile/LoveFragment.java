/*
 * Lists what a profile user follows, which here are followed festivals and followed venues, sorted
 * by name. Subclasses supply only the empty-list view. Each resume, or becoming visible while
 * resumed, clears items, bumps loadGeneration and zeroes pendingCount before loadFollowed refills
 * the list. Known venues are added straight away, and unknown ones are fetched, each fetch raising
 * pendingCount. Every result or failure lowers pendingCount, and the progress bar hides once it
 * reaches zero.
 */
package com.dordanex.fragments.main.userProfile;

import com.reporting.errors.ErrorReporter;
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
import com.dordanex.model.CompleteArtist;
import com.dordanex.model.Promoter;
import com.dordanex.model.User;
import com.dordanex.model.Venue;
import com.dordanex.ui.adapters.FollowingAdapter;
import com.dordanex.attendance.ArtistLoader;
import com.dordanex.attendance.PromoterLoader;
import com.dordanex.attendance.VenueLoader;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public abstract class LoveFragment extends ProfileBaseFragment implements ArtistLoader.ArtistLoadListener,
		PromoterLoader.PromoterInfoCallback, VenueLoader.VenueInfoCallback {
	@InjectView(R.id.where_to_go_list) protected CustomRecyclerView vRecyclerView;
	@InjectView(R.id.empty_agenda) protected View vOwnEmptyListView;
	@InjectView(R.id.empty_list_text) protected TextView vOtherEmptyListView;
	@InjectView(R.id.progress_bar) protected View vProgressBar;

	protected ArrayList<FollowingAdapter.FollowingItem> items = new ArrayList<>();
	protected FollowingAdapter adapter;
	protected RecyclerView.LayoutManager layoutManager;
	/**
	 * The number of fetches started in the current generation and not yet answered; loaders raise
	 * it before starting and callbacks lower it.
	 */
	protected int pendingCount = 0;
	/**
	 * Loader callbacks compare against this, so answers from an earlier reload neither add items
	 * nor change pendingCount.
	 */
	private int loadGeneration = 0;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_day_without_padding, container, false);
		ButterKnife.inject(this, root);

		vRecyclerView.setVisibility(View.GONE);
		vRecyclerView.setEmptyView(createEmptyView());
		layoutManager = new LinearLayoutManager(getActivity());
		vRecyclerView.setLayoutManager(layoutManager);

		return root;
	}

	protected abstract View createEmptyView();

	@Override public void onResume() {
		super.onResume();
		// Clearing, bumping the generation and zeroing the count before loadFollowed stops stale
		// venue or promoter answers from touching the new list or count.
		items.clear();
		loadGeneration++;
		pendingCount = 0;
		loadFollowed();
	}

	@Override public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isResumed() && isVisibleToUser) {
			items.clear();
			loadGeneration++;
			pendingCount = 0;
			loadFollowed();
		}
	}

	protected void loadFollowed() {
		// With no user nothing is added and no adapter is set.
		if (getUser() != null) {
			items.addAll(getUser().getFollowedFestivals());

			for (Integer venueId : getUser().getFollowedVenues()) {
				// Followed venue ids go through loadVenue.
				loadVenue(venueId);
			}

			// The adapter is built from the items added so far, and the progress bar hides at once
			// when no fetch was started.
			refreshAdapter();
		}
	}

	protected void loadVenue(int venueId) {
		if (DordanexApplication.hasVenue(venueId)) {
			// A venue the application already holds is added without raising pendingCount.
			items.add(DordanexApplication.getVenue(venueId));
		}
		else {
			pendingCount++;
			VenueLoader loader = new VenueLoader();
			// Example: a venue fetch started in generation 2 that answers after loadGeneration
			// became 3 is dropped.
			final int generation = loadGeneration;
			loader.loadVenueInformation(venueId, new VenueLoader.VenueInfoCallback() {
				@Override public void onVenueLoaded(Venue venue) {
					if (generation == loadGeneration) {
						LoveFragment.this.onVenueLoaded(venue);
					}
				}

				@Override public void onVenueFailed() {
					if (generation == loadGeneration) {
						LoveFragment.this.onVenueFailed();
					}
				}
			});
		}
	}

	protected void loadPromoter(int promoterId) {
		pendingCount++;
		PromoterLoader loader = new PromoterLoader();
		final int generation = loadGeneration;
		loader.loadPromoterInfo(promoterId, new PromoterLoader.PromoterInfoCallback() {
			@Override public void onPromoterLoaded(Promoter promoter) {
				if (generation == loadGeneration) {
					LoveFragment.this.onPromoterLoaded(promoter);
				}
			}

			@Override public void onPromoterFailed() {
				if (generation == loadGeneration) {
					LoveFragment.this.onPromoterFailed();
				}
			}
		});
	}

	protected void refreshAdapter() {
		sortItems();
		// Each call creates a new adapter over the same items list; later callbacks notify
		// whichever adapter was created last.
		adapter = new FollowingAdapter(getActivity(), items);
		vRecyclerView.setAdapter(adapter);

		hideProgressIfDone();
	}

	protected void hideProgressIfDone() {
		// The count reaches zero when every started fetch has answered, or stays zero when none
		// was started.
		if (pendingCount <= 0) {
			vProgressBar.setVisibility(View.GONE);
		}
	}

	@Override public void onVenueLoaded(Venue venue) {
		items.add(venue);
		sortItems();
		adapter.notifyDataSetChanged();
		pendingCount--;
		hideProgressIfDone();
	}

	@Override public void onVenueFailed() {
		pendingCount--;
		hideProgressIfDone();
		ErrorReporter.logException(new Exception("Cannot load venue info."));
	}

	@Override public void onArtistLoaded(CompleteArtist completeArtist) {
		items.add(completeArtist);
		sortItems();
		// When no adapter exists yet, the redraw is skipped; the item still joins the list and
		// appears with the next refreshAdapter.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		pendingCount--;
		hideProgressIfDone();
	}

	@Override public void onArtistFailed() {
		pendingCount--;
		hideProgressIfDone();
		ErrorReporter.logException(new Exception("Cannot load artist info on LoveFragment."));
	}

	@Override public void onPromoterLoaded(Promoter promoter) {
		items.add(promoter);
		sortItems();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		pendingCount--;
		hideProgressIfDone();
	}

	@Override public void onPromoterFailed() {
		pendingCount--;
		hideProgressIfDone();
		ErrorReporter.logException(new Exception("Cannot load promoter info on LoveFragment."));
	}

	protected void sortItems() {
		Collections.sort(items, new Comparator() {
			@Override public int compare(Object lhs, Object rhs) {
				return compareItems((FollowingAdapter.FollowingItem)lhs, (FollowingAdapter.FollowingItem)rhs);
			}

			public int compareItems(FollowingAdapter.FollowingItem item1, FollowingAdapter.FollowingItem item2) {
				// String.compareTo is case-sensitive, so "Zed" sorts before "alpha" because
				// uppercase letters have lower code points.
				return item1.getName().compareTo(item2.getName());
			}
		});
	}

	/**
	 * Returns the profile user held by the base class; loadFollowed reads it through this method.
	 */
	protected User getUser() {
		return user;
	}
}

/*
 * Lists a profile user's upcoming agenda, made of future attended shows plus events the user
 * attends or is guest-listed for, sorted by start date. Each resume, or becoming visible while
 * resumed, calls loadAgenda. loadAgenda rebuilds agendaItems from the user, adds events the
 * application already holds at once, and fetches the rest through EventLoader, appending and
 * re-sorting them as they arrive. The adapter wraps the same agendaItems list, so every change
 * only needs notifyDataSetChanged.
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
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.model.LocatedEvent;
import com.dordanex.ui.adapters.FestivalAgendaAdapter;
import com.dordanex.ui.helpers.LoadingViewHelper;
import com.dordanex.attendance.EventLoader;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

public class AgendaFragment extends ProfileBaseFragment implements EventLoader.EventLoadListener {
	@InjectView(R.id.where_to_go_list) protected CustomRecyclerView vRecyclerView;
	@InjectView(R.id.empty_agenda_shows) protected View vOwnEmptyListView;
	@InjectView(R.id.empty_list_text) protected TextView vOtherEmptyListView;
	@InjectView(R.id.progress_bar) protected View vProgressBar;
	@InjectView(R.id.retry_view) protected View vErrorView;

	protected FestivalAgendaAdapter adapter;
	/**
	 * The adapter holds this same instance, so it is changed in place and never reassigned.
	 */
	protected ArrayList<FestivalAgendaAdapter.AgendaItem> agendaItems = new ArrayList<>();
	protected RecyclerView.LayoutManager layoutManager;
	/**
	 * Bumped on every rebuild; fetch callbacks compare against it so results started by an earlier
	 * rebuild are dropped instead of landing in the new list.
	 */
	private int loadGeneration;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_day_without_padding, container, false);
		ButterKnife.inject(this, root);

		adapter = new FestivalAgendaAdapter(getActivity(), agendaItems);

		layoutManager = new LinearLayoutManager(getActivity());

		// The list stays hidden until updateList hands it and the progress bar to
		// LoadingViewHelper.showContent.
		vRecyclerView.setVisibility(View.GONE);
		vRecyclerView.setEmptyView(getEmptyView());
		vRecyclerView.setNestedScrollingEnabled(true);
		vRecyclerView.setLayoutManager(layoutManager);
		vRecyclerView.setAdapter(adapter);

		return root;
	}

	protected View getEmptyView() {
		// The viewer's own profile gets its own empty view; anyone else's profile gets the text
		// view with the public-profile message.
		if (DordanexApplication.getCurrentUser().getUserId() == user.getUserId()) {
			return vOwnEmptyListView;
		}
		vOtherEmptyListView.setText(R.string.public_profile_empty_agenda);
		return vOtherEmptyListView;
	}

	@Override public void onResume() {
		super.onResume();
		loadAgenda();
	}

	@Override public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isResumed() && isVisibleToUser) {
			loadAgenda();
		}
	}

	protected void loadAgenda() {
		// Without a user the error view appears and the list is left as it was.
		if (user == null) {
			vErrorView.setVisibility(View.VISIBLE);
			ErrorReporter.logException(new Exception("User is null on AgendaFragment."));
		}
		else {
			agendaItems.clear();
			// The generation is bumped before any loader starts, so each loader captures the new
			// value.
			loadGeneration++;
			agendaItems.addAll(user.getFutureAttendingShows());

			// The set merges the two id lists, so an event that is both attended and guest-listed
			// is loaded once.
			HashSet<Integer> eventIds = new HashSet<>();
			eventIds.addAll(user.getAttendingEvents());
			eventIds.addAll(user.getGuestLists());

			for (Integer eventId : eventIds) {
				loadEvent(eventId);
			}

			// Held events are shown immediately; fetched events are added later by onEventLoaded.
			updateList();
		}
	}

	@OnClick(R.id.retry_button)
	protected void retryLoadItems() {
		// The error view is hidden before retrying; loadAgenda shows it again if the user is still
		// null.
		vErrorView.setVisibility(View.GONE);
		loadAgenda();
	}

	protected void loadEvent(int eventId) {
		if (DordanexApplication.hasLocatedEvent(eventId)) {
			agendaItems.add(DordanexApplication.getLocatedEvent(eventId));
		}
		else {
			EventLoader loader = new EventLoader();
			// Example: a fetch started in generation 3 whose answer comes after a resume has
			// raised loadGeneration to 4 is ignored.
			final int generation = loadGeneration;
			loader.loadEvent(eventId, new EventLoader.EventLoadListener() {
				@Override public void onEventLoaded(LocatedEvent event) {
					if (generation == loadGeneration) {
						AgendaFragment.this.onEventLoaded(event);
					}
				}

				// Failures are logged whatever their generation.
				@Override public void onEventFailed() {
					AgendaFragment.this.onEventFailed();
				}
			});
		}
	}

	protected void updateList() {
		sortItems();
		adapter.notifyDataSetChanged();
		LoadingViewHelper.showContent(vProgressBar, vRecyclerView);
	}

	@Override public void onEventLoaded(LocatedEvent event) {
		agendaItems.add(event);
		sortItems();
		adapter.notifyDataSetChanged();
	}

	@Override public void onEventFailed() {
		ErrorReporter.logException(new Exception("Cannot load attending event info."));
	}

	protected void sortItems() {
		Collections.sort(agendaItems, new Comparator() {
			@Override public int compare(Object lhs, Object rhs) {
				return compareItems((FestivalAgendaAdapter.AgendaItem)lhs, (FestivalAgendaAdapter.AgendaItem)rhs);
			}

			public int compareItems(FestivalAgendaAdapter.AgendaItem item1, FestivalAgendaAdapter.AgendaItem item2) {
				// Items without a start date sort last; two undated items count as equal.
				if (item1.getStartDate() == null && item2.getStartDate() == null) {
					return 0;
				}
				if (item1.getStartDate() == null) {
					return 1;
				}
				if (item2.getStartDate() == null) {
					return -1;
				}
				return item1.getStartDate().compareTo(item2.getStartDate());
			}
		});
	}
}

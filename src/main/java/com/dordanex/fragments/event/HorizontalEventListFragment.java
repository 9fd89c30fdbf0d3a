/*
 * Shows a caller-supplied event list in a horizontally scrolling row, with a text view set as the
 * row's empty view. It follows the same order as the artist row but has no media player. setEvents
 * stores the list, text resource and listener, onCreateView builds the row and its adapter from
 * them, and each resume tells the adapter that every item may have changed.
 */
package com.dordanex.fragments.event;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.model.Event;
import com.dordanex.ui.adapters.EventHorizontalAdapter;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

public class HorizontalEventListFragment extends Fragment {
    protected EventHorizontalAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    protected NetworkAwareActivity listener;
    protected ArrayList<Event> events = new ArrayList<>();
    /**
     * Used only if setEvents is not called before onCreateView.
     */
    protected int emptyTextResId = R.string.empty_list_show_artists;

    @InjectView(R.id.horizontal_list) protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.empty_list_text) protected TextView vEmptyListText;

    /**
     * Must run before onCreateView. After that, the adapter already holds the earlier list object
     * and the empty text already shows the earlier resource.
     */
    public void setEvents(ArrayList<Event> events, int emptyTextResId, NetworkAwareActivity listener) {
        this.events = events;
        this.emptyTextResId = emptyTextResId;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_horizontal_generic_list, container, false);
        // Injection fills vRecyclerView and vEmptyListText, which the lines below need.
        ButterKnife.inject(this, view);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        vRecyclerView.setLayoutManager(layoutManager);
        vRecyclerView.setNestedScrollingEnabled(false);
        // The row starts hidden.
        vRecyclerView.setVisibility(View.GONE);

        vEmptyListText.setText(emptyTextResId);
        vRecyclerView.setEmptyView(vEmptyListText);

        setupAdapter();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is assigned in onCreateView, which the fragment lifecycle runs before onResume.
        // Redrawing every item picks up changes made to the same list object while the fragment
        // was not shown.
        adapter.notifyDataSetChanged();
    }

    /**
     * Subclasses may override this, but they must still assign adapter, since onResume calls it.
     */
    protected void setupAdapter() {
        adapter = new EventHorizontalAdapter(getContext(), events);
        vRecyclerView.setAdapter(adapter);
    }
}

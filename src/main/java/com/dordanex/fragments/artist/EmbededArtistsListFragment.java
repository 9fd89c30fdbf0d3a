/*
 * Shows a caller-supplied artist list in a horizontally scrolling row, with a text view set as the
 * row's empty view. setArtists has to run before onCreateView, because building the view hands the
 * current list to the adapter and the current text resource to the empty view. The adapter also
 * receives this fragment, which carries the inherited preview player. On each resume the adapter
 * is told that every item may have changed.
 */
package com.dordanex.fragments.artist;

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
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.fragments.common.MediaPlayerFragment;
import com.dordanex.model.Artist;
import com.dordanex.ui.adapters.ArtistsAdapter;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

public class EmbededArtistsListFragment extends MediaPlayerFragment {
    protected ArtistsAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    protected NetworkAwareActivity listener;
    protected ArrayList<Artist> artists = new ArrayList<>();
    protected int emptyTextResId = R.string.empty_list_show_artists;

    @InjectView(R.id.artists_list) protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.empty_list_text) protected TextView vEmptyListText;

    /**
     * Stores the list by reference, so later changes made to the same list object show up on the
     * next notifyDataSetChanged. A call made after onCreateView does not reach the adapter or
     * empty text already built from the earlier values.
     */
    public void setArtists(ArrayList<Artist> artists, int emptyTextResId, NetworkAwareActivity listener) {
        this.artists = artists;
        this.emptyTextResId = emptyTextResId;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_embeded_artists_list, container, false);
        // Injection must come before any use of vRecyclerView or vEmptyListText below, which are
        // null until then.
        ButterKnife.inject(this, view);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        vRecyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the row does not dispatch nested scroll events to a scrolling
        // parent.
        vRecyclerView.setNestedScrollingEnabled(false);
        vRecyclerView.setVisibility(View.GONE);

        vEmptyListText.setText(emptyTextResId);
        vRecyclerView.setEmptyView(vEmptyListText);

        // Runs last so the adapter is attached to a list that already has its layout manager and
        // empty view.
        setupAdapter();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment lifecycle runs onCreateView before onResume, so the adapter is set by the
        // time this line runs.
        adapter.notifyDataSetChanged();
    }

    /**
     * Subclasses may override this to attach another adapter, but they must still assign the
     * adapter field, since onResume calls it.
     */
    protected void setupAdapter() {
        adapter = new ArtistsAdapter(getContext(), artists, this);
        vRecyclerView.setAdapter(adapter);
    }

}

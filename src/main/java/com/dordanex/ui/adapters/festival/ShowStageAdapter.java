/*
 * Lists a festival's shows as sections, each headed by a show name and holding one row per stage
 * under that show. festival.getShows() is read as a map from show name to a map keyed by stage
 * name. The show names are copied into showNames at construction, which fixes the section order.
 * Section sizes and row binding go back to the festival map on every call, so the map's show keys
 * must still match showNames when the list is drawn.
 */
package com.dordanex.ui.adapters.festival;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.model.festivals.Festival;
import com.dordanex.ui.viewHolder.festival.FestivalStageViewHolder;
import com.dordanex.ui.viewHolder.show.ShowHeaderViewHolder;

import java.util.ArrayList;
import java.util.Set;

public class ShowStageAdapter extends com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    protected Context context;

    protected Festival festival;

    protected ArrayList<String> showNames = new ArrayList<>();

    public ShowStageAdapter(Context context, Festival festival) {
        super();
        this.context = context;
        this.festival = festival;
        loadShowNames();
    }

    /**
     * Appends the current show names to showNames without clearing the list first.
     */
    public void loadShowNames()
    {
        this.showNames.addAll(this.festival.getShows().keySet());
    }

    @Override
    public int getSectionCount() {
        return this.showNames.size();
    }

    @Override
    public int getItemCount(int groupPosition) {
        // A section's size is the number of stage keys under that show; a show name that is
        // missing from the map throws NullPointerException here.
        return this.festival.getShows().get(this.showNames.get(groupPosition)).size();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        ShowHeaderViewHolder headerHolder = (ShowHeaderViewHolder)holder;
        headerHolder.setTitle(this.showNames.get(groupPosition));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int itemType) {
        String showName = this.showNames.get(groupPosition);
        Set<String> keys = this.festival.getShows().get(showName).keySet();
        // Stage order comes from the key set's iteration order and is rebuilt on every bind. Row
        // childPosition binds the stage at that index: with stages A then B in iteration order,
        // child 1 binds B.
        String[] stageNames = keys.toArray(new String[keys.size()]);
        FestivalStageViewHolder stageHolder = (FestivalStageViewHolder)holder;
        stageHolder.bind(this.festival.getIdFestival(), showName, stageNames[childPosition]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -2 marks a section header row
        if (-2 == viewType) {
            return new ShowHeaderViewHolder(inflateView(parent, R.layout.shows_list_header_item));
        } else {
            // Every view type other than -2 gets a stage row built with the adapter's context.
            return new FestivalStageViewHolder(inflateView(parent, R.layout.festival_stage_list_item), this.context);
        }
    }

    protected View inflateView(ViewGroup parent, int viewResource) {
        return LayoutInflater.from(parent.getContext()).inflate(viewResource, parent, false);
    }
}

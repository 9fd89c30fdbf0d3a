/*
 * Shows a festival's shows as a sectioned list, with one section per date. Each section has a date
 * header followed by one card per show on that date. The constructor stores the date-to-shows map
 * and builds a sorted list of its keys. Every section index is then turned into a map key through
 * that list. onCreateViewHolder gives header rows a ShowHeaderViewHolder and all other rows a
 * ShowListItemViewHolder.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.model.festivals.Show;
import com.dordanex.ui.viewHolder.show.ShowHeaderViewHolder;
import com.dordanex.ui.viewHolder.show.ShowListItemViewHolder;
import com.dordanex.util.TextFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FestivalShowsAdapter extends com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    protected Context context;

    /**
     * The constructor replaces this with the caller's map, so the adapter reads that map directly.
     * The dates list must hold exactly its keys, or a section lookup returns no list.
     */
    protected Map<Date, ArrayList<Show>> showsByDate = new HashMap<>();
    protected ArrayList<Date> dates = new ArrayList<>();
    protected int festivalId;
    protected String festivalName;


    public FestivalShowsAdapter(Context context, int festivalId, String festivalName, Map<Date, ArrayList<Show>> showsByDate) {
        super();
        this.context = context;
        this.festivalId = festivalId;
        this.festivalName = festivalName;
        this.showsByDate = showsByDate;

        loadDates();
    }

    /**
     * Appends every map key and sorts the keys by Date's natural order, so section 0 is the
     * earliest date. For example, keys for the 3rd and the 1st give dates [1st, 3rd].
     */
    public void loadDates() {
        for (Date date : showsByDate.keySet()) {
            dates.add(date);
        }
        Collections.sort(dates);
    }

    @Override
    public int getSectionCount() {
        return dates.size();
    }

    @Override
    public int getItemCount(int section) {
        // A section is as long as the show list stored under that section's date.
        return showsByDate.get(dates.get(section)).size();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        TextFormatter textFormatter = new TextFormatter();

        ShowHeaderViewHolder viewHolder = (ShowHeaderViewHolder) holder;
        viewHolder.setTitle(textFormatter.formatDate(dates.get(section), context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {
        TextFormatter textFormatter = new TextFormatter();

        Date sectionDate = dates.get(section);
        // relativePosition indexes into this date's list, not into the whole adapter.
        Show show = showsByDate.get(sectionDate).get(relativePosition);

        ShowListItemViewHolder viewHolder = (ShowListItemViewHolder) holder;
        viewHolder.bind(show, null, festivalId, festivalName, "0");
        viewHolder.loadHeaderImage(show.getHeaderImageUrl());
        viewHolder.setShowName(show.getName());
        viewHolder.setShowPlace(getPlaceDescription(show));
        // The start and end times are both formatted with the same time-pattern string resource,
        // then inserted into the show_card_times template.
        viewHolder.setShowTimes(context.getString(R.string.show_card_times,
                textFormatter.formatDate(show.getStartDate(), context.getString(R.string.dates_format_time)),
                textFormatter.formatDate(show.getEndDate(), context.getString(R.string.dates_format_time))));
        viewHolder.setMusicStyles(show.getMusics());
    }

    /**
     * Uses the to-be-announced text when the stage name is null or empty. Otherwise it fills the
     * show_card_place template with the place name first and the stage name second.
     */
    protected String getPlaceDescription(Show show) {
        String stageName = show.getStageName();
        if (stageName == null || stageName.isEmpty()) {
            return context.getString(R.string.to_be_announced);
        } else {
            return context.getString(R.string.show_card_place,
                    show.getPlaceName(), show.getStageName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -2 is the section header view type
        if (-2 == viewType) {
            return new ShowHeaderViewHolder(inflate(parent, R.layout.shows_list_header_item));
        } else {
            return new ShowListItemViewHolder(inflate(parent, R.layout.festival_shows_list_item), context);
        }
    }

    /**
     * Passing false lets the RecyclerView attach the row itself, while the parent still supplies
     * the layout params.
     */
    protected View inflate(ViewGroup parent, int layout) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layout, parent, false);
    }

}

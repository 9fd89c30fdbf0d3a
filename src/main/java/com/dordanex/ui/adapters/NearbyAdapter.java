/*
 * Splits nearby located events into a recommended section and an others section for a sectioned
 * RecyclerView. An event is recommended when its line-up has an artist the current user follows or
 * it carries one of the user's music genres. Section 0 shows the recommended events, or a single
 * placeholder when there are none; section 1 shows the others followed by one footer item.
 * Recommended rows get a "based on" subtitle built from the matching artists and genres, while
 * other rows list their music genres. refresh has to be called again after the events list
 * changes.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.location.Location;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.listeners.LocationTracker;
import com.dordanex.model.Artist;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.User;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.ui.viewHolder.event.EventViewHolder;
import com.dordanex.ui.viewHolder.nearby.ContextViewHolder;
import com.dordanex.ui.viewHolder.nearby.NearbyEmptyRecommendedViewHolder;
import com.dordanex.ui.viewHolder.show.ShowHeaderViewHolder;
import com.dordanex.util.TextFormatter;

import java.util.ArrayList;
import com.reporting.errors.ErrorReporter;

public class NearbyAdapter extends com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Header titles indexed by section, 0 recommended and 1 others; its length is the section
     * count whenever there are events.
     */
    protected static final int[] sectionTitles = {
            R.string.nearby_section_recommended,
            R.string.nearby_section_others,
    };

    protected Context context;
    protected Location location;
    protected Fragment fragment;
    protected ArrayList<LocatedEvent> recommended = new ArrayList<>();
    protected ArrayList<LocatedEvent> others = new ArrayList<>();
    /**
     * Source list kept by reference; recommended and others are derived from it and rebuilt only
     * by refresh.
     */
    protected ArrayList<LocatedEvent> events;

    public NearbyAdapter(Context context, Fragment fragment, ArrayList<LocatedEvent> events, Location location) {
        this.context = context;
        this.fragment = fragment;
        this.location = location;
        this.events = events;

        refresh();
        notifyDataSetChanged();
    }

    public void refresh(){
        // Clearing first stops events from appearing twice when refresh runs again.
        recommended.clear();
        others.clear();

        for (LocatedEvent event : events){
            addEvent(event);
        }
    }

    protected void addEvent(LocatedEvent event){
        if (isRecommended(event)){
            recommended.add(event);
        } else {
            others.add(event);
        }
    }

    // number of sections
    @Override
    public int getSectionCount(){
        // With no events at all, neither headers nor the placeholder nor the footer are shown.
        return events.isEmpty() ? 0 : sectionTitles.length;
    }

    // number of items in a section; the others section has an extra footer item
    @Override
    public int getItemCount(int section){
        if (section == 0){
            // isEmptyPlaceholder(0) is true when recommended is empty, so the section still holds
            // one item, the empty placeholder.
            return isEmptyPlaceholder(section) ? 1 : recommended.size();
        } else if (1 == section){
            // The extra item is the footer at index others.size(); e.g. 3 others give 4 items, the
            // last one a ContextViewHolder.
            return others.size() + 1;
        }

        return 0;
    }

    // binds a section header
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position){
        ShowHeaderViewHolder headerViewHolder = (ShowHeaderViewHolder)holder;
        // Here position is the section index, which picks the title from sectionTitles.
        headerViewHolder.setTitle(context.getString(sectionTitles[position]));
    }

    // binds an item inside a section
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int position, int offset){
        ArrayList<LocatedEvent> sectionEvents = section == 0 ? recommended : others;

        // The instanceof check skips the placeholder and footer holders, whose positions have no
        // event; without it, get would go out of range for the footer.
        if (holder instanceof EventViewHolder){
            bindEvent((EventViewHolder)holder, sectionEvents.get(position));
        }
    }

    // view type of an item inside a section
    @Override
    public int getItemViewType(int section, int position, int offset){
        if (section == 0){
            // 666 marks the empty-recommended placeholder and must match the code handled in
            // onCreateViewHolder.
            return isEmptyPlaceholder(section) ? 666 : 0;
        } else if (others.size() <= position) {
            return 1;
        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parents, int viewType) {
        if (viewType == 0){
            return new EventViewHolder(inflateView(parents, R.layout.event_list_item), context, "nearby");
        } else if (-2 == viewType){
            return new ShowHeaderViewHolder(inflateView(parents, R.layout.nearby_section_header));
        } else if (666 == viewType){
            return new NearbyEmptyRecommendedViewHolder(inflateView(parents, R.layout.nearby_recommended_empty_view), context);
        }

        // Type 1, the others footer, and any other unmatched code get the footer layout.
        return new ContextViewHolder(inflateView(parents, R.layout.nearby_footer), context);
    }

    protected View inflateView(ViewGroup parents, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parents.getContext());
        return inflater.inflate(viewType, parents, false);
    }

    protected void bindEvent(EventViewHolder holder, LocatedEvent event) {
        LocationTracker locationTracker = DordanexApplication.getEventManager();
        holder.bindEvent(event);
        holder.loadEventImageWithFragment(event.getHeaderImageUrl(), fragment);
        holder.setEventName(event.getName());
        // Distance is measured from the tracker's last known location, not from the location
        // passed to the constructor.
        holder.setVenueInfoWithDistance(event.getVenueName(), event.getDistance(locationTracker.getLastLocation()));
        holder.setDateTimeRange(event.getStartDate(), event.getEventEndDate());
        holder.setMemberCardVisible(DordanexApplication.getCurrentUser().isEventActiveForUserMemberCard(event.getIdEvent()));

        bindMusics(holder, event);
    }

    protected void bindMusics(EventViewHolder holder, LocatedEvent event) {
        User user = DordanexApplication.getCurrentUser();

        // Recommendation is worked out again on each bind instead of being read from the section
        // the event sits in.
        if (isRecommended(event)){
            String subtitle = buildSubtitle(user, event);
            holder.showBasedOn(subtitle);
        } else {
            holder.setMusicGenres(event.getMusics());
        }
    }

    protected String buildSubtitle(User user, LocatedEvent event){
        ArrayList<String> parts = new ArrayList<>();
        // At most two followed artists and two matching genres are named, artists first; e.g.
        // three followed artists and one matching genre give the first two artist names, then that
        // genre.
        int maxGenres = 2;
        int maxArtists = 2;

        for (Artist artist : event.getLineUp()){
            // The cap is checked inside the loop, so the rest of the line-up is still walked after
            // two artists are found, but none are added.
            if (maxArtists > 0 && user.getFollowedArtistsIds().contains(artist.getIdArtist())){
                --maxArtists;
                parts.add(artist.getName());
            }
        }

        for (WhereToGoMusicGenre musicGenre : event.getMusics()){
            if (maxGenres > 0 && user.getMusicGenres().contains(musicGenre.getId())){
                --maxGenres;
                parts.add(musicGenre.getName());
            }

        }

        // An empty result returns early without building a formatter.
        if (parts.isEmpty()){
            return "";
        }

        TextFormatter formatter = new TextFormatter();
        return formatter.join(", ", parts);
    }

    protected boolean isRecommended(LocatedEvent event){
        User user = DordanexApplication.getCurrentUser();

        // With no current user the problem is reported and every event counts as not recommended,
        // so all of them land in others.
        if (user == null){
            ErrorReporter.logException(new Exception("Logged user is null."));
            return false;
        }

        // Artists are checked before genres, and the first match returns true without looking
        // further.
        for (Artist artist : event.getLineUp()){
            if (user.getFollowedArtistsIds().contains(artist.getIdArtist())) {
                return true;
            }
        }

        for (WhereToGoMusicGenre musicGenre : event.getMusics()){
            if (user.getMusicGenres().contains(musicGenre.getId())){
                return true;
            }
        }

        return false;
    }

    protected boolean isEmptyPlaceholder(int section){
        // The section 1 branch is never reached from getItemCount or getItemViewType, which only
        // pass section 0 here.
        return (section == 0 && recommended.isEmpty()) || (1 == section && others.isEmpty());
    }
}

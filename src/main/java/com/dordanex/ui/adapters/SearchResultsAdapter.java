/*
 * Presents search results in five fixed sections: events, festivals, artists, venues and
 * promoters. Displayed section indexes are mapped to these data sections through sectionOrder.
 * setData rebuilds sectionOrder so that sections without results sit after those with results. An
 * empty section still shows one row, built from the empty layout and filled with that section's
 * empty message. The view type of each non-empty row equals its data section, which lets
 * onCreateViewHolder pick the matching holder and layout.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.model.Artist;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.Promoter;
import com.dordanex.model.Venue;
import com.dordanex.model.festivals.Festival;
import com.dordanex.ui.viewHolder.artist.ArtistBasicViewHolder;
import com.dordanex.ui.viewHolder.search.EventSearchViewHolder;
import com.dordanex.ui.viewHolder.search.FestivalSearchViewHolder;
import com.dordanex.ui.viewHolder.search.PromoterSearchViewHolder;
import com.dordanex.ui.viewHolder.search.VenueSearchViewHolder;
import com.dordanex.ui.viewHolder.show.ShowHeaderViewHolder;
import com.dordanex.util.DateUtils;

import java.util.ArrayList;

public class SearchResultsAdapter extends com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    // Sections: 0 events, 1 festivals, 2 artists, 3 venues, 4 promoters
    protected static final int[] headerTitles = new int[] {
            R.string.events,
            R.string.profile_festivals,
            R.string.profile_artists,
            R.string.profile_venues,
            R.string.profile_promoters
    };

    /**
     * Indexed by data section like headerTitles; gives the text of the single row shown when that
     * section has no results.
     */
    protected static final int[] emptyMessages = new int[] {
            R.string.search_empty_events,
            R.string.search_empty_festivals,
            R.string.search_empty_artists,
            R.string.search_empty_venues,
            R.string.search_empty_promoters
    };

    protected Context context;

    /**
     * Maps a displayed section to a data section: sectionOrder.get(displayed) is the index into
     * headerTitles, emptyMessages and the lists. It starts as the identity order 0 to 4.
     */
    protected ArrayList<Integer> sectionOrder = new ArrayList<>();

    protected ArrayList<LocatedEvent> events = new ArrayList<>();
    protected ArrayList<Venue> venues = new ArrayList<>();
    protected ArrayList<Promoter> promoters = new ArrayList<>();
    protected ArrayList<Artist> artists = new ArrayList<>();
    protected ArrayList<Festival> festivals = new ArrayList<>();

    public SearchResultsAdapter(Context context) {
        super();
        this.context = context;
        sectionOrder.add(0);
        sectionOrder.add(1);
        sectionOrder.add(2);
        sectionOrder.add(3);
        sectionOrder.add(4);
    }

    /**
     * Copies each argument into the adapter's own list, so later changes to the caller's lists
     * have no effect here. A null argument would throw from addAll. The section order is
     * recomputed before the notify call, so rebinding sees the new order.
     */
    public void setData(ArrayList<LocatedEvent> events, ArrayList<Venue> venues, ArrayList<Promoter> promoters, ArrayList<Artist> artists, ArrayList<Festival> festivals) {
        this.events.clear();
        this.events.addAll(events);

        this.venues.clear();
        this.venues.addAll(venues);

        this.promoters.clear();
        this.promoters.addAll(promoters);

        this.artists.clear();
        this.artists.addAll(artists);

        this.festivals.clear();
        this.festivals.addAll(festivals);
        reorderSections();
        notifyDataSetChanged();
    }

    // Moves empty sections to the end of the list
    protected void reorderSections() {
        // Rebuilding from the identity order each time makes the result depend only on which
        // sections are empty now, not on the previous order.
        ArrayList<Integer> newOrder = new ArrayList<>();
        newOrder.add(0);
        newOrder.add(1);
        newOrder.add(2);
        newOrder.add(3);
        newOrder.add(4);
        sectionOrder.clear();
        sectionOrder.addAll(newOrder);

        // Each empty section moves to the end, keeping the empty sections in their original
        // relative order. With festivals and venues empty, [0,1,2,3,4] becomes [0,2,3,4,1] and
        // then [0,2,4,1,3].
        for (int section : newOrder) {
            if (isSectionEmpty(section)) {
                // The Integer cast selects remove(Object), so it removes this value rather than
                // the element at that index.
                sectionOrder.remove((Integer) section);
                sectionOrder.add(section);
            }
        }
    }

    @Override
    public int getSectionCount() {
        // There are always five sections, because an empty section still shows its message row.
        return headerTitles.length;
    }

    @Override
    public int getItemCount(int section) {
        int realSection = sectionOrder.get(section);
        // An empty section reports one row so that its empty message has a place to appear.
        if (isSectionEmpty(realSection)) {
            return 1;
        } else if (3 == realSection) {
            return venues.size();
        } else if (2 == realSection) {
            return artists.size();
        } else if (1 == realSection) {
            return festivals.size();
        } else if (4 == realSection) {
            return promoters.size();
        } else if (0 == realSection) {
            return events.size();
        }
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        int realSection = sectionOrder.get(section);

        ShowHeaderViewHolder viewHolder = (ShowHeaderViewHolder) holder;
        // The title follows the mapped data section, so a section moved to the end keeps its own
        // title.
        viewHolder.setTitle(context.getString(headerTitles[realSection]));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {
        int realSection = sectionOrder.get(section);

        // This matches the 999 case in getItemViewType, for which onCreateViewHolder builds a
        // ShowHeaderViewHolder, so this cast holds.
        if (isSectionEmpty(realSection)) {
            ShowHeaderViewHolder viewHolder = (ShowHeaderViewHolder) holder;
            viewHolder.setTitle(context.getString(emptyMessages[realSection]));
            return;
        }

        if (3 == realSection) {
            Venue venue = venues.get(relativePosition);
            bindVenue((VenueSearchViewHolder) holder, venue);
        } else if (2 == realSection) {
            Artist artist = artists.get(relativePosition);
            bindArtist((ArtistBasicViewHolder) holder, artist);
        } else if (1 == realSection) {
            Festival festival = festivals.get(relativePosition);
            bindFestival((FestivalSearchViewHolder) holder, festival);
        } else if (4 == realSection) {
            Promoter promoter = promoters.get(relativePosition);
            bindPromoter((PromoterSearchViewHolder) holder, promoter);
        } else if (0 == realSection) {
            LocatedEvent event = events.get(relativePosition);
            bindEvent((EventSearchViewHolder) holder, event);
        }
    }

    // Empty sections use view type 999, which falls back to the empty layout
    @Override
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        int realSection = sectionOrder.get(section);
        if (isSectionEmpty(realSection)) {
            // The value only needs to differ from the header type -2 and from the data sections 0
            // to 4, so that it reaches the final else branch in onCreateViewHolder.
            return 999;
        }
        // Returning the data section ties each holder class in onCreateViewHolder to exactly one
        // section.
        return realSection;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -2 is the section header view type
        if (-2 == viewType) {
            return new ShowHeaderViewHolder(inflate(parent, R.layout.shows_list_header_item));
        } else if (3 == viewType) {
            return new VenueSearchViewHolder(inflate(parent, R.layout.search_venue_list_item), context);
        } else if (2 == viewType) {
            return new ArtistBasicViewHolder(inflate(parent, R.layout.search_artist_list_item), context);
        } else if (4 == viewType) {
            return new PromoterSearchViewHolder(inflate(parent, R.layout.search_promoter_list_item), context);
        } else if (0 == viewType) {
            return new EventSearchViewHolder(inflate(parent, R.layout.search_event_list_item), context);
        } else if (1 == viewType) {
            return new FestivalSearchViewHolder(inflate(parent, R.layout.search_festival_list_item), context);
        } else {
            return new ShowHeaderViewHolder(inflate(parent, R.layout.search_empty_list_item));
        }
    }

    protected View inflate(ViewGroup parent, int layout) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layout, parent, false);
    }

    protected void bindVenue(VenueSearchViewHolder holder, Venue venue) {
        // The distance is measured from the event manager's last known location, read on each
        // bind.
        Location location = DordanexApplication.getEventManager().getLastLocation();
        holder.setVenue(venue);
        holder.loadLogo(venue.getVenueLogoImageUrl());
        holder.setName(venue.getVenueName());
        // The address is the street, then a comma and space, then the city.
        String address = venue.getAddressStreet() + ", " + venue.getAddressCity();
        holder.setVenueInfo(address, venue.getDistance(location));
    }

    protected void bindFestival(FestivalSearchViewHolder holder, Festival festival) {
        holder.setFestival(festival);
        holder.setName(festival.getName());
        holder.loadLogo(festival.getLogoImageUrl());
        holder.setCity(festival.getCity());
        // Both the start and end dates pass through DateUtils.previousDayIfEarly before they are
        // shown.
        holder.setDates(DateUtils.previousDayIfEarly(festival.getStartDate()),
                DateUtils.previousDayIfEarly(festival.getEndDate()));
    }

    protected void bindArtist(ArtistBasicViewHolder holder, Artist artist) {
        holder.setFollowingArtist(artist);
        holder.setArtistName(artist.getName());
        holder.loadArtistImage(artist.getImageUrl());
    }

    protected void bindPromoter(PromoterSearchViewHolder holder, Promoter promoter) {
        holder.setPromoter(promoter);
        holder.setName(promoter.getName());
        holder.loadLogo(promoter.getLogoImageUrl());
    }

    protected void bindEvent(EventSearchViewHolder holder, LocatedEvent event) {
        Location location = DordanexApplication.getEventManager().getLastLocation();
        holder.setEvent(event);
        holder.setName(event.getName());
        holder.loadLogo(event.getHeaderImageUrl());
        holder.setVenueInfo(event.getVenueName(), event.getDistance(location));
        holder.setTimes(event.getEventStartDate(), event.getEventEndDate());
    }

    /**
     * True only when the list for the given data section is empty. An index outside 0 to 4 matches
     * no clause and counts as non-empty.
     */
    protected boolean isSectionEmpty(int section) {
        if (3 == section && venues.isEmpty()
                || 2 == section && artists.isEmpty()
                || 1 == section && festivals.isEmpty()
                || 4 == section && promoters.isEmpty()
                || 0 == section && events.isEmpty())
        {
            return true;
        }
        return false;
    }

}

/*
 * Shows a mixed list of followed venues, artists, festivals and promoters in one RecyclerView.
 * Each entry reports its kind through the FollowingItem flags. getItemViewType turns the first
 * true flag into a code, checking venue (0), then artist (2), then festival (1), and returns 3 for
 * anything else. onCreateViewHolder inflates the matching layout and holder for that code.
 * onBindViewHolder reads the flags again in the order venue, artist, promoter, then casts both
 * holder and item to the concrete types before calling the bind method for that kind.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.model.Promoter;
import com.dordanex.model.Venue;
import com.dordanex.model.festivals.BasicFestival;
import com.dordanex.rest.model.FollowingArtist;
import com.dordanex.ui.viewHolder.FestivalViewHolder;
import com.dordanex.ui.viewHolder.PromoterBasicViewHolder;
import com.dordanex.ui.viewHolder.VenueBasicViewHolder;
import com.dordanex.ui.viewHolder.artist.ArtistBasicViewHolder;
import com.dordanex.util.DateUtils;

import java.util.ArrayList;

public class FollowingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //typecast for venues, promoters, festivals, artists method
    public interface FollowingItem {

        /**
         * These flags choose both the view type and the class the item is cast to when bound; a
         * flag that does not match the item's real class makes the cast in onBindViewHolder throw
         * ClassCastException.
         */
        boolean isVenue();

        boolean isFestival();

        boolean isArtist();

        boolean isPromoter();

        String getName();
    }

    public interface FollowingEntry extends FollowingItem {
    }

    //main context view and items array list
    protected Context context;
    protected ArrayList<FollowingItem> items = new ArrayList<>();

    //initialize context and array list in constructor
    public FollowingAdapter(Context context, ArrayList<FollowingItem> items) {
        this.context = context;
        this.items = items;
    }

    //get number of items in the array list
    @Override
    public int getItemCount(){
        return items.size();
    }

    //identify the item in the list and its type, value returned for the recycler
    @Override
    public int getItemViewType(int position){
        // Venue wins over artist and artist over festival when several flags are true; an item
        // with none of these three, such as a promoter, falls through to 3.
        if (items.get(position).isVenue()){
            return 0;
        } else if (items.get(position).isArtist()){
            return 2;
        } else if (items.get(position).isFestival()){
            return 1;
        }

        return 3;
    }

    //returns an inflated view holder for each item type
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parents, int viewType) {
        // These codes must agree with getItemViewType: 0 venue, 2 artist, 3 promoter, and the only
        // other code it returns, 1, builds a festival holder.
        if (0 == viewType){
            return new VenueBasicViewHolder(inflateView(parents, R.layout.followed_venues_item), context);
        } else if (2 == viewType){
            return new ArtistBasicViewHolder(inflateView(parents, R.layout.artist_list_item), context);
        } else if (3 == viewType){
            return new PromoterBasicViewHolder(inflateView(parents, R.layout.promoter_list_item), context);
        }

        return new FestivalViewHolder(inflateView(parents, R.layout.festivals_list_item), context);
    }

    /**
     * Every caller passes an R.layout id here; inflating with attachToRoot false leaves the
     * attaching to RecyclerView.
     */
    protected View inflateView(ViewGroup parents, int viewType){
        final LayoutInflater inflater = LayoutInflater.from(parents.getContext());
        //pass the viewType as a layout resource id
        return inflater.inflate(viewType, parents, false);
    }

    //method to bind an view holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        FollowingItem item = items.get(position);

        // Any item that is not a venue, artist or promoter is cast to BasicFestival in the else
        // branch.
        if(item.isVenue()){
            bindVenue((VenueBasicViewHolder)holder, (Venue)item);
        } else if (item.isArtist()){
            bindArtist((ArtistBasicViewHolder)holder, (FollowingArtist)item);
        } else if (item.isPromoter()){
            bindPromoter((PromoterBasicViewHolder)holder, (Promoter)item);
        } else {
            bindFestival((FestivalViewHolder)holder, (BasicFestival)item);
        }
    }

    //bind venue view holder
    protected void bindVenue(VenueBasicViewHolder holder, Venue item){
        // The holder keeps the venue object itself as well as the logo, name, music tags and
        // follower preview filled below.
        holder.setVenue(item);
        holder.loadVenueLogo(item.getVenueLogoImageUrl());
        holder.setVenueName(item.getVenueName());
        holder.addMusicTags(item.getMusics());
        holder.showSocialUsersPreview(item.getFollowersCount(), item.getFollowingUsers());
    }

    //bind festival view holder
    protected void bindFestival(FestivalViewHolder holder, BasicFestival item){
        holder.setFestival(item);
        // The follow toggle comes from the current user's followed festivals, looked up by this
        // festival's id on every bind rather than stored in the item.
        holder.setFollowActive(DordanexApplication.getCurrentUser().isFollowingFestival(item.getIdFestival()));
        holder.setCity(item.getCity());
        holder.setDates(DateUtils.previousDayIfEarly(item.getStartDate()), DateUtils.previousDayIfEarly(item.getEndDate()));
        holder.setName(item.getName());
        holder.loadLogo(item.getLogoImageUrl());
        holder.loadHeader(item.getHeaderImageUrl());
        holder.setAttendingUsers(item.getWillAttendCount(), item.getAttendingUsers());
    }

    /**
     * Followed artists arrive as the rest model's FollowingArtist, which is why this takes that
     * type instead of the Artist model.
     */
    protected void bindArtist(ArtistBasicViewHolder holder, FollowingArtist item){
        holder.setFollowingArtist(item);
        holder.setArtistName(item.getName());
        holder.loadArtistImage(item.getImageUrl());
    }

    protected void bindPromoter(PromoterBasicViewHolder holder, Promoter item){
        holder.setPromoter(item);
        holder.setPromoterName(item.getName());
        holder.loadLogoImage(item.getLogoImageUrl());
        holder.loadHeaderImage(item.getHeaderImageUrl());
    }
}

/*
 * Feeds an adapter view of an artist's venues, showing each venue's name and logo and opening
 * VenueDetailActivity when an item is tapped. getView inflates artist_detail_item_venue only when
 * no recycled view is given, keeping a GridItemViewHolder in the view's tag; recycled views reuse
 * that holder. The holder's click handler wraps its current venue with Parcels under the "venue"
 * extra.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.VenueDetailActivity;
import com.dordanex.model.Venue;
import com.dordanex.ui.helpers.ImageLoader;

import java.util.ArrayList;

import org.parceler.Parcels;

public class ArtistVenuesAdapter extends BaseAdapter {

    protected Context context;
    protected ArrayList<Venue> venues; // Shown in the list.
    protected LayoutInflater inflater;

    public ArtistVenuesAdapter(Context context, ArrayList<Venue> venues) {
        this.context = context;
        this.venues = venues;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return venues.size();
    }

    @Override
    public Object getItem(int position) {
        return venues.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay tied to a venue when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        Venue venue = venues.get(position);

        final GridItemViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.artist_detail_item_venue, parent, false);
            holder = new GridItemViewHolder(view, venue);
            view.setTag(holder);
        } else {
            holder = (GridItemViewHolder) view.getTag();
        }

        // A recycled holder still points at the venue it last showed; updating it here makes a tap
        // open the venue now on screen.
        holder.venue = venue;
        holder.vVenueName.setText(venue.getVenueName());
        // The placeholder drawable shows until the logo image loads.
        ImageLoader.loadImageWithPlaceholder(context, venue.getVenueLogoImageUrl(), holder.vVenueLogo, R.drawable.venue_logo_placeholder);

        return view;
    }

    protected class GridItemViewHolder implements View.OnClickListener {
        @InjectView(R.id.venue_logo) protected ImageView vVenueLogo;
        @InjectView(R.id.venue_name) protected TextView vVenueName;

        protected Venue venue;

        public GridItemViewHolder(View view, Venue venue) {
            ButterKnife.inject(this, view);
            this.venue = venue;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent i = new Intent(context, VenueDetailActivity.class);
            i.putExtra("venue", Parcels.wrap(Venue.class, venue));
            context.startActivity(i);
        }
    }

}

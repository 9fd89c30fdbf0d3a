/*
 * Shows one venue result card in a search list, with a logo, a name and a distance line, and opens
 * the venue detail screen on tap. The constructor binds the views, and the setters fill them.
 * setVenue only stores the venue that the click handler then parcels into the intent.
 */
package com.dordanex.ui.viewHolder.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.VenueDetailActivity;
import com.dordanex.model.Venue;
import com.dordanex.ui.helpers.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.parceler.Parcels;

public class VenueSearchViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.venue_image) protected CircleImageView vVenueLogo;
    @InjectView(R.id.venue_name) protected TextView vVenueName;
    @InjectView(R.id.venue_info) protected TextView vVenueInfo;

    protected Context context;
    protected Venue venue;

    public VenueSearchViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // The views are injected here, so each setter can use them right after construction.
        ButterKnife.inject(this, itemView);
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public void loadLogo(String url) {
        ImageLoader.loadImage(vVenueLogo.getContext(), url, vVenueLogo);
    }

    public void setName(String name) {
        vVenueName.setText(name);
    }

    /**
     * Reuses the event card's venue_info string resource. The distance is rounded half-up to a
     * whole number, e.g. 3.5f gives "4 km".
     */
    public void setVenueInfo(String venueName, float venueProximity) {
        vVenueInfo.setText(
                context.getString(
                        R.string.event_card_venue_info,
                        venueName,
                        String.format("%.0f km", venueProximity)));
    }

    @OnClick(R.id.card_view)
    public void startVenueDetailActivity() {
        Intent intent = new Intent(context, VenueDetailActivity.class);
        // The whole venue is sent as a Parcels wrapper under the "venue" key, and the detail
        // activity must unwrap it with that key.
        intent.putExtra("venue", Parcels.wrap(Venue.class, venue));
        context.startActivity(intent);
    }
}

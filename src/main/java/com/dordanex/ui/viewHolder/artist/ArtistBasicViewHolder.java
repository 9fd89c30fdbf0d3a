/*
 * Shows one artist entry. Callers push in the image URL, the name and the FollowingArtist, and a
 * tap on the card opens ArtistDetailActivity for that artist. The constructor injects the views
 * through the matching injector, so the view fields are set before any other method runs.
 */
package com.dordanex.ui.viewHolder.artist;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.ArtistDetailActivity;
import com.dordanex.rest.model.FollowingArtist;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;

public class ArtistBasicViewHolder extends CustomViewHolder {

    @InjectView(R.id.artist_image)
    protected ImageView vArtistImage;

    @InjectView(R.id.artist_name)
    protected TextView vArtistName;

    /**
     * Must be set through setFollowingArtist before the card can be tapped, because viewArtist
     * reads its id with no null check.
     */
    protected FollowingArtist followingArtist;

    public ArtistBasicViewHolder(View itemView, Context context) {
        super(itemView, context);
        // Runs after super so the base holder is fully built before this holder's fields and the
        // card click are bound.
        ButterKnife.inject(this, itemView);
    }

    public void setFollowingArtist(FollowingArtist artist) {
        this.followingArtist = artist;
    }

    public void loadArtistImage(String url) {
        // The context comes from CustomViewHolder and is the one handed to the constructor.
        ImageLoader.loadImage(context, url, vArtistImage);
    }

    public void setArtistName(String name) {
        vArtistName.setText(name);
    }

    @OnClick(R.id.card_view)
    protected void viewArtist() {
        Intent artistDetailIntent = new Intent(context, ArtistDetailActivity.class);
        // The detail screen receives the id under the "artist_id" extra key; ArtistViewHolder
        // sends the same key.
        artistDetailIntent.putExtra("artist_id", followingArtist.getIdArtist());
        context.startActivity(artistDetailIntent);
    }
}

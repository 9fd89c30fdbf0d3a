/*
 * Shows artists in a horizontal RecyclerView list, one ArtistViewHolder per Artist from the
 * constructor's list, inflated from artist_horizontal_list_item. Each bound row gets its artist,
 * image and name, plus the MediaPlayerFragment given at construction, which all rows share.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.fragments.common.MediaPlayerFragment;
import com.dordanex.model.Artist;
import com.dordanex.ui.viewHolder.artist.ArtistViewHolder;

import java.util.ArrayList;

public class ArtistsAdapter extends RecyclerView.Adapter {

    protected Context context;
    protected ArrayList<Artist> artists = new ArrayList<>();
    protected int layoutId;
    /**
     * One player fragment for the whole list; bindItem hands this same instance to every holder.
     */
    protected MediaPlayerFragment mediaPlayerFragment;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The cast holds because createItemViewHolder is the only source of holders for this
        // adapter.
        ArtistViewHolder artistVh = (ArtistViewHolder) vh;
        bindItem(artistVh, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ArtistsAdapter(Context context, ArrayList<Artist> artists, MediaPlayerFragment mediaPlayerFragment) {
        this.context = context;
        // Kept by reference, so changes to the caller's list show only after the adapter is
        // notified.
        this.artists = artists;
        this.layoutId = R.layout.artist_horizontal_list_item;
        this.mediaPlayerFragment = mediaPlayerFragment;
    }

    @Override
    public int getItemCount() {
        return this.artists.size();
    }

    public ArtistViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ArtistViewHolder(inflateItem(parent, layoutId), context);
    }

    /**
     * Inflating against parent with attachToRoot false gives the row the parent's layout params
     * while leaving attachment to the RecyclerView.
     */
    protected View inflateItem(ViewGroup parent, int resourceId) {
        return LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
    }

    public void bindItem(ArtistViewHolder vh, int position) {
        Artist artist = artists.get(position);
        vh.setArtist(artist);
        vh.loadArtistImage(artist.getImageUrl());
        vh.setArtistName(artist.getName());
        vh.setMediaPlayer(this.mediaPlayerFragment);
    }

}

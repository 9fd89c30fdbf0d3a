/*
 * Lays out a festival's highlights in a RecyclerView and picks each item's layout from the primary
 * id of the highlight's deep link. getItemViewType maps "artist" to 2, "show" to 3, "video-url" to
 * 4 and anything else to 1. onCreateViewHolder turns these codes into an artist, show, video or
 * plain holder. onBindViewHolder parses the deep link again; for artist and show links it finds
 * the linked artist or show in the festival given to the constructor before binding.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.model.Artist;
import com.dordanex.model.DeepLink;
import com.dordanex.model.Highlight;
import com.dordanex.model.festivals.Festival;
import com.dordanex.model.festivals.Show;
import com.dordanex.ui.viewHolder.highlight.HighlightArtistViewHolder;
import com.dordanex.ui.viewHolder.highlight.HighlightShowViewHolder;
import com.dordanex.ui.viewHolder.highlight.HighlightViewHolder;

import java.util.ArrayList;

public class HighlightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected ArrayList<Highlight> highlights;
    /**
     * Source of line-up artists and shows for resolving deep link ids in bindArtistHighlight and
     * bindShowHighlight.
     */
    protected Festival festival;

    public HighlightAdapter(Context context, ArrayList<Highlight> highlights, Festival festival) {
        this.context = context;
        this.highlights = highlights;
        this.festival = festival;
    }

    @Override
    public int getItemCount() {
        return highlights.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        Highlight highlight = highlights.get(position);
        // The deep link is parsed again from the highlight's string on each bind and in
        // getItemViewType; no parsed form is kept.
        DeepLink deepLink = new DeepLink(highlight.getDeepLink());

        if (deepLink.getPrimaryId().equals("artist")){
            bindArtistHighlight((HighlightArtistViewHolder)holder, highlight);
        } else if (deepLink.getPrimaryId().equals("show")) {
            bindShowHighlight((HighlightShowViewHolder)holder, highlight);
        } else {
            // Video links (type 4) also land here, since their HighlightViewHolder is bound the
            // same way as a plain highlight.
            bindHighlight((HighlightViewHolder)holder, highlight);
        }
    }

    @Override
    public int getItemViewType(int position){
        Highlight highlight = highlights.get(position);
        DeepLink deepLink = new DeepLink(highlight.getDeepLink());
        // These checks must stay in step with onBindViewHolder, or its casts fail: an "artist"
        // item needs a HighlightArtistViewHolder and a "show" item a HighlightShowViewHolder.
        if (deepLink.getPrimaryId().equals("artist")){
            return 2;
        } else if (deepLink.getPrimaryId().equals("show")){
            return 3;
        } else if (deepLink.getPrimaryId().equals("video-url")){
            return 4;
        }

        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (2 == viewType){
            return new HighlightArtistViewHolder(inflateView(parent, R.layout.highlight_artist_grid_item), context);
        } else if (3 == viewType){
            return new HighlightShowViewHolder(inflateView(parent, R.layout.highlight_show_grid_item), context);
        } else if (4 == viewType) {
            return new HighlightViewHolder(inflateView(parent, R.layout.highlight_video_grid_item), context);
        }

        // Code 1, the default for any unrecognised link id, uses the plain grid layout.
        return new HighlightViewHolder(inflateView(parent, R.layout.highlight_grid_item), context);
    }

    protected View inflateView(ViewGroup parents, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parents.getContext());

        return inflater.inflate(viewType, parents, false);
    }

    protected void bindHighlight(HighlightViewHolder holder, Highlight highlight){
        holder.bind(highlight);
    }

    /**
     * The artist is looked up by the deep link's id among the artists of the festival's line-up.
     */
    protected void bindArtistHighlight(HighlightArtistViewHolder holder, Highlight highlight){
        DeepLink deepLink = new DeepLink(highlight.getDeepLink());
        // If no line-up artist has the link's id, null is passed to the holder; if several match,
        // the last one wins because the loops never break.
        Artist highlightArtist = null;
        for (Show show : festival.getLineUp()) {
            // Shows whose artist list is null are skipped so the inner loop cannot throw.
            if (show.getArtists() == null) continue;
            for (Artist artist : show.getArtists()) {
                if (artist.getIdArtist() == deepLink.getIntId()) {
                    highlightArtist = artist;
                }
            }
        }
        holder.bind(highlight, highlightArtist);
    }

    protected void bindShowHighlight(HighlightShowViewHolder holder, Highlight highlight){
        DeepLink deepLink = new DeepLink(highlight.getDeepLink());
        // The show is fetched from the festival by the link's numeric id, and the festival itself
        // is passed along with it.
        holder.bind(highlight, festival.getShow(deepLink.getIntId()), festival);
    }
}

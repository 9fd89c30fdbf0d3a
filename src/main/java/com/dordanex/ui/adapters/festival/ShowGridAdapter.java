/*
 * Shows a festival's line-up as a grid of show cards in a RecyclerView. The list starts empty, so
 * the grid has no rows until loadShows replaces the list with the festival's line-up. Each bound
 * card gets the show's place, looked up on the festival by the show's place id, along with the
 * festival id and name, the show's header image and the show's name.
 */
package com.dordanex.ui.adapters.festival;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.model.festivals.Festival;
import com.dordanex.model.festivals.Show;
import com.dordanex.ui.viewHolder.festival.ShowGridItemViewHolder;

import java.util.ArrayList;

public class ShowGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;

    protected Festival festival;

    protected ArrayList<Show> shows = new ArrayList<>();

    public ShowGridAdapter(Context context, Festival festival) {
        super();
        this.context = context;
        this.festival = festival;
    }

    /**
     * Replaces the whole list with the list returned by festival.getLineUp().
     */
    public void loadShows(ArrayList<Show> allReadyLoadedShows) {
        this.shows = festival.getLineUp();
    }

    @Override
    public int getItemCount() {
        return shows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShowGridItemViewHolder(inflateItem(parent, R.layout.festival_show_grid_item), context);
    }

    protected View inflateItem(ViewGroup parent, int layoutResource) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ShowGridItemViewHolder, whatever
        // the view type.
        bindShow((ShowGridItemViewHolder)holder, shows.get(getDataPosition(position)));
    }

    protected void bindShow(ShowGridItemViewHolder holder, Show show)
    {
        holder.bind(show, festival.getPlaceById(show.getIdPlace()), festival.getIdFestival(), festival.getName(), "0");
        holder.loadImage(show.getHeaderImageUrl());
        holder.setName(show.getName());
    }

    /**
     * Maps an adapter position to an index in shows; as written, position 3 reads shows.get(3),
     * and a subclass can override the mapping.
     */
    protected int getDataPosition(int position)
    {
        return position;
    }
}

/*
 * Backs a grid of music genres that can be narrowed by a text filter and toggled as selected. The
 * full list stays in genres, and applyFilter rebuilds filteredGenres from it with those whose name
 * contains the filter, ignoring case. Every position-based method here (getCount, getItem,
 * getView, getIdAt, toggleSelection, positionOfId) works on the filtered list. Selection is stored
 * on each ImageItem, so it survives filter changes.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.model.ImageItem;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.view.SquareImageView;

import java.util.ArrayList;

public class MusicGenresAdapter extends BaseAdapter {

    protected Context context;
    protected ArrayList<ImageItem> genres; // All possible genres.
    protected ArrayList<ImageItem> filteredGenres = new ArrayList<ImageItem>(); // Shown in the list.
    protected LayoutInflater inflater;
    /**
     * Compared in lower case at match time, so it may be stored in any case.
     */
    protected String filter = "";

    public MusicGenresAdapter(Context context, ArrayList<ImageItem> genres) {
        this.context = context;
        this.genres = genres;
        inflater = LayoutInflater.from(this.context);

        // filteredGenres starts empty, so it must be built here before the adapter is first shown.
        applyFilter();
    }

    /**
     * Rebuilds the list and redraws; positions held from before the call may now refer to
     * different genres.
     */
    public void setFilter(String newFilter) {
        filter = newFilter;
        applyFilter();
        notifyDataSetChanged();
    }

    public void applyFilter() {
        // Rebuilt in the order of genres; e.g. with Rock, Pop Rock and Jazz and filter "ROCK", the
        // list becomes Rock, Pop Rock.
        filteredGenres.clear();
        for (ImageItem item : genres) {
            if (item.getName().toLowerCase().contains(filter.toLowerCase())) {
                filteredGenres.add(item);
            }
        }
    }

    @Override
    public int getCount() {
        return filteredGenres.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredGenres.get(position);
    }

    /**
     * Returns the filtered position of a genre id, skipping null entries, or -1 when the genre is
     * filtered out or absent.
     */
    public int positionOfId(int id) {
        for (int i = 0; i < filteredGenres.size(); i++) {
            ImageItem item = filteredGenres.get(i);
            if (item == null) {
                continue;
            }
            if (item.getId() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are filtered positions, not genre ids; getIdAt gives the genre id.
        return position;
    }

    public int getIdAt(int position) {
        ImageItem item = (ImageItem)getItem(position);
        return item.getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        final GridItemViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.grid_item, parent, false);
            holder = new GridItemViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GridItemViewHolder) view.getTag();
        }

        ImageItem genre = this.filteredGenres.get(position);

        holder.vText.setText(genre.getName());

        // Each bind sets the overlay both ways, so a recycled view never keeps another genre's
        // selection.
        if (genre.isSelected()) {
            holder.vSelectedOverlay.setVisibility(View.VISIBLE);
        } else {
            holder.vSelectedOverlay.setVisibility(View.GONE);
        }

        ImageLoader.loadImage(context, genre.getImageUrl(), holder.vPicture);

        return view;
    }

    /**
     * Flips the selected flag of the genre at a filtered position, redraws, and returns the new
     * state, e.g. true when an unselected genre is toggled.
     */
    public boolean toggleSelection(int position) {
        ImageItem item = this.filteredGenres.get(position);
        boolean selected;
        if (item.isSelected()) {
            selected = false;
            item.setSelected(false);
        } else {
            selected = true;
            item.setSelected(true);
        }
        notifyDataSetChanged();
        return selected;
    }

    protected class GridItemViewHolder {
        @InjectView(R.id.picture) protected SquareImageView vPicture;
        @InjectView(R.id.text) protected TextView vText;
        @InjectView(R.id.overlay_selected) protected RelativeLayout vSelectedOverlay;

        public GridItemViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}

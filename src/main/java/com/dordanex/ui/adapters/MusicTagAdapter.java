/*
 * Shows music tag names capped at maxVisible entries, followed by a final "more" item that counts
 * the hidden rest. When there are more tags than maxVisible, getItemCount returns maxVisible + 1
 * and getItemViewType gives index maxVisible the MORE type. Indexes 0 to maxVisible - 1 then show
 * names and the last index shows the remainder. setMaxVisible changes the cap and redraws the
 * whole list.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.model.ImageItem;

import java.util.ArrayList;

public class MusicTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final String name = "Music Tag Adapter";
    Context context;
    ArrayList<? extends ImageItem> musics;

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder.
     */
    final int TYPE_TAG = 0;
    final int TYPE_MORE = 1;

    /**
     * -1 is only the field's default; the constructor always overwrites it.
     */
    int maxVisible = -1;

    public MusicTagAdapter(Context context, ArrayList<? extends ImageItem> musics, int maxVisible) {
        this.musics = new ArrayList<>();
        this.context = context;
        this.musics = musics;
        this.maxVisible = maxVisible;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_TAG) {
            // create a new view
            View v = inflater.inflate(R.layout.music_tag, parent, false);
            return new MusicNameViewHolder(v);
        } else {
            // Show "More"
            View v = inflater.inflate(R.layout.music_tag_more, parent, false);
            return new MusicMoreViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the one position equal to maxVisible becomes the more item; with 3 tags and
        // maxVisible 3 the positions are 0 to 2, so no more item ever appears.
        if (position == maxVisible) {
            return TYPE_MORE;
        } else {
            return TYPE_TAG;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == TYPE_TAG) {
            // - get element from the list
            ImageItem imageItem = musics.get(position);

            ((MusicNameViewHolder) holder).tagText.setText(imageItem.getName());

        } else {
            // Show "More"
            MusicMoreViewHolder moreVh = (MusicMoreViewHolder) holder;
            // Example: 7 tags with maxVisible 4 give four names and a more item showing 7 - 4 = 3.
            int more = musics.size() - maxVisible;
            moreVh.moreText.setText(context.getResources().getString(R.string.music_more_text, more));
        }
    }

    @Override
    public int getItemCount() {
        // Equal counts show every tag with no more item, e.g. 4 tags and maxVisible 4 give 4
        // items.
        if (musics.size() <= maxVisible) {
            return musics.size();
        } else {
            // Return "MAX+1" to add + 1x View for MORE
            return maxVisible + 1;
        }
    }

    public void setMaxVisible(int maxVisible) {
        this.maxVisible = maxVisible;
        // A full refresh is needed because both the item count and which position is the more item
        // depend on maxVisible.
        notifyDataSetChanged();
    }

    public int getMaxVisible() {
        return maxVisible;
    }

    public final class MusicNameViewHolder extends RecyclerView.ViewHolder {
        // each data item is just a string in this case
        TextView tagText;

        public MusicNameViewHolder(View view) {
            super(view);
            tagText = (TextView) view.findViewById(R.id.music_text);
        }
    }

    public final class MusicMoreViewHolder extends RecyclerView.ViewHolder {
        // each data item is just a string in this case
        TextView moreText;

        public MusicMoreViewHolder(View view) {
            super(view);
            moreText = (TextView) view.findViewById(R.id.music_text_more);
        }
    }

}

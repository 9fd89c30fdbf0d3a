/*
 * Base RecyclerView row holder that keeps a Context and fills an optional FlowLayout with one
 * inflated tag per music style. addMusicTags clears the container and then calls addMusicTag for
 * every name, or for a capped subset; addMusicTag inflates the tag layout, sets its text through
 * MusicTagViewHolder and appends it.
 */
package com.dordanex.ui.viewHolder.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.antfluence.fortfestival.R;
import com.dordanex.model.ImageItem;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.ui.viewHolder.MusicTagViewHolder;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class CustomViewHolder extends RecyclerView.ViewHolder {

    public CustomViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @InjectView(R.id.music_styles_container)
    @Optional
    protected FlowLayout vMusics;

    /**
     * Used to resolve string resources such as the text of the overflow tag.
     */
    protected Context context;

    public void addMusicTags(ArrayList<WhereToGoMusicGenre> musicStyles) {
        // Clearing first stops tags from a previously bound item from piling up when the holder is
        // recycled. vMusics must already be injected at this point.
        vMusics.removeAllViews();

        // More than six styles: show the first five and a "more" tag with the remaining count
        if (6 < musicStyles.size()) {
            for (int i = 0; i < 5; i++) {
                addMusicTag(vMusics, musicStyles.get(i).getName());
            }
            // With nine styles this shows five names plus one tag formatted with 4. Exactly six
            // styles still take the else branch, and all six are shown.
            addMusicTag(vMusics, context.getString(R.string.more_tags, musicStyles.size() - 5));
        } else {
            for (ImageItem musicStyle : musicStyles) {
                addMusicTag(vMusics, musicStyle.getName());
            }
        }
    }

    protected void addMusicTag(FlowLayout container, String name) {
        LayoutInflater vi = LayoutInflater.from(container.getContext());
        TextView tag = (TextView) vi.inflate(R.layout.music_tag, null, false);

        MusicTagViewHolder holder = new MusicTagViewHolder(tag);
        holder.setMusicText(name);

        container.addView(tag);
    }

}

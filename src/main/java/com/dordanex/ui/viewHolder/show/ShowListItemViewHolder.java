/*
 * Holds one row of a show list, built on ShowCardViewHolder, which supplies context, show and
 * vWillAttendButton. Callers fill the row through the setters. Text goes straight into the views,
 * the header image is fetched through ImageLoader, and the music genres go through a
 * MusicTagAdapter into the mini view. refreshView recomputes the attend button from the current
 * user's state for the show held.
 */
package com.dordanex.ui.viewHolder.show;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.ui.adapters.MusicTagAdapter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.viewHolder.festival.ShowCardViewHolder;
import com.dordanex.view.HeaderMusicMiniView;

import java.util.ArrayList;

public class ShowListItemViewHolder extends ShowCardViewHolder {
    @InjectView(R.id.show_image) protected ImageView vShowHeaderImage;
    @InjectView(R.id.show_name) protected TextView vShowName;
    @InjectView(R.id.show_place) protected TextView vShowPlace;
    @InjectView(R.id.show_times) protected TextView vShowTimes;
    @InjectView(R.id.music_styles_container) protected HeaderMusicMiniView vMusicStyles;

    /**
     * Place and times start with the to-be-announced text, so a row with no data for them still
     * shows something. This relies on the views being bound when the super constructor returns.
     */
    public ShowListItemViewHolder(View itemLayoutView, Context context) {
        super(itemLayoutView, context);

        vShowPlace.setText(R.string.to_be_announced);
        vShowTimes.setText(R.string.to_be_announced);
    }

    public void loadHeaderImage(String imageUrl) {
        ImageLoader.loadImage(context, imageUrl, vShowHeaderImage);
    }

    public void setShowName(String showName) {
        vShowName.setText(showName);
    }

    public void setShowPlace(String showPlace) {
        vShowPlace.setText(showPlace);
    }

    public void setShowTimes(String showTimes) {
        vShowTimes.setText(showTimes);
    }

    public void setMusicStyles(ArrayList<WhereToGoMusicGenre> styles) {
        // Builds a new adapter on each call. The 4 is passed to MusicTagAdapter unchanged.
        MusicTagAdapter adapter = new MusicTagAdapter(context, styles, 4);
        vMusicStyles.setMusicTagAdapter(adapter);
    }

    @Override
    public void refreshView() {
        // Attendance is read from the current user on every call, so calling this after that
        // user's attendance changes brings the button back in step.
        vWillAttendButton.setActive(DordanexApplication.getCurrentUser().isAttendingShow(show));
    }
}

/*
 * Extends the basic artist injector with the play, pause and follow buttons, each stored on the
 * holder and wired to its handler. The parent binds image, name and the card click before this one
 * runs. reset lets the parent clear its fields, then clears the three buttons.
 */
package com.dordanex.ui.viewHolder.artist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class ArtistViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.artist.ArtistViewHolder> extends com.dordanex.ui.viewHolder.artist.ArtistBasicViewHolder$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.media_player_button_play, "field 'vPlayButton' and method 'playTrack'");
        // Play and pause are kept as plain Views, so no cast is needed.
        target.vPlayButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.playTrack();
            }
        });
        view = finder.findRequiredView(source, R.id.media_player_button_pause, "field 'vPauseButton' and method 'pauseTrack'");
        target.vPauseButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.pauseTrack();
            }
        });
        view = finder.findRequiredView(source, R.id.artist_follow_button, "field 'vFollowButton' and method 'followArtist'");
        // The follow button is cast to Button because the holder changes its text and compound
        // drawable.
        target.vFollowButton = finder.castView(view, R.id.artist_follow_button, "field 'vFollowButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.followArtist();
            }
        });
        // This replaces the card listener the parent injector set; setOnClickListener keeps only
        // the last one. Both call viewArtist, which dispatches to ArtistViewHolder's override
        // either way.
        view = finder.findRequiredView(source, R.id.card_view, "method 'viewArtist'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.viewArtist();
            }
        });
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.vPlayButton = null;
        target.vPauseButton = null;
        target.vFollowButton = null;
    }
}

/*
 * Binds the media-player controls and external-link icon of an ArtistViewHolder, on top of the
 * music-tag container bound by the parent injector. inject runs the parent first and then looks up
 * each id as required, so a layout lacking any of these ids fails injection with an error that
 * uses the description string naming the field. reset mirrors inject: it clears the parent's field
 * first and then nulls the same seven fields.
 */
package com.dordanex.ui.viewHolder.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class ArtistViewHolder$$ViewInjector<T extends ArtistViewHolder> extends CustomViewHolder$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The parent runs first so the shared vMusics field is bound as well as the fields below.
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.media_player_button_play, "field 'vPlayButton'");
    target.vPlayButton = (View) view;
    view = (View) finder.findRequiredView(source, R.id.media_player_button_pause, "field 'vPauseButton'");
    target.vPauseButton = (View) view;
    view = (View) finder.findRequiredView(source, R.id.media_player_loading, "field 'vPlayerLoading'");
    // The View-typed fields above need no cast, but typed fields go through castView, which
    // reports the id and field if the layout holds a different widget class there.
    target.vPlayerLoading = (ProgressBar) finder.castView(view, R.id.media_player_loading, "field 'vPlayerLoading'");
    view = (View) finder.findRequiredView(source, R.id.media_player, "field 'vMediaPlayer'");
    target.vMediaPlayer = (RelativeLayout) finder.castView(view, R.id.media_player, "field 'vMediaPlayer'");
    view = (View) finder.findRequiredView(source, R.id.media_player_seek_bar, "field 'vSeekBar'");
    target.vSeekBar = (SeekBar) finder.castView(view, R.id.media_player_seek_bar, "field 'vSeekBar'");
    view = (View) finder.findRequiredView(source, R.id.media_player_current_time, "field 'vCurrentTime'");
    target.vCurrentTime = (TextView) finder.castView(view, R.id.media_player_current_time, "field 'vCurrentTime'");
    view = (View) finder.findRequiredView(source, R.id.external_link, "field 'vExternalLink'");
    target.vExternalLink = (ImageView) finder.castView(view, R.id.external_link, "field 'vExternalLink'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vPlayButton = null;
    target.vPauseButton = null;
    target.vPlayerLoading = null;
    target.vMediaPlayer = null;
    target.vSeekBar = null;
    target.vCurrentTime = null;
    target.vExternalLink = null;
  }
}

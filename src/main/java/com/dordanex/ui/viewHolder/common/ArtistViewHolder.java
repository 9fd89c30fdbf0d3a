/*
 * Abstract base for rows that show an artist with an inline audio player. It holds the play,
 * pause, loading, seek bar, current-time and external-link views, which
 * ArtistViewHolder$$ViewInjector fills, along with the optional music-tag container inherited from
 * CustomViewHolder. It declares the MediaPlayerHelper state and progress listener interfaces
 * without implementing them, so concrete subclasses supply those callbacks. The fields are
 * protected, which lets the injector in the same package assign them.
 */
package com.dordanex.ui.viewHolder.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.util.MediaPlayerHelper;

public abstract class ArtistViewHolder extends CustomViewHolder implements MediaPlayerHelper.StateListener, MediaPlayerHelper.ProgressListener {

    @InjectView(R.id.media_player_button_play)
    protected View vPlayButton;

    @InjectView(R.id.media_player_button_pause)
    protected View vPauseButton;

    @InjectView(R.id.media_player_loading)
    protected ProgressBar vPlayerLoading;

    @InjectView(R.id.media_player)
    protected RelativeLayout vMediaPlayer;

    @InjectView(R.id.media_player_seek_bar)
    protected SeekBar vSeekBar;

    @InjectView(R.id.media_player_current_time)
    protected TextView vCurrentTime;

    @InjectView(R.id.external_link)
    protected ImageView vExternalLink;

    /**
     * Subclasses inject the views of itemView.
     */
    protected ArtistViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

}

/*
 * Plays an artist's audio preview and keeps a small player panel in step with it: seek bar,
 * current time, duration, loading indicator and an external link icon. The player is created in
 * onResume, so startPreview and pausePreview only work after the first resume, and onPause stops
 * it. startPreview registers this fragment as the player's state and progress listener; those
 * callbacks then update the views and pass start and stop on to the one current PlaybackListener.
 * A new preview replaces that listener after telling the old one it stopped. Plays, pauses and
 * link clicks are also sent to two analytics trackers.
 */
package com.dordanex.fragments.common;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.analytics.MixpanelTracker;
import com.dordanex.util.MediaPlayerHelper;
import com.dordanex.util.TextFormatter;

import java.util.ArrayList;

abstract public class MediaPlayerFragment  extends Fragment
        implements MediaPlayerHelper.StateListener, MediaPlayerHelper.ProgressListener  {
     /**
      * Receives start and stop notices for a preview; the fragment holds only one at a time.
      */
     public interface PlaybackListener {
        public void onPlaybackStarted();
        public void onPlaybackStopped();
    }

    @InjectView(R.id.media_player_loading) protected View vPlayerLoading;
    @InjectView(R.id.media_player) protected View vMediaPlayer;
    @InjectView(R.id.media_player_seek_bar) protected SeekBar vSeekBar;
    @InjectView(R.id.media_player_current_time) protected TextView vCurrentTime;
    @InjectView(R.id.media_player_duration) protected TextView vDuration;
    @InjectView(R.id.external_link) protected ImageView vExternalLink;

    protected MediaPlayerHelper player;
    /**
     * Listener of the preview started most recently; it is null until the first startPreview,
     * which is why each callback checks it.
     */
    protected PlaybackListener playbackListener;
    /**
     * Optional; startPreview hands it the artist id, name and event ids once playback has been
     * requested.
     */
    protected MediaPlayerHelper.ResultCallback previewListener;
    protected TextFormatter timeFormatter = new TextFormatter();
    /**
     * Name passed to the last startPreview, reused as the analytics label when pausing.
     */
    protected String artistName;

    public void setPreviewListener(MediaPlayerHelper.ResultCallback previewListener) {
        this.previewListener = previewListener;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The player is created once and kept across pauses. initSeekBar attaches its listener
        // on every resume, so a recreated view's seek bar also seeks.
        if (player == null) {
            player = new MediaPlayerHelper();
        }
        initSeekBar();
    }

    @Override
    public void onPause() {
        if (player != null) {
            player.stop();
        }

        super.onPause();
    }

    public void setExternalLink(final String url, final String source, final String artist) {
        // Only these two source strings change the icon. Any other source leaves the image the
        // view already had, but the click still opens the URL.
        if ("soundcloud".equals(source)) {
            vExternalLink.setImageResource(R.drawable.ic_soundcloud);
        } else if ("spotify".equals(source)) {
            vExternalLink.setImageResource(R.drawable.ic_spotify);
        }

        // The listener captures url and artist, so each call replaces it with the newest values.
        vExternalLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DordanexApplication.getAnalyticsTracker()
                        .trackEvent("artist-external-url",
                                artist);
                DordanexApplication.getMixpanelTracker()
                        .trackEventWithProperties("Clicked to artist external link",
                                new MixpanelTracker.PropertyBuilder()
                                        .add("Artist", artist));
                // The URL goes to ACTION_VIEW unchanged; startActivity throws
                // ActivityNotFoundException if no installed app can handle it.
                Uri webpage = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
            }
        });
    }

    public void initSeekBar() {
        vSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. onProgress also moves the bar, which fires this
                // callback with fromUser false, so skipping that case avoids seeking the player to
                // the position it has just reported.
                if (fromUser) {
                    player.seekTo(progress);
                    updateCurrentTime(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    public void startPreview(String trackUrl, int artistId, String name,
                             ArrayList<Integer> events, PlaybackListener playbackListener) {
        // The previous owner is told it stopped before the new listener takes over, so at most one
        // listener is left in a started state.
        if (this.playbackListener != null) {
            this.playbackListener.onPlaybackStopped();
        }

        artistName = name;

        this.playbackListener = playbackListener;
        // player is created in onResume, so calling startPreview before the first resume throws
        // NullPointerException.
        player.setPlaybackListener(this);
        player.setProgressListener(this);
        // Called at once, before any audio is ready, and called again by onStarted when the player
        // reports that it started, so listeners see the start twice. playbackListener must be
        // non-null here.
        playbackListener.onPlaybackStarted();
        vMediaPlayer.setVisibility(View.VISIBLE);
        // The loading indicator stays visible until onStarted hides it.
        vPlayerLoading.setVisibility(View.VISIBLE);
        player.playTrack(trackUrl);
        DordanexApplication.getAnalyticsTracker()
                .trackEvent("artist-preview-play", name);

        DordanexApplication.getMixpanelTracker()
                .trackEventWithProperties("Played artist preview",
                        new MixpanelTracker.PropertyBuilder()
                                .add("Artist", name));

        if (previewListener != null) {
            previewListener.onResult(artistId, name, events);
        }
    }

    /**
     * Hides the panel and notifies the current listener before pausing. The listener is kept, so a
     * later onStopped or startPreview notifies it again.
     */
    public void pausePreview() {
        vMediaPlayer.setVisibility(View.GONE);
        if (playbackListener != null) {
            playbackListener.onPlaybackStopped();
        }
        player.pause();
        DordanexApplication.getAnalyticsTracker()
                .trackEvent("artist-preview-pause", artistName);
        DordanexApplication.getMixpanelTracker()
                .trackEventWithProperties("Paused artist preview",
                        new MixpanelTracker.PropertyBuilder()
                                .add("Artist", artistName));
    }

    protected void updateCurrentTime(int time) {
        // The text shows the same units the seek bar uses, which come from onDuration.
        vCurrentTime.setText(timeFormatter.formatDuration(time));
    }

    // MediaPlayerHelper.StateListener
    @Override
    public void onStarted() {
        // Playback has begun, so the loading indicator set in startPreview is hidden.
        vPlayerLoading.setVisibility(View.GONE);
        if (playbackListener != null) {
            playbackListener.onPlaybackStarted();
        }
    }

    @Override
    public void onCompleted() {
        if (playbackListener != null) {
            playbackListener.onPlaybackStopped();
        }
        vMediaPlayer.setVisibility(View.GONE);
    }

    /**
     * Unlike onCompleted, this leaves the player panel as it is and only notifies the listener.
     */
    @Override
    public void onStopped() {
        if (playbackListener != null) {
            playbackListener.onPlaybackStopped();
        }
    }

    // MediaPlayerHelper.ProgressListener
    @Override
    public void onDuration(int duration) {
        // Sets the bar's range to the track length, so drag positions and onProgress values share
        // one unit; for example, a duration of 30000 gives a bar from 0 to 30000.
        vSeekBar.setMax(duration);
        vDuration.setText(timeFormatter.formatDuration(duration));
    }

    @Override
    public void onProgress(int progress) {
        // setProgress fires onProgressChanged with fromUser false, which initSeekBar ignores, so
        // this does not seek back into the player.
        vSeekBar.setProgress(progress);
        updateCurrentTime(progress);
    }
}

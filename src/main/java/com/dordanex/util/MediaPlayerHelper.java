package com.dordanex.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.reporting.errors.ErrorReporter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Streams one preview track at a time through android.media.MediaPlayer. Times are in
 * milliseconds. The state listener hears start, completion and stop; the progress listener gets
 * the track's duration once it is prepared and the position while it plays. Callbacks run on the
 * main thread.
 */
public class MediaPlayerHelper {

    public interface StateListener {
        void onStarted();
        void onCompleted();
        void onStopped();
    }

    public interface ProgressListener {
        void onDuration(int duration);
        void onProgress(int progress);
    }

    /**
     * Told which artist's preview was started, with the artist's music genre (or event) ids.
     */
    public interface ResultCallback {
        void onResult(int id, String name, ArrayList<Integer> ids);
    }

    protected static final long PROGRESS_INTERVAL_MS = 500;

    protected MediaPlayer mediaPlayer;
    protected StateListener playbackListener;
    protected ProgressListener progressListener;
    protected final Handler handler = new Handler(Looper.getMainLooper());

    protected final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (progressListener != null) {
                    progressListener.onProgress(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public void setPlaybackListener(StateListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Stops any track playing, then streams this one; it starts once it is prepared.
     */
    public void playTrack(String url) {
        release();

        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                mp.start();
                if (progressListener != null) {
                    progressListener.onDuration(mp.getDuration());
                }
                if (playbackListener != null) {
                    playbackListener.onStarted();
                }
                handler.post(progressUpdater);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                handler.removeCallbacks(progressUpdater);
                release();
                if (playbackListener != null) {
                    playbackListener.onCompleted();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ErrorReporter.logException(new Exception("Preview playback failed: " + what + "/" + extra));
                if (mp == mediaPlayer) {
                    stop();
                }
                return true;
            }
        });

        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            ErrorReporter.logException(e);
            stop();
        }
    }

    /**
     * Pauses the track; the caller updates its own views.
     */
    public void pause() {
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void seekTo(int position) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.seekTo(position);
            } catch (IllegalStateException e) {
                ErrorReporter.logException(e);
            }
        }
    }

    /**
     * Stops and releases the player. The state listener hears onStopped when a track was loaded.
     */
    public void stop() {
        boolean hadTrack = mediaPlayer != null;
        release();
        if (hadTrack && playbackListener != null) {
            playbackListener.onStopped();
        }
    }

    protected void release() {
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // Not prepared yet: nothing to stop.
            }
            player.release();
        }
    }
}

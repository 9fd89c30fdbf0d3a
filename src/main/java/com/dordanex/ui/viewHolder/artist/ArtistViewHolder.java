/*
 * Full artist entry with preview playback and a follow toggle. setArtist stores the Artist and
 * draws the follow button from the current user's follow list. Play and pause go to a shared
 * MediaPlayerFragment, which reports back through the PlaybackListener methods to swap the two
 * buttons. A follow tap locks the button and hands the artist to FollowAttendActions, whose
 * callback unlocks it, updates the user's list on success and redraws. setMediaPlayer must be
 * called before play or pause is tapped.
 */
package com.dordanex.ui.viewHolder.artist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.ArtistDetailActivity;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.fragments.common.MediaPlayerFragment;
import com.dordanex.model.Artist;

public class ArtistViewHolder extends ArtistBasicViewHolder implements FollowAttendActions.ArtistFollowCallback, MediaPlayerFragment.PlaybackListener {

    @InjectView(R.id.media_player_button_play)
    protected View vPlayButton;

    @InjectView(R.id.media_player_button_pause)
    protected View vPauseButton;

    @InjectView(R.id.artist_follow_button)
    protected Button vFollowButton;

    protected MediaPlayerFragment mediaPlayer;

    protected Artist artist;

    /**
     * Captures the artist at the moment follow was tapped. The success callbacks then update the
     * user record for that artist even if setArtist rebinds this holder before the request
     * finishes.
     */
    private Artist toggledArtist;

    public ArtistViewHolder(View itemView, Context context) {
        super(itemView, context);
        ButterKnife.inject(this, itemView);
    }

    /**
     * The artist must be non-null, since the button is redrawn at once from its id and follower
     * count.
     */
    public void setArtist(Artist artist) {
        this.artist = artist;
        updateFollowButton();
    }

    @Override
    @OnClick(R.id.card_view)
    protected void viewArtist() {
        Intent artistDetailIntent = new Intent(context, ArtistDetailActivity.class);
        // Reads the id from the Artist given to setArtist, not from the inherited followingArtist,
        // so this holder does not need setFollowingArtist for the card tap.
        artistDetailIntent.putExtra("artist_id", artist.getIdArtist());
        context.startActivity(artistDetailIntent);
    }

    public void setMediaPlayer(MediaPlayerFragment mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    protected void updateFollowButton() {
        // Starts with the empty heart and switches to the filled one only when the current user
        // follows this artist id.
        Drawable indicator = context.getResources().getDrawable(R.drawable.ic_heart_void);
        int followCount = artist.getFollowersCount();

        if (DordanexApplication.getCurrentUser().isFollowingArtist(artist.getIdArtist())) {
            indicator = context.getResources().getDrawable(R.drawable.ic_heart_filled);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so the new heart copies the
        // bounds of the current left drawable. The layout must therefore give the button a left
        // drawable, or index 0 is null.
        indicator.setBounds(vFollowButton.getCompoundDrawables()[0].getBounds());
        // The follower count fills the format string, e.g. a count of 12 goes into
        // follow_button_user_count.
        vFollowButton.setText(context.getString(R.string.follow_button_user_count, followCount));
        vFollowButton.setCompoundDrawables(indicator, null, null, null);
    }

    @OnClick(R.id.media_player_button_play)
    protected void playTrack() {
        // Passing this as the listener makes the player call onPlaybackStarted and
        // onPlaybackStopped here to swap the buttons.
        mediaPlayer.startPreview(artist.getPreviewUrl(), artist.getIdArtist(), artist.getName(), artist.getMusicsIds(), this);
        mediaPlayer.setExternalLink(artist.getOriginalUrl(), artist.getSource(), artist.getName());
    }

    @OnClick(R.id.media_player_button_pause)
    protected void pauseTrack() {
        mediaPlayer.pausePreview();
    }

    @OnClick(R.id.artist_follow_button)
    protected void followArtist() {
        // Making the button unclickable blocks a second toggle while one is pending. Each of the
        // four follow callbacks sets it clickable again.
        lockFollowButton();
        toggledArtist = artist;
        // The result comes back through one of the four callbacks below.
        new FollowAttendActions().toggleArtistFollow(toggledArtist, this);
    }

    protected void lockFollowButton() {
        vFollowButton.setClickable(false);
    }

    /**
     * Music player callbacks
     */

    @Override
    public void onPlaybackStopped() {
        // Play and pause occupy the same role, so exactly one is made visible at a time.
        vPauseButton.setVisibility(View.GONE);
        vPlayButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlaybackStarted() {
        vPlayButton.setVisibility(View.GONE);
        vPauseButton.setVisibility(View.VISIBLE);
    }

    /**
     * Artist follow callbacks
     */

    @Override
    public void onArtistFollowed() {
        vFollowButton.setClickable(true);
        // The local user record is changed before the redraw because updateFollowButton picks the
        // heart from that record.
        DordanexApplication.getCurrentUser().addFollowedArtist(toggledArtist);
        updateFollowButton();
    }

    @Override
    public void onArtistFollowFailed() {
        // On failure the user record is left as it was, so the redraw restores the heart that was
        // shown before the tap.
        vFollowButton.setClickable(true);
        updateFollowButton();
    }

    @Override
    public void onArtistUnfollowed() {
        vFollowButton.setClickable(true);
        // Removal goes by id, taken from the captured artist rather than the one currently bound.
        DordanexApplication.getCurrentUser().removeFollowedArtist(toggledArtist.getIdArtist());
        updateFollowButton();
    }

    @Override
    public void onArtistUnfollowFailed() {
        vFollowButton.setClickable(true);
        updateFollowButton();
    }
}

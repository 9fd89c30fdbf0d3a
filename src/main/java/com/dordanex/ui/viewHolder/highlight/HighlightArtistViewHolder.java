/*
 * Shows a highlight card for an artist with a follow toggle. bind stores the artist and sets the
 * button from the current user's followed artists. A tap hands the artist to FollowAttendActions
 * with this holder as the callback. Each of the four callbacks re-enables the button and
 * recomputes its state, and on success it also adds the artist to, or removes it from, the user's
 * followed set.
 */
package com.dordanex.ui.viewHolder.highlight;

import android.content.Context;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.model.Artist;
import com.dordanex.model.Highlight;
import com.dordanex.view.FollowFloatingActionButton;

public class HighlightArtistViewHolder extends HighlightViewHolder implements FollowAttendActions.ArtistFollowCallback {

    @InjectView(R.id.follow_button)
    protected FollowFloatingActionButton vFollowButton;

    protected Artist artist;

    /**
     * Holds the artist captured at tap time, so a callback updates the user for the artist that
     * was tapped even if bind has since given this holder another artist.
     */
    private Artist toggledArtist;

    protected HighlightArtistViewHolder() {
        super(null, null);
    }

    public HighlightArtistViewHolder(View cell, Context context) {
        super(cell, context);
    }

    /**
     * Sets the artist before refreshing, since updateFollowState reads it.
     */
    public void bind(Highlight highlight, Artist artist) {
        super.bind(highlight);
        this.artist = artist;
        updateFollowState();
    }

    public void updateFollowState() {
        // Reads artist, so bind must have set it first; a null artist throws here.
        vFollowButton.setActive(DordanexApplication.getCurrentUser().isFollowingArtist(artist.getIdArtist()));
    }

    @OnClick(R.id.follow_button)
    protected void followArtist() {
        FollowAttendActions followAttendActions = new FollowAttendActions();
        toggledArtist = artist;
        followAttendActions.toggleArtistFollow(toggledArtist, this);
    }

    @Override
    public void onArtistFollowed() {
        vFollowButton.setClickable(true);
        DordanexApplication.getCurrentUser().addFollowedArtist(toggledArtist);
        updateFollowState();
    }

    @Override
    public void onArtistFollowFailed() {
        vFollowButton.setClickable(true);
        updateFollowState();
    }

    @Override
    public void onArtistUnfollowed() {
        vFollowButton.setClickable(true);
        // Removes by id, whereas onArtistFollowed adds the Artist object itself.
        DordanexApplication.getCurrentUser().removeFollowedArtist(toggledArtist.getIdArtist());
        updateFollowState();
    }

    @Override
    public void onArtistUnfollowFailed() {
        vFollowButton.setClickable(true);
        updateFollowState();
    }
}

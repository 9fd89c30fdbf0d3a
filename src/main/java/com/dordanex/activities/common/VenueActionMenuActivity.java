/*
 * Adds share, directions and follow actions to a venue screen. followVenue disables the button and
 * asks FollowAttendActions to toggle the follow state. One of four callbacks then shows a
 * snackbar, re-enables the button and redraws it through updateFollowButton. On success, it also
 * updates the current user's followed venues and passes the venue's following users to the
 * subclass.
 */
package com.dordanex.activities.common;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.analytics.EventTracker;
import com.dordanex.model.social.SocialUser;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.util.ArtistShareHelper;
import com.dordanex.attendance.FollowAttendActions;

import java.util.ArrayList;

public abstract class VenueActionMenuActivity extends VenueActivity implements FollowAttendActions.VenueFollowCallback {

    @InjectView(R.id.icon_follow) @Optional protected ImageView vImageFollow;
    @InjectView(R.id.icon_follow_active) @Optional protected ImageView vImageUnfollow;
    @InjectView(R.id.loading_follow) @Optional protected View vProgressFollow;
    @InjectView(R.id.venue_follow_button) protected Button vButtonFollow;

    /**
     * share venue
     */
    @OnClick(R.id.share_venue) @Optional protected void shareVenue() {
        // Clicks that arrive before a venue is set do nothing.
        if (venue == null) {
            return;
        }
        new ArtistShareHelper().shareVenue(this, venue.getVenueId(), venue.getVenueName());

        // Logged after the share helper is called, along with the venue's music ids.
        EventTracker.trackShareVenue(venue.getVenueId(), venue.getVenueName(), venue.getMusicsIds());
    }

    /**
     * get directions to venue
     */
    @OnClick(R.id.get_directions)
    public void getDirections() {
        if (venue == null) {
            return;
        }
        // Joins street, zip code and city with comma-space separators after the
        // google.navigation:q= prefix.
        Intent navigation = new Intent(
            Intent.ACTION_VIEW,
            Uri.parse(
                "google.navigation:q="
                    + venue.getAddressStreet() + ", "
                    + venue.getAddressZipCode() + ", "
                    + venue.getAddressCity()
            )
        );

        startActivity(navigation);
    }

    /**
     * update follow button
     */
    public void updateFollowButton() {
        // Uses the empty heart by default and the filled one only if the current user's cached
        // follow list contains this venue id.
        int buttonIconResId = R.drawable.ic_heart_void;

        if (DordanexApplication.getCurrentUser().isFollowingVenue(venue.getVenueId())) {
            buttonIconResId = R.drawable.ic_heart_filled;
        }

        Drawable icon = getResources().getDrawable(buttonIconResId);
        // Reuses the bounds of the button's current left drawable so the swapped icon keeps its
        // size; this requires a left drawable to be set on the button already.
        icon.setBounds(vButtonFollow.getCompoundDrawables()[0].getBounds());

        // The label shows the venue's follower count through a formatted string resource.
        vButtonFollow.setText(
            getString(R.string.follow_button_user_count, venue.getFollowersCount())
        );

        vButtonFollow.setCompoundDrawables(icon, null, null, null);
    }

    /**
     * follow venue
     */
    @OnClick(R.id.venue_follow_button) protected void followVenue() {
        if (venue == null) {
            return;
        }
        // Blocks repeated taps until one of the four callbacks re-enables the button.
        vButtonFollow.setClickable(false);

        new FollowAttendActions().toggleVenueFollow(venue, this);
    }

    /**
     * venue followed successfully
     */
    @Override
    public void onVenueFollowed() {
        // Updates the locally cached user before the button is redrawn, because updateFollowButton
        // reads that cache to pick the icon.
        DordanexApplication.getCurrentUser().addFollowedVenue(venue.getVenueId());
        NotificationHelper.showSnackbar(
            findViewById(android.R.id.content),
            getString(R.string.success_follow_venue, venue.getVenueName())
        );

        vButtonFollow.setClickable(true);
        updateFollowingUsers(venue.getFollowingUsers());
        updateFollowButton();
    }

    /**
     * venue followed failure
     */
    @Override
    public void onVenueFollowFailed() {
        NotificationHelper.showSnackbar(
            findViewById(android.R.id.content),
            getString(R.string.error_follow_venue, venue.getVenueName())
        );

        vButtonFollow.setClickable(true);
        // A failure leaves the cached follow state unchanged, so the redraw restores the previous
        // icon.
        updateFollowButton();
    }

    /**
     * venue unfollowed successfully
     */
    @Override
    public void onVenueUnfollowed() {
        DordanexApplication.getCurrentUser().removeFollowedVenue(venue.getVenueId());
        NotificationHelper.showSnackbar(
            findViewById(android.R.id.content),
            getString(R.string.success_unfollow_venue, venue.getVenueName())
        );

        vButtonFollow.setClickable(true);
        updateFollowingUsers(venue.getFollowingUsers());
        updateFollowButton();
    }

    @Override
    public void onVenueUnfollowFailed() {
        NotificationHelper.showSnackbar(
            findViewById(android.R.id.content),
            getString(R.string.error_unfollow_venue, venue.getVenueName())
        );

        vButtonFollow.setClickable(true);
        updateFollowButton();
    }

    /**
     * Called after a successful follow or unfollow, with the venue's current following users.
     */
    public abstract void updateFollowingUsers(ArrayList<SocialUser> followingUsers);
}

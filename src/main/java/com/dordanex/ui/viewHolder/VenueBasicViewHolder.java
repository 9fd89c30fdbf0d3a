/*
 * Shows one venue as a card with a logo, a name, a follow toggle made of three overlaid views and
 * an optional preview of its followers, with actions for detail, share and the follower list.
 * setVenue stores the venue and sets the toggle from the current user's followed venues. Tapping
 * follow shows only the progress view, disables the button, records the venue in toggledVenue and
 * starts the toggle through FollowAttendActions. The four callbacks update the user's followed set
 * on success, show a snackbar and restore one icon; each casts context to Activity, so context
 * must be one.
 */
package com.dordanex.ui.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.analytics.EventTracker;
import com.dordanex.activities.VenueDetailActivity;
import com.dordanex.activities.VenueFollowingUsersListActivity;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.model.Venue;
import com.dordanex.model.social.SocialUser;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;
import com.dordanex.ui.viewHolder.social.SocialUsersPreviewViewHolder;
import com.dordanex.util.ArtistShareHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import org.parceler.Parcels;

import java.util.ArrayList;

public class VenueBasicViewHolder extends CustomViewHolder implements FollowAttendActions.VenueFollowCallback {
    @InjectView(R.id.venue_logo) protected CircleImageView vVenueLogo;
    @InjectView(R.id.venue_name) protected TextView vVenueName;
    /**
     * Each method here that changes vImageFollow, vImageUnfollow and vProgressFollow leaves
     * exactly one of them visible: not following, following, or a toggle in progress.
     */
    @InjectView(R.id.icon_follow) protected ImageView vImageFollow;
    @InjectView(R.id.icon_follow_active) protected ImageView vImageUnfollow;
    @InjectView(R.id.loading_follow) protected View vProgressFollow;
    @InjectView(R.id.follow_button) protected View vButtonFollow;
    @InjectView(R.id.social_users_preview) protected View vSocialUsersPreview;

    protected Venue venue;

    /**
     * Holds the venue as it was when follow was tapped, so the callbacks update and name that
     * venue even if setVenue rebinds the holder before the toggle finishes.
     */
    private Venue toggledVenue;

    public VenueBasicViewHolder(View itemView, Context context) {
        super(itemView, context);
        ButterKnife.inject(this, itemView);
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
        refreshFollowState();
    }

    protected void refreshFollowState() {
        // Without a signed-in user the icons are left as they were.
        if(DordanexApplication.getCurrentUser() == null) return;
        if(DordanexApplication.getCurrentUser().isFollowingVenue(venue.getVenueId())) {
            vImageFollow.setVisibility(View.INVISIBLE);
            vProgressFollow.setVisibility(View.INVISIBLE);
            vImageUnfollow.setVisibility(View.VISIBLE);
        } else {
            vImageFollow.setVisibility(View.VISIBLE);
            vProgressFollow.setVisibility(View.INVISIBLE);
            vImageUnfollow.setVisibility(View.INVISIBLE);
        }
    }

    public void loadVenueLogo(String imageUrl) {
        ImageLoader.loadImageWithPlaceholder(vVenueLogo.getContext(), imageUrl, vVenueLogo, R.drawable.venue_logo_placeholder);
    }

    public void setVenueName(String name) {
        vVenueName.setText(name);
    }

    public void showSocialUsersPreview(int extraUsers, ArrayList<SocialUser> socialUsers) {
        // A zero or negative count hides the preview and ignores socialUsers; for example,
        // extraUsers 0 with three users still shows nothing.
        if(extraUsers <= 0) {
            vSocialUsersPreview.setVisibility(View.GONE);
        } else {
            vSocialUsersPreview.setVisibility(View.VISIBLE);
            // Each call wraps the same view in a new preview holder and fills it with the users
            // and the extra count.
            SocialUsersPreviewViewHolder previewViewHolder = new SocialUsersPreviewViewHolder(context, vSocialUsersPreview);
            previewViewHolder.showUsers(socialUsers);
            previewViewHolder.setExtraCount(extraUsers);
        }
    }

    @OnClick(R.id.social_users_preview)
    protected void viewFollowingUsers() {
        Intent intent = new Intent(context, VenueFollowingUsersListActivity.class);
        intent.putExtra("id_venue", venue.getVenueId());
        // The follower total is passed along with the venue id to the list screen.
        intent.putExtra("total_users_count", venue.getFollowersCount());
        context.startActivity(intent);
    }

    @OnClick(R.id.card_main_section)
    public void startVenueDetailActivity() {
        Intent intent = new Intent(context, VenueDetailActivity.class);
        // The whole venue is wrapped with Parceler, so the detail screen receives the object and
        // not only its id.
        intent.putExtra("venue", Parcels.wrap(Venue.class, venue));
        context.startActivity(intent);
    }

    @OnClick(R.id.share_venue)
    protected void share() {
        String venueTitle = venue.getVenueName();
        new ArtistShareHelper().shareVenue(context, venue.getVenueId(), venueTitle);

        EventTracker.trackShareVenue(venue.getVenueId(), venue.getVenueName(), venue.getMusicsIds());
    }

    @OnClick(R.id.follow_button)
    protected void followVenue() {
        // Clicks stay blocked until one of the four callbacks re-enables the button.
        vButtonFollow.setClickable(false);
        vProgressFollow.setVisibility(View.VISIBLE);
        vImageFollow.setVisibility(View.INVISIBLE);
        vImageUnfollow.setVisibility(View.INVISIBLE);
        toggledVenue = venue;
        new FollowAttendActions().toggleVenueFollow(toggledVenue, this);
    }

    @Override
    public void onVenueFollowed() {
        // On success the cached user's followed venues are updated, so later refreshFollowState
        // calls match the new state; the failure callbacks leave that set alone.
        DordanexApplication.getCurrentUser().addFollowedVenue(toggledVenue.getVenueId());
        // The snackbar is anchored on the activity's content root, which needs context to be an
        // Activity.
        NotificationHelper.showSnackbar(((Activity)context).findViewById(android.R.id.content),
                context.getString(R.string.success_follow_venue, toggledVenue.getVenueName()));

        vButtonFollow.setClickable(true);
        vImageFollow.setVisibility(View.INVISIBLE);
        vProgressFollow.setVisibility(View.INVISIBLE);
        vImageUnfollow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVenueFollowFailed() {
        // A failed follow restores the not-following icon.
        NotificationHelper.showSnackbar(((Activity)context).findViewById(android.R.id.content),
                context.getString(R.string.error_follow_venue, toggledVenue.getVenueName()));

        vButtonFollow.setClickable(true);
        vImageFollow.setVisibility(View.VISIBLE);
        vProgressFollow.setVisibility(View.INVISIBLE);
        vImageUnfollow.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onVenueUnfollowed() {
        // Removing the venue from the cached user makes refreshFollowState show not-following
        // afterwards.
        DordanexApplication.getCurrentUser().removeFollowedVenue(toggledVenue.getVenueId());
        NotificationHelper.showSnackbar(((Activity)context).findViewById(android.R.id.content),
                context.getString(R.string.success_unfollow_venue, toggledVenue.getVenueName()));

        vButtonFollow.setClickable(true);
        vImageFollow.setVisibility(View.VISIBLE);
        vProgressFollow.setVisibility(View.INVISIBLE);
        vImageUnfollow.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onVenueUnfollowFailed() {
        // A failed unfollow leaves the user following, so the active icon comes back.
        NotificationHelper.showSnackbar(((Activity)context).findViewById(android.R.id.content),
                context.getString(R.string.error_unfollow_venue, toggledVenue.getVenueName()));

        vButtonFollow.setClickable(true);
        vImageFollow.setVisibility(View.INVISIBLE);
        vProgressFollow.setVisibility(View.INVISIBLE);
        vImageUnfollow.setVisibility(View.VISIBLE);
    }
}

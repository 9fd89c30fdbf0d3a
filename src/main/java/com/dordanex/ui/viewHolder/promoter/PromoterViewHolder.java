/*
 * Shows one promoter in a list row: its name, its logo and a follow button. The button's heart
 * icon and label reflect the current user's follow state and the follower count. bind stores the
 * Promoter, and updateFollowButton and followPromoter read it later, so bind must run before the
 * follow button is used. Tapping the row opens PromoterDetailActivity with the promoter id.
 * Tapping the follow button disables it, asks FollowAttendActions to toggle the follow with this
 * holder as callback, redraws the button and notifies any FollowListener. Every callback makes the
 * button clickable again, and the unfollow and follow-failure callbacks also redraw it.
 */
package com.dordanex.ui.viewHolder.promoter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.promoter.PromoterDetailActivity;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.model.Promoter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;

public class PromoterViewHolder extends CustomViewHolder implements FollowAttendActions.PromoterFollowCallback {
    /**
     * Extra key under which the promoter id is passed to PromoterDetailActivity.
     */
    private static final String ARG_ID_PROMOTER = "com.dordanex.id_promoter";

    @InjectView(R.id.promoter_list_item) protected View            vPromoterView;
    @InjectView(R.id.promoter_image)     protected ImageView       vPromoterImage;
    @InjectView(R.id.promoter_name)      protected TextView        vPromoterName;
    @InjectView(R.id.promoter_follow_button) protected Button      vFollowButton;

    protected Promoter      promoter;
    protected FollowListener followListener;

    public PromoterViewHolder(View view, Context context) {
        super(view, context);
        // Fills the @InjectView fields from view and hooks up the @OnClick method, so the view
        // fields stay null until this line has run.
        ButterKnife.inject(this, view);
    }

    public void bind(final Promoter promoter) {
        this.promoter = promoter;
        updateFollowButton();
        setName(promoter.getName());
        loadLogo(promoter.getLogoImageUrl());

        // The row listener is replaced on every bind and captures the promoter passed to that
        // bind, so a recycled row opens the promoter it currently shows.
        vPromoterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PromoterDetailActivity.class);
                intent.putExtra(ARG_ID_PROMOTER, promoter.getIdPromoter());
                context.startActivity(intent);
            }
        });
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    protected void loadLogo(String promoterImageUrl) {
        ImageLoader.loadImage(context, promoterImageUrl, vPromoterImage);
    }

    protected void setName(String name) {
        vPromoterName.setText(name);
    }

    protected void updateFollowButton() {
        // Starts from the empty heart and switches to the filled heart only when the current user
        // follows this promoter.
        Drawable followHeartDrawable = context.getResources().getDrawable(R.drawable.ic_heart_void);

        int followersCount = promoter.getFollowersCount();

        int promoterId = promoter.getIdPromoter();
        if (DordanexApplication.getCurrentUser().isFollowingPromoter(promoterId)) {
            followHeartDrawable = context.getResources().getDrawable(R.drawable.ic_heart_filled);
        }
        // setCompoundDrawables draws a drawable within its own bounds, so the new heart copies the
        // bounds of the button's current left drawable. This requires the layout to give the
        // button a left drawable, otherwise getCompoundDrawables()[0] is null.
        followHeartDrawable.setBounds(vFollowButton.getCompoundDrawables()[0].getBounds());

        // The follower count is the only format argument to follow_button_user_count. For example,
        // a count of 12 is substituted into that string.
        vFollowButton.setText(context.getString(R.string.follow_button_user_count, followersCount));
        vFollowButton.setCompoundDrawables(followHeartDrawable, null, null, null);
    }

    @OnClick(R.id.promoter_follow_button)
    protected void followPromoter() {

        // The button stays unclickable until one of the four callbacks re-enables it, so another
        // tap cannot start a second toggle while one is pending.
        vFollowButton.setClickable(false);

        new FollowAttendActions().togglePromoterFollow(promoter, this);

        // Redraws from the follow state the current user holds right after the toggle request,
        // then tells the listener.
        updateFollowButton();
        notifyFollowListener();
    }

    @Override
    public void onPromoterFollowed() {
        vFollowButton.setClickable(true);
    }

    @Override
    public void onPromoterUnfollowed() {
        vFollowButton.setClickable(true);
        updateFollowButton();
    }

    @Override
    public void onPromoterUnfollowFailed() {
        vFollowButton.setClickable(true);
    }

    @Override
    public void onPromoterFollowFailed() {
        vFollowButton.setClickable(true);
        updateFollowButton();
    }

    /**
     * Does nothing when no FollowListener has been set.
     */
    protected void notifyFollowListener() {
        if (followListener != null) {
            followListener.onFollowed();
        }
    }

    public interface FollowListener {
        void onFollowed();
    }
}

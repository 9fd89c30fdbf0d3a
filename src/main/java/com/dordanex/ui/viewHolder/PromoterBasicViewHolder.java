/*
 * Shows one promoter as a card with a logo, a header image, a name and a heart-shaped follow
 * toggle, and opens the promoter's detail screen when the card is tapped. setPromoter stores the
 * promoter and draws the heart from the current user's follow list, while the image and name
 * setters are called separately. Tapping follow disables the button and starts a toggle through
 * FollowAttendActions with this holder as callback. Each of the four callbacks re-enables the
 * button and redraws the heart from the user state.
 */
package com.dordanex.ui.viewHolder;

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
import com.dordanex.activities.promoter.PromoterDetailActivity;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.model.Promoter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;

public class PromoterBasicViewHolder extends CustomViewHolder implements FollowAttendActions.PromoterFollowCallback {
    @InjectView(R.id.logo_image) protected ImageView vLogoImage;
    @InjectView(R.id.header_image) protected ImageView vHeaderImage;
    @InjectView(R.id.promoter_name) protected TextView vPromoterName;
    @InjectView(R.id.follow_button) protected ImageView vFollowButton;

    /**
     * Set by setPromoter; viewPromoter, followVenue and refreshFollowButton all dereference it, so
     * it must be set before any of them runs.
     */
    protected Promoter promoter;

    public PromoterBasicViewHolder(View itemView, Context context) {
        super(itemView, context);
        ButterKnife.inject(this, itemView);
    }

    public void setPromoter(Promoter promoter) {
        this.promoter = promoter;
        refreshFollowButton();
    }

    protected void refreshFollowButton() {
        // With no signed-in user the heart keeps whatever image it last had.
        if(DordanexApplication.getCurrentUser() == null) return;
        if(DordanexApplication.getCurrentUser().isFollowingPromoter(promoter.getIdPromoter())) {
            vFollowButton.setImageResource(R.drawable.card_heart_on);
        } else {
            vFollowButton.setImageResource(R.drawable.card_heart_off);
        }
    }

    public void loadLogoImage(String imageUrl) {
        ImageLoader.loadImage(context, imageUrl, vLogoImage);
    }

    public void loadHeaderImage(String imageUrl) {
        ImageLoader.loadImage(context, imageUrl, vHeaderImage);
    }

    public void setPromoterName(String name) {
        vPromoterName.setText(name);
    }

    @OnClick(R.id.card_view)
    protected void viewPromoter() {
        Intent intent = new Intent(context, PromoterDetailActivity.class);
        // Only the promoter id is passed; the detail screen reads it under this extra key.
        intent.putExtra("com.dordanex.id_promoter", promoter.getIdPromoter());
        context.startActivity(intent);
    }

    @OnClick(R.id.follow_button)
    protected void followVenue() {
        // Disabling the button blocks a second toggle until one of the four callbacks re-enables
        // it.
        vFollowButton.setClickable(false);
        new FollowAttendActions().togglePromoterFollow(promoter, this);
        // Redraws at once from the user's current follow state; the callbacks redraw again when
        // the toggle ends.
        refreshFollowButton();
    }

    @Override
    public void onPromoterFollowed() {
        vFollowButton.setClickable(true);
        refreshFollowButton();
    }

    @Override
    public void onPromoterUnfollowed() {
        vFollowButton.setClickable(true);
        refreshFollowButton();
    }

    @Override
    public void onPromoterUnfollowFailed() {
        vFollowButton.setClickable(true);
        refreshFollowButton();
    }

    @Override
    public void onPromoterFollowFailed() {
        vFollowButton.setClickable(true);
        refreshFollowButton();
    }
}

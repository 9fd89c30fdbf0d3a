/*
 * Shows one promoter's profile: name, description, header and logo images, a follow button, a
 * preview of followers, and lists of upcoming and past events. onCreate reads the promoter id from
 * the intent and asks PromoterLoader for the promoter. When the promoter arrives, bindPromoter
 * fills every view and hides the progress bar. The follow state shown on the button comes from the
 * current user, not from the promoter. Follow callbacks and taps on the follow button redraw that
 * part of the screen.
 */
package com.dordanex.activities.promoter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.attendance.PromoterLoader;
import com.dordanex.fragments.event.HorizontalEventListFragment;
import com.dordanex.model.Promoter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.ui.viewHolder.social.SocialUsersPreviewStackedViewHolder;
import com.dordanex.view.FollowFloatingActionButton;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class PromoterDetailActivity extends NetworkAwareActivity implements FollowAttendActions.PromoterFollowCallback {

    /**
     * Set once in readPromoterId; it is the key passed to the loader and to every screen started
     * from here.
     */
    protected int promoterId;
    /**
     * Stays null until the loader succeeds, which is why followPromoter and viewFollowingUsers
     * check it first.
     */
    protected Promoter promoter;

    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;

    @InjectView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout vCollapsingAppBar;

    @InjectView(R.id.social_users_preview)
    protected View vSocialUsersPreview;

    @InjectView(R.id.header_image)
    protected ImageView vImageHeader;

    @InjectView(R.id.logo_image)
    protected ImageView vImageLogo;

    @InjectView(R.id.description_short)
    protected TextView vDescriptionShort;

    @InjectView(R.id.description)
    protected TextView vDescription;

    @InjectView(R.id.detail_description_collapse_image)
    protected ImageView vDescriptionCollapseImage;

    @InjectView(R.id.promoter_follow_button)
    protected FollowFloatingActionButton vFollowFab;

    @InjectView(R.id.progress_bar)
    protected View vProgressBar;

    /**
     * Starts false, which matches the short description being shown first; toggleDescription flips
     * it on each tap.
     */
    protected boolean descriptionExpanded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promoter_profile);
        ButterKnife.inject(this);
        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing id throws here, before any load starts, so the activity fails at once instead
        // of loading nothing.
        readPromoterId();
        loadPromoter();
    }

    protected void readPromoterId() {
        // -1 is the default for a missing extra, so an id of -1 sent on purpose is rejected in the
        // same way.
        promoterId = getIntent().getIntExtra("com.dordanex.id_promoter", -1);
        if (-1 == promoterId) {
            throw new IllegalArgumentException("Promoter detail activity must be provided with a promoter identifier.");
        }
    }

    protected void loadPromoter() {
        new PromoterLoader().loadPromoterInfo(promoterId, new PromoterLoader.PromoterInfoCallback() {
            @Override
            public void onPromoterLoaded(Promoter promoter) {
                // The outer class is named because the callback parameter has the same name as the
                // field.
                PromoterDetailActivity.this.promoter = promoter;
                bindPromoter();
            }

            @Override
            public void onPromoterFailed() {
                // On failure the progress bar is hidden and the other views are left empty.
                vProgressBar.setVisibility(View.GONE);
                NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_unknown));
            }
        });
    }

    /**
     * Requires promoter to be set; it is called only from the success callback.
     */
    protected void bindPromoter() {
        // The name is set on both the toolbar and the collapsing layout, because the collapsing
        // layout shows its own title.
        vAppBar.setTitle(promoter.getName().toUpperCase());
        vCollapsingAppBar.setTitle(promoter.getName().toUpperCase());
        // The short and full views get the same text; toggleDescription only chooses which one is
        // visible.
        vDescriptionShort.setText(promoter.getDescription());
        vDescription.setText(promoter.getDescription());
        ImageLoader.loadImage(this, promoter.getHeaderImageUrl(), vImageHeader);
        ImageLoader.loadImage(this, promoter.getLogoImageUrl(), vImageLogo);
        bindFollowAndSocialUsers();
        showUpcomingEvents();
        showPastEvents();
        // The progress bar is hidden last, after every view and both event lists have been filled.
        vProgressBar.setVisibility(View.GONE);
    }

    protected void bindFollowAndSocialUsers() {
        // The follow state comes from the current user's data for this id, so it can change even
        // though the promoter object stays the same.
        vFollowFab.setActive(DordanexApplication.getCurrentUser().isFollowingPromoter(promoterId));
        // A new holder is built on each call, over the same preview view, so calling this again
        // redraws the preview.
        SocialUsersPreviewStackedViewHolder socialUsersPreviewViewHolder = new SocialUsersPreviewStackedViewHolder(this, vSocialUsersPreview);
        socialUsersPreviewViewHolder.showUsers(promoter.getFollowingUsers(), promoter.getFollowersCount());
        socialUsersPreviewViewHolder.setFollowingCount(promoter.getFollowersCount());
    }

    protected void showUpcomingEvents() {
        HorizontalEventListFragment eventsFragment = new HorizontalEventListFragment();
        eventsFragment.setEvents(promoter.getUpcomingEvents(), R.string.empty_list_promoter_upcoming_events, this);
        // The promoter can arrive after the activity has started finishing.
        // commitAllowingStateLoss also lets the fragment be replaced after state has been saved.
        if (!isDestroyed() && !isFinishing()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.upcoming_events_fragment, eventsFragment).commitAllowingStateLoss();
        }
    }

    protected void showPastEvents() {
        HorizontalEventListFragment eventsFragment = new HorizontalEventListFragment();
        eventsFragment.setEvents(promoter.getPastEvents(), R.string.empty_list_promoter_past_events, this);
        if (!isDestroyed() && !isFinishing()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.past_events_fragment, eventsFragment).commitAllowingStateLoss();
        }
    }

    @OnClick(R.id.button_upcoming_events)
    protected void seeUpcomingEvents() {
        // Passes the promoter's id under the same extra key that readPromoterId expects, so the
        // button works before the promoter has loaded.
        Intent intent = new Intent(this, PromoterUpcomingEventsActivity.class);
        // Passes the promoter's id under the same extra key that readPromoterId expects, so the
        // button works before the promoter has loaded.
        intent.putExtra("com.dordanex.id_promoter", promoterId);
        startActivity(intent);
    }

    @OnClick(R.id.button_past_events)
    protected void seePastEvents() {
        Intent intent = new Intent(this, PromoterPastEventsActivity.class);
        intent.putExtra("com.dordanex.id_promoter", promoterId);
        startActivity(intent);
    }

    @OnClick(R.id.promoter_follow_button)
    protected void followPromoter() {
        if (promoter == null) {
            return;
        }
        FollowAttendActions actions = new FollowAttendActions();
        // The screen is redrawn right after the toggle request. Each result callback below redraws
        // it again once the outcome is known.
        actions.togglePromoterFollow(promoter, this);
        bindFollowAndSocialUsers();
    }

    @Override
    public void onPromoterFollowed() {
        // Every follow and unfollow outcome, success or failure, makes the button clickable again
        // and redraws from the user's current follow state.
        vFollowFab.setClickable(true);
        bindFollowAndSocialUsers();
    }

    @Override
    public void onPromoterUnfollowed() {
        vFollowFab.setClickable(true);
        bindFollowAndSocialUsers();
    }

    @Override
    public void onPromoterUnfollowFailed() {
        vFollowFab.setClickable(true);
        bindFollowAndSocialUsers();
    }

    @Override
    public void onPromoterFollowFailed() {
        vFollowFab.setClickable(true);
        bindFollowAndSocialUsers();
    }

    @OnClick(R.id.section_description_wrapper)
    protected void toggleDescription() {
        // Expanding shows the opened arrow and the full text in place of the short one; the else
        // branch puts the short text back.
        if (!descriptionExpanded) {
            vDescriptionCollapseImage.setImageResource(R.drawable.ic_dropdown_opened);
            vDescriptionShort.setVisibility(View.GONE);
            vDescription.setVisibility(View.VISIBLE);
            descriptionExpanded = true;
        } else {
            vDescriptionCollapseImage.setImageResource(R.drawable.ic_dropdown_closed);
            vDescriptionShort.setVisibility(View.VISIBLE);
            vDescription.setVisibility(View.GONE);
            descriptionExpanded = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.social_users_preview)
    protected void viewFollowingUsers() {
        if (promoter == null) {
            return;
        }
        // The followers count is sent with the id so the next screen can show a total before its
        // own load ends.
        Intent intent = new Intent(this, PromoterFollowingUsersListActivity.class);
        intent.putExtra("com.dordanex.id_promoter", promoterId);
        intent.putExtra("total_users_count", promoter.getFollowersCount());
        startActivity(intent);
    }
}

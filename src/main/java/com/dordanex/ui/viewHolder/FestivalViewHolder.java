/*
 * Shows one festival as a RecyclerView card and handles its three taps: opening the festival
 * detail, opening the attending-users list, and toggling follow. Callers store the festival with
 * setFestival and fill the views through the setters; the tap handlers and refreshFollowState all
 * read that stored festival. Follow toggling goes through FollowAttendActions, which answers
 * through the four FestivalFollowCallback methods here. Each of them re-enables the button and
 * redraws follow and attendance state.
 */
package com.dordanex.ui.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.festival.FestivalAttendingUsersListActivity;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.util.TextFormatter;
import com.dordanex.model.festivals.BasicFestival;
import com.dordanex.model.social.SocialUser;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.viewHolder.social.SocialUsersPreviewViewHolder;
import com.dordanex.view.AttendFloatingActionButton;

import java.util.ArrayList;
import java.util.Date;

public class FestivalViewHolder extends RecyclerView.ViewHolder
    implements FollowAttendActions.FestivalFollowCallback
{
    @InjectView(R.id.festival_logo)
    protected ImageView vLogo;

    @InjectView(R.id.event_background_image)
    protected ImageView vHeader;

    @InjectView(R.id.festival_city)
    protected TextView vCity;

    @InjectView(R.id.festival_dates)
    protected TextView vDates;

    @InjectView(R.id.festival_name)
    protected TextView vName;

    @InjectView(R.id.festival_follow_button)
    protected AttendFloatingActionButton vFollowButton;

    @InjectView(R.id.social_users_preview)
    protected View vSocialUsersPreview;

    @InjectView(R.id.users_preview_empty_message)
    protected TextView vSocialUsersEmptyMessage;

    /**
     * Used to start activities, load strings and build the preview holder. A reminder is offered
     * only when this is an Activity.
     */
    protected Context context;
    /**
     * Set by setFestival and read by every tap handler and by refreshFollowState, so it must be
     * set before the card can be tapped.
     */
    protected BasicFestival festival;

    public FestivalViewHolder(View containerView, Context context) {
        super(containerView);
        this.context = context;
        ButterKnife.inject(this, containerView);
    }

    public void setFestival(BasicFestival festival) {
        this.festival = festival;
    }

    public void loadLogo(String url) {
        ImageLoader.loadImage(vLogo.getContext(), url, vLogo);
    }

    public void loadHeader(String url) {
        ImageLoader.loadImage(vHeader.getContext(), url, vHeader);
    }

    public void setCity(String city) {
        vCity.setText(city);
    }

    /**
     * Each date is formatted twice, as day and as full month, with patterns from string resources,
     * and the template is chosen by comparing those strings. Example: days 5 and 7 in the same
     * month use the same-month template with month, 5, 7. Equal day text uses the single-day
     * template. Different months use the template that takes both months.
     */
    public void setDates(Date startDate, Date endDate) {
        String formattedStartDay;
        String formattedEndDay;
        String formattedStartMonth;
        String formattedEndMonth;

        TextFormatter textFormatter = new TextFormatter();

        formattedStartDay   = textFormatter.formatDate(startDate, context.getString(R.string.dates_format_day));
        formattedStartMonth = textFormatter.formatDate(startDate, context.getString(R.string.dates_format_complete_month));
        formattedEndDay     = textFormatter.formatDate(endDate  , context.getString(R.string.dates_format_day));
        formattedEndMonth   = textFormatter.formatDate(endDate  , context.getString(R.string.dates_format_complete_month));

        if(formattedStartMonth.equals(formattedEndMonth)) {
            if(formattedStartDay.equals(formattedEndDay)) {
                vDates.setText(context.getString(R.string.festival_dates_same_day, formattedStartMonth, formattedStartDay));
            } else {
                vDates.setText(context.getString(R.string.festival_dates_same_month, formattedStartMonth, formattedStartDay, formattedEndDay));
            }
        } else {
            // Arguments go in the order start month, start day, end month, end day.
            vDates.setText
                (
                    context.getString
                    (
                        R.string.festival_dates_different_month,
                        formattedStartMonth,
                        formattedStartDay,
                        formattedEndMonth,
                        formattedEndDay
                    )
                );
        }
    }

    public void setName(String name) {
        vName.setText(name);
    }

    public void setFollowActive(boolean active) {
        vFollowButton.setActive(active);
    }

    /**
     * A positive total shows the preview and hides the empty message; zero or less does the
     * reverse and ignores users. A new SocialUsersPreviewViewHolder wraps the preview view on each
     * call.
     */
    public void setAttendingUsers(int totalUsersCount, ArrayList<SocialUser> users) {
        if(totalUsersCount > 0) {
            vSocialUsersEmptyMessage.setVisibility(View.GONE);
            vSocialUsersPreview.setVisibility(View.VISIBLE);

            SocialUsersPreviewViewHolder previewViewHolder =
                new SocialUsersPreviewViewHolder(context, vSocialUsersPreview);

            previewViewHolder.showUsers(users);
            previewViewHolder.setAttendingCount(totalUsersCount);
        } else {
            vSocialUsersPreview.setVisibility(View.GONE);
            vSocialUsersEmptyMessage.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.card_main_section)
    public void startFestivalDetailActivity() {
        Intent intent = new Intent(context, FestivalDetailActivity.class);

        // The id is sent under the key com.dordanex.id_festival, which the detail activity has to
        // read with the same key.
        intent.putExtra
            (
                "com.dordanex.id_festival",
                festival.getIdFestival()
            );

        context.startActivity(intent);
    }

    @OnClick(R.id.social_users_preview)
    protected void viewAttendingUsers() {
        Intent intent = new Intent(context, FestivalAttendingUsersListActivity.class);

        // This screen gets the unprefixed keys id_festival and total_users_count, the latter taken
        // from the festival's will-attend count.
        intent.putExtra
        (
            "id_festival",
            festival.getIdFestival()
        );

        intent.putExtra
        (
            "total_users_count",
            festival.getWillAttendCount()
        );

        context.startActivity(intent);
    }

    /**
     * The button is made unclickable so another tap cannot start a second toggle, and every
     * callback turns it back on. refreshFollowState runs right after the toggle call and again in
     * the callback.
     */
    @OnClick(R.id.festival_follow_button)
    public void followFestival() {
        vFollowButton.setClickable(false);
        new FollowAttendActions().toggleFestivalFollow(festival, this);
        refreshFollowState();
    }

    @Override public void onFestivalFollowed() {
        vFollowButton.setClickable(true);
        refreshFollowState();

        // The reminder prompt needs an Activity, so a context of any other kind skips it.
        if (context != null && context instanceof Activity) {
            DordanexApplication.getMapManager().promptFestivalReminder(festival, (Activity) context);
        }
    }

    @Override public void onFestivalFollowFailed() {
        vFollowButton.setClickable(true);
        refreshFollowState();
    }

    @Override
    public void onFestivalUnfollowed() {
      vFollowButton.setClickable(true);
      refreshFollowState();
      // Unfollowing also asks the map manager to cancel this festival's reminder.
      DordanexApplication.getMapManager().cancelFestivalReminder(festival);
    }

    @Override
    public void onFestivalUnfollowFailed() {
      vFollowButton.setClickable(true);
      refreshFollowState();
    }

    /**
     * The follow flag comes from the application's current user, looked up by festival id. The
     * attendance preview is redrawn from the festival's own count and user list.
     */
    protected void refreshFollowState() {
        vFollowButton.setActive
            (
                DordanexApplication.getCurrentUser()
                    .isFollowingFestival(festival.getIdFestival())
            );

        setAttendingUsers(festival.getWillAttendCount(), festival.getAttendingUsers());
    }
}

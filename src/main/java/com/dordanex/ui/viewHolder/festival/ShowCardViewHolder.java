/*
 * Base class for festival show cards that display a show and let the user mark attendance or open
 * its detail screen. bind stores the show, place, festival id and names, then calls the subclass's
 * refreshView. A tap on the attend button disables the button and asks FollowAttendActions to
 * toggle attendance, with this holder as the callback. Each of the four callbacks makes the button
 * clickable again and refreshes the card. The two success callbacks also update the current user's
 * attending shows, the button's active state and the show reminder.
 */
package com.dordanex.ui.viewHolder.festival;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.ShowDetailActivity;
import com.dordanex.activities.festival.FestivalActivity;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.model.festivals.Place;
import com.dordanex.model.festivals.Show;
import com.dordanex.view.AttendFloatingActionButton;

import org.parceler.Parcels;

public abstract class ShowCardViewHolder extends RecyclerView.ViewHolder implements FollowAttendActions.ShowAttendCallback {
    @InjectView(R.id.show_will_attend_button) protected AttendFloatingActionButton vWillAttendButton;
    @InjectView(R.id.card_main_section) protected View vCardMainSection;

    protected Show show;
    protected Place place;
    protected int festivalId;
    protected String festivalName;
    protected String stageName;
    protected Context context;

    public ShowCardViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        ButterKnife.inject(this, itemView);
    }

    public void bind(Show show, Place place, int festivalId, String festivalName, String stageName) {
        this.show = show;
        this.place = place;
        this.festivalId = festivalId;
        this.festivalName = festivalName;
        this.stageName = stageName;

        refreshView();
    }

    @OnClick(R.id.card_main_section)
    public void startShowDetailActivity() {
        Intent intent = new Intent(context, ShowDetailActivity.class);
        intent.putExtra("show", Parcels.wrap(Show.class, show));
        intent.putExtra("festival_id", festivalId);
        intent.putExtra("festival_name", festivalName);
        context.startActivity(intent);
    }

    @OnClick(R.id.show_will_attend_button)
    public void changeShowAttendanceState() {
        // Only the callbacks below make the button clickable again, so a second toggle cannot
        // start from this card until one of them has run.
        vWillAttendButton.setClickable(false);
        FollowAttendActions followAttendActions = new FollowAttendActions();
        // toggleShowAttendance returns whether the user is logged in. The activity's selection is
        // reset only in that case, and only when the context is a FestivalActivity.
        boolean loggedIn = followAttendActions.toggleShowAttendance(show, this, -1);
        if (loggedIn && context instanceof FestivalActivity) {
            ((FestivalActivity) context).onSelectionReset();
        }
    }

    @Override
    public void onShowAttended() {
        DordanexApplication.getCurrentUser().addAttendingShow(show);
        // A reminder is offered only for shows that have a start date, and only when the context
        // is an Activity, because promptShowReminder needs one; the place is not passed, and null
        // is sent in its place.
        if (show.getStartDate() != null && context != null && context instanceof Activity) {
            DordanexApplication.getMapManager().promptShowReminder(show, null, festivalId, festivalName, stageName, (Activity) context);
        }
        vWillAttendButton.setActive(true);
        vWillAttendButton.setClickable(true);
        refreshView();
    }

    @Override
    public void onShowAttendFailed() {
        // On failure the button is only made clickable again, and refreshView redraws the card
        // from current data.
        vWillAttendButton.setClickable(true);
        refreshView();
    }

    @Override
    public void onShowUnattended() {
        DordanexApplication.getCurrentUser().removeAttendingShow(show);
        // Cancelling uses the same start-date check as prompting but skips the Activity check,
        // because cancelShowReminder takes no Activity.
        if (show.getStartDate() != null) {
            DordanexApplication.getMapManager().cancelShowReminder(show, null, festivalId, festivalName, stageName);
        }
        vWillAttendButton.setActive(false);
        vWillAttendButton.setClickable(true);
        refreshView();
    }

    @Override
    public void onShowUnattendFailed() {
        vWillAttendButton.setClickable(true);
        refreshView();
    }

    /**
     * Subclasses redraw the card from the bound fields here. It runs after bind and after every
     * attendance callback.
     */
    protected abstract void refreshView();
}

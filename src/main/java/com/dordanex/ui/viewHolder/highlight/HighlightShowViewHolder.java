/*
 * Shows a highlight card for a festival show with an attend toggle. bind stores the show and its
 * festival and sets the button from the current user's attended shows. A tap disables the button
 * and asks FollowAttendActions to toggle attendance, with this holder as the callback. Each
 * callback re-enables the button and refreshes it. On success the callback also updates the user's
 * attended shows and, for a show with a start date, prompts or cancels a reminder for that
 * festival.
 */
package com.dordanex.ui.viewHolder.highlight;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.festival.FestivalActivity;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.model.Highlight;
import com.dordanex.model.festivals.Festival;
import com.dordanex.model.festivals.Show;
import com.dordanex.view.AttendFloatingActionButton;

public class HighlightShowViewHolder extends HighlightViewHolder implements FollowAttendActions.ShowAttendCallback {

    @InjectView(R.id.will_attend_button)
    protected AttendFloatingActionButton vWillAttendButton;

    protected Show show;
    protected Festival festival;

    public HighlightShowViewHolder(View cell, Context context) {
        super(cell, context);
    }

    public void bind(Highlight highlight, Show show, Festival festival) {
        super.bind(highlight);
        this.show = show;
        this.festival = festival;
        updateAttendState();
    }

    public void updateAttendState() {
        vWillAttendButton.setActive(DordanexApplication.getCurrentUser().isAttendingShow(show));
    }

    @OnClick(R.id.will_attend_button)
    public void attendShow() {
        // The button stays non-clickable until one of the four callbacks turns it back on, so
        // further taps are ignored while a toggle is pending.
        vWillAttendButton.setClickable(false);
        FollowAttendActions followAttendActions = new FollowAttendActions();
        // The selection is reset only when the toggle call returns true and the holder sits in a
        // FestivalActivity; a false result or any other context skips it.
        if (followAttendActions.toggleShowAttendance(show, this, highlight.getIdHighlight()) &&
            context instanceof FestivalActivity) {
            ((FestivalActivity) context).onSelectionReset();
        }
    }

    @Override
    public void onShowAttended() {
        DordanexApplication.getCurrentUser().addAttendingShow(show);
        // The reminder prompt needs an Activity, so it is skipped when context is null or is not
        // one, and also when the show has no start date.
        if (show.getStartDate() != null && context != null && context instanceof Activity) {
            DordanexApplication.getMapManager().promptShowReminder(show, null,
                    festival.getIdFestival(),
                    festival.getName(), "", (Activity) context);
        }
        vWillAttendButton.setClickable(true);
        updateAttendState();
    }

    @Override
    public void onShowAttendFailed() {
        vWillAttendButton.setClickable(true);
        updateAttendState();
    }

    @Override
    public void onShowUnattended() {
        DordanexApplication.getCurrentUser().removeAttendingShow(show);
        if (show.getStartDate() != null) {
            DordanexApplication.getMapManager().cancelShowReminder(show, null,
                    festival.getIdFestival(),
                    festival.getName(), "");
        }
        vWillAttendButton.setClickable(true);
        updateAttendState();
    }

    @Override
    public void onShowUnattendFailed() {
        vWillAttendButton.setClickable(true);
        updateAttendState();
    }
}

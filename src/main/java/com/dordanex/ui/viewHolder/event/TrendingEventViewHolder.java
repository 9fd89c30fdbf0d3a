/*
 * Extends the event card with a preview of users who will attend, which stays in step with
 * attendance changes and opens the full attendee list on tap. bindEvent stores the event and then
 * refreshes the preview, the attend button and the prices. Each attendance callback, whether it
 * succeeded or failed, redraws the preview before passing control to the parent's handling. All
 * methods read the inherited context and event fields, so bindEvent must run before any click or
 * callback.
 */
package com.dordanex.ui.viewHolder.event;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.EventAttendingUsersListActivity;
import com.dordanex.model.LocatedEvent;
import com.dordanex.ui.viewHolder.social.SocialUsersPreviewViewHolder;

import org.parceler.Parcels;

public class TrendingEventViewHolder extends EventViewHolder {
    @InjectView(R.id.social_users_preview) protected View vSocialUsersPreview;

    public TrendingEventViewHolder(View view, Context context, String pageName) {
        super(view, context, pageName);
    }

    @Override
    public void bindEvent(LocatedEvent event) {
        // The parent's bindEvent is not called; the inherited event field is set here and only
        // these three refresh steps run.
        this.event = event;
        refreshSocialUsersPreview();
        refreshAttendButton();
        updatePrices();
    }

    protected void refreshSocialUsersPreview() {
        // A new preview holder wraps the same view on every refresh instead of being kept, so it
        // always reads the event's current attending users and count.
        SocialUsersPreviewViewHolder userPreviewViewHolder = new SocialUsersPreviewViewHolder(context, vSocialUsersPreview);
        userPreviewViewHolder.showUsers(event.getAttendingUsers());
        userPreviewViewHolder.setAttendingCount(event.getWillAttendCount());
    }

    @OnClick(R.id.social_users_preview)
    protected void viewAttendingUsers() {
        Intent intent = new Intent(context, EventAttendingUsersListActivity.class);
        // The whole event is sent as a Parceler-wrapped extra, with its id and attending count
        // added as separate extras under these keys.
        intent.putExtra("event", Parcels.wrap(LocatedEvent.class, event));
        intent.putExtra("id_event", event.getIdEvent());
        intent.putExtra("total_users_count", event.getWillAttendCount());
        context.startActivity(intent);
    }

    @Override
    public void onEventAttended() {
        refreshSocialUsersPreview();
        super.onEventAttended();
    }

    @Override
    public void onEventAttendFailed() {
        refreshSocialUsersPreview();
        super.onEventAttendFailed();
    }

    @Override
    public void onEventUnattended() {
        refreshSocialUsersPreview();
        super.onEventUnattended();
    }

    @Override
    public void onEventUnattendFailed() {
        refreshSocialUsersPreview();
        super.onEventUnattendFailed();
    }
}

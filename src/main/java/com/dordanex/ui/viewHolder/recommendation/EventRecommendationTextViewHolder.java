/*
 * Shows an event recommendation as a text-only row with a title, a day-and-month date,
 * notification text and a "new" marker. Callers fill each part through the setters. They must call
 * setRecommendation before the row is tapped, because the click handler reads the stored
 * recommendation. bindClickListener makes the whole row open EventDetailActivity for the given
 * event id, passing along the recommendation's content text. On the first tap it also marks the
 * recommendation as opened and reports the campaign open to EventTracker.
 */
package com.dordanex.ui.viewHolder.recommendation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.model.campaigns.EventRecommendation;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;
import com.dordanex.util.TextFormatter;

import java.util.Date;

public class EventRecommendationTextViewHolder extends CustomViewHolder {
    protected View               rootView;
    protected EventRecommendation recommendation;

    @InjectView(R.id.indicator_new) protected View     vIndicatorNew;
    @InjectView(R.id.recommendation_title) protected TextView vEventName;
    @InjectView(R.id.recommendation_subtitle) protected TextView vEventDate;
    @InjectView(R.id.notification_text) protected TextView vNotificationText;

    public EventRecommendationTextViewHolder(View view, Context context) {
        super(view, context);
        ButterKnife.inject(this, view);
        // Keeps the root view so that bindClickListener can make the whole row tappable.
        this.rootView = view;
    }

    public void setRecommendation(EventRecommendation recommendation) {
        this.recommendation = recommendation;
    }

    public void setDate(Date date) {
        TextFormatter dateFormatter = new TextFormatter();
        // The date is formatted with the pattern held in the dates_format_day_month string.
        vEventDate.setText(dateFormatter.formatDate(date, context.getString(R.string.dates_format_day_month)));
    }

        public void setTitle(String eventName) {
        vEventName.setText(eventName);
    }

    public void setNotificationText(String notificationText) {
        vNotificationText.setText(notificationText);
    }

    public void setNewIndicator(boolean opened) {
        // The marker shows only for unopened recommendations: opened true gives GONE, and opened
        // false gives VISIBLE.
        int newVisible = opened ? View.GONE : View.VISIBLE;
        vIndicatorNew.setVisibility(newVisible);
    }

    public void bindClickListener(final int idEvent) {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOpened runs before tracking, so only the first tap on a recommendation
                // reports the campaign open, and later taps skip the report.
                if (!recommendation.hasBeenOpened()) {
                    recommendation.setOpened();
                    EventTracker.trackOpenCampaign(recommendation.getIdCampaign());
                }
                Intent intent = new Intent(context, EventDetailActivity.class);
                // The event id comes from the argument to bindClickListener, not from the
                // recommendation.
                intent.putExtra("deeplink_event_id", idEvent);
                intent.putExtra("recommendation_text", recommendation.getContentText());
                context.startActivity(intent);
            }
        });
    }
}

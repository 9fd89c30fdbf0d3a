/*
 * Shows an event recommendation as an image row with a split day and month date, a background
 * image, the event and venue names, notification text and a "new" marker. Callers fill each part
 * through the setters. They must call setRecommendation before the row can be tapped, because the
 * click handler reads the stored recommendation. bindClickListener makes the whole row open
 * EventDetailActivity for the given event id, passing the recommendation's content text. On the
 * first tap it also marks the recommendation as opened and reports the campaign open to
 * EventTracker.
 */
package com.dordanex.ui.viewHolder.recommendation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.model.campaigns.EventRecommendation;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;
import com.dordanex.util.TextFormatter;

import java.util.Date;

public class EventRecommendationViewHolder extends CustomViewHolder {
    protected View               rootView;
    protected EventRecommendation recommendation;

    @InjectView(R.id.event_day) protected TextView  vEventDay;
    @InjectView(R.id.event_month) protected TextView vEventMonth;
    @InjectView(R.id.event_background_image) protected ImageView vEventImage;
    @InjectView(R.id.indicator_new) protected View     vIndicatorNew;
    @InjectView(R.id.event_name) protected TextView vEventName;
    @InjectView(R.id.venue_name) protected TextView vVenueName;
    @InjectView(R.id.notification_text) protected TextView vNotificationText;

    public EventRecommendationViewHolder(View view, Context context) {
        super(view, context);
        ButterKnife.inject(this, view);
        // Keeps the root view so that bindClickListener can attach the listener to the whole row.
        this.rootView = view;
    }

    public void setRecommendation(EventRecommendation recommendation) {
        this.recommendation = recommendation;
    }

    public void setDate(Date date) {
        TextFormatter dateFormatter = new TextFormatter();
        // The same date fills two views: the day uses the dates_format_day pattern and the month
        // uses the dates_format_month pattern.
        vEventDay.setText(dateFormatter.formatDate(date, context.getString(R.string.dates_format_day)));
        vEventMonth.setText(dateFormatter.formatDate(date, context.getString(R.string.dates_format_month)));
    }

    public void loadImage(String imageUrl) {
        // Loads with the image view's own context rather than the context held by the holder.
        ImageLoader.loadImage(vEventImage.getContext(), imageUrl, vEventImage);
    }

    public void setName(String eventName) {
        vEventName.setText(eventName);
    }

    public void setVenue(String venueName) {
        vVenueName.setText(venueName);
    }

    public void setNotificationText(String notificationText) {
        vNotificationText.setText(notificationText);
    }

    public void setNewIndicator(boolean opened) {
        // opened true hides the marker and opened false shows it, so only unopened recommendations
        // are flagged.
        int newVisible = opened ? View.GONE : View.VISIBLE;
        vIndicatorNew.setVisibility(newVisible);
    }

    public void bindClickListener(final int idEvent) {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking the recommendation opened before tracking means only the first tap
                // reports the campaign open.
                if (!recommendation.hasBeenOpened()) {
                    recommendation.setOpened();
                    EventTracker.trackOpenCampaign(recommendation.getIdCampaign());
                }
                Intent intent = new Intent(context, EventDetailActivity.class);
                // The event id comes from the bindClickListener argument, while the text comes
                // from the stored recommendation.
                intent.putExtra("deeplink_event_id", idEvent);
                intent.putExtra("recommendation_text", recommendation.getContentText());
                context.startActivity(intent);
            }
        });
    }
}

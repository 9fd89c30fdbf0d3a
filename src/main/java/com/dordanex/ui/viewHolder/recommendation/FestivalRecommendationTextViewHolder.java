/*
 * Shows one festival recommendation as a text row: name, formatted date range, notification text
 * and a marker view, and reacts to a tap on the row. The constructor binds the annotated views
 * through ButterKnife, and callers then fill the row through the setters. setRecommendation must
 * be called before the row is tapped, because the click handler reads the stored recommendation to
 * mark it opened, log the campaign open and take its content text.
 */
package com.dordanex.ui.viewHolder.recommendation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.analytics.EventTracker;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.util.TextFormatter;
import com.dordanex.model.campaigns.FestivalRecommendation;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;

import java.util.Date;

public class FestivalRecommendationTextViewHolder extends CustomViewHolder {

    @InjectView(R.id.recommendation_title) protected TextView vFestivalName;
    @InjectView(R.id.recommendation_subtitle) protected TextView vFestivalDates;
    @InjectView(R.id.notification_text) protected TextView vNotificationText;
    @InjectView(R.id.indicator_new) protected View vIndicatorNew;
    /**
     * Kept so setClickAction can put the listener on the whole row.
     */
    protected View itemView;
    protected FestivalRecommendation recommendation;

    public FestivalRecommendationTextViewHolder(View itemView, Context context) {
        super(itemView, context);
        // Injection fills the annotated fields, so it must come before any setter that uses them.
        ButterKnife.inject(this, itemView);
        this.itemView = itemView;
    }

    public void setRecommendation(FestivalRecommendation recommendation) {
        this.recommendation = recommendation;
    }

    /**
     * Formats each date twice, as day and as full month, with patterns from resources. When both
     * month strings match, the month is shown once: start day 3 and end day 5 in the same month
     * give the same-month string with (month, 3, 5). Otherwise both months and both days go into
     * the different-month string.
     */
    public void setFestivalDates(Date dini, Date dfin) {
        TextFormatter formatter = new TextFormatter();
        String dayIni = formatter.formatDate(dini, context.getString(R.string.dates_format_day));
        String monthIni = formatter.formatDate(dini, context.getString(R.string.dates_format_complete_month));
        String dayFin = formatter.formatDate(dfin, context.getString(R.string.dates_format_day));
        String monthFin = formatter.formatDate(dfin, context.getString(R.string.dates_format_complete_month));

        if (monthIni.equals(monthFin)) {
            vFestivalDates.setText(context.getString(R.string.festival_dates_same_month, monthIni, dayIni, dayFin));
        } else {
            vFestivalDates.setText(context.getString(R.string.festival_dates_different_month, monthIni, dayIni, monthFin, dayFin));
        }
    }

    public void setFestivalName(String festivalName) {
        vFestivalName.setText(festivalName);
    }

    public void setNotificationText(String text) {
        vNotificationText.setText(text);
    }

    public void setNewIndicatorVisible(boolean visible) {
        int newVisibility = visible ? View.GONE : View.VISIBLE;
        vIndicatorNew.setVisibility(newVisibility);
    }

    /**
     * Replaces any earlier listener on the row. idFestival is fixed here, but the recommendation
     * is read at tap time, so the tap uses whatever setRecommendation stored last.
     */
    public void setClickAction(final int idFestival) {
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The open is logged only on the first tap, because setOpened makes later taps
                // skip this block.
                if (!recommendation.hasBeenOpened()) {
                    recommendation.setOpened();
                    EventTracker.trackOpenCampaign(recommendation.getIdCampaign());
                }
            // With the white-label flag set, a tap only marks and logs the recommendation and
            // starts no screen.
            if(!AppConstants.IS_WHITE_LABEL){
                Intent intent = new Intent(context, FestivalDetailActivity.class);
                // The detail screen must read the festival ID and the recommendation text under
                // these same extra keys.
                intent.putExtra("com.dordanex.id_festival", idFestival);
                intent.putExtra("com.dordanex.recommendation_text", recommendation.getContentText());
                context.startActivity(intent);
            }
            }
        });
    }
}

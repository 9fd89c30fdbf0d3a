/*
 * Shows one festival recommendation as an image card, with background image, name, date range,
 * notification text and a marker view, and opens the festival detail screen on tap. The
 * constructor binds the annotated fields through ButterKnife before any setter can use them. The
 * caller fills the card through the setters. setRecommendation must run before a tap, since the
 * click handler reads the stored recommendation to mark it opened, log the campaign open and pass
 * its content text on.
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
import com.dordanex.analytics.EventTracker;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.util.TextFormatter;
import com.dordanex.model.campaigns.FestivalRecommendation;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;

import java.util.Date;

public class FestivalRecommendationViewHolder extends CustomViewHolder {

    @InjectView(R.id.festival_dates) protected TextView vFestivalDates;
    @InjectView(R.id.festival_name) protected TextView vFestivalName;
    @InjectView(R.id.event_background_image) protected ImageView vFestivalImage;
    @InjectView(R.id.notification_text) protected TextView vNotificationText;
    @InjectView(R.id.indicator_new) protected View vIndicatorNew;
    /**
     * Kept so setClickAction can put the listener on the whole card rather than on one child view.
     */
    protected View itemView;
    protected FestivalRecommendation recommendation;

    public FestivalRecommendationViewHolder(View view, Context context) {
        super(view, context);
        ButterKnife.inject(this, view);
        this.itemView = view;
    }

    public void setRecommendation(FestivalRecommendation recommendation) {
        this.recommendation = recommendation;
    }

    /**
     * Both dates are formatted as day and as full month using resource patterns. Matching month
     * strings pick the short form: start day 10 and end day 12 in one month give (month, 10, 12).
     * Start day 30 and end day 2 in different months give (startMonth, 30, endMonth, 2) for the
     * different-month string.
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

    public void setFestivalImage(String image) {
        // The image is loaded with the image view's own context, not the holder's stored context,
        // and goes straight into the background view.
        ImageLoader.loadImage(vFestivalImage.getContext(), image, vFestivalImage);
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
     * Replaces any earlier row listener. The festival ID is fixed when this is called, while the
     * recommendation is read at tap time.
     */
    public void setClickAction(final int idFestival) {
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The open is logged only once per recommendation, because setOpened makes later
                // taps skip it.
                if (!recommendation.hasBeenOpened()) {
                    recommendation.setOpened();
                    EventTracker.trackOpenCampaign(recommendation.getIdCampaign());
                }
                // Unlike the text holder, every tap starts the detail screen, which must read
                // these same extra keys.
                Intent intent = new Intent(context, FestivalDetailActivity.class);
                intent.putExtra("com.dordanex.id_festival", idFestival);
                intent.putExtra("com.dordanex.recommendation_text", recommendation.getContentText());
                context.startActivity(intent);
            }
        });
    }
}

/*
 * Shows a received campaign experience as a text card, reusing the text campaign holder's views,
 * and opens the HTML experience screen on tap. bindExperience stores the experience and attaches
 * the click handler. It sets the title only for event or festival geofence experiences, then
 * writes the notification text into the content area and updates the read marker.
 */
package com.dordanex.ui.viewHolder.recommendation;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.antfluence.fortfestival.R;
import com.dordanex.analytics.EventTracker;
import com.dordanex.activities.HtmlExperienceActivity;
import com.dordanex.model.campaigns.CampaignExperience;
import com.dordanex.model.campaigns.EventGeofenceExperience;
import com.dordanex.model.campaigns.FestivalGeofenceExperience;
import com.dordanex.ui.viewHolder.campaign.TextCampaignViewHolder;

import org.parceler.Parcels;

public class TextExperienceViewHolder extends TextCampaignViewHolder {

    protected View itemView;
    protected CampaignExperience experience;

    public TextExperienceViewHolder(View itemView, Context context) {
        super(itemView, context);
        this.itemView = itemView;
        // The title image is always the launcher icon, set once when the holder is built.
        vTitleImage.setImageResource(R.mipmap.ic_launcher);
    }

    public void bindExperience(CampaignExperience experience) {
        this.experience = experience;

        // The listener reads the experience field when tapped, so after rebinding a tap acts on
        // the newest experience.
        bindClickListener();

        // Any other experience subtype keeps whatever title text the view already had.
        if (this.experience instanceof EventGeofenceExperience) {
            showTitle(((EventGeofenceExperience) this.experience).getEventName());
        } else if (this.experience instanceof FestivalGeofenceExperience) {
            showTitle(((FestivalGeofenceExperience) this.experience).getFestivalName());
        }

        // The notification text fills the content area, since this card has no separate
        // notification view.
        setContentText(this.experience.getNotificationText());
        setNotReadIndicator(this.experience.hasBeenOpened());
    }

    protected void showTitle(String eventName) {
        // The resource string takes the name as its argument and is parsed as HTML, so markup is
        // shown styled instead of as raw tags.
        vTitleString.setText(Html.fromHtml(context.getString(R.string.received_experience, eventName)));
    }

    protected void bindClickListener() {
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The first tap marks the experience opened and logs the campaign once; later taps
                // skip this block.
                if (!experience.hasBeenOpened()) {
                    experience.setOpened();
                    EventTracker.trackOpenCampaign(experience.getIdCampaign());
                }
                Intent intent = new Intent(context, HtmlExperienceActivity.class);
                // The wrapped experience is passed under the key "experience", which the HTML
                // screen must use to unwrap it.
                intent.putExtra("experience", Parcels.wrap(experience));
                context.startActivity(intent);
            }
        });
    }
}

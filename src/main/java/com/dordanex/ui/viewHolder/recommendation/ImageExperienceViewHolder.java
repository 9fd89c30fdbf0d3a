/*
 * Shows a received campaign experience as an image card, reusing the image campaign holder's
 * views, and opens the HTML experience screen on tap. bindExperience stores the experience and
 * attaches the click handler. It then fills the title and image according to the experience's
 * concrete type, and finally sets the notification text and the read marker from it.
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
import com.dordanex.ui.viewHolder.campaign.ImageCampaignViewHolder;

import org.parceler.Parcels;

public class ImageExperienceViewHolder extends ImageCampaignViewHolder {

    protected View itemView;
    protected CampaignExperience experience;

    public ImageExperienceViewHolder(View itemView, Context context) {
        super(itemView, context);
        this.itemView = itemView;
        // The title image is set once here to the launcher icon, and binding never changes it.
        vTitleImage.setImageResource(R.mipmap.ic_launcher);
    }

    public void bindExperience(CampaignExperience experience) {
        this.experience = experience;

        // The listener reads the experience field at tap time, so rebinding the holder to another
        // experience changes what a tap opens.
        bindClickListener();

        // Only event and festival geofence experiences set a title and content image. Any other
        // subtype leaves those views untouched.
        if (this.experience instanceof EventGeofenceExperience) {
            showTitle(((EventGeofenceExperience) this.experience).getEventName());
            loadContentImage(((EventGeofenceExperience) this.experience).getImagePath());
        } else if (this.experience instanceof FestivalGeofenceExperience) {
            showTitle(((FestivalGeofenceExperience) this.experience).getFestivalName());
            loadContentImage(((FestivalGeofenceExperience) this.experience).getImagePath());
        }

        setNotificationText(this.experience.getNotificationText());
        // Passes the opened flag as it is; the parent method decides what the marker shows for
        // true or false.
        setNotReadIndicator(this.experience.hasBeenOpened());
    }

    protected void showTitle(String eventName) {
        // The localized string takes the name as its argument and is parsed as HTML, so markup in
        // the resource or in the name is shown as styled text.
        vTitleString.setText(Html.fromHtml(context.getString(R.string.received_experience, eventName)));
    }

    protected void bindClickListener() {
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!experience.hasBeenOpened()) {
                    experience.setOpened();
                    EventTracker.trackOpenCampaign(experience.getIdCampaign());
                }
                Intent intent = new Intent(context, HtmlExperienceActivity.class);
                // Parceler wraps the experience so it can travel in the intent. The receiving
                // screen must unwrap it under the key "experience".
                intent.putExtra("experience", Parcels.wrap(experience));
                context.startActivity(intent);
            }
        });
    }
}

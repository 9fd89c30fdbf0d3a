/*
 * Campaign model for a message from a promoter, carrying notification and body text, header, logo
 * and optional image paths, and push text. getImageUrl prefers the specific image and falls back
 * to the promoter header. setDisplayed and setOpened set the local flag, record an analytics event
 * and send a display or open event to the server. Only a successful open marks the communication
 * seen in the cache manager, and failures are logged. setDeleted changes the local flag only.
 */
package com.dordanex.model.campaigns;

import com.reporting.errors.ErrorReporter;
import com.dordanex.DordanexApplication;
import com.dordanex.analytics.EventTracker;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.EventRequest;
import com.google.gson.annotations.SerializedName;

import retrofit.client.Response;

public class PromoterCommunication extends Campaign {

    @SerializedName("notification_content")
    protected String notificationText;

    @SerializedName("display_image")
    protected int displayImage;

    @SerializedName("id_promoter")
    protected int promoterId;

    @SerializedName("promoter_name")
    protected String promoterName;

    @SerializedName("promoter_header_image_path")
    protected String headerImagePath;

    @SerializedName("promoter_logo_image_path")
    protected String logoImagePath;

    @SerializedName("image_path")
    protected String imagePath;

    @SerializedName("content")
    protected String content;

    @SerializedName("push_notification")
    protected String pushNotification;

    public PromoterCommunication() {

    }

    public PromoterCommunication(int id, int idCampaign, int displayedTime, String notificationText, int displayImage,
            int idPromoter, String promoterName, String promoterHeaderImagePath, String promoterLogoImagePath, String imagePath,
            String content, String pushNotification, int opened, int deleted) {
        // Passes TRUE_INT for displayed, so such instances count as displayed without calling
        // setDisplayed.
        super(id, idCampaign, displayedTime, TRUE_INT, opened, deleted);

        this.notificationText = notificationText;
        this.displayImage = displayImage;
        this.promoterId = idPromoter;
        this.promoterName = promoterName;
        this.headerImagePath = promoterHeaderImagePath;
        this.logoImagePath = promoterLogoImagePath;
        this.imagePath = imagePath;
        this.content = content;
        this.pushNotification = pushNotification;
    }

    public int getDisplayImage() {
        return displayImage;
    }

    public String getNotificationText() {
        return notificationText;
    }

    /**
     * Replaces null content with "" and keeps it, so later reads never see null.
     */
    public String getContent() {
        if (this.content == null) {
            this.content = "";
        }
        return content;
    }

    /**
     * Only the value 1 enables the image.
     */
    public boolean isDisplayImage() {
        return (TRUE_INT == this.displayImage);
    }

    public String getHeaderImagePath() {
        return headerImagePath;
    }

    public String getLogoImagePath() {
        return logoImagePath;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    /**
     * For imagePath null and headerImagePath "p.png" this returns "p.png"; it returns null if both
     * are null.
     */
    public String getImageUrl() {
        if (this.imagePath == null || this.imagePath.isEmpty()) {
            return this.headerImagePath;
        } else {
            return this.imagePath;
        }
    }

    public int getPromoterId() {
        return promoterId;
    }

    public String getPromoterName() {
        return promoterName;
    }

    public String getPushNotification() {
        return pushNotification;
    }

    /**
     * Each call, even on an instance already displayed, tracks and sends a new display event.
     */
    @Override
    public void setDisplayed() {
        this.nDisplayed = TRUE_INT;

        // track campaign
        EventTracker.trackCampaignDisplayed(this.nIdCampaign);

        // update on server
        DordanexApplication.getAppComponent().getPublicService().updateCampaign(
                this.nIdCampaign, new EventRequest("display"), new ApiCallback() {


                    @Override
                    public void handleError(ErrorResponse errorResponse) {
                        ErrorReporter.logException(new Exception("Cannot update campaign " + PromoterCommunication.this.nIdCampaign + " as displayed."));
                    }

                    @Override
                    public void success(Object o, Response response) {
                        /* no op */
                    }
                }
        );
    }

    @Override
    public void setOpened() {
        // This guard makes the open tracking and the server event happen once per instance.
        if (TRUE_INT == this.nOpened) {
            return;
        }

        // Set before the request, so a failed request still leaves the flag at 1 and later calls
        // return early.
        this.nOpened = TRUE_INT;

        // track campaign
        EventTracker.trackOpenCampaign(this.nIdCampaign);

        // update on server
        DordanexApplication.getAppComponent().getPublicService().updateCampaign(
                this.nIdCampaign, new EventRequest("open"), new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        // Reached only when the server accepts the open event.
                        DordanexApplication.getCacheManager().markPromoterCommunicationSeen(PromoterCommunication.this);
                    }

                    @Override
                    public void handleError(ErrorResponse errorResponse) {
                        ErrorReporter.logException(new Exception("Cannot update campaign " + PromoterCommunication.this.nIdCampaign + " as displayed."));
                    }
                }
        );
    }

    @Override
    public void setDeleted() {
        // Local only; no server event is sent.
        this.nDeleted = TRUE_INT;
    }
}

/*
 * Campaign model for a message about a festival, carrying notification and body text, image paths
 * and an optional push text. setDisplayed and setOpened update the local flag, record an analytics
 * event and send a display or open event to the server. Only a successful open marks the
 * communication seen in the cache manager, and failures in either call are only logged. setDeleted
 * changes the local flag and nothing else.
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

public class FestivalCommunication extends Campaign {

    @SerializedName("notification_content")
    protected String notificationText;

    @SerializedName("display_image")
    protected int displayImage;

    @SerializedName("id_festival")
    protected int festivalId;

    @SerializedName("festival_name")
    protected String festivalName;

    @SerializedName("festival_header_image_path")
    protected String headerImagePath;

    @SerializedName("festival_logo_image_path")
    protected String logoImagePath;

    @SerializedName("image_path")
    protected String imagePath;

    @SerializedName("content")
    protected String content;

    @SerializedName("push_notification")
    protected String pushNotification;

    public FestivalCommunication() {
    }

    /**
     * Always passes TRUE_INT as the displayed flag, so a communication built this way counts as
     * displayed without calling setDisplayed.
     */
    public FestivalCommunication(int id, int idCampaign, int displayedTime, String notificationText, int displayImage,
            int festivalId, String festivalName, String festivalHeaderPicturePath, String festivalLogoPicturePath, String imagePath, String content,
            String pushNotification, int opened, int deleted) {
        super(id, idCampaign, displayedTime, TRUE_INT, opened, deleted);

        this.notificationText = notificationText;
        this.displayImage = displayImage;
        this.festivalId = festivalId;
        this.festivalName = festivalName;
        this.headerImagePath = festivalHeaderPicturePath;
        this.logoImagePath = festivalLogoPicturePath;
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

    public String getContent() {
        if (this.content == null) {
            this.content = "";
        }
        return content;
    }

    /**
     * Only the value 1 enables the image; any other number, including 2, disables it.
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
     * Falls back to the festival header image when no specific image is set; for imagePath "" and
     * headerImagePath "h.jpg" it returns "h.jpg". The result is null if both are null.
     */
    public String getImageUrl() {
        if (this.imagePath == null || this.imagePath.isEmpty()) {
            return this.headerImagePath;
        } else {
            return this.imagePath;
        }
    }

    public int getFestivalId() {
        return festivalId;
    }

    public String getFestivalName() {
        return festivalName;
    }

    public String getPushNotification() {
        return pushNotification;
    }

    /**
     * Unlike setOpened, this has no early return, so each call tracks and sends another display
     * event even when the flag is already set.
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
                        ErrorReporter.logException(new Exception("Cannot update campaign " + FestivalCommunication.this.nIdCampaign + " as displayed."));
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
        // This guard keeps repeat calls from tracking or sending the open event twice.
        if (TRUE_INT == this.nOpened) {
            return;
        }

        // The flag is set before the request, so it stays 1 even if the server call fails, and a
        // later call then returns early without resending.
        this.nOpened = TRUE_INT;

        // track campaign
        EventTracker.trackOpenCampaign(this.nIdCampaign);

        // update on server
        DordanexApplication.getAppComponent().getPublicService().updateCampaign(
                this.nIdCampaign, new EventRequest("open"), new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        // Runs only after the server accepts the open event.
                        DordanexApplication.getCacheManager().markFestivalCommunicationSeen(FestivalCommunication.this);
                    }

                    @Override
                    public void handleError(ErrorResponse errorResponse) {
                        ErrorReporter.logException(new Exception("Cannot update campaign " + FestivalCommunication.this.nIdCampaign + " as displayed."));
                    }
                }
        );
    }

    @Override
    public void setDeleted() {
        this.nDeleted = TRUE_INT;
    }
}

/*
 * Campaign model for a message tied to a member card, carrying notification and body text, a logo
 * and an optional image. Its content and image getters substitute fallbacks: empty content returns
 * the notification text, and a missing image path returns an empty string. setDisplayed and
 * setOpened update the local flag, track an analytics event and send a display or open event to
 * the server. A successful open also marks the communication seen in the cache manager, and
 * failures are logged.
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

public class MemberCardCommunication extends Campaign {

    @SerializedName("notification_content")
    protected String notificationText;

    @SerializedName("display_image")
    protected int displayImage;

    @SerializedName("id_member_card")
    protected int memberCardId;

    @SerializedName("member_card_name")
    protected String memberCardName;

    @SerializedName("member_card_logo_image_path")
    protected String logoImagePath;

    @SerializedName("image_path")
    protected String imagePath;

    @SerializedName("content")
    protected String content;

    @SerializedName("push_notification")
    protected String pushNotification;

    public MemberCardCommunication() {
    }

    public MemberCardCommunication(int id, int idCampaign, int displayedTime, String notificationText, int displayImage,
            int memberCardId, String memberCardName, String memberCardLogoImagePath, String imagePath, String content,
            String pushNotification, int opened, int deleted) {
        // The displayed flag is always passed as TRUE_INT, so instances built here count as
        // displayed.
        super(id, idCampaign, displayedTime, TRUE_INT, opened, deleted);

        this.notificationText = notificationText;
        this.displayImage = displayImage;
        this.memberCardId = memberCardId;
        this.memberCardName = memberCardName;
        this.logoImagePath = memberCardLogoImagePath;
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
     * Stores a null content as "", and empty content falls back to the notification text. For
     * content "" and notification "Hi" it returns "Hi", and that fallback may itself be null.
     */
    public String getContent() {
        if (this.content == null) {
            this.content = "";
        }

        return this.content.isEmpty() ? this.notificationText : this.content;
    }

    /**
     * Requires both display_image equal to 1 and a non-empty image path. getImageUrl never returns
     * null, so the isEmpty call cannot throw.
     */
    public boolean isDisplayable() {
        return (TRUE_INT == this.displayImage && !this.getImageUrl().isEmpty());
    }

    public String getLogoImagePath() {
        return this.logoImagePath;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public String getImageUrl() {
        // Never returns null: null and "" both become "". The festival and promoter versions fall
        // back to a header image instead.
        return this.imagePath != null && !this.imagePath.isEmpty() ? this.imagePath : "";
    }

    public int getMemberCardId() {
        return this.memberCardId;
    }

    public String getMemberCardName() {
        return this.memberCardName;
    }

    public String getPushNotification() {
        return pushNotification;
    }

    /**
     * Has no early return, so each call tracks and sends another display event.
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
                        ErrorReporter.logException(new Exception("Cannot update campaign " + MemberCardCommunication.this.nIdCampaign + " as displayed."));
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
        // Returns early when already opened, so the tracking and the open event happen once per
        // instance.
        if (TRUE_INT == this.nOpened) {
            return;
        }

        this.nOpened = TRUE_INT;

        // track campaign
        EventTracker.trackOpenCampaign(this.nIdCampaign);

        // update on server
        DordanexApplication.getAppComponent().getPublicService().updateCampaign(
                this.nIdCampaign, new EventRequest("open"), new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        // Runs only after the server accepts the open event.
                        DordanexApplication.getCacheManager().markMemberCardCommunicationSeen(MemberCardCommunication.this);
                    }

                    @Override
                    public void handleError(ErrorResponse errorResponse) {
                        ErrorReporter.logException(new Exception("Cannot update campaign " + MemberCardCommunication.this.nIdCampaign + " as displayed."));
                    }
                }
        );
    }

    @Override
    public void setDeleted() {
        this.nDeleted = TRUE_INT;
    }
}

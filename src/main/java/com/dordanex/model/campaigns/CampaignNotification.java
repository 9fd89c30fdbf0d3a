/*
 * Model for a venue campaign notification, filled from JSON through the serialized field names or
 * built by the full constructor. It exposes getters and overrides three of Campaign's state
 * changers. Marking a notification displayed or opened first sets the local flag, then records an
 * analytics event and sends an update request to the public service; on failure the callback only
 * logs. Opening also marks the venue communication seen in the cache, once the server accepts it.
 * Deleting changes only the local flag.
 */
package com.dordanex.model.campaigns;

import com.dordanex.DordanexApplication;
import com.dordanex.analytics.EventTracker;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.EventRequest;
import com.reporting.errors.ErrorReporter;
import com.google.gson.annotations.SerializedName;

import retrofit.client.Response;

public class CampaignNotification extends Campaign {
  @SerializedName("notification_content")
  protected String notificationContent;
  @SerializedName("display_image")
  protected int displayImage;

  @SerializedName("id_venue")
  protected int idVenue;
  @SerializedName("venue_name")
  protected String venueName;
  @SerializedName("venue_header_image_path")
  protected String venueHeaderImagePath;
  @SerializedName("venue_logo_image_path")
  protected String venueLogoImagePath;

  @SerializedName("image_path")
  protected String imagePath;
  @SerializedName("content")
  protected String content;
  @SerializedName("push_notification")
  protected String pushNotification;

  public CampaignNotification() {
  }

  public CampaignNotification(int idCampaign, int displayed, int opened, String notificationContent, int displayImage, int idVenue, String venueName, String venueHeaderImagePath, String venueLogoImagePath, String imagePath, String content, String pushNotification, int deleted, int order) {
    super(idCampaign, displayed, opened, 1, deleted, order);
    this.notificationContent = notificationContent;
    this.displayImage = displayImage;
    this.idVenue = idVenue;
    this.venueName = venueName;
    this.venueHeaderImagePath = venueHeaderImagePath;
    this.venueLogoImagePath = venueLogoImagePath;
    this.imagePath = imagePath;
    this.content = content;
    this.pushNotification = pushNotification;
  }

  public int getDisplayImage() {
    return this.displayImage;
  }

  public String getNotificationContent() {
    return this.notificationContent;
  }

  public String getContent() {
    // A missing content is replaced by an empty string and stored back in the field, so callers
    // never get null and later reads see the stored empty string.
    if (null == this.content) {
      this.content = "";
    }

    return this.content;
  }

  public boolean isDisplayImage() {
    // Only the exact value 1 counts as true; 0 or any other number means no image.
    return 1 == this.displayImage;
  }

  public String getVenueHeaderImagePath() {
    return venueHeaderImagePath;
  }

  public String getVenueLogoImagePath() {
    return venueLogoImagePath;
  }

  public String getImagePath() {
    return imagePath;
  }

  public String getImageOrHeaderPath() {
    // Falls back to the venue header when the campaign image is null or empty, e.g. imagePath ""
    // returns venueHeaderImagePath, which may itself be null.
    return null != imagePath && !this.imagePath.isEmpty() ? this.imagePath : this.venueHeaderImagePath;
  }

  public int getIdVenue() {
    return this.idVenue;
  }

  public String getVenueName() {
    return this.venueName;
  }

  public String getPushNotification() {
    return pushNotification;
  }

  @Override
  public void setDisplayed() {
    // Unlike setOpened there is no early return, so each call tracks again and sends another
    // display request; the flag stays 1 even if the request fails.
    this.nDisplayed = 1;
    EventTracker.trackCampaignDisplayed(this.nIdCampaign);
    DordanexApplication.getAppComponent()
        .getPublicService().updateCampaign(this.nIdCampaign, new EventRequest("display"), new ApiCallback() {
          @Override
          public void success(Object o, Response response) {
          }

          @Override
          public void handleError(ErrorResponse errorResponse) {
            ErrorReporter.logException(new Exception("Cannot update campaign " + nIdCampaign + " as displayed."));
          }
        });
  }

  @Override
  public void setOpened() {
    // Because the flag is set before the request, a second call made while the first is still
    // pending also returns here, and a failed request is not retried.
    if (1 == this.nOpened) {
      return;
    }

    this.nOpened = 1;
    EventTracker.trackOpenCampaign(nIdCampaign);

    DordanexApplication.getAppComponent()
        .getPublicService().updateCampaign(this.nIdCampaign, new EventRequest("open"), new ApiCallback() {
          @Override
          public void success(Object o, Response response) {
            // Runs only after the server accepted the open event, passing the outer notification
            // rather than the callback.
            DordanexApplication.getCacheManager().markVenueCommunicationSeen(CampaignNotification.this);
          }

          @Override
          public void handleError(ErrorResponse errorResponse) {
            ErrorReporter.logException(new Exception("Cannot update campaign " + nIdCampaign + " as displayed."));
          }
        });
  }

  @Override
  public void setDeleted() {
    this.nDeleted = 1;
  }
}

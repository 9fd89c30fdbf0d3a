/*
 * Describes one campaign experience tied to an event, adding the event's id, name, start and end
 * dates and an optional image to the fields it inherits from CampaignExperience. The constructors
 * take Date values and store them as strings, which the date getters parse back with the same
 * pattern. Some getters replace null fields with defaults on first read. Marking the experience
 * opened reports it to the server and updates the cache only on success, while deleting acts on
 * the cache alone.
 */
package com.dordanex.model.campaigns;

import com.dordanex.DordanexApplication;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.EventRequest;
import com.dordanex.util.TextFormatter;
import com.google.gson.annotations.SerializedName;
import com.reporting.errors.ErrorReporter;

import java.util.Date;

import org.parceler.Parcel;

import retrofit.client.Response;

@Parcel
public class EventGeofenceExperience extends CampaignExperience
{
    /**
     * getIdEvent places this value into nIdEvent when no id was set.
     */
    protected static final int DEFAULT_INT = -1;

    @SerializedName("id_event") protected Integer nIdEvent;

    @SerializedName("event_name") protected String sEventName;

    @SerializedName("event_start_date") protected String sEventStartDate;

    @SerializedName("event_end_date") protected String sEventEndDate;

    @SerializedName("display_image") protected Integer nDisplayImage;

    @SerializedName("image_path") protected String sImagePath;

    // needed by Parceler
    public EventGeofenceExperience()
    {
        super();
    }

    /**
     * Sets only the campaign id; the event fields declared here start null.
     */
    public EventGeofenceExperience(int nIdCampaign)
    {
        super();
        this.nIdCampaign = nIdCampaign;
    }

    public EventGeofenceExperience(int nIdCampaign, int nIsConsumable, int nNotificationSent,
                                   String sCampaignName, String sContent, int nIdEvent,
                                   String sEventName, Date oEventStartDate, Date oEventEndDate,
                                   Date oExperienceStartDate, Date oExperienceEndDate,
                                   int nDisplayed, String sTriggerAction, int nOpened,
                                   int nIdReceived, int nDeleted, Integer nDisplayImage,
                                   String sImagePath)
    {
        super(nIdCampaign, nIsConsumable, nNotificationSent, sCampaignName, sContent, oExperienceStartDate,
              oExperienceEndDate, nDisplayed, sTriggerAction, nOpened,
              nIdReceived, nDeleted);

        TextFormatter oTextFormatter = new TextFormatter();

        this.nIdEvent = nIdEvent;

        this.sEventName = sEventName;
        // Stored as text in the pattern that getEventStartDate and getEventEndDate parse with;
        // changing the pattern in one place alone would break the round trip.
        this.sEventStartDate = oTextFormatter.formatDate(oEventStartDate, "yyyy-MM-dd k:m:s");
        this.sEventEndDate = oTextFormatter.formatDate(oEventEndDate, "yyyy-MM-dd k:m:s");

        this.nDisplayImage = nDisplayImage;

        this.sImagePath = sImagePath;
    }

    public EventGeofenceExperience(int nIdCampaign, String sCampaignName, String sContent, int nIdEvent,
                                   String sEventName, Date oEventStartDate, Date oEventEndDate,
                                   Date oExperienceStartDate, Date oExperienceEndDate,
                                   int nDisplayed, String sTriggerAction, Integer nDisplayImage,
                                   String sImagePath)
    {
        // This shorter form passes only the name, content, dates, display count and trigger action
        // up, leaving the other inherited fields to CampaignExperience.
        super(nIdCampaign, sCampaignName, sContent, oExperienceStartDate,
              oExperienceEndDate, nDisplayed, sTriggerAction);

        TextFormatter oTextFormatter = new TextFormatter();

        this.nIdEvent = nIdEvent;

        this.sEventName = sEventName;
        this.sEventStartDate = oTextFormatter.formatDate(oEventStartDate, "yyyy-MM-dd k:m:s");
        this.sEventEndDate = oTextFormatter.formatDate(oEventEndDate, "yyyy-MM-dd k:m:s");

        this.nDisplayImage = nDisplayImage;

        this.sImagePath = sImagePath;
    }

    public int getIdEvent()
    {
        // Replaces a null id with DEFAULT_INT in the field itself, so after one call a parcel
        // carries marker 1 and value -1 instead of the null marker.
        if (nIdEvent == null)
        {
            nIdEvent = DEFAULT_INT;
        }
        return nIdEvent;
    }

    public String getEventName()
    {
        // Likewise stores an empty name in place of null, so callers never get null.
        if (sEventName == null)
        {
            sEventName = "";
        }
        return sEventName;
    }

    public Date getEventStartDate()
    {
        // Parses the stored text with the constructor's pattern; what happens with null or
        // malformed text is up to TextFormatter.
        return new TextFormatter().parseDate(sEventStartDate, "yyyy-MM-dd k:m:s");
    }

    public Date getEventEndDate()
    {
        return new TextFormatter().parseDate(sEventEndDate, "yyyy-MM-dd k:m:s");
    }

    @Override
    public void setOpened()
    {
        // The update is asynchronous. nOpened becomes 1 and the cache marks the experience seen
        // only in the success callback, so right after this call nOpened is unchanged. On error,
        // only a log entry is made and nOpened keeps its value.
        DordanexApplication.getAppComponent().getPublicService().
                updateCampaign(nIdCampaign, new EventRequest("open"),
                               new ApiCallback()
                               {
                                   @Override
                                   public void success(Object o, Response response)
                                   {
                                       DordanexApplication.getCacheManager().markEventExperienceSeen(EventGeofenceExperience.this);
                                       nOpened = 1;
                                   }

                                   @Override
                                   public void handleError(ErrorResponse errorResponse)
                                   {
                                       ErrorReporter.logException(new Exception(
                                               "Cannot update campaign " + nIdCampaign + " as open."));
                                   }
                               });
    }

    @Override
    public void setDeleted()
    {
        // Works on the cache only, with no server call, then sets the flag locally.
        DordanexApplication.getCacheManager().deleteEventExperience(this);
        nDeleted = 1;
    }

    public int getDisplayImage()
    {
        // Unboxes nDisplayImage, so a null value, as after a missing display_image key or a parcel
        // null marker, throws NullPointerException.
        return nDisplayImage;
    }

    public boolean checkDisplayImage()
    {
        // True only when the value is exactly 1; a null value throws the same way.
        return (1 == nDisplayImage.intValue());
    }

    public String getImagePath()
    {
        // Null and empty both give an empty string, but unlike getEventName the field is left
        // unchanged.
        if (sImagePath == null || sImagePath.isEmpty())
        {
            return "";
        }

        return sImagePath;
    }

    public void setImagePath(String sImagePath)
    {
        this.sImagePath = sImagePath;
    }
}

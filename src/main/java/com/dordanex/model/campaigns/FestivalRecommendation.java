/*
 * Campaign model that recommends a festival, holding notification text, an image flag, and the
 * festival's id, name, dates and header image. Festival dates are kept as strings in DATE_FORMAT.
 * The constructor formats them from Date, and TextFormatter parses them on each getter call. The
 * @Parcel annotation lets Parceler copy its fields, including the inherited ones, into a Parcel
 * through FestivalRecommendation$$Parcelable. setOpened sends an open event to the server and, on
 * success, marks the recommendation seen in the cache manager.
 */
package com.dordanex.model.campaigns;

import com.reporting.errors.ErrorReporter;
import com.dordanex.DordanexApplication;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.EventRequest;
import com.dordanex.util.TextFormatter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

import retrofit.client.Response;

@Parcel
public class FestivalRecommendation extends Campaign {

    public static final String DATE_FORMAT = "yyyy-MM-dd k:m:s";

    @SerializedName("notification_content")
    protected String sText;

    @SerializedName("display_image")
    protected int nDisplayImage;

    @SerializedName("id_festival")
    protected int nIdFestival;

    @SerializedName("festival_name")
    protected String sFestivalName;

    @SerializedName("festival_start_date")
    protected String sFestivalStartTime;

    @SerializedName("festival_end_date")
    protected String sFestivalEndTime;

    @SerializedName("festival_header_image_path")
    protected String sFestivalHeaderImageUrl;

    public FestivalRecommendation() {
    }

    /**
     * Unlike the communication classes, the displayed flag comes from the caller rather than being
     * forced to 1.
     */
    public FestivalRecommendation(int nID, int nIdCampaign, int nDisplayedTime, String sText, int nDisplayImage, int nIdFestival,
            String sFestivalName, Date dFestivalStartDate, Date dFestivalEndDate, String sFestivalHeaderImageUrl, int nDisplayed,
            int bOpened, int bDeleted) {
        super(nID, nIdCampaign, nDisplayedTime, nDisplayed, bOpened, bDeleted);

        TextFormatter textFormatter = new TextFormatter();

        this.sText = sText;
        this.nDisplayImage = nDisplayImage;
        this.nIdFestival = nIdFestival;
        this.sFestivalName = sFestivalName;
        this.sFestivalStartTime = textFormatter.formatDate(dFestivalStartDate, DATE_FORMAT);
        this.sFestivalEndTime = textFormatter.formatDate(dFestivalEndDate, DATE_FORMAT);
        this.sFestivalHeaderImageUrl = sFestivalHeaderImageUrl;
    }

    public int getDisplayImage() {
        return this.nDisplayImage;
    }

    public String getContentText() {
        return this.sText;
    }

    /**
     * Only the value 1 counts as showing the image.
     */
    public boolean checkDisplayImage() {
        return (1 == this.nDisplayImage);
    }

    public int getIdFestival() {
        return this.nIdFestival;
    }

    public String getFestivalName() {
        return this.sFestivalName;
    }

    public Date getFestivalStartDate() {
        return new TextFormatter().parseDate(this.sFestivalStartTime, DATE_FORMAT);
    }

    public Date getFestivalEndDate() {
        return new TextFormatter().parseDate(this.sFestivalEndTime, DATE_FORMAT);
    }

    public String getFestivalImageUrl() {
        return this.sFestivalHeaderImageUrl;
    }

    /**
     * Every call sends an open event, even when nOpened is already 1, and no analytics event is
     * recorded here.
     */
    @Override
    public void setOpened() {
        // Set before the request, so the local flag is 1 even if the server rejects the event.
        this.nOpened = 1;

        // update on server
        DordanexApplication.getAppComponent().getPublicService().updateCampaign(this.nIdCampaign, new EventRequest("open"), new ApiCallback() {
            @Override
            public void handleError(ErrorResponse errorResponse) {
                ErrorReporter.logException(new Exception("Cannot update campaign " + FestivalRecommendation.this.nIdCampaign + " as open."));
            }

            @Override
            public void success(Object o, Response response) {
                // Reached only when the server accepts the open event.
                DordanexApplication.getCacheManager().markFestivalRecommendationSeen(FestivalRecommendation.this);
            }
        });
    }

    /**
     * A local change only; nothing is sent to the server.
     */
    @Override
    public void setDeleted() {
        this.nDeleted = 1;
    }
}

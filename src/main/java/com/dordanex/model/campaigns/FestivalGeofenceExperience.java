package com.dordanex.model.campaigns;

import com.dordanex.DordanexApplication;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.EventRequest;
import com.dordanex.util.TextFormatter;
import com.reporting.errors.ErrorReporter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

import retrofit.client.Response;

/**
 * Class to represent geofence based experiences for festivals
 */
@Parcel
public class FestivalGeofenceExperience extends CampaignExperience {

    /** default never zero int value */
    protected static final int DEFAULT_INT = -1;

    /** festival id */
    @SerializedName("id_festival")
    protected Integer nIdFestival;
    /** festival name */
    @SerializedName("festival_name")
    protected String sFestivalName;
    /** festival start date */
    @SerializedName("festival_start_date")
    protected String sFestivalStartDate;
    /** festival end date */
    @SerializedName("festival_end_date")
    protected String sFestivalEndDate;
    /** display image */
    @SerializedName("display_image")
    protected Integer nDisplayImage;
    /** image to be displayed */
    @SerializedName("image_path")
    protected String sImagePath;

    /**
     * Empty constructor used just for deserializing objects
     */
    public FestivalGeofenceExperience(){}

    /**
     * Only the campaign id is set; every other field stays null until assigned.
     */
    public FestivalGeofenceExperience(int nCampaignId){
        this.nIdCampaign = nCampaignId;
    }

    /**
     * Constructor that sets the experience and festival values
     * @param nIdReceived id received
     * @param sContent experience content
     * @param sTriggerAction trigger action
     * @param nIdFestival id of festival
     * @param sFestivalName name of festival
     * @param oFestivalStartDate start date of festival
     * @param oFestivalEndDate end date of festival
     * @param oExperienceStartDate experience start date
     * @param oExperienceEndDate experience end date
     * @param nIsConsumable is consumable flag
     * @param sNotificationText notification text
     * @param nDisplayImage display image flag
     * @param sImagePath image to be displayed
     */
    public FestivalGeofenceExperience(int nIdReceived, String sContent, String sTriggerAction, int nIdFestival,
                                      String sFestivalName, Date oFestivalStartDate, Date oFestivalEndDate,
                                      Date oExperienceStartDate, Date oExperienceEndDate, int nIsConsumable,
                                      String sNotificationText, Integer nDisplayImage, String sImagePath){
        super(nIdReceived, sContent, sTriggerAction, oExperienceStartDate, oExperienceEndDate, nIsConsumable, sNotificationText);
        TextFormatter oTextFormatter = new TextFormatter();
        this.nIdFestival = nIdFestival;
        this.sFestivalName = sFestivalName;
        // Same pattern string as EventRecommendation.DATE_FORMAT and the festival date getters.
        // Stored strings parse only with this identical pattern.
        this.sFestivalStartDate = oTextFormatter.formatDate(oFestivalStartDate, "yyyy-MM-dd k:m:s");
        this.sFestivalEndDate = oTextFormatter.formatDate(oFestivalEndDate, "yyyy-MM-dd k:m:s");
        this.nDisplayImage = nDisplayImage;
        this.sImagePath = sImagePath;
    }

    /**
     * Constructor that sets all the values
     *
     * @param nIdReceived id received
     * @param nIdCampaign id campaign
     * @param nDisplayed is Displayed flag
     * @param sContent experience content
     * @param sTriggerAction trigger action
     * @param nIdFestival id of festival
     * @param sFestivalName name of festival
     * @param oFestivalStartDate start date of festival
     * @param oFestivalEndDate end date of festival
     * @param oExperienceStartDate experience start date
     * @param oExperienceEndDate experience end date
     * @param nIsConsumable is consumable flag
     * @param sNotificationText notification text
     * @param nOpened opened flag
     * @param nDisplayedTime time the experience was displayed
     * @param nDeleted deleted flag
     * @param nDisplayImage display image flag
     * @param sImagePath image to be displayed
     */
    public FestivalGeofenceExperience (int nIdReceived, int nIdCampaign, int nDisplayed, String sContent,
                                       String sTriggerAction, int nIdFestival, String sFestivalName, Date oFestivalStartDate,
                                       Date oFestivalEndDate, Date oExperienceStartDate, Date oExperienceEndDate,
                                       int nIsConsumable, String sNotificationText, int nOpened, int nDisplayedTime,
                                       int nDeleted, Integer nDisplayImage, String sImagePath){
        super(nIdReceived, nIdCampaign, nDisplayed, sContent, sTriggerAction, oExperienceStartDate, oExperienceEndDate,
                nIsConsumable, sNotificationText, nOpened, nDisplayedTime, nDeleted);
        TextFormatter oTextFormatter = new TextFormatter();
        this.nIdFestival = nIdFestival;
        this.sFestivalName = sFestivalName;
        this.sFestivalStartDate = oTextFormatter.formatDate(oFestivalStartDate, "yyyy-MM-dd k:m:s");
        this.sFestivalEndDate = oTextFormatter.formatDate(oFestivalEndDate, "yyyy-MM-dd k:m:s");
        this.nDisplayImage = nDisplayImage;
        this.sImagePath = sImagePath;
    }

    /**
     * get id festival
     * @return Id of festival this event is for
     */
    public int getIdFestival(){
        // A null id is replaced by -1 and stored, so after the first call the field is no longer
        // null and a later parcel writes it as present.
        if(this.nIdFestival == null) this.nIdFestival = DEFAULT_INT;
        return this.nIdFestival;
    }

    /**
     * Get name of festival
     * @return name of festival
     */
    public String getFestivalName(){
        // A null name becomes "" and is stored, in the same way as the id above.
        if(this.sFestivalName == null) this.sFestivalName = "";
        return this.sFestivalName;
    }

    /**
     * Get start date of festival
     * @return Date start date of festival
     */
    public Date getFestivalStartDate(){
        TextFormatter oTextFormatter = new TextFormatter();
        // Uses the pattern from the constructors; a string written in another format will not
        // parse as expected.
        return oTextFormatter.parseDate(this.sFestivalStartDate, "yyyy-MM-dd k:m:s");
    }

    /**
     * Get end date of festival
     * @return Date end date of festival
     */
    public Date getFestivalEndDate(){
        TextFormatter oTextFormatter = new TextFormatter();
        return oTextFormatter.parseDate(this.sFestivalEndDate, "yyyy-MM-dd k:m:s");
    }

    @Override
    public void setOpened() {
        // Unlike EventRecommendation, nOpened stays unchanged until the server accepts the
        // request; on failure the error is only reported.
        DordanexApplication.getAppComponent().getPublicService().updateCampaign(this.nIdCampaign, new EventRequest("open"), new ApiCallback() {
            @Override
            public void success(Object oModel, Response response) {
                DordanexApplication.getCacheManager().markFestivalExperienceSeen(FestivalGeofenceExperience.this);
                FestivalGeofenceExperience.this.nOpened = 1;
            }

            @Override
            public void handleError(ErrorResponse oErrorContent) {
                ErrorReporter.logException(new Exception("Cannot update campaign " + FestivalGeofenceExperience.this.nIdCampaign + " as open."));
            }
        });
    }

    @Override
    public void setDeleted() {
        // The experience is removed from the cache before the flag is set. The flag change is
        // local only, and no API call is made.
        DordanexApplication.getCacheManager().deleteFestivalExperience(this);
        this.nDeleted = 1;
    }

    /**
     * Gets flag indicating if an image should be displayed with the campaign
     *
     * @return int
     */
    public int getDisplayImage(){
        return nDisplayImage;
    }

    /**
     * Gets boolean flag indicating if an image should be displayed with the campaign
     *
     * @return boolean
     */
    public boolean checkDisplayImage(){
        // Only exactly 1 means true; any other value means no image.
        return 1 == nDisplayImage;
    }

    /**
     * Gets url to festival image
     *
     * @return String
     */
    public String getImagePath(){
        // Null and empty both become "", so callers need only test isEmpty. The field itself is
        // left unchanged.
        return (sImagePath != null && !sImagePath.isEmpty())? sImagePath : "";
    }
}

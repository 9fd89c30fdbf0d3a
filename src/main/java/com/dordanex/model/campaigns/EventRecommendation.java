package com.dordanex.model.campaigns;

import android.text.TextUtils;

import com.dordanex.DordanexApplication;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.EventRequest;
import com.dordanex.util.TextFormatter;
import com.reporting.errors.ErrorReporter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

import retrofit.client.Response;

/**
 * Model of event recommendations campaigns
 */
@Parcel
public class EventRecommendation extends Campaign implements Comparable<EventRecommendation> {

    /** Date format for event dates */
    public static final String DATE_FORMAT = "yyyy-MM-dd k:m:s";
    /**
     * Separator used both to split the id string in the constructor and to join ids in
     * getImplodedMusicGenresIds, so the two stay in step: ids 3, 7 and 12 are stored as "3,7,12"
     * and split back to the same list.
     */
    public static final String MUSIC_GENRES_IDS_IMPLODE_GLUE = ",";

    /** Default text to display as a push notification */
    @SerializedName("notification_content")
    protected String sText;
    /** Flag indicating if the campaign should be displayed with an image */
    @SerializedName("display_image")
    protected int nDisplayImage;

    /** id of the event this recommendation belongs to */
    @SerializedName("id_event")
    protected int nIdEvent;
    /** Event title */
    @SerializedName("event_name")
    protected String sEventName;
    /** Event start date and time */
    @SerializedName("event_start_date")
    protected String sEventStartTime;
    /** Event end date and time */
    @SerializedName("event_end_date")
    protected String sEventEndTime;
    /** Url to event image */
    @SerializedName("event_header_image_path")
    protected String sEventHeaderImageUrl;

    /** id of event's venue */
    @SerializedName("id_venue")
    protected int nIdVenue;
    /** Venue name */
    @SerializedName("venue_name")
    protected String sVenueName;

    /** Music genres for the event */
    @SerializedName("target_musics")
    protected ArrayList<WhereToGoMusicGenre> oMusicGenres;
    /** Music genres ids for the event */
    protected ArrayList<Integer> oMusicGenresIds;
    /** Number of coincidences between this event musical genres and user's musical preferences */
    protected int nUserMusicMatches = 0;

    /**
     * Empty constructor only used for deserialization
     */
    public EventRecommendation(){}

    /**
     * Constructs an event recommendation object from all its values
     *
     * @param nIdReceived EventRecommedation id in API
     * @param nIdCampaign Campaign id in API
     * @param nDisplayed Campaign displayed flag
     * @param sText Default notification text
     * @param nDisplayImage Flag indicating if an image should be displayed with the campaign
     * @param nIdEvent Event id
     * @param sEventName Event name
     * @param oEventStartDate Event start time
     * @param oEventEndDate Event end time
     * @param sEventHeaderImageUrl Url to event image
     * @param nIdVenue Venue id
     * @param sVenueName Venue name
     * @param sMusicGenresIds String containing the ids of the event's musical genres separated by commas
     * @param nOpened Campaign opened flag
     * @param nDisplayedTime Timestamp for the time when the campaign was displayed
     * @param nDeleted Campaign deleted flag
     */
    public EventRecommendation (int nIdReceived, int nIdCampaign, int nDisplayed, String sText, int nDisplayImage,
                                int nIdEvent, String sEventName, Date oEventStartDate, Date oEventEndDate,
                                String sEventHeaderImageUrl, int nIdVenue, String sVenueName, String sMusicGenresIds,
                                int nOpened, int nDisplayedTime, int nDeleted){
        super(nIdReceived, nIdCampaign, nDisplayed, nOpened, nDisplayedTime, nDeleted);
        TextFormatter oTextFormatter = new TextFormatter();
        this.sText = sText;
        this.nDisplayImage = nDisplayImage;
        this.nIdEvent = nIdEvent;
        this.sEventName = sEventName;
        // Start and end times are kept as text in DATE_FORMAT, and the getters parse them with the
        // same pattern, so changing the pattern on one side only breaks reading stored values.
        this.sEventStartTime = oTextFormatter.formatDate(oEventStartDate,DATE_FORMAT);
        this.sEventEndTime = oTextFormatter.formatDate(oEventEndDate,DATE_FORMAT);
        this.sEventHeaderImageUrl = sEventHeaderImageUrl;
        this.nIdVenue = nIdVenue;
        this.sVenueName = sVenueName;
        // Building the id list here means getMusicGenresIds will not derive it from oMusicGenres
        // for objects made with this constructor.
        List<String> oMusicGenresIdsAsString = Arrays.asList(sMusicGenresIds.split(MUSIC_GENRES_IDS_IMPLODE_GLUE));
        this.oMusicGenresIds = new ArrayList<>();
        for(String sMusicGenresIdAsString : oMusicGenresIdsAsString){
            // Tokens that do not parse as integers are reported and skipped, so "3,x,7" gives ids
            // [3, 7] and the list can be shorter than the token count.
            try {
                this.oMusicGenresIds.add(Integer.valueOf(sMusicGenresIdAsString));
            }catch (NumberFormatException oException){
                ErrorReporter.logException(new Exception("Error trying to convert string to int: " + oException.getMessage()));
            }
        }
    }

    /**
     * Gets default notification text
     *
     * @return String
     */
    public String getContentText(){
        return sText;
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
        // Only exactly 1 means true; 0 and any other value mean no image.
        return 1 == nDisplayImage;
    }

    /**
     * Gets event id
     *
     * @return int
     */
    public int getIdEvent(){
        return nIdEvent;
    }

    /**
     * Gets event name
     *
     * @return String
     */
    public String getEventName(){
        return sEventName;
    }

    /**
     * Gets event start date and time
     *
     * @return Date
     */
    public Date getEventStartDate(){
        TextFormatter oTextFormatter = new TextFormatter();
        return oTextFormatter.parseDate(sEventStartTime,DATE_FORMAT);
    }

    /**
     * Gets event end date and time
     *
     * @return Date
     */
    public Date getEventEndDate(){
        TextFormatter oTextFormatter = new TextFormatter();
        return oTextFormatter.parseDate(sEventEndTime,DATE_FORMAT);
    }

    /**
     * Gets url to event image
     *
     * @return String
     */
    public String getEventImageUrl(){
        return sEventHeaderImageUrl;
    }

    /**
     * Gets id of event venue
     *
     * @return int
     */
    public int getIdVenue(){
        return nIdVenue;
    }

    /**
     * Gets event venue name
     *
     * @return String
     */
    public String getVenueName(){
        return sVenueName;
    }

    /**
     * Gets the musical genres ids for the event
     *
     * @return ArrayList of integer
     */
    public ArrayList<Integer> getMusicGenresIds(){
        // Ids are derived from oMusicGenres only when no id list exists yet, as when only
        // target_musics was filled in. The result is kept, so later changes to oMusicGenres are
        // not reflected here.
        if(oMusicGenresIds == null){
            oMusicGenresIds = new ArrayList<>();
            for(WhereToGoMusicGenre oMusicGenre : oMusicGenres){
                oMusicGenresIds.add(oMusicGenre.getId());
            }
        }
        return oMusicGenresIds;
    }

    /**
     * Gets ids of music genres for the event concatenated by comma
     *
     * @return String
     */
    public String getImplodedMusicGenresIds(){
        // Ids [3, 7, 12] give "3,7,12"; an empty list gives an empty string.
        return TextUtils.join(MUSIC_GENRES_IDS_IMPLODE_GLUE,getMusicGenresIds());
    }

    /**
     * Compares user's favorite music genres to the event's music genres and records the amount of matches.
     * Matches are recorded for later sort or use.
     *
     * @param oUserPreferences ArrayList of integers with user's prefers
     */
    public void calculateNumberOfMusicsMatching(ArrayList<Integer> oUserPreferences){
        ArrayList<Integer> oMusicGenresIds = getMusicGenresIds();
        // Reset before counting so that a call with new preferences replaces the previous count
        // instead of adding to it.
        this.nUserMusicMatches = 0;
        // Every preference entry is checked, so duplicates count twice: preferences [2, 2, 5]
        // against event genres [2, 9] give 2.
        for(Integer nUserGenre : oUserPreferences){
            if(oMusicGenresIds.contains(nUserGenre)){
                this.nUserMusicMatches++;
            }
        }
    }

    /**
     * Gets the number of musical genres for the event matching user's musical preferences
     *
     * @return int
     */
    public int getUserMusicGenresMatching(){
        return this.nUserMusicMatches;
    }

    /**
     * Compares events based on user's musical genre matches only.
     *
     * @param oEvent Event recommendation to compare
     * @return int
     */
    @Override
    public int compareTo(EventRecommendation oEvent){
        // Ascending order puts the fewest matches first: 3 matches against 1 returns 2.
        // calculateNumberOfMusicsMatching must have run on both objects, otherwise both hold 0 and
        // compare as equal.
        return this.nUserMusicMatches - oEvent.getUserMusicGenresMatching();
    }

    /**
     * set the campaign as opened in the API
     */
    @Override
    public void setOpened(){
        // The flag is set before the request, so the copy written to the cache on success is
        // already marked opened; the local flag stays 1 even when the request fails.
        nOpened = 1;
        DordanexApplication.getAppComponent().getPublicService().updateCampaign(nIdCampaign, new EventRequest("open"), new ApiCallback() {
            @Override
            public void success(Object oModel, Response response) {
                DordanexApplication.getCacheManager().markEventRecommendationSeen(EventRecommendation.this);
            }

            @Override
            public void handleError(ErrorResponse oErrorContent) {
                // Failure is only reported; nothing is retried here.
                ErrorReporter.logException(new Exception("Cannot update campaign "+ EventRecommendation.this.nIdCampaign +" as open."));
            }
        });
    }

    /**
     * Sets deleted flag for the campaign
     */
    @Override
    public void setDeleted(){
        // Only the in-memory flag changes; there is no API call or cache update here.
        nDeleted = 1;
    }

}

/*
 * Holds one venue as mapped from JSON by Gson through the @SerializedName keys, and made
 * parcelable through Parceler's @Parcel. Yes/no facts arrive as int flags and count as true only
 * when equal to 1. Follower data mixes the server's values with the logged-in user's current
 * follow state. When the server's list is out of step, getFollowersCount and getFollowingUsers add
 * or remove that user through shouldAddLoggedUser and shouldRemoveLoggedUser. As a FollowingEntry
 * it reports itself as a venue, named by sName and represented by its logo URL.
 */
package com.dordanex.model;

import com.reporting.errors.ErrorReporter;
import android.location.Location;

import com.dordanex.DordanexApplication;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.ui.adapters.FollowingAdapter.FollowingEntry;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Venue implements FollowingEntry {
    /**
     * Only 1 counts as true; 0, 2 or -1 all read as false.
     */
    public static final int NUMERIC_TRUE = 1;
    /**
     * Provider label on the Location built by getDistance; it only names the source.
     */
    protected static final String LOCATION_PROVIDER_VENUE = "venue";
    protected static final int METERS_IN_KILOMETER = 1000;

    @SerializedName("id_venue")
    protected int nIdVenue;
    @SerializedName("name")
    protected String sName;
    @SerializedName("id_business")
    protected int nIdBusiness;
    @SerializedName("resident_djs")
    protected ArrayList<Artist> oResidentDjs;
    @SerializedName("obligatory_purchase")
    protected int nHasObligatoryPurchase;
    @SerializedName("terrace")
    protected int nHasTerrace;
    @SerializedName("smokers_area")
    protected int nHasSmokersArea;
    @SerializedName("url")
    protected String sVenueUrl;
    @SerializedName("venue_musics")
    protected ArrayList<WhereToGoMusicGenre> oVenueMusics;
    @SerializedName("city")
    protected String sAddressCity;
    @SerializedName("id_state")
    protected int nAddressIdState;
    @SerializedName("street")
    protected String sAddressStreet;
    @SerializedName("venue_header_image")
    protected String sHeaderImageUrl;
    @SerializedName("is_eventual")
    protected int nIsEventual;
    @SerializedName("venue_logo_image")
    protected String sLogoImageUrl;
    @SerializedName("drink_price")
    protected String sDrinkPrice;
    @SerializedName("ticket_price")
    protected String sTicketPrice;
    @SerializedName("zip_code")
    protected String sAddressZipCode;
    @SerializedName("latitude")
    protected double nLatitude;
    @SerializedName("longitude")
    protected double nLongitude;
    @SerializedName("venue_schedule")
    protected ArrayList<VenueSchedule> oVenueSchedule;
    /**
     * Starts as an empty list, but the parcel reader sets it to null when the stored count is -1,
     * a case getEventsCount allows for.
     */
    protected ArrayList<Event> oVenueEvents = new ArrayList<>();
    @SerializedName("description")
    protected String sDescription;
    @SerializedName("following_users_list")
    protected ArrayList<SocialUser> oVenueFollowingUsers;
    @SerializedName("followers_count")
    protected int nFollowersCount;
    @SerializedName("parking")
    protected int nHasParking;
    @SerializedName("id_country")
    protected int nAddressIdCountry;

    public Venue() {}

    public int getVenueId() {
        return nIdVenue;
    }

    public String getVenueLogoImageUrl() {
        return sLogoImageUrl;
    }

    public String getHeaderImageUrl() {
        return sHeaderImageUrl;
    }

    public String getVenueName() {
        return sName;
    }

    public String getDescription() {
        return sDescription;
    }

    public String getAddressStreet() {
        return sAddressStreet;
    }

    public String getAddressCity() {
        return sAddressCity;
    }

    public String getAddressZipCode() {
        return sAddressZipCode;
    }

    public double getLatitude() {
        return nLatitude;
    }

    public double getLongitude() {
        return nLongitude;
    }

    public String getTicketPrice() {
        return sTicketPrice;
    }

    public String getDrinkPrice() {
        return sDrinkPrice;
    }

    public boolean hasObligatoryPurchase() {
        return(NUMERIC_TRUE == nHasObligatoryPurchase);
    }

    public boolean hasSmokersArea() {
        return(NUMERIC_TRUE == nHasSmokersArea);
    }

    public boolean hasTerrace() {
        return(NUMERIC_TRUE == nHasTerrace);
    }

    public boolean hasParking() {
        return(NUMERIC_TRUE == nHasParking);
    }

    public ArrayList<WhereToGoMusicGenre> getMusics() {
        return oVenueMusics;
    }

    /**
     * Collects genre ids in list order; genres with ids 4 and 9 give [4, 9].
     */
    public ArrayList<Integer> getMusicsIds() {
        ArrayList<Integer> oIds = new ArrayList<>();
        for (WhereToGoMusicGenre music : oVenueMusics) {
            oIds.add(music.getId());
        }
        return oIds;
    }

    public ArrayList<VenueSchedule> getSchedule() {
        return oVenueSchedule;
    }

    /**
     * True when any schedule entry has the given day number, using VenueSchedule's 0 for Monday to
     * 6 for Sunday; a day with no entry gives false.
     */
    public boolean isOpenWeekDay(int nWeekDay) {
        for (VenueSchedule schedule : oVenueSchedule) {
            if (schedule.getWeekDay() == nWeekDay) {
                return true;
            }
        }

        return false;
    }

    /**
     * Straight-line distance in kilometres from the user's position: distanceTo gives metres, so
     * 2500 metres becomes 2.5.
     */
    public float getDistance(Location oUserLocation) {
        Location oLocation = new Location(LOCATION_PROVIDER_VENUE);
        oLocation.setLatitude(nLatitude);
        oLocation.setLongitude(nLongitude);

        return oUserLocation.distanceTo(oLocation) / METERS_IN_KILOMETER;
    }

    public int getEventsCount() {
        if(null == oVenueEvents) {
            return 0;
        }
        return oVenueEvents.size();
    }

    public ArrayList<Event> getEvents() {
        return oVenueEvents;
    }

    public ArrayList<Artist> getResidentDjs() {
        return oResidentDjs;
    }

    /**
     * True when the logged-in user follows this venue but is not yet in oVenueFollowingUsers; any
     * NullPointerException in the check is logged and yields false.
     */
    protected boolean shouldAddLoggedUser() {
        boolean bShouldAddUser = false;

        try{
            bShouldAddUser = DordanexApplication.getCurrentUser().isFollowingVenue(nIdVenue) &&
                             (! DordanexApplication.getCurrentUser().toSocialUser().existsInCollection(oVenueFollowingUsers));

        } catch (NullPointerException e) {
            ErrorReporter.logException(e);
        }

        return bShouldAddUser;
    }

    /**
     * Mirror of shouldAddLoggedUser: true when the user no longer follows this venue but is still
     * in the list; a NullPointerException likewise yields false.
     */
    protected boolean shouldRemoveLoggedUser() {
        boolean bShouldRemoveUser = false;

        try {
            bShouldRemoveUser = !DordanexApplication.getCurrentUser().isFollowingVenue(nIdVenue) &&
                                 DordanexApplication.getCurrentUser().toSocialUser().existsInCollection(oVenueFollowingUsers);
        } catch (NullPointerException e) {
            ErrorReporter.logException(e);
        }

        return bShouldRemoveUser;
    }

    /**
     * Example: a count of 10 with 12 listed users gives 12, and if the logged-in user has just
     * followed and is not listed, the result is 13.
     */
    public int getFollowersCount() {
        int nFollowersCount = this.nFollowersCount;

        // If @following_users_list has more item than @followers_count
        // we use that list size as followers count
        if(oVenueFollowingUsers.size() > this.nFollowersCount) {
            nFollowersCount = oVenueFollowingUsers.size();
        }

        // Checking if logged user should be included in the list even if API didn't include it yet
        if(shouldAddLoggedUser()) {
            nFollowersCount++;
        } else if(shouldRemoveLoggedUser()) {
            nFollowersCount--;
        }

        return nFollowersCount;
    }

    /**
     * Overwrites the server count; getFollowersCount still applies its list-size and
     * logged-in-user adjustments on top.
     */
    public void setFollowersCount (int nFollowersCount) {
        this.nFollowersCount = nFollowersCount;
    }

    public ArrayList<SocialUser> getFollowingUsers() {
        // Works on a copy, so adding or removing the logged-in user never alters the stored list.
        ArrayList<SocialUser> oFollowingUsers = new ArrayList<>(oVenueFollowingUsers);

        try {
            // If getCurrentUser returns null, the resulting NullPointerException is logged and the
            // unadjusted copy is returned.
            SocialUser thisUser = DordanexApplication.getCurrentUser().toSocialUser();

            if (shouldAddLoggedUser()) {
                oFollowingUsers.add(thisUser);
            } else if (shouldRemoveLoggedUser()) {
                // removeFromCollection returns the list to use, so its result replaces the copy.
                oFollowingUsers = thisUser.removeFromCollection(oFollowingUsers);
            }

        } catch (NullPointerException e) {
            ErrorReporter.logException(e);
        }

        return oFollowingUsers;
    }

    public boolean isEventual() {
        return NUMERIC_TRUE == nIsEventual;
    }

    /**
     * FollowingEntry type checks: a Venue answers true only to isVenue.
     */
    @Override
    public boolean isArtist() {
        return false;
    }

    @Override
    public boolean isFestival() {
        return false;
    }

    @Override
    public boolean isVenue() {
        return true;
    }

    @Override
    public boolean isPromoter() {
        return false;
    }

    @Override
    public String getName() {
        return sName;
    }

    /**
     * The logo image URL serves as this entry's icon URL.
     */
    public String getIconUrl() {
        return sLogoImageUrl;
    }
}

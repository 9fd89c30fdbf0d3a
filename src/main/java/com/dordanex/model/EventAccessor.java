/*
 * Static getters and setters that read and write an Event's fields directly, one method per field
 * and direction. Nothing is validated, converted or copied: getters return the stored value or
 * list object itself, and setters store the argument as given. Later changes to a shared list
 * therefore show up on both sides. Passing a null event to any method throws NullPointerException.
 */
package com.dordanex.model;

import com.dordanex.model.social.SocialUser;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;

import java.util.ArrayList;

public class EventAccessor {
    public static int getWillAttendCount (Event event) {
        return event.nWillAttendCount;
    }

    public static String getGuestListPrice (Event event) {
        return event.sGuestListPrice;
    }

    public static String getExternalTicketUrl (Event event) {
        return event.sExternalTicketUrl;
    }

    public static String getDescription (Event event) {
        return event.sDescription;
    }

    public static String getEndTime (Event event) {
        return event.sEndTime;
    }

    public static String getHeaderImageUrl (Event event) {
        return event.sHeaderImageUrl;
    }

    public static int getVenueId (Event event) {
        return event.nIdVenue;
    }

    /**
     * Returns the event's own list, so adding or removing users on the result changes the event.
     */
    public static ArrayList<SocialUser> getAttendingUsers (Event event) {
        return event.oAttendingUsers;
    }

    public static int getEventId (Event event) {
        return event.nIdEvent;
    }

    public static String getGuestListLimitDate (Event event) {
        return event.sGuestListLimitDate;
    }

    public static ArrayList<Artist> getLineUp (Event event) {
        return event.oLineUp;
    }

    public static String getStartTime (Event event) {
        return event.sStartTime;
    }

    public static String getVenueName (Event event) {
        return event.sVenueName;
    }

    public static ArrayList<WhereToGoMusicGenre> getEventMusics (Event event) {
        return event.oEventMusics;
    }

    /**
     * Returns the price as the stored String, unparsed and unformatted.
     */
    public static String getBestPrice (Event event) {
        return event.nBestPrice;
    }

    public static String getGuestListDescription (Event event) {
        return event.sGuestListDescription;
    }

    /**
     * Returns the raw int flag; turning it into a boolean is left to the caller.
     */
    public static int getGuestListEnabled (Event event) {
        return event.nIsGuestListEnabled;
    }

    public static Promoter getPromoter (Event event) {
        return event.oPromoter;
    }

    public static String getName (Event event) {
        return event.sName;
    }

    public static String getPublished (Event event) {
        return event.sPublished;
    }

    /**
     * Like getBestPrice, the ticket price is a stored String, not a number.
     */
    public static String getTicketPrice (Event event) {
        return event.nTicketPrice;
    }

    /**
     * Any int is stored, negative counts included.
     */
    public static void setWillAttendCount (Event event, int nWillAttendCount) {
        event.nWillAttendCount =  nWillAttendCount;
    }

    public static void setGuestListPrice (Event event, String sGuestListPrice) {
        event.sGuestListPrice =  sGuestListPrice;
    }

    public static void setExternalTicketUrl (Event event, String sExternalTicketUrl) {
        event.sExternalTicketUrl =  sExternalTicketUrl;
    }

    public static void setDescription (Event event, String sDescription) {
        event.sDescription =  sDescription;
    }

    public static void setEndTime (Event event, String sEndTime) {
        event.sEndTime =  sEndTime;
    }

    public static void setHeaderImageUrl (Event event, String sHeaderImageUrl) {
        event.sHeaderImageUrl =  sHeaderImageUrl;
    }

    public static void setVenueId (Event event, int nIdVenue) {
        event.nIdVenue =  nIdVenue;
    }

    /**
     * Takes a raw ArrayList, so any list compiles here; it is stored by reference, not copied, and
     * getAttendingUsers reads it back as a list of SocialUser.
     */
    public static void setAttendingUsers (Event event, ArrayList oAttendingUsers) {
        event.oAttendingUsers =  oAttendingUsers;
    }

    public static void setEventId (Event event, int nIdEvent) {
        event.nIdEvent =  nIdEvent;
    }

    public static void setGuestListLimitDate (Event event, String sGuestListLimitDate) {
        event.sGuestListLimitDate =  sGuestListLimitDate;
    }

    /**
     * Same raw-list rule as setAttendingUsers; getLineUp reads the list back as Artist elements.
     */
    public static void setLineUp (Event event, ArrayList oLineUp) {
        event.oLineUp =  oLineUp;
    }

    public static void setStartTime (Event event, String sStartTime) {
        event.sStartTime =  sStartTime;
    }

    public static void setVenueName (Event event, String sVenueName) {
        event.sVenueName =  sVenueName;
    }

    /**
     * Same raw-list rule; getEventMusics reads the list back as WhereToGoMusicGenre elements.
     */
    public static void setEventMusics (Event event, ArrayList oEventMusics) {
        event.oEventMusics =  oEventMusics;
    }

    /**
     * Stores the price String as given; null or an empty string is kept unchanged.
     */
    public static void setBestPrice (Event event, String nBestPrice) {
        event.nBestPrice =  nBestPrice;
    }

    public static void setGuestListDescription (Event event, String sGuestListDescription) {
        event.sGuestListDescription =  sGuestListDescription;
    }

    /**
     * Stores the int flag unchanged, with no restriction to 0 or 1.
     */
    public static void setGuestListEnabled (Event event, int nIsGuestListEnabled) {
        event.nIsGuestListEnabled =  nIsGuestListEnabled;
    }

    /**
     * Stores the Promoter reference itself, so later edits to that object are seen through
     * getPromoter.
     */
    public static void setPromoter (Event event, Promoter oPromoter) {
        event.oPromoter =  oPromoter;
    }

    public static void setName (Event event, String sName) {
        event.sName =  sName;
    }

    public static void setPublished (Event event, String sPublished) {
        event.sPublished =  sPublished;
    }

    public static void setTicketPrice (Event event, String nTicketPrice) {
        event.nTicketPrice =  nTicketPrice;
    }
}

/*
 * Static getters and setters that read and write Venue's fields directly through same-package
 * access, with no validation, conversion or copying in either direction. List getters hand back
 * the Venue's own ArrayList, so adding to or removing from the result changes the venue. List
 * setters take a raw ArrayList and cast it to the field's generic type. Because of erasure that
 * cast checks nothing about the elements, so a wrong element type fails only later, where an
 * element is read as the declared type.
 */
package com.dordanex.model;

import com.dordanex.model.social.SocialUser;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;

import java.util.ArrayList;

public class VenueAccessors {

    public static String getVenueUrl (Venue instance) {
        return instance.sVenueUrl;
    }

    public static String getTicketPrice (Venue instance) {
        return instance.sTicketPrice;
    }

    public static String getAddressCity (Venue instance) {
        return instance.sAddressCity;
    }

    /**
     * Returns the stored reference, null if none was set; callers that must not alter the venue
     * should copy it.
     */
    public static ArrayList<WhereToGoMusicGenre> getVenueMusics (Venue instance) {
        return instance.oVenueMusics;
    }

    public static int getFollowersCount (Venue instance) {
        return instance.nFollowersCount;
    }

    /**
     * The int is returned as stored; like the other nHas and nIs fields, it is not converted to a
     * boolean here.
     */
    public static int getHasParking (Venue instance) {
        return instance.nHasParking;
    }

    public static ArrayList<Artist> getResidentDjs (Venue instance) {
        return instance.oResidentDjs;
    }

    public static String getDescription (Venue instance) {
        return instance.sDescription;
    }

    public static String getLogoImageUrl (Venue instance) {
        return instance.sLogoImageUrl;
    }

    public static ArrayList<SocialUser> getVenueFollowingUsers (Venue instance) {
        return instance.oVenueFollowingUsers;
    }

    public static int getIsEventual (Venue instance) {
        return instance.nIsEventual;
    }

    /**
     * Latitude and longitude are plain doubles with no range check, so whatever was assigned or
     * deserialized comes back unchanged.
     */
    public static double getLatitude (Venue instance) {
        return instance.nLatitude;
    }

    public static int getIdBusiness (Venue instance) {
        return instance.nIdBusiness;
    }

    /**
     * The venue id and the business id are separate fields; setting one never updates the other.
     */
    public static int getIdVenue (Venue instance) {
        return instance.nIdVenue;
    }

    public static String getHeaderImageUrl (Venue instance) {
        return instance.sHeaderImageUrl;
    }

    public static int getHasObligatoryPurchase (Venue instance) {
        return instance.nHasObligatoryPurchase;
    }

    public static int getAddressIdState (Venue instance) {
        return instance.nAddressIdState;
    }

    public static int getHasSmokersArea (Venue instance) {
        return instance.nHasSmokersArea;
    }

    public static String getDrinkPrice (Venue instance) {
        return instance.sDrinkPrice;
    }

    public static double getLongitude (Venue instance) {
        return instance.nLongitude;
    }

    public static String getAddressStreet (Venue instance) {
        return instance.sAddressStreet;
    }

    /**
     * Like the other list getters, this exposes the Venue's own list of events.
     */
    public static ArrayList<Event> getVenueEvents (Venue instance) {
        return instance.oVenueEvents;
    }

    public static int getHasTerrace (Venue instance) {
        return instance.nHasTerrace;
    }

    public static ArrayList<VenueSchedule> getVenueSchedule (Venue instance) {
        return instance.oVenueSchedule;
    }

    public static int getAddressIdCountry (Venue instance) {
        return instance.nAddressIdCountry;
    }

    public static String getName (Venue instance) {
        return instance.sName;
    }

    public static String getAddressZipCode (Venue instance) {
        return instance.sAddressZipCode;
    }

    /**
     * Setters overwrite the field unconditionally; null is stored as given.
     */
    public static void setVenueUrl (Venue instance, String value) {
        instance.sVenueUrl = value;
    }

    public static void setTicketPrice (Venue instance, String value) {
        instance.sTicketPrice = value;
    }

    public static void setAddressCity (Venue instance, String value) {
        instance.sAddressCity = value;
    }

    /**
     * Callers must pass a list of WhereToGoMusicGenre, since the unchecked cast accepts any
     * ArrayList.
     */
    public static void setVenueMusics (Venue instance, ArrayList value) {
        instance.oVenueMusics = (ArrayList<WhereToGoMusicGenre>) value;
    }

    public static void setFollowersCount (Venue instance, int value) {
        instance.nFollowersCount = value;
    }

    public static void setHasParking (Venue instance, int value) {
        instance.nHasParking = value;
    }

    /**
     * Callers must pass a list of Artist; the cast does not inspect the elements.
     */
    public static void setResidentDjs (Venue instance, ArrayList value) {
        instance.oResidentDjs = (ArrayList<Artist>) value;
    }

    public static void setDescription (Venue instance, String value) {
        instance.sDescription = value;
    }

    public static void setLogoImageUrl (Venue instance, String value) {
        instance.sLogoImageUrl = value;
    }

    /**
     * Callers must pass a list of SocialUser; an ArrayList of other objects is stored without
     * error here.
     */
    public static void setVenueFollowingUsers (Venue instance, ArrayList value) {
        instance.oVenueFollowingUsers = (ArrayList<SocialUser>) value;
    }

    public static void setIsEventual (Venue instance, int value) {
        instance.nIsEventual = value;
    }

    /**
     * No bounds are enforced, so a value such as 200.0 is kept as is.
     */
    public static void setLatitude (Venue instance, double value) {
        instance.nLatitude = value;
    }

    public static void setIdBusiness (Venue instance, int value) {
        instance.nIdBusiness = value;
    }

    public static void setIdVenue (Venue instance, int value) {
        instance.nIdVenue = value;
    }

    public static void setHeaderImageUrl (Venue instance, String value) {
        instance.sHeaderImageUrl = value;
    }

    public static void setHasObligatoryPurchase (Venue instance, int value) {
        instance.nHasObligatoryPurchase = value;
    }

    public static void setAddressIdState (Venue instance, int value) {
        instance.nAddressIdState = value;
    }

    public static void setHasSmokersArea (Venue instance, int value) {
        instance.nHasSmokersArea = value;
    }

    public static void setDrinkPrice (Venue instance, String value) {
        instance.sDrinkPrice = value;
    }

    public static void setLongitude (Venue instance, double value) {
        instance.nLongitude = value;
    }

    public static void setAddressStreet (Venue instance, String value) {
        instance.sAddressStreet = value;
    }

    /**
     * Callers must pass a list of Event; the list itself, not a copy, becomes the venue's event
     * list.
     */
    public static void setVenueEvents (Venue instance, ArrayList value) {
        instance.oVenueEvents = (ArrayList<Event>) value;
    }

    public static void setHasTerrace (Venue instance, int value) {
        instance.nHasTerrace = value;
    }

    /**
     * Callers must pass a list of VenueSchedule; a mismatched element type surfaces only when an
     * element is read.
     */
    public static void setVenueSchedule (Venue instance, ArrayList value) {
        instance.oVenueSchedule = (ArrayList<VenueSchedule>) value;
    }

    public static void setAddressIdCountry (Venue instance, int value) {
        instance.nAddressIdCountry = value;
    }

    public static void setName (Venue instance, String value) {
        instance.sName = value;
    }

    /**
     * The zip code is kept as a String, so leading zeros and letters are preserved.
     */
    public static void setAddressZipCode (Venue instance, String value) {
        instance.sAddressZipCode = value;
    }

}

/*
 * Festival model holding its line-up, places and a three-level string-keyed map of show lists,
 * filled from JSON through Gson names and carried between Android components by Parceler.
 */
package com.dordanex.model.festivals;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.parceler.Parcel;

/**
 * Fields stay protected so Festival$$Parcelable, in this package, can read and assign them
 * directly.
 */
@Parcel
public class Festival extends BasicFestival implements Serializable {

    @SerializedName("line_up")
    protected ArrayList<Show> oLineUp;

    @SerializedName("places")
    protected ArrayList<Place> oPlaces;

    @SerializedName("shows")
    protected Map<String, Map<String, Map<String, ArrayList<Show>>>> oShows;

    //<editor-folder desc="Getters">
    public ArrayList<Place> getPlaces() {
        return oPlaces;
    }

    /**
     * A linear scan that returns the first place with that id, or null if none; oPlaces must be
     * non-null.
     */
    public Place getPlaceById(int idPlace) {
        for (Place place : oPlaces) {
            if (place.getIdPlace() == idPlace) {
                return place;
            }
        }
        return null;
    }

    public Map<String, Map<String, Map<String, ArrayList<Show>>>> getShows() {
        return oShows;
    }

    public ArrayList<Show> getLineUp() {
        return oLineUp;
    }

    /**
     * Searches only the line-up, not the nested shows map, and returns the first match or null;
     * oLineUp must be non-null.
     */
    public Show getShow(int idShow) {
        for (Show oShow : oLineUp) {
            if (oShow.getIdShow() == idShow)
                return oShow;
        }
        return null;
    }
    //</editor-folder>

    @Override
    public String getIconUrl() {
        return getLogoImageUrl();
    }

    @Override
    public boolean isEvent() {
        return false;
    }

    @Override
    public boolean isVenue() {
        return false;
    }

    @Override
    public boolean isFestival() {
        return true;
    }

    @Override
    public boolean isShow() {
        return false;
    }

    @Override
    public boolean isArtist() {
        return false;
    }

    @Override
    public boolean isPromoter() {
        return false;
    }
}

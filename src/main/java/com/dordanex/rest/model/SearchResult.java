/*
 * Response of the /search call, which Gson fills with one list for each kind of result. Nothing
 * here builds or checks the lists. A key missing from the JSON leaves its field null, so callers
 * must null-check. Each getter returns the stored list itself, so any change a caller makes alters
 * this object.
 */
package com.dordanex.rest.model;

import com.dordanex.model.Artist;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.Promoter;
import com.dordanex.model.Venue;
import com.dordanex.model.festivals.Festival;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchResult {

    @SerializedName("events")
    private ArrayList<LocatedEvent> events;

    @SerializedName("venues")
    private ArrayList<Venue> venues;

    @SerializedName("promoters")
    private ArrayList<Promoter> promoters;

    @SerializedName("artists")
    private ArrayList<Artist> artists;

    @SerializedName("festivals")
    private ArrayList<Festival> festivals;

    public ArrayList<LocatedEvent> getEvents() {
        return events;
    }

    public ArrayList<Venue> getVenues() {
        return venues;
    }

    public ArrayList<Promoter> getPromoters() {
        return promoters;
    }

    public ArrayList<Artist> getArtists() {
        return artists;
    }

    public ArrayList<Festival> getFestivals() {
        return festivals;
    }

}

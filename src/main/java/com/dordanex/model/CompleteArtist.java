/*
 * CompleteArtist extends Artist with venues, a biography, and upcoming and past events, mapped
 * from JSON by Gson and parcelled by Parceler.
 */
package com.dordanex.model;

import com.dordanex.model.artists.ArtistEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class CompleteArtist extends Artist {

    @SerializedName("venues")
    protected ArrayList<Venue> oVenues;

    @SerializedName("biography")
    protected String sBiography;

    @SerializedName("upcoming_events")
    protected ArrayList<ArtistEvent> oUpcomingEvents;

    @SerializedName("past_events")
    protected ArrayList<ArtistEvent> oPastEvents;

    public String getBiography() {
        // A missing biography reads as an empty string, so callers can display it without a null
        // check.
        if (sBiography == null) {
            return "";
        }

        return sBiography;
    }

    public void setsBiography(String sBiography) {
        this.sBiography = sBiography;
    }

    public ArrayList<Venue> getVenues() {
        return oVenues;
    }

    public ArrayList<ArtistEvent> getUpcomingEvents() {
        return oUpcomingEvents;
    }

    public ArrayList<ArtistEvent> getPastEvents() {
        return oPastEvents;
    }

}

package com.dordanex.model.whereToGo;

import com.dordanex.model.Event;
import com.dordanex.model.Venue;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * WhereToGoVenue.java
 * <p/>
 * A {@link Venue} that carries its own events list and a list of tomorrow's events.
 */
@Parcel
public class WhereToGoVenue extends Venue {


    /**
     * Either list is null when the JSON omits it. The count methods then report 0, but the getters
     * return null.
     */
    @SerializedName("events")
    protected ArrayList<Event> oVenueEvents;
    @SerializedName("tomorrow_events")
    protected ArrayList<Event> oVenueTomorrowEvents;


    /**
     * Counts this class's own list rather than anything stored in the parent; a null list counts
     * as 0.
     */
    @Override
    public int getEventsCount() {
        if (oVenueEvents == null) {
            return 0;
        }
        return oVenueEvents.size();
    }

    /**
     * @return size of tomorrow events list
     */
    public int getTomorrowEventsCount() {
        if (oVenueTomorrowEvents == null) {
            return 0;
        }
        return oVenueTomorrowEvents.size();
    }

    /**
     * @return events list
     */
    @Override
    public ArrayList<Event> getEvents() {
        return oVenueEvents;
    }

    /**
     * @return tomorrow events list
     */
    public ArrayList<Event> getTomorrowEvents() {
        return oVenueTomorrowEvents;
    }




}

/*
 * Beacon response for events that adds upcoming events and geofence campaigns. getCampaigns fills
 * in missing campaign images from those events. hasActiveEvent and getActiveEventId test the
 * events against the clock through isEventActive. Call hasActiveEvent first, because
 * getActiveEventId throws when no event is active.
 */
package com.dordanex.rest.model.beacons;

import com.dordanex.model.Event;
import com.dordanex.model.beacons.BeaconEvent;
import com.dordanex.model.campaigns.EventGeofenceExperience;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class EventBeacons extends BeaconList<BeaconEvent> {

    @SerializedName("next_events")
    protected ArrayList<Event> nextEvents;

    @SerializedName("campaigns")
    protected ArrayList<EventGeofenceExperience> campaigns;

    /**
     * Replaces a null campaign list with an empty one so callers can always iterate. A campaign
     * that wants an image but has an empty path takes the header image of the event with the same
     * id, and a later match overwrites an earlier one. nextEvents must be present whenever such a
     * campaign exists.
     */
    public ArrayList<EventGeofenceExperience> getCampaigns() {
        if (campaigns == null) {
            campaigns = new ArrayList<>();
        }
        for (EventGeofenceExperience geofence : campaigns) {
            if (geofence.checkDisplayImage() && geofence.getImagePath().isEmpty()) {
                for (Event event : nextEvents) {
                    if (geofence.getIdEvent() == event.getIdEvent()) {
                        geofence.setImagePath(event.getHeaderImageUrl());
                    }
                }
            }
        }
        return campaigns;
    }

    /**
     * Check if any of the available events is active for the current time.
     *
     * @return true if this is an active event.
     */
    public boolean hasActiveEvent() {
        for (Event event : nextEvents) {
            if (isEventActive(event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the id of the first active event in list order.
     */
    public int getActiveEventId() throws IllegalStateException {
        for (Event event : nextEvents) {
            if (isEventActive(event)) {
                return event.getIdEvent();
            }
        }
        throw new IllegalStateException();
    }

    /**
     * Widens the event by two hours on each side, with strict bounds. An event from 20:00 to 23:00
     * counts as active after 18:00 and before 01:00 the next day, but not at exactly 18:00.
     */
    protected boolean isEventActive(Event event) {
        Date currentDate = new Date();
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(event.getEventStartDate());
        calendar.add(Calendar.HOUR, -2);
        Date startDate = calendar.getTime();

        calendar.setTime(event.getEventEndDate());
        calendar.add(Calendar.HOUR, 2);
        Date endDate = calendar.getTime();

        return currentDate.after(startDate) && currentDate.before(endDate);
    }

}

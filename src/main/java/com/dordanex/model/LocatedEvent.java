/*
 * Models an event tied to the venue where it takes place, as an item of the festival agenda. It
 * extends Event with one Venue and can be built from an Event plus a Venue. Location queries
 * (venue name, logo, distance, coordinates) are delegated to that venue, so those getters require
 * oVenue to be set. The nested deserializer parses the JSON with Gson and then resolves the
 * promoter on its own, keeping it only when the JSON holds an object.
 */
package com.dordanex.model;

import android.location.Location;

import com.dordanex.DordanexApplication;
import com.dordanex.ui.adapters.FestivalAgendaAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class LocatedEvent extends Event implements FestivalAgendaAdapter.AgendaItem {

    /**
     * Datos de sede del evento
     */
    @SerializedName("venue")
    protected Venue oVenue;

    // region Constructors

    public LocatedEvent() {
    }

    /**
     * Takes each field of the given event through its getters, while the venue comes from the
     * argument rather than from the event.
     */
    public LocatedEvent(Event event, Venue venue) {
        this.nIdEvent = event.getIdEvent();
        this.sName = event.getName();
        this.sDescription = event.getDescription();
        this.nTicketPrice = event.getTicketPrice();
        this.nBestPrice = event.getRawBestPrice();
        this.sStartTime = event.getStartTime();
        this.sEndTime = event.getEndTime();
        this.sHeaderImageUrl = event.getHeaderImageUrl();
        this.sPublished = event.getPublished();
        this.oEventMusics = event.getMusics();
        this.oLineUp = event.getLineUp();
        this.sExternalTicketUrl = event.getExternalTicketUrl();
        this.nIsGuestListEnabled = event.getRawIsGuestListEnabled();
        this.sGuestListLimitDate = event.getRawGuestListLimitDate();
        this.sGuestListDescription = event.getGuestListDescription();
        this.sGuestListPrice = event.getGuestListPrice();
        this.nWillAttendCount = event.getWillAttendCount();
        this.oAttendingUsers = event.getAttendingUsers();
        this.oPromoter = event.getPromoter();
        this.oVenue = venue;
    }
    // endregion

    // region Getters

    @Override
    public boolean isEvent() {
        // Marks this agenda item as an event; isShow and isFestival both answer false.
        return true;
    }

    public boolean isShow() {
        return false;
    }

    @Override
    public boolean isFestival() {
        return false;
    }

    public Venue getVenue() {
        return oVenue;
    }

    @Override
    public String getVenueName() {
        return oVenue.getVenueName();
    }

    public String getVenueLogoImageUrl() {
        return oVenue.getVenueLogoImageUrl();
    }

    public float getDistance(Location location) {
        return oVenue.getDistance(location);
    }

    public double getLatitude() {
        return oVenue.getLatitude();
    }

    public double getLongitude() {
        return oVenue.getLongitude();
    }

    @Override
    public Date getStartDate() {
        // As an agenda item, its start date is the event's own start date.
        return getEventStartDate();
    }

    // endregion

    // region Fake data
    public static LocatedEvent getFakeEvent() {
        final LocatedEvent oFakeEvent = new LocatedEvent();
        oFakeEvent.sDescription = "Evento de prueba";
        // Math.random() lies in [0, 1), so the cast truncates to an id from 0 to 999999; for
        // example, 0.4567891 gives 456789.
        oFakeEvent.nIdEvent = (int) (Math.random() * 1000000);
        oFakeEvent.nIsGuestListEnabled = 0;
        oFakeEvent.nTicketPrice = "20\u20ac";
        oFakeEvent.nWillAttendCount = 0;
        oFakeEvent.oAttendingUsers = new ArrayList<>();
        oFakeEvent.sName = "Test Rusi Event";
        // Requires a logged-in current user who follows at least one venue, because the first
        // followed venue id is resolved through DordanexApplication.getVenue.
        oFakeEvent.oVenue = DordanexApplication.getVenue(DordanexApplication.getCurrentUser().oFollowedVenuesIds.get(0));
        return oFakeEvent;
    }
    // endregion

    /**
     *
     * Deserializer for retrieving events.
     * Needed because promoter can be a primitive value or an object
     *
     */
    public static class EventDeserializer implements JsonDeserializer {
        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Returns the result of deserializeEvent, which can also be called directly to get a
            // typed LocatedEvent.
            return deserializeEvent(json, typeOfT, context);
        }

        public LocatedEvent deserializeEvent(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A fresh default Gson carries none of the caller's registered adapters, so this
            // deserializer is not applied again to the same element. Any promoter it fills is
            // overwritten below.
            LocatedEvent locatedEvent = new Gson().fromJson(json, LocatedEvent.class);
            JsonObject jsonObject = json.getAsJsonObject();
            if (jsonObject.has("promoter")) {
                JsonElement promoterElement = jsonObject.get("promoter");
                // Only a JSON object becomes a Promoter. A primitive such as {"promoter": 42}, a
                // JSON null, or a missing key all leave the promoter null.
                if (promoterElement != null && !promoterElement.isJsonPrimitive() && !promoterElement.isJsonNull()) {
                    Promoter promoter = new Gson().fromJson(promoterElement.getAsJsonObject(), Promoter.class);
                    locatedEvent.setPromoter(promoter);
                } else {
                    locatedEvent.setPromoter(null);
                }
            } else {
                locatedEvent.setPromoter(null);
            }
            return locatedEvent;
        }
    }
}

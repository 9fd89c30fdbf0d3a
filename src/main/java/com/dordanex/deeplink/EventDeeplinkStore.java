package com.dordanex.deeplink;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordanex.DordanexApplication;

/**
 * The event ids of a deep link (event, public relations, ticket type), kept in the
 * "com.dordanex.event_deeplink" preferences so that they outlive the process until the event
 * screen uses them. The ticket type stays pending until clearPendingTicketType.
 */
public class EventDeeplinkStore {

    protected static final String PREFS_NAME = "com.dordanex.event_deeplink";
    protected static final String KEY_EVENT_ID = "id_event";
    protected static final String KEY_PUBLIC_RELATIONS_ID = "id_public_relations";
    protected static final String KEY_EVENT_TICKET_ID = "id_event_ticket";

    protected Integer eventId = null;
    protected Integer publicRelationsId = null;
    protected Integer eventTicketId = null;

    public void setEventId(int eventId) {
        this.eventId = eventId;
        getPreferences().edit().putInt(KEY_EVENT_ID, eventId).apply();
    }

    public void setPublicRelationsId(int publicRelationsId) {
        this.publicRelationsId = publicRelationsId;
        getPreferences().edit().putInt(KEY_PUBLIC_RELATIONS_ID, publicRelationsId).apply();
    }

    public void setEventTicketId(int eventTicketId) {
        this.eventTicketId = eventTicketId;
        getPreferences().edit().putInt(KEY_EVENT_TICKET_ID, eventTicketId).apply();
    }

    /**
     * Reloads the stored ids; a missing key leaves its id null.
     */
    public void restore() {
        SharedPreferences prefs = getPreferences();
        eventId = prefs.contains(KEY_EVENT_ID) ? prefs.getInt(KEY_EVENT_ID, 0) : null;
        publicRelationsId = prefs.contains(KEY_PUBLIC_RELATIONS_ID) ? prefs.getInt(KEY_PUBLIC_RELATIONS_ID, 0) : null;
        eventTicketId = prefs.contains(KEY_EVENT_TICKET_ID) ? prefs.getInt(KEY_EVENT_TICKET_ID, 0) : null;
    }

    public boolean hasPendingTicketType() {
        return eventTicketId != null;
    }

    /**
     * Throws unless hasPendingTicketType is true.
     */
    public int getPendingTicketTypeId() {
        if (!hasPendingTicketType()) throw new RuntimeException("Do not call this method if hasPendingTicketType() returns false.");

        return eventTicketId;
    }

    public void clearPendingTicketType() {
        eventTicketId = null;
        getPreferences().edit().remove(KEY_EVENT_TICKET_ID).apply();
    }

    protected SharedPreferences getPreferences() {
        return DordanexApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}

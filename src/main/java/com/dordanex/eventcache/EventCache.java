/*
 * Holds a list of located events together with the time the holder was created, and reports
 * whether that time is older than the fixed lifetime.
 */
package com.dordanex.eventcache;

import com.dordanex.model.LocatedEvent;

import java.util.ArrayList;

public class EventCache {
    protected ArrayList<LocatedEvent> events;
    protected long createdAt;

    public EventCache(ArrayList<LocatedEvent> events) {
        this.createdAt = System.currentTimeMillis();
        this.events = events;
    }

    public ArrayList<LocatedEvent> getEvents() {
        return events;
    }

    /**
     * Replacing the list does not reset createdAt, so a refreshed list still expires on the
     * original schedule.
     */
    public void setEvents(ArrayList<LocatedEvent> events) {
        this.events = events;
    }

    // The cache expires two hours after creation.
    public boolean isExpired() {
        // 7200000 ms is two hours. At exactly createdAt + 7200000 the strict comparison still
        // returns false, and it turns true one millisecond later.
        return createdAt + 7200000L < System
                .currentTimeMillis();
    }
}

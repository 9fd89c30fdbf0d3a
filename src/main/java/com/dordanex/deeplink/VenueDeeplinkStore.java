package com.dordanex.deeplink;

/**
 * The venue of a deep link. Once setVenueId is called, the state stays deep-linked, like
 * FestivalDeepLinkState.
 */
public class VenueDeeplinkStore {

    protected Integer venueId = null;
    protected boolean venueDeepLinked = false;

    public void setVenueId(int venueId) {
        this.venueId = venueId;
        this.venueDeepLinked = true;
    }

    public boolean isVenueDeepLinked() {
        return (venueDeepLinked && venueId != null);
    }

    /**
     * Throws unless setVenueId has been called.
     */
    public int getVenueId() {
        if(!isVenueDeepLinked()) throw new RuntimeException("Do not call this method if isVenueDeepLinked() returns false.");

        return venueId;
    }
}

/*
 * Builds a LocatedEvent, an event paired with its venue, for an event id. A cached located event
 * is returned at once. Otherwise the event is fetched, and its venue is taken from the venue cache
 * or loaded with VenueLoader. The pair is then cached and delivered. A failure of either request
 * is logged with the event id and reported through onEventFailed.
 */
package com.dordanex.attendance;

import com.reporting.errors.ErrorReporter;
import com.dordanex.DordanexApplication;
import com.dordanex.model.Event;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.Venue;
import com.dordanex.model.event.PromotedEvent;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;

import retrofit.client.Response;

public class EventLoader {

    public EventLoader() {

    }

    public void loadEvent(final int eventId, final EventLoadListener listener) {
        // A hit calls the listener synchronously, before loadEvent returns, and makes no request.
        if (DordanexApplication.hasLocatedEvent(eventId)) {
            listener.onEventLoaded(DordanexApplication.getLocatedEvent(eventId));
            return;
        }
        DordanexApplication.getAppComponent().getPrivateService().getEventInformation(eventId, DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                handleEvent((PromotedEvent) o, response);
            }

            public void handleEvent(final PromotedEvent event, Response response) {
                // The event is only delivered together with its venue, loading the venue if needed
                int venueId = event.getIdVenue();
                if (DordanexApplication.hasVenue(venueId)) {
                    deliverLocatedEvent(event, DordanexApplication.getVenue(venueId));
                } else {
                    // A second request runs here, so onEventLoaded or onEventFailed arrives only
                    // after the venue request ends.
                    new VenueLoader().loadVenueInformation(venueId, new VenueLoader.VenueInfoCallback() {
                        @Override
                        public void onVenueLoaded(Venue venue) {
                            deliverLocatedEvent(event, venue);
                        }

                        @Override
                        public void onVenueFailed() {
                            ErrorReporter.logException(new Exception("Cannot load event's venue info: " + eventId));
                            listener.onEventFailed();
                        }
                    });
                }
            }

            // The cached-venue path and the loaded-venue path both end here, so each caches its
            // LocatedEvent before notifying the listener.
            protected void deliverLocatedEvent(Event event, Venue venue) {
                LocatedEvent locatedEvent = new LocatedEvent(event, venue);
                DordanexApplication.putLocatedEvent(locatedEvent);
                listener.onEventLoaded(locatedEvent);
            }

            @Override
            public void handleError(ErrorResponse error) {
                // The ErrorResponse itself is not forwarded; the listener only learns that loading
                // failed.
                ErrorReporter.logException(new Exception("Cannot load event info: " + eventId));
                listener.onEventFailed();
            }
        });
    }

    public interface EventLoadListener {
        void onEventLoaded(LocatedEvent event);

        void onEventFailed();
    }

}

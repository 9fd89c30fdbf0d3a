/*
 * Shared JSON body of followVenue and unfollowVenue. The constructor takes the venue id before the
 * token, the reverse of the field order.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

public class VenueFollowRequest {

    @SerializedName("access_token")
    protected String accessToken;

    @SerializedName("venue_id")
    protected int venueId;

    public VenueFollowRequest(int venueId, String accessToken) {
        this.accessToken = accessToken;
        this.venueId = venueId;
    }

}

package com.dordanex.model.ticketing;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for the ticket authorization for purchase
 */
public class TicketAuthorization {

    /**
     * Identification of the authorization for the ticket in the API.
     */
    @SerializedName("id_authorization")
    protected int authorizationId;

    /**
     * Ticket purchase iframe returned by the API
     */
    @SerializedName("iframe")
    protected TicketIframe iframe;

    /**
     * Gets the ID of the authorization returned by the API.
     *
     * @return ID of the authorization.
     */
    public int getAuthorizationId() {
        // A missing id_authorization key leaves this at 0, which cannot be told apart from a real
        // id of 0.
        return authorizationId;
    }

    /**
     * Gets the iframe for ticket purchase returned by the API.
     *
     * @return Object representing the iframe for ticket purchase.
     */
    public TicketIframe getIframe() {
        // Null when the response carries no iframe object.
        return iframe;
    }
}

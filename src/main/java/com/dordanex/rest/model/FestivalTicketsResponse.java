/*
 * Response model holding a festival's ticket types from the JSON tickets array; the list stays
 * null if that array is absent.
 */
package com.dordanex.rest.model;

import com.dordanex.model.ticketing.FestivalTicketType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FestivalTicketsResponse {
    @SerializedName("tickets")
    protected ArrayList<FestivalTicketType> tickets;

    public ArrayList<FestivalTicketType> getTickets() {
        return tickets;
    }
}

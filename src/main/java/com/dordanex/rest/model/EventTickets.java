/*
 * Response model for an event's purchase options: ticket types, guest lists (also typed as ticket
 * types) and promotions, each mapped from its own JSON array. Gson leaves a list that is missing
 * from the JSON as null rather than empty, so callers see null in that case.
 */
package com.dordanex.rest.model;

import com.dordanex.model.promotions.Promotion;
import com.dordanex.model.ticketing.TicketType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EventTickets {
    @SerializedName("tickets")
    protected ArrayList<TicketType> tickets;

    @SerializedName("guest_lists")
    protected ArrayList<TicketType> guestLists;

    @SerializedName("promotions")
    protected ArrayList<Promotion> promotions;

    public ArrayList<TicketType> getTickets() {
        return tickets;
    }

    public ArrayList<TicketType> getGuestLists() {
        return guestLists;
    }

    public ArrayList<Promotion> getPromotions() {
        return promotions;
    }
}

package com.dordanex.rest.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a ticket purchase: a ticket type and how many of it.
 */
public class TicketPurchaseRequest {
    @SerializedName("id_ticket_type")
    protected int idTicketType;

    @SerializedName("quantity")
    protected int quantity;

    public TicketPurchaseRequest(int idTicketType, int quantity) {
        this.idTicketType = idTicketType;
        this.quantity = quantity;
    }

    public int getIdTicketType() {
        return idTicketType;
    }

    public int getQuantity() {
        return quantity;
    }
}

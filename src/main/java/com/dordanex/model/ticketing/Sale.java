/*
 * Holds one sale as Gson maps it from JSON: an id, the tickets, the payment methods and the total
 * amount. The getters return the lists themselves, not copies, and those lists may be null.
 */
package com.dordanex.model.ticketing;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Sale {

    @SerializedName("id_sale")
    protected int nIdSale;

    @SerializedName("tickets")
    protected ArrayList<Ticket> oTickets;

    @SerializedName("payment_methods")
    protected ArrayList<PaymentMethod> oPaymentMethods;

    @SerializedName("amount")
    protected double nTotalAmount;

    public int getIdSale() {
        return nIdSale;
    }

    public ArrayList<Ticket> getTickets() {
        return oTickets;
    }

    public ArrayList<PaymentMethod> getPaymentMethods() {
        return oPaymentMethods;
    }

    public double getTotalAmount() {
        return nTotalAmount;
    }

    public boolean isFree() {
        // Any amount at or below zero counts as free, so 0.0 and a negative total both return
        // true.
        return 0 >= nTotalAmount;
    }
}

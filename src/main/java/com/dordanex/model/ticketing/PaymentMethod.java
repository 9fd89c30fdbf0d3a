/*
 * Holds one saved payment method as Gson maps it from JSON: an id, a hash, a type code, the expiry
 * month and year, and a display order. The getters return the fields as stored, and its Parceler
 * wrapper reads and writes them directly.
 */
package com.dordanex.model.ticketing;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class PaymentMethod {

    @SerializedName("id_payment_method")
    protected int nIdPaymentMethod;

    @SerializedName("hash")
    protected String sHash;

    @SerializedName("type")
    protected int nType;

    @SerializedName("expiry_month")
    protected int nExpiryMonth;

    @SerializedName("expiry_year")
    protected int nExpiryYear;

    @SerializedName("order")
    protected int nDisplayOrder;


    public int getIdPaymentMethod() {
        return nIdPaymentMethod;
    }

    public String getHash() {
        return sHash;
    }

    public int getExpiryYear() {
        return nExpiryYear;
    }

    public int getExpiryMonth() {
        return nExpiryMonth;
    }

    public int getDisplayOrder() {
        return nDisplayOrder;
    }
}

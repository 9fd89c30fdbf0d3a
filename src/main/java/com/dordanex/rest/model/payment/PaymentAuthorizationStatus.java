package com.dordanex.rest.model.payment;

import com.google.gson.annotations.SerializedName;

/**
 * The state of a payment method authorization: "approved", "declined" or, while the bank has not
 * answered, "pending".
 */
public class PaymentAuthorizationStatus {
    @SerializedName("status")
    protected String status;

    public String getStatus() {
        return status;
    }

    public boolean isApproved() {
        return "approved".equals(status);
    }

    public boolean isDeclined() {
        return "declined".equals(status);
    }
}

/*
 * Extends Promotion with a QR code value and a text code read from the JSON keys "code" and
 * "text_code"; getCode returns the QR value and getCodeText returns the text value.
 */
package com.dordanex.model.promotions;

import com.dordanex.model.Coded;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class UserPromotion extends Promotion implements Coded {

    @SerializedName("code") protected String sCodeQr;
    @SerializedName("text_code") protected String sCodeText;

    @Override
    public String getCode() {
        return sCodeQr;
    }

    @Override
    public String getCodeText() {
        return sCodeText;
    }
}

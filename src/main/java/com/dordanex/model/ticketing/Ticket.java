/*
 * Holds one issued ticket's code data as Gson maps it from JSON: the ticket type id, the code, its
 * text form and a code type. getCode and getCodeText fulfil the Coded contract, and every getter
 * returns the stored field unchanged.
 */
package com.dordanex.model.ticketing;

import com.dordanex.model.Coded;
import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Ticket implements Coded, Serializable {

    @SerializedName("id_ticket_type")
    protected int nIdTicketType;

    @SerializedName("code")
    protected String sCode;

    @SerializedName("text_code")
    protected String sCodeText;

    @SerializedName("code_type")
    protected int nCodeType;

    public int getIdTicketType() {
        return nIdTicketType;
    }

    @Override
    public String getCode() {
        return sCode;
    }

    public int getCodeType() {
        return nCodeType;
    }

    @Override
    public String getCodeText() {
        return sCodeText;
    }
}

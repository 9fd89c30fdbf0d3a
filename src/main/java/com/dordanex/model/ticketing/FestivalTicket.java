/*
 * Has the same shape as EventTicket but ties the ticket to a festival id: the base Ticket's code
 * fields plus the ticket type's name, description, instructions and conditions, filled by Gson or
 * by the constructor. Being Serializable, it can be written whole with Java serialisation.
 */
package com.dordanex.model.ticketing;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A ticket the user holds for a festival, with the texts of its ticket type.
 */
public class FestivalTicket extends Ticket implements Serializable {

    @SerializedName("id_festival")
    protected int nIdFestival;

    /**
     * The JSON key is "name", but the value is the ticket type's name, not the festival's.
     */
    @SerializedName("name")
    protected String sTicketTypeName;

    @SerializedName("short_description")
    protected String sDescription;

    @SerializedName("instructions")
    protected String sInstructions;

    @SerializedName("conditions")
    protected String sConditions;

    /**
     * Copies the four code fields of the given ticket by direct field access, so a null ticket
     * throws NullPointerException.
     */
    public FestivalTicket(Ticket ticket, int festivalId, String name, String shortDescription, String instructions, String conditions) {
        this.nIdTicketType = ticket.nIdTicketType;
        this.sCode = ticket.sCode;
        this.sCodeText = ticket.sCodeText;
        this.nCodeType = ticket.nCodeType;
        this.nIdFestival = festivalId;
        this.sTicketTypeName = name;
        this.sDescription = shortDescription;
        this.sInstructions = instructions;
        this.sConditions = conditions;
    }

    public int getFestivalId() {
        return nIdFestival;
    }

    public String getTicketTypeName() {
        return sTicketTypeName;
    }

    public String getDescription() {
        return sDescription;
    }

    public String getInstructions() {
        return sInstructions;
    }

    public String getConditions() {
        return sConditions;
    }
}

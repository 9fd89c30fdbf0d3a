/*
 * Combines the code fields of a base Ticket with an event id and the ticket type's texts, filled
 * either by Gson from JSON or through the constructor. Being Serializable, the whole object can be
 * written with Java serialisation.
 */
package com.dordanex.model.ticketing;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A ticket the user holds for an event, with the texts of its ticket type.
 */
public class EventTicket extends Ticket implements Serializable {

    @SerializedName("id_event")
    protected int nIdEvent;

    /**
     * The JSON key is "name", but the value is the ticket type's name, not the event's.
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
     * throws NullPointerException; the remaining arguments fill this class's own fields.
     */
    public EventTicket(Ticket ticket, int eventId, String name, String shortDescription, String instructions, String conditions) {
        this.nIdTicketType = ticket.nIdTicketType;
        this.sCode = ticket.sCode;
        this.sCodeText = ticket.sCodeText;
        this.nCodeType = ticket.nCodeType;
        this.nIdEvent = eventId;
        this.sTicketTypeName = name;
        this.sDescription = shortDescription;
        this.sInstructions = instructions;
        this.sConditions = conditions;
    }

    public int getEventId() {
        return nIdEvent;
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

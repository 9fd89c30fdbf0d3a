/*
 * Parses a campaign's JSON text into a source kind plus optional ids, then answers which kind it
 * is and returns the matching ids. The is- and has- methods check the source and the ids it needs.
 * The int getters unbox their Integer, so read a getter only after its check holds, or a null id
 * throws NullPointerException.
 */
package com.dordanex.rest.model.campaigns;

import com.reporting.errors.ErrorReporter;
import com.dordanex.util.SafeJsonObject;

import org.json.JSONException;

/**
 * Campaign source read from a JSON string: the kind of <b>source</b> and the ids that come with it.
 */
public class CampaignSource {

    /**
     * Stays null until parse runs, and also when parsing fails before this key is read.
     */
    protected String source = null;
    protected Integer idBusiness = null;
    protected Integer idPromoter = null;
    protected Integer idVenue = null;
    protected Integer idFestival = null;
    protected Integer idPublicRelations = null;
    protected Integer idEvent = null;
    protected Integer idEventTicket = null;
    protected Integer idMemberCard = null;
    protected String idDeepLink = null;
    protected String idCampaign = null;

    /**
     * Reads the keys in order. A JSONException is logged and stops the reading, so keys after the
     * failing one keep their earlier values rather than being cleared. Example:
     * {"source":"venue","id_venue":7} gives isVenue true and getIdVenue 7, with every other id
     * left null.
     */
    public void parse(String text) {
        try {
            SafeJsonObject json = new SafeJsonObject(text);
            source = json.getString("source");
            idBusiness = json.getIntOrNull("id_business");
            idPromoter = json.getIntOrNull("id_promoter");
            idVenue = json.getIntOrNull("id_venue");
            idFestival = json.getIntOrNull("id_festival");
            idPublicRelations = json.getIntOrNull("id_public_relations");
            idEvent = json.getIntOrNull("id_event");
            idEventTicket = json.getIntOrNull("id_event_ticket");
            idMemberCard = json.getIntOrNull("id_member_card");
            idDeepLink = json.getStringOrNull("id_deep_link");
            idCampaign = json.getStringOrNull("id_campaign");
        } catch (JSONException e) {
            ErrorReporter.logException(e);
        }
    }

    public boolean isPromoter() {
        return "promoter".equals(source) && idPromoter != null;
    }

    public boolean isVenue() {
        return "venue".equals(source) && idVenue != null;
    }

    public boolean isFestival() {
        return "festival".equals(source) && idFestival != null;
    }

    public boolean isPublicRelations() {
        return "public_relations".equals(source) && idPublicRelations != null;
    }

    /**
     * A member card needs both its numeric id and the deep link string, the same pair that
     * ObtainMemberCardRequest and its path take.
     */
    public boolean isMemberCard() {
        return "member_card".equals(source) && idMemberCard != null && idDeepLink != null;
    }

    /**
     * Unlike the is- methods, the has- methods ignore source and test only the id.
     */
    public boolean hasEvent() {
        return idEvent != null;
    }

    public boolean hasEventTicket() {
        return idEventTicket != null;
    }

    public int getIdPromoter() {
        return idPromoter;
    }

    public int getIdVenue() {
        return idVenue;
    }

    public int getIdFestival() {
        return idFestival;
    }

    public int getIdPublicRelations() {
        return idPublicRelations;
    }

    public int getIdEvent() {
        return idEvent;
    }

    public int getIdEventTicket() {
        return idEventTicket;
    }

    public int getIdMemberCard() {
        return idMemberCard;
    }

    /**
     * Returns a String, so it needs no prior check and simply gives null when the key was absent.
     */
    public String getIdDeepLink() {
        return idDeepLink;
    }
}

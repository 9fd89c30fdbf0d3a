/*
 * Wraps the campaign_type string from JSON and answers which of two recommendation kinds or four
 * communication kinds it names. Each check compares a constant against the field by exact,
 * case-sensitive equality, so a null or unrecognised type makes every check return false.
 */
package com.dordanex.model.campaigns;

import com.google.gson.annotations.SerializedName;

public class CampaignType {

    // recommendations
    private static final String EVENT_RECOMMENDATION =
            "event_recommendation";
    private static final String FESTIVAL_RECOMMENDATION =
            "festival_recommendation";

    // communications
    private static final String PROMOTER_FOLLOWERS_COMMUNICATION =
            "promoter_followers_communication";
    private static final String MEMBER_CARD_COMMUNICATION =
            "member_card_communication";
    private static final String VENUE_FOLLOWERS_COMMUNICATION =
            "venue_followers_communication";
    private static final String FESTIVAL_EDITION_ATTENDERS_COMMUNICATION =
            "festival_edition_attenders_communication";

    /**
     * Left null when the JSON lacks campaign_type. The checks call equals on the constants, so a
     * null value does not throw.
     */
    @SerializedName("campaign_type")
    protected String campaignType;

    public boolean isEventRecommendation() {
        return (EVENT_RECOMMENDATION.equals(campaignType));
    }

    public boolean isFestivalRecommendation() {
        return (FESTIVAL_RECOMMENDATION.equals(campaignType));
    }

    public boolean isPromoterFollowersCommunication() {
        return (PROMOTER_FOLLOWERS_COMMUNICATION.equals(campaignType));
    }

    public boolean isMemberCardCommunication() {
        return (MEMBER_CARD_COMMUNICATION.equals(campaignType));
    }

    public boolean isVenueFollowersCommunication() {
        return (VENUE_FOLLOWERS_COMMUNICATION.equals(campaignType));
    }

    public boolean isFestivalEditionAttendersCommunication() {
        return (FESTIVAL_EDITION_ATTENDERS_COMMUNICATION.equals(campaignType));
    }
}

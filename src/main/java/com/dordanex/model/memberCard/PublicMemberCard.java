/*
 * Holds a member card that Gson fills from the JSON keys named in SerializedName and that Parceler
 * marks for parceling. The generated wrapper reads and writes the protected fields directly rather
 * than through these accessors. Most getters return a field as stored, while a few substitute a
 * value.
 */
package com.dordanex.model.memberCard;

import com.antfluence.fortfestival.R;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class PublicMemberCard {
    /**
     * These are the only two strings getCardTextColorResId recognises.
     */
    protected static final String TEXT_COLOR_WHITE = "white";
    protected static final String TEXT_COLOR_BLACK = "black";

    @SerializedName("id_member_card") protected int nIdMemberCard;
    @SerializedName("id_business") protected int nIdBusiness;
    @SerializedName("name") protected String name;
    @SerializedName("description") protected String description;
    @SerializedName("logo_image_path") protected String sLogoImageUrl;
    @SerializedName("card_image_path") protected String sCardImageUrl;
    @SerializedName("twitter_url") protected String sTwitterUrl;
    @SerializedName("facebook_url") protected String sFacebookUrl;
    @SerializedName("instagram_url") protected String sInstagramUrl;
    @SerializedName("card_text_color") protected String sCardTextColor;
    @SerializedName("advantages") protected ArrayList<Advantage> oAdvantages;
    @SerializedName("events") protected ArrayList<Integer> oEventIds;

    public int getIdMemberCard() {
        return nIdMemberCard;
    }

    public int getIdBusiness() {
        return nIdBusiness;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Maps the text colour string to a colour resource: "white" gives R.color.white, while "black"
     * or any other value gives R.color.black. Because a switch on a String throws
     * NullPointerException on null, a card whose colour is missing makes this call throw.
     */
    public int getCardTextColorResId() {
        switch (sCardTextColor) {
            case TEXT_COLOR_WHITE:
                return R.color.white;
            case TEXT_COLOR_BLACK:
                return R.color.black;
            default:
                return R.color.black;
        }
    }

    public String getCardImageUrl() {
        return sCardImageUrl;
    }

    public String getLogoImageUrl() {
        return sLogoImageUrl;
    }

    /**
     * A missing social URL comes back as an empty string, so callers can test isEmpty without a
     * null check.
     */
    public String getFacebookUrl() {
        return sFacebookUrl == null ? "" : sFacebookUrl;
    }

    public String getInstagramUrl() {
        return sInstagramUrl == null ? "" : sInstagramUrl;
    }

    public String getTwitterUrl() {
        return sTwitterUrl == null ? "" : sTwitterUrl;
    }

    /**
     * Returns the stored list itself, which may be null, so changes made by the caller alter the
     * card.
     */
    public ArrayList<Advantage> getAdvantages() {
        return oAdvantages;
    }

    public ArrayList<Integer> getEventIds() {
        return oEventIds;
    }

    /**
     * Replaces the list reference; the parceling wrapper writes whatever list is held here.
     */
    public void setEvents(ArrayList<Integer> events) {
        oEventIds = events;
    }
}

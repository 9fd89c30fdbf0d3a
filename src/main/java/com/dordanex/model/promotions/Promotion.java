/*
 * Represents a promotion tied to one event and one member card, parsed by Gson and made parcelable
 * by Parceler. It exposes its fields through getters and derives whether the promotion can still
 * be acquired and whether a given user holds the matching card.
 */
package com.dordanex.model.promotions;

import com.dordanex.model.User;
import com.dordanex.model.TypedItem;
import com.dordanex.util.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class Promotion implements TypedItem {

    /**
     * getPurchaseLimit returns this value for every promotion.
     */
    protected static final int MAX_PROMOTION_NUMBER = 1;

    @SerializedName("id_promotion") protected int nIdPromotion;
    @SerializedName("id_event") protected int nIdEvent;
    @SerializedName("id_member_card") protected int nIdMemberCard;
    @SerializedName("name") protected String sName;
    @SerializedName("description") protected String sDescription;
    @SerializedName("acquire_end_date") protected String sAcquireEndDate;
    @SerializedName("conditions") protected String sConditions;

    public int getIdPromotion() {
        return nIdPromotion;
    }

    public int getIdEvent() {
        return nIdEvent;
    }

    public int getIdMemberCard() {
        return nIdMemberCard;
    }

    @Override
    public String getName() {
        return sName;
    }

    /**
     * Both description getters return the same field.
     */
    public String getShortDescription() {
        return sDescription;
    }

    public String getDescription() {
        return sDescription;
    }

    public String getConditions() {
        return sConditions;
    }

    /**
     * The stored text is parsed with the pattern "yyyy-MM-dd k:m:s"; the fields are kept as text,
     * so this parses on every call.
     */
    public Date getAcquisitionEndDate() {
        return DateUtils.parseDate(sAcquireEndDate, "yyyy-MM-dd k:m:s");
    }

    /**
     * True only while the end date is strictly later than the current time.
     */
    public boolean isPromotionUsable() {
        return getAcquisitionEndDate().after(new Date());
    }

    public boolean isAvailableForUser(User user) {
        /* Is available if user has the business memberCard for this promotion */
        return user.hasMemberCard(nIdMemberCard);
    }

    public String getInstructions() {
        return "";
    }

    /**
     * Fixed type tag reported through TypedItem.
     */
    @Override
    public String getItemType() {
        return "promotion";
    }

    public int getPurchaseLimit() {
        return MAX_PROMOTION_NUMBER;
    }

}

package com.dordanex.model.ticketing;

import com.dordanex.DordanexApplication;
import com.dordanex.model.TypedItem;
import com.dordanex.model.User;
import com.dordanex.util.DateUtils;
import com.google.gson.annotations.SerializedName;
import com.reporting.errors.ErrorReporter;

import java.util.Date;

import org.parceler.Parcel;

/**
 * <h1>Model class for ticket type.</h1>
 */
@Parcel
public class TicketType implements TypedItem {

    /**
     * Maximum number of guest list tickets allowed per user.
     */
    protected static final int MAX_GUEST_LIST_NUMBER = 1;
    /**
     * Unique identification for this ticket type.
     */
    @SerializedName("id_ticket_type")
    protected int nIdTicketType;
    /**
     * Id of the promoter that this ticket type belongs to
     */
    @SerializedName("id_promoter")
    protected Integer nIdPromoter;
    /**
     * Id of the member card that this ticket type is related to
     */
    @SerializedName("id_member_card")
    protected Integer nIdMemberCard;
    /**
     * Id of the venue that this ticket type belongs to
     */
    @SerializedName("id_venue")
    protected Integer nIdVenue;
    /**
     * Id of the event this ticket type is attached to.
     */
    @SerializedName("id_event")
    protected int nIdEvent;
    /**
     * Name of the ticket type.
     */
    @SerializedName("name")
    protected String sName;
    /**
     * Short description of this ticket type.
     */
    @SerializedName("short_description")
    protected String sShortDescription;
    /**
     * Instructions for purchasing this ticket type
     */
    @SerializedName("description")
    protected String sInstructions;
    /**
     * Conditions set for the ticket.
     */
    @SerializedName("conditions")
    protected String sConditions;
    /**
     * Maximum number of tickets of this type that can be bought per user.
     */
    @SerializedName("max_tickets_per_user")
    protected int nPurchaseLimit;
    /**
     * Maximum number of tickets of this type that can be bought altogether (total).
     */
    @SerializedName("tickets_number")
    protected int nTicketsNumber;
    /**
     * Date before which the ticket cannot be bought.
     */
    @SerializedName("sell_start_date")
    protected String sSellStartTime;
    /**
     * Date after which the ticket cannot be bought.
     */
    @SerializedName("sell_end_date")
    protected String sSellEndTime;
    /**
     * Original price of the ticket.
     */
    @SerializedName("original_price")
    protected String sOriginalPrice;
    /**
     * Final price of the ticket.
     */
    @SerializedName("final_price")
    protected String sFinalPrice;
    /**
     * Management fee for the ticket.
     */
    @SerializedName("management_fee")
    protected String sManagementFee;
    /**
     * Number of tickets of this type that have been sold.
     */
    @SerializedName("tickets_sales")
    protected int nTicketsSales;
    /**
     * Controls whether the ticket is a guest list ticket.
     */
    @SerializedName("is_guest_list")
    protected int nIsGuestList;
    /**
     * Controls whether the ticket is private.
     */
    @SerializedName("is_private")
    protected int nIsPrivate;

    /**
     * Gets the ticket type ID.
     *
     * @return ID of the ticket type.
     */
    public int getIdTicketType() {
        return nIdTicketType;
    }

    /**
     * Gets the event ID.
     *
     * @return Id of the event this ticket type is attached to.
     */
    public int getIdEvent() {
        return nIdEvent;
    }

    /**
     * Gets the name of the ticket type.
     *
     * @return Name of the ticket type.
     */
    @Override
    public String getName() {
        return sName;
    }

    /**
     * Gets the short description of this ticket type.
     *
     * @return Short description of the ticket type.
     */
    public String getShortDescription() {
        return sShortDescription;
    }

    /**
     * Gets the instructions for purchasing this ticket type.
     *
     * @return Instructions for purchasing the ticket type.
     */
    public String getInstructions() {
        return sInstructions;
    }

    /**
     * Gets the conditions set for the ticket
     *
     * @return Conditions set for the ticket
     */
    public String getConditions() {
        return sConditions;
    }

    /**
     * Returns the number of tickets that can be bought for this ticket type according to the per-user limit
     * and the tickets still left.
     *
     * @return The number of tickets that can be bought at this time.
     */
    public int getPurchaseLimit() {
        // The effective limit is the smallest of the per-user cap (forced to 1 for guest lists)
        // and the tickets still unsold. Example: cap 4, 100 tickets and 98 sold gives 2. A guest
        // list with 50 left gives 1.
        int nPurchaseLimit = this.nPurchaseLimit;
        int nUserTicketLimit;
        if (isGuestList()) {
            nPurchaseLimit = MAX_GUEST_LIST_NUMBER;
        }
        // If sales exceed the total, this value and the returned limit go negative. The result is
        // not floored at zero.
        nUserTicketLimit = nTicketsNumber - nTicketsSales;
        if (nUserTicketLimit <= nPurchaseLimit) {
            nPurchaseLimit = nUserTicketLimit;
        }
        return nPurchaseLimit;
    }

    /**
     * Gets the date from which this ticket type can be bought.
     *
     * @return Sell start date.
     */
    public Date getSellStartDate() {
        return DateUtils.parseDate(sSellStartTime, "yyyy-MM-dd k:m:s");
    }

    /**
     * Gets the date up to which this ticket type can be bought.
     *
     * @return Sell end date.
     */
    public Date getSellEndDate() {
        return DateUtils.parseDate(sSellEndTime, "yyyy-MM-dd k:m:s");
    }

    /**
     * Function to check if this is a promoter ticket type
     * @return Whether is a promoter ticket type.
     */
    public boolean isPromoterTicketType(){
        // A non-null promoter id marks a promoter ticket type. The venue and member card checks
        // below work the same way, and several of them can be true at once.
        return nIdPromoter != null;
    }

    /**
     * Gets the id of the promoter this ticket type is related to.
     *
     * @return ID of the promoter this ticket type belongs to.
     */
    public int getIdPromoter() throws NoSuchMethodException {
        // Callers must check isPromoterTicketType() first. Otherwise this throws instead of
        // unboxing a null id.
        if(isPromoterTicketType()) {
            return nIdPromoter;
        }
        throw new NoSuchMethodException("This method cannot be called without calling isPromoterTicketType() first.");
    }

    /**
     * Function to check if this is a venue ticket type
     * @return Whether is a venue ticket type.
     */
    public boolean isVenueTicketType(){
        return nIdVenue != null;
    }

    /**
     * Gets the id of the venue this ticket type is related to.
     *
     * @return ID of the venue this ticket type belongs to.
     */
    public int getIdVenue() throws NoSuchMethodException {
        // Same rule as getIdPromoter(): check isVenueTicketType() first.
        if(isVenueTicketType()) {
            return nIdVenue;
        }
        throw new NoSuchMethodException("This method cannot be called without calling isVenueTicketType() first.");
    }

    /**
     * Function to check if this is a member card ticket type
     * @return Whether is a member card ticket type.
     */
    public boolean isMemberCardTicketType(){
        return nIdMemberCard!= null;
    }

    /**
     * Gets the id of the member card this ticket type is related to.
     *
     * @return ID of the member card related to this ticket type.
     */
    public int getIdMemberCard() throws NoSuchMethodException {
        // Same rule as getIdPromoter(): check isMemberCardTicketType() first.
        if(isMemberCardTicketType()){
            return nIdMemberCard;
        }
        throw new NoSuchMethodException("This method cannot be called without calling isMemberCardTicketType() first.");
    }

    /**
     * Checks whether the ticket selling has started for the ticket type.
     *
     * @return Whether the ticket sell has started.
     */
    public boolean hasStartedSelling() {
        Date sellStartDate = getSellStartDate();
        // Only the start date is checked here, and strictly before now. The end date is checked in
        // isTicketSellable().
        return sellStartDate.before(new Date());
    }

    /**
     * Checks whether the ticket is available for selling for the ticket type.
     *
     * @return Whether the ticket is available for selling.
     */
    public boolean isTicketSellable() {
        // This compares against the raw per-user limit, not the guest-list cap used by
        // getPurchaseLimit(). The current user is dereferenced directly. Example: a limit of 4
        // with 4 already held gives false.
        int nTicketsPurchased = DordanexApplication.getCurrentUser().countTicketsByIdTicketType(nIdTicketType);
        return nTicketsNumber > nTicketsSales && nPurchaseLimit > nTicketsPurchased && getSellEndDate().after(new Date());
    }

    /**
     * Gets the original price of the ticket.
     *
     * @return Original ticket price
     */
    public double getTicketOriginalPrice() {
        // Throws NumberFormatException on malformed text and NullPointerException on a null price.
        // Unlike the management fee, there is no fallback.
        return Double.parseDouble(sOriginalPrice);
    }

    /**
     * Gets the final price of the ticket.
     *
     * @return Final ticket price
     */
    public double getTicketFinalPrice() {
        return Double.parseDouble(sFinalPrice);
    }

    /**
     * Gets the raw final price of the ticket.
     *
     * @return Raw final ticket price
     */
    public String getRawTicketFinalPrice() {
        return sFinalPrice;
    }

    /**
     * Gets the management fee price of the ticket.
     *
     * @return Management fee price of the ticket
     */
    public double getTicketManagementFee() {
        // Malformed text is reported and treated as a zero fee. A null fee is not caught and still
        // throws.
        try {
            return Double.parseDouble(sManagementFee);
        } catch (NumberFormatException e) {
            ErrorReporter.logException(e);
        }
        return 0;
    }

    /**
     * Checks whether the ticket is a guest list ticket.
     *
     * @return Whether is a guest list ticket
     */
    public boolean isGuestList() {
        // Only the value 1 means true. Any other number, including 2, means false.
        return 1 == nIsGuestList;
    }

    /**
     * Checks if is a private ticket.
     *
     * @return Whether is a private ticket.
     */
    public boolean isPrivate() {
        return 1 == nIsPrivate;
    }

    /**
     * Checks if is visible by the (given) user.
     *
     * @param user The user.
     * @return Whether is visible by the user.
     */
    public boolean isVisibleByUser(User user){
        // Visible when the ticket type has no restrictions, or when the user meets at least one of
        // the restrictions it has. Member cards are not considered here. The user is only
        // dereferenced when a restriction applies.
        boolean private_flag = false;
        boolean promoter_flag = false;
        boolean venue_flag = false;

        if (isPrivate()){
            private_flag = true;
            if (user.isPrivateTicketTypeAvailable(nIdTicketType)){
                return true;
            }
        }
        if (isPromoterTicketType()){
            promoter_flag = true;
            if (user.isFollowingPromoter(nIdPromoter)){
                return true;
            }
        }
        if (isVenueTicketType()){
            venue_flag = true;
            if (user.isFollowingVenue(nIdVenue)){
                return true;
            }
        }


        // True only when none of the restrictions above applied to this ticket type.
        if (!(private_flag || promoter_flag || venue_flag)){return true;}

        return false;
    }

    /**
     * Checks if is available for the (given) user buy the ticket type.
     *
     * @param user The user.
     * @return Whether is available for the user.
     */
    public boolean isAvailableForUser(User user){
        // Same rule as isVisibleByUser(), with the member card added. Example: a private,
        // promoter-linked type is available to a follower of the promoter even without private
        // access.
        boolean private_flag = false;
        boolean promoter_flag = false;
        boolean venue_flag = false;
        boolean member_card_flag = false;


        if (isPrivate()){
            private_flag = true;
            if (user.isPrivateTicketTypeAvailable(nIdTicketType)){
                return true;
            }
        }
        if (isPromoterTicketType()){
            promoter_flag = true;
            if (user.isFollowingPromoter(nIdPromoter)){
                return true;
            }
        }
        if (isVenueTicketType()){
            venue_flag = true;
            if (user.isFollowingVenue(nIdVenue)){
                return true;
            }
        }
        if (isMemberCardTicketType()){
            member_card_flag = true;
            if(user.hasMemberCard(nIdMemberCard)){
                return true;
            }
        }



        if (!(private_flag || promoter_flag || venue_flag || member_card_flag)){return true;}

        return false;
    }

    /**
     * Fixed tag returned for every ticket type. Changing it changes what every TypedItem consumer
     * sees for ticket types.
     */
    @Override
    public String getItemType() {
        return "ticket_type";
    }
}

/*
 * Describes a kind of festival ticket as Gson maps it from JSON, with prices and sale dates kept
 * as strings and converted on each getter call. Availability is worked out from the ticket count,
 * the sales count and the per-user limit, together with the current user's tickets of this type
 * and the sale window dates. Its Parceler wrapper reads and writes the protected fields directly.
 */
package com.dordanex.model.ticketing;

import com.reporting.errors.ErrorReporter;
import com.dordanex.DordanexApplication;
import com.dordanex.model.TypedItem;
import com.dordanex.util.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class FestivalTicketType implements TypedItem {

    @SerializedName("id_ticket_type")
    protected int nIdTicketType;

    @SerializedName("id_festival")
    protected int nIdFestival;

    @SerializedName("name")
    protected String sName;

    @SerializedName("short_description")
    protected String sShortDescription;

    @SerializedName("description")
    protected String sInstructions;

    @SerializedName("conditions")
    protected String sConditions;

    @SerializedName("original_price")
    protected String sOriginalPrice;

    @SerializedName("final_price")
    protected String sFinalPrice;

    @SerializedName("management_fee")
    protected String sManagementFee;

    @SerializedName("max_tickets_per_user")
    protected int nPurchaseLimit;

    @SerializedName("tickets_number")
    protected int nTicketsNumber;

    @SerializedName("tickets_sales")
    protected int nTicketsSales;

    @SerializedName("sell_start_date")
    protected String sSellStartTime;

    @SerializedName("sell_end_date")
    protected String sSellEndTime;

    @SerializedName("is_private")
    protected int nIsPrivate;

    @SerializedName("is_guest_list")
    protected int nIsGuestList;


    public int getIdTicketType() {
        return nIdTicketType;
    }

    public int getIdFestival() {
        return nIdFestival;
    }

    @Override
    public String getName() {
        return sName;
    }

    public String getShortDescription() {
        return sShortDescription;
    }

    public String getInstructions() {
        return sInstructions;
    }

    public String getConditions() {
        return sConditions;
    }

    public int getPurchaseLimit() {
        // Returns the smaller of the tickets left and the per-user limit. With 100 tickets, 97
        // sold and a limit of 5, 3 are left and 3 is returned; with 90 sold, 10 are left and 5 is
        // returned. If sales exceed the ticket count, the result is negative.
        final int nTicketsAvailable = nTicketsNumber - nTicketsSales;
        if (nTicketsAvailable <= nPurchaseLimit) {
            return  nTicketsAvailable;
        } else {
            return nPurchaseLimit;
        }
    }

    public Date getSellStartDate() {
        return DateUtils.parseDate(sSellStartTime, "yyyy-MM-dd k:m:s");
    }

    public Date getSellEndDate() {
        return DateUtils.parseDate(sSellEndTime, "yyyy-MM-dd k:m:s");
    }

    public boolean hasStartedSelling() {
        // Compares against the current clock, so the answer changes over time for the same object.
        return getSellStartDate().before( new Date() );
    }

    public boolean isTicketSellable() {
        // Sellable only while stock remains, the current user holds fewer tickets of this type
        // than the per-user limit, and the end date is still ahead; the start date is not checked
        // here.
        final int nUserTicketPerFestival = DordanexApplication.getCurrentUser().countFestivalTicketsByIdTicketType(nIdTicketType);
        return nTicketsNumber > nTicketsSales
                && nPurchaseLimit > nUserTicketPerFestival
                && getSellEndDate().after(new Date());
    }

    public double getTicketOriginalPrice() {
        // Double.parseDouble throws NumberFormatException on text it cannot parse and
        // NullPointerException on null; unlike the management fee, nothing is caught here.
        return Double.parseDouble(sOriginalPrice);
    }

    public double getTicketFinalPrice() {
        return Double.parseDouble(sFinalPrice);
    }

    public String getRawTicketFinalPrice() {
        return sFinalPrice;
    }

    public double getTicketManagementFee() {
        try {
            return Double.parseDouble(sManagementFee);
        } catch (NumberFormatException e) {
            // A fee that cannot be parsed is logged and treated as 0.0; a null fee throws
            // NullPointerException, which this catch does not cover.
            ErrorReporter.logException(e);
            return 0.0;
        }
    }

    public boolean isGuestList() {
        // Only exactly 1 counts as true here, while SocialUser treats any non-zero value as
        // public.
        return 1 == nIsGuestList;
    }

    public boolean isPrivate() {
        return 1 == nIsPrivate;
    }

    @Override
    public String getItemType() {
        // A fixed tag for the TypedItem contract, the same for every instance.
        return "ticket_type";
    }
}

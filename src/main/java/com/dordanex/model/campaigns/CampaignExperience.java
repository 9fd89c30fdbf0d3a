/*
 * Extends the campaign state with notification text, content, a validity window, and trigger and
 * consumable settings read from JSON. Start and end dates are held as strings in
 * WEBSERVICE_DATE_FORMAT. The constructors format Date arguments into that pattern, and the date
 * getters and isExperienceActive parse them back on every call. The getters for text, the
 * consumable flag and the trigger action replace a null field with a default and store it, so
 * later reads see the default.
 */
package com.dordanex.model.campaigns;

import com.dordanex.util.DateUtils;
import com.dordanex.util.TextFormatter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public abstract class CampaignExperience extends Campaign {

    /**
     * This pattern is used both to format dates in the constructors and to parse them in the
     * getters, so changing it changes how stored strings are read back.
     */
    public static final String WEBSERVICE_DATE_FORMAT = "yyyy-MM-dd k:m:s";

    protected static final String TRIGGER_ACTION_ON_ENTER =
            "on_enter";
    protected static final String TRIGGER_ACTION_ON_EXIT =
            "on_exit";
    protected static final String TRIGGER_ACTION_AT_PLACE =
            "at_place";

    @SerializedName("notification_content")
    protected String sNotificationText;

    @SerializedName("content")
    protected String sContent;

    @SerializedName("start_date")
    protected String sExperienceStartDate;

    @SerializedName("end_date")
    protected String sExperienceEndDate;

    @SerializedName("is_consumable")
    protected Integer nIsConsumable;

    @SerializedName("trigger_action")
    protected String sTriggerAction;

    public CampaignExperience() {
    }

    /**
     * Passes ids and flags to Campaign, then sets nIdCampaign again with the same value.
     */
    public CampaignExperience(int nID, int nIdCampaign, int nDisplayedTime, String sNotificationText, String sContent,
            Date dExperienceStartdate, Date dExperienceEnddate, int nIsConsumable, String sTriggerAction,
            int nDisplayed, int bOpened, int bDeleted) {
        super(nID, nIdCampaign, nDisplayedTime, nDisplayed, bOpened, bDeleted);

        TextFormatter textFormatter = new TextFormatter();

        this.nIdCampaign = nIdCampaign;
        this.sNotificationText = sNotificationText;
        this.sContent = sContent;
        this.sExperienceStartDate = textFormatter.formatDate(dExperienceStartdate, WEBSERVICE_DATE_FORMAT);
        this.sExperienceEndDate = textFormatter.formatDate(dExperienceEnddate, WEBSERVICE_DATE_FORMAT);
        this.nIsConsumable = nIsConsumable;
        this.sTriggerAction = sTriggerAction;
    }

    /**
     * Leaves the received id at -1, the flags at 0 and the displayed time null, as set by
     * Campaign's field defaults.
     */
    public CampaignExperience(int nIdCampaign, String sNotificationText, String sContent, Date dExperienceStartdate,
            Date dExperienceEnddate, int nIsConsumable, String sTriggerAction) {
        TextFormatter textFormatter = new TextFormatter();

        this.nIdCampaign = nIdCampaign;
        this.sNotificationText = sNotificationText;
        this.sContent = sContent;
        this.sExperienceStartDate = textFormatter.formatDate(dExperienceStartdate, WEBSERVICE_DATE_FORMAT);
        this.sExperienceEndDate = textFormatter.formatDate(dExperienceEnddate, WEBSERVICE_DATE_FORMAT);
        this.nIsConsumable = nIsConsumable;
        this.sTriggerAction = sTriggerAction;
    }

    @Override
    public int getIdCampaign() {
        return this.nIdCampaign;
    }

    public String getNotificationText() {
        if (null == this.sNotificationText) {
            this.sNotificationText = "";
        }
        return this.sNotificationText;
    }

    public String getContent() {
        if (null == this.sContent) {
            this.sContent = "";
        }
        return this.sContent;
    }

    public Date getExperienceStartDate() {
        return DateUtils.parseDate(this.sExperienceStartDate, WEBSERVICE_DATE_FORMAT);
    }

    public Date getExperienceEndDate() {
        return DateUtils.parseDate(this.sExperienceEndDate, WEBSERVICE_DATE_FORMAT);
    }

    /**
     * Both bounds are exclusive, so a campaign whose start equals the current millisecond is not
     * yet active. Both dates are parsed again on each call.
     */
    public boolean isExperienceActive() {
        Date today = new Date();

        return today.after(DateUtils.parseDate(this.sExperienceStartDate, WEBSERVICE_DATE_FORMAT))
                && today.before(DateUtils.parseDate(this.sExperienceEndDate, WEBSERVICE_DATE_FORMAT));
    }

    /**
     * A missing is_consumable value is treated as 0 and stored.
     */
    public int getConsumable() {
        if (null == this.nIsConsumable) {
            this.nIsConsumable = 0;
        }
        return this.nIsConsumable;
    }

    /**
     * Any positive value counts as consumable, so 2 gives true and 0 or a negative value gives
     * false.
     */
    public boolean isConsumable() {
        return this.getConsumable() > 0;
    }

    /**
     * A missing trigger action defaults to at_place, so doesTriggerAtPlace is true for campaigns
     * whose JSON omits it.
     */
    public String getTriggerAction() {
        if (null == this.sTriggerAction) {
            this.sTriggerAction = TRIGGER_ACTION_AT_PLACE;
        }
        return this.sTriggerAction;
    }

    /**
     * This is an exact, case-sensitive match, so an unknown value such as ON_ENTER makes all three
     * trigger checks false.
     */
    public boolean doesTriggerOnEnter() {
        return (TRIGGER_ACTION_ON_ENTER.equals(this.getTriggerAction()));
    }

    public boolean doesTriggerAtPlace() {
        return (TRIGGER_ACTION_AT_PLACE.equals(this.getTriggerAction()));
    }

    public boolean doesTriggerOnExit() {
        return (TRIGGER_ACTION_ON_EXIT.equals(this.getTriggerAction()));
    }
}

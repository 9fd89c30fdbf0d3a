/*
 * Holds the state shared by every campaign model: the campaign id read from JSON under
 * id_campaign, a local received id, and displayed, opened and deleted flags stored as the ints 1
 * or 0. Subclasses must supply setOpened and setDeleted, and several of them override setDisplayed
 * to add tracking and a server update.
 */
package com.dordanex.model.campaigns;

import com.google.gson.annotations.SerializedName;

public abstract class Campaign {

    protected static final int TRUE_INT = 1;
    protected static final int FALSE_INT = 0;

    @SerializedName("id_campaign")
    protected int nIdCampaign;

    /**
     * -1 marks a campaign whose received id was never set, as when it is built through the
     * no-argument constructor; the full constructor overwrites it.
     */
    protected int nIdReceived = -1;
    protected int nDisplayed = FALSE_INT;
    protected int nOpened = FALSE_INT;
    protected int nDeleted = FALSE_INT;

    /**
     * Boxed so it can stay null until set; getDisplayedTime maps null to 0.
     */
    protected Integer nDisplayedTime;

    public Campaign() {
    }

    public Campaign(int nID, int nIdCampaign, int nDisplayedTime, int nDisplayed, int nOpened, int nDeleted) {
        this.nIdReceived = nID;
        this.nIdCampaign = nIdCampaign;
        this.nDisplayedTime = nDisplayedTime;
        this.nDisplayed = nDisplayed;
        this.nOpened = nOpened;
        this.nDeleted = nDeleted;
    }

    public int getIdReceived() {
        return this.nIdReceived;
    }

    public int getIdCampaign() {
        return this.nIdCampaign;
    }

    public void setDisplayed() {
        this.nDisplayed = TRUE_INT;
    }

    public int getDisplayed() {
        return this.nDisplayed;
    }

    public void setDisplayedTime(int n) {
        this.nDisplayedTime = n;
    }

    public int getDisplayedTime() {
        if (null == this.nDisplayedTime) {
            return 0;
        }
        return this.nDisplayedTime;
    }

    public abstract void setOpened();

    public int getOpened() {
        return this.nOpened;
    }

    /**
     * Compares with the literal 1, the same value as TRUE_INT.
     */
    public boolean hasBeenOpened() {
        return (1 == this.nOpened);
    }

    public abstract void setDeleted();

    public int getDeleted() {
        return this.nDeleted;
    }
}

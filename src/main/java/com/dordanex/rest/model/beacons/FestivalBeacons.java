/*
 * Beacon response for a festival. It holds the festival period as raw strings plus geofence
 * campaigns, and reports whether the current time falls inside that period widened by four hours
 * on each side.
 */
package com.dordanex.rest.model.beacons;

import com.dordanex.model.beacons.BeaconFestival;
import com.dordanex.model.campaigns.FestivalGeofenceExperience;
import com.dordanex.util.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FestivalBeacons extends BeaconList<BeaconFestival> {

    @SerializedName("festival")
    protected FestivalPeriod festival;

    @SerializedName("campaigns")
    protected ArrayList<FestivalGeofenceExperience> campaigns;

    /**
     * Replaces a null list with an empty one and returns the stored list itself. Unlike
     * EventBeacons, it leaves campaign images untouched.
     */
    public ArrayList<FestivalGeofenceExperience> getCampaigns() {
        if (campaigns == null) {
            campaigns = new ArrayList<>();
        }
        return campaigns;
    }

    /**
     * Return true if festival start date is before current date and end date is after current date, plus or minus 4 hours.
     *
     * @return true if festival is active.
     */
    public boolean isFestivalActive() {
        // Needs festival to be present. The bounds are strict: a festival from 12:00 to 23:00
        // counts as active after 08:00 and before 03:00 the next day.
        Date currentDate = new Date();
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(festival.getStartDate());
        calendar.add(Calendar.HOUR, -4);
        Date startDate = calendar.getTime();

        calendar.setTime(festival.getEndDate());
        calendar.add(Calendar.HOUR, 4);
        Date endDate = calendar.getTime();

        return currentDate.after(startDate) && currentDate.before(endDate);
    }

    /**
     * Keeps the date strings exactly as they come from the JSON. Each getter parses its string
     * again on every call, using the pattern "yyyy-MM-dd k:m:s".
     */
    protected class FestivalPeriod {

        @SerializedName("start_date")
        protected String startDate;

        @SerializedName("end_date")
        protected String endDate;

        public Date getStartDate() {
            return DateUtils.parseDate(startDate, "yyyy-MM-dd k:m:s");
        }

        public Date getEndDate() {
            return DateUtils.parseDate(endDate, "yyyy-MM-dd k:m:s");
        }

    }


}

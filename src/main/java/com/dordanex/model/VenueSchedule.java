/*
 * Holds one day's opening and closing times for a venue as mapped from JSON, with the times
 * trimmed to hours and minutes when read.
 */
package com.dordanex.model;

import com.google.gson.annotations.SerializedName;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.parceler.Parcel;

@Parcel
public class VenueSchedule {
    /**
     * Days run from 0 for Monday to 6 for Sunday; Venue.isOpenWeekDay compares nWeekDay to these
     * numbers directly, so a day numbered in another scheme would not match.
     */
    public static final int WEEKDAY_MONDAY      = 0;
    public static final int WEEKDAY_TUESDAY     = 1;
    public static final int WEEKDAY_WEDNESDAY   = 2;
    public static final int WEEKDAY_THURSDAY    = 3;
    public static final int WEEKDAY_FRIDAY      = 4;
    public static final int WEEKDAY_SATURDAY    = 5;
    public static final int WEEKDAY_SUNDAY      = 6;
    @SerializedName("day")
    protected int nWeekDay;
    @SerializedName("opening_time")
    protected String sOpeningTime;
    @SerializedName("closing_time")
    protected String sClosingTime;

    public int getWeekDay() {
        return nWeekDay;
    }

    public String getOpeningTime() {
        return removeSecondsFromTime(sOpeningTime);
    }

    public String getClosingTime() {
        return removeSecondsFromTime(sClosingTime);
    }

    /**
     * Drops seconds only after two-digit hours and minutes: "23:30:00" becomes "23:30", "9:30:00"
     * stays unchanged. A null time, such as a closed day's, stays null.
     */
    protected String removeSecondsFromTime(String sOriginalTime) {
        if (null == sOriginalTime) {
            return null;
        }

        // The lookbehind needs two-digit hh:mm right before the match, so only ":ss" is removed
        // and the hours and minutes stay in the output.
        Pattern oPattern = Pattern.compile("(?<=[\\d]{2}:[\\d]{2}):[\\d]{2}");
        Matcher oMatcher = oPattern.matcher(sOriginalTime);
        return oMatcher.replaceAll("");
    }
}

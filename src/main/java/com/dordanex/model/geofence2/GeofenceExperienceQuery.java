/*
 * Reads pending event and festival experiences for a beacon from the cache database tables that
 * GeofenceExperienceStore fills. Each public method builds a SELECT with the beacon id bound as a
 * parameter, passes the cursor to its read method, and then closes the cursor. The read methods
 * map columns by position, so the column order in the SELECT and the constructor's argument order
 * must stay in step. Dates are parsed with the same yyyy-MM-dd HH:mm:ss pattern the store formats
 * them with.
 */
package com.dordanex.model.geofence2;

import android.database.Cursor;

import com.dordanex.DordanexApplication;
import com.dordanex.model.campaigns.EventGeofenceExperience;
import com.dordanex.model.campaigns.FestivalGeofenceExperience;
import com.dordanex.util.DateUtils;

import java.util.ArrayList;

public class GeofenceExperienceQuery {

    /**
     * Returns every row of event_beacon_pending_experience whose beacon_identifier equals the
     * given id; if none match, the list is empty.
     */
    public ArrayList<EventGeofenceExperience> getEventExperiencesByBeacon(String sBeaconIdentifier) {
        StringBuilder builder = new StringBuilder();

        builder.append("SELECT ");
        builder.append("id_campaign,");
        builder.append("notification_content,");
        builder.append("content,");
        builder.append("id_event,");
        builder.append("event_name,");
        builder.append("event_start_date,");
        builder.append("event_end_date,");
        builder.append("start_date,");
        builder.append("end_date,");
        builder.append("is_consumable,");
        builder.append("trigger_action,");
        builder.append("display_image,");
        // The last column has no trailing comma and ends with a space before FROM; a new column
        // must be added before it, with a comma, and read at the matching index.
        builder.append("image_path ");
        builder.append("FROM ");
        builder.append("event_beacon_pending_experience ");

        builder.append("WHERE ");
        // The identifier is bound as a selection argument, so its text is compared as a value and
        // never becomes part of the statement.
        builder.append("beacon_identifier = ? ");

        Cursor cursor = DordanexApplication.getCacheManager().rawQuery(builder.toString(), new String[]{sBeaconIdentifier});
        ArrayList<EventGeofenceExperience> experiences = readEventExperiences(cursor);

        // Closed only after the list is fully built, because the read method walks the cursor but
        // leaves closing it to the caller.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return experiences;
    }

    /**
     * Starts at the first row; moveToFirst is false on an empty result, which gives an empty list.
     * Columns are taken by index in SELECT order: 0 campaign id, 1 notification content, 2
     * content, 3 event id, 4 event name, 5 to 8 the event and experience start and end dates, 9
     * is_consumable, 10 trigger_action, 11 display_image, 12 image_path.
     */
    protected ArrayList<EventGeofenceExperience> readEventExperiences(Cursor cursor) {
        ArrayList<EventGeofenceExperience> experiences = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                // The four dates use the pattern GeofenceExperienceStore formats them with, so
                // that pattern has to change on both sides together.
                EventGeofenceExperience experience = new EventGeofenceExperience(
                                            cursor.getInt(0),
                                            cursor.getString(1),
                                            cursor.getString(2),

                                            cursor.getInt(3),
                                            cursor.getString(4),

                                            DateUtils.parseDate(cursor.getString(5), "yyyy-MM-dd HH:mm:ss"),
                                            DateUtils.parseDate(cursor.getString(6), "yyyy-MM-dd HH:mm:ss"),
                                            DateUtils.parseDate(cursor.getString(7), "yyyy-MM-dd HH:mm:ss"),
                                            DateUtils.parseDate(cursor.getString(8), "yyyy-MM-dd HH:mm:ss"),

                                            cursor.getInt(9),
                                            cursor.getString(10),
                                            cursor.getInt(11),
                                            cursor.getString(12)
                );

                experiences.add(experience);

            } while (cursor.moveToNext());
        }

        return experiences;
    }

    /**
     * Works like the event query but against festival_beacon_pending_experience, selecting the
     * festival id, name and dates in place of the event ones.
     */
    public ArrayList<FestivalGeofenceExperience> getFestivalExperiencesByBeacon(String sBeaconIdentifier) {
        StringBuilder builder = new StringBuilder();

        builder.append("SELECT ");
        builder.append("id_campaign,");
        builder.append("notification_content,");
        builder.append("content,");
        builder.append("id_festival,");
        builder.append("festival_name,");
        builder.append("festival_start_date,");
        builder.append("festival_end_date,");
        builder.append("start_date,");
        builder.append("end_date,");
        builder.append("is_consumable,");
        builder.append("trigger_action,");
        builder.append("display_image,");
        builder.append("image_path ");
        builder.append("FROM ");
        builder.append("festival_beacon_pending_experience ");

        builder.append("WHERE ");
        builder.append("beacon_identifier = ? ");

        Cursor cursor = DordanexApplication.getCacheManager().rawQuery(builder.toString(), new String[]{sBeaconIdentifier});
        ArrayList<FestivalGeofenceExperience> experiences = readFestivalExperiences(cursor);

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return experiences;
    }

    /**
     * Mirrors readEventExperiences with the same column positions, with indexes 3 to 6 holding
     * festival data instead of event data.
     */
    protected ArrayList<FestivalGeofenceExperience> readFestivalExperiences(Cursor cursor) {
        ArrayList<FestivalGeofenceExperience> experiences = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                FestivalGeofenceExperience experience = new FestivalGeofenceExperience(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),

                        cursor.getInt(3),
                        cursor.getString(4),

                        DateUtils.parseDate(cursor.getString(5), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.parseDate(cursor.getString(6), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.parseDate(cursor.getString(7), "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.parseDate(cursor.getString(8), "yyyy-MM-dd HH:mm:ss"),

                        cursor.getInt(9),
                        cursor.getString(10),
                        cursor.getInt(11),
                        cursor.getString(12)
                );

                experiences.add(experience);

            } while (cursor.moveToNext());
        }

        return experiences;
    }
}

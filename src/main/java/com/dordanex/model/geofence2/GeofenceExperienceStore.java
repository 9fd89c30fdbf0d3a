/*
 * Writes pending event and festival experiences into the cache database tables that
 * GeofenceExperienceQuery reads, and deletes them by geofence. Each save method turns the
 * experience into ContentValues keyed by geofence id and beacon identifier and inserts one row.
 * Dates become text in yyyy-MM-dd HH:mm:ss form so the query side can parse them back. Rows are
 * read per beacon but removed per geofence, so one delete clears the rows of every beacon stored
 * under that geofence.
 */
package com.dordanex.model.geofence2;

import android.content.ContentValues;

import com.dordanex.DordanexApplication;
import com.dordanex.model.campaigns.EventGeofenceExperience;
import com.dordanex.model.campaigns.FestivalGeofenceExperience;
import com.dordanex.util.TextFormatter;

public class GeofenceExperienceStore {

    /**
     * Returns true for any row id except -1, which this method treats as a failed insert.
     */
    public boolean saveEventExperience(int nIdGeofence, String sIdBeacon, EventGeofenceExperience experience) {
        long nId = DordanexApplication.getCacheManager().insertRow(
                            "event_beacon_pending_experience",
                            toEventValues(nIdGeofence, sIdBeacon, experience)
        );

        return -1 != nId;
    }

    /**
     * Builds the column map for event_beacon_pending_experience. The keys must match the names the
     * query selects; for example event_start_date here is read back at cursor index 5.
     */
    protected ContentValues toEventValues(int nIdGeofence, String sIdBeacon, EventGeofenceExperience experience) {
        TextFormatter textFormatter = new TextFormatter();
        ContentValues values = new ContentValues();

        values.put("id_geofence", nIdGeofence);
        values.put("beacon_identifier", sIdBeacon);
        values.put("id_campaign", experience.getIdCampaign());
        values.put("notification_content", experience.getNotificationText());
        values.put("content", experience.getContent());

        values.put("id_event", experience.getIdEvent());
        values.put("event_name", experience.getEventName());
        values.put("event_start_date", textFormatter.formatDate(experience.getEventStartDate(), "yyyy-MM-dd HH:mm:ss"));
        values.put("event_end_date", textFormatter.formatDate(experience.getEventEndDate(), "yyyy-MM-dd HH:mm:ss"));

        values.put("start_date", textFormatter.formatDate(experience.getExperienceStartDate(), "yyyy-MM-dd HH:mm:ss"));
        values.put("end_date", textFormatter.formatDate(experience.getExperienceEndDate(), "yyyy-MM-dd HH:mm:ss"));

        values.put("is_consumable", experience.getConsumable());
        values.put("trigger_action", experience.getTriggerAction());

        // image_path and display_image are put in the reverse of their SELECT order, which is
        // harmless because ContentValues is keyed by column name.
        values.put("image_path", experience.getImagePath());
        values.put("display_image", experience.getDisplayImage());

        return values;
    }

    /**
     * Festival counterpart of saveEventExperience, inserting into
     * festival_beacon_pending_experience with the same -1 check.
     */
    public boolean saveFestivalExperience(int nIdGeofence, String sIdBeacon, FestivalGeofenceExperience experience) {
        long nId = DordanexApplication.getCacheManager().insertRow(
                "festival_beacon_pending_experience",
                toFestivalValues(nIdGeofence, sIdBeacon, experience)
        );

        return -1 != nId;
    }

    /**
     * Differs from toEventValues only in the festival id, name and dates, which the query reads at
     * indexes 3 to 6.
     */
    protected ContentValues toFestivalValues(int nIdGeofence, String sIdBeacon, FestivalGeofenceExperience experience) {
        TextFormatter textFormatter = new TextFormatter();
        ContentValues values = new ContentValues();

        values.put("id_geofence", nIdGeofence);
        values.put("beacon_identifier", sIdBeacon);
        values.put("id_campaign", experience.getIdCampaign());
        values.put("notification_content", experience.getNotificationText());
        values.put("content", experience.getContent());

        values.put("id_festival", experience.getIdFestival());
        values.put("festival_name", experience.getFestivalName());
        values.put("festival_start_date", textFormatter.formatDate(experience.getFestivalStartDate(), "yyyy-MM-dd HH:mm:ss"));
        values.put("festival_end_date", textFormatter.formatDate(experience.getFestivalEndDate(), "yyyy-MM-dd HH:mm:ss"));

        values.put("start_date", textFormatter.formatDate(experience.getExperienceStartDate(), "yyyy-MM-dd HH:mm:ss"));
        values.put("end_date", textFormatter.formatDate(experience.getExperienceEndDate(), "yyyy-MM-dd HH:mm:ss"));

        values.put("is_consumable", experience.getConsumable());
        values.put("trigger_action", experience.getTriggerAction());

        values.put("image_path", experience.getImagePath());
        values.put("display_image", experience.getDisplayImage());

        return values;
    }

    /**
     * The geofence id is turned into text for the selection argument, and the method returns
     * whatever deleteRows returns.
     */
    public int deleteEventExperiences(int nIdGeofence) {
        return DordanexApplication.getCacheManager().deleteRows(
                "event_beacon_pending_experience",
                "id_geofence = ?",
                new String[]{String.valueOf(nIdGeofence)}
        );
    }

    /**
     * Festival counterpart of deleteEventExperiences, filtering on the same id_geofence column.
     */
    public int deleteFestivalExperiences(int nIdGeofence) {
        return DordanexApplication.getCacheManager().deleteRows(
                "festival_beacon_pending_experience",
                "id_geofence = ?",
                new String[]{String.valueOf(nIdGeofence)}
        );
    }
}

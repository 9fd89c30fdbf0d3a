package com.dordanex.model.geofence2;

import android.content.ContentValues;
import android.text.TextUtils;

import com.dordanex.DordanexApplication;

import java.util.ArrayList;

public class GuestListWriter {

    /**
     * Genre ids are stored as comma-joined text, so [3, 7] becomes "3,7" for parseGenreIds to
     * split. Returns false when insert reports -1.
     */
    public boolean insertGuestList(
            int idVenue,
            String venueName,
            int idEvent,
            String eventName,
            ArrayList<Integer> genreIds,
            String eventStartDate,
            String eventEndDate,
            Integer idPublicRelations) {

        ContentValues cv = new ContentValues();
        cv.put("id_venue", idVenue);
        cv.put("venue_name", venueName);
        cv.put("id_event", idEvent);
        cv.put("event_name", eventName);
        cv.put("music_genres_ids", TextUtils.join(",", genreIds));
        cv.put("event_start_date", eventStartDate);
        cv.put("event_end_date", eventEndDate);
        // The column is left out when there is no value, so the reader sees NULL instead of 0.
        if (idPublicRelations != null) {
            cv.put("id_public_relations", idPublicRelations);
        }

        return -1L != DordanexApplication.getCacheManager().insertRow("guest_list", cv);
    }

    /**
     * Confirms every entry of the event, which takes them out of findPendingByVenue. Returns false
     * when no row matched.
     */
    public boolean confirmGuests(int idEvent) {
        ContentValues cv = new ContentValues();
        cv.put("confirmed", "1");
        return DordanexApplication.getCacheManager().updateRows("guest_list",
                cv,
                "id_event = ?",
                new String[]{String.valueOf(idEvent)}) > 0;
    }

    /**
     * Returns true only when at least one row was removed.
     */
    public boolean deleteByEvent(int idEvent) {
        return DordanexApplication.getCacheManager().deleteRows("guest_list", "id_event = ?", new String[]{String.valueOf(idEvent)}) > 0;
    }

}

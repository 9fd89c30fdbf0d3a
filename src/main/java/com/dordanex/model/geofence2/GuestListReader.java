package com.dordanex.model.geofence2;

import android.database.Cursor;

import com.dordanex.DordanexApplication;
import com.dordanex.model.ExperienceRow;
import com.reporting.errors.ErrorReporter;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuestListReader {

    /**
     * Returns the venue's unconfirmed entries whose window is open now. The window runs from two
     * hours before the start until the end, compared with device local time. For example, an event
     * starting at 22:00 is returned from 20:00 until event_end_date passes. Returns an empty list
     * when nothing matches.
     */
    public ArrayList<ExperienceRow> findPendingByVenue(int idVenue) {
        String sql = "";
        sql += "SELECT ";
        sql += "id_venue,";
        sql += "venue_name,";
        sql += "id_event,";
        sql += "event_name,";
        sql += "music_genres_ids,";
        sql += "event_start_date,";
        sql += "event_end_date,";
        sql += "id_public_relations";
        sql += " FROM ";
        sql += "guest_list ";
        sql += "WHERE ";
        sql += "id_venue = ?";
        // The event isn't confirmed:
        sql += " AND confirmed = 0";
        // The event starts within the next 2 hours or has already started:
        sql += " AND DATETIME(event_start_date, '-2 hours') < DATETIME('now', 'localtime')";
        // The event isn't finished:
        sql += " AND DATETIME(event_end_date) > DATETIME('now', 'localtime')";

        Cursor cursor = DordanexApplication.getCacheManager().rawQuery(sql, new String[]{String.valueOf(idVenue)});

        ArrayList<ExperienceRow> experienceRows = readItems(cursor);

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return experienceRows;
    }

    /**
     * Column indexes follow the SELECT order in findPendingByVenue, so a change there must be made
     * here too. A row throwing JsonSyntaxException is logged and skipped, and the remaining rows
     * are still read.
     */
    protected ArrayList<ExperienceRow> readItems(Cursor cursor) {
        ArrayList<ExperienceRow> items = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                try {
                    // id_public_relations may be NULL, so isNull is checked first; getInt alone
                    // would turn NULL into 0.
                    ExperienceRow experienceRow = new ExperienceRow(
                            cursor.getInt(0),//id_venue
                            cursor.getString(1),//venue_name
                            cursor.getInt(2),//id_event
                            cursor.getString(3),//event_name
                            parseGenreIds(cursor.getString(4)),//music_genres_ids
                            cursor.getString(5),//event_start_date
                            cursor.getString(6),//event_end_date
                            cursor.isNull(7) ? null : cursor.getInt(7)//id_public_relations
                    );

                    items.add(experienceRow);
                } catch (JsonSyntaxException e) {
                    ErrorReporter.logException(e);
                }

            } while (cursor.moveToNext());
        }
        return items;
    }

    /**
     * Splits a string containing genre ids separated with a comma.
     */
    protected ArrayList<Integer> parseGenreIds(String genre_ids) {
        // Reverses the join done in GuestListWriter. Pieces that aren't integers are logged and
        // dropped, so "3,x,7" gives [3, 7]. An empty string gives one empty piece that fails to
        // parse, so the result is an empty list.
        List<String> items = Arrays.asList(genre_ids.split(","));
        ArrayList<Integer> item_int = new ArrayList<Integer>();
        for (String item : items) {
            try {
                item_int.add(Integer.valueOf(item));
            } catch (NumberFormatException ex) {
                ErrorReporter.logException(new Exception("Error trying to convert string to int: " + ex.getMessage()));
            }
        }
        return item_int;
    }

}

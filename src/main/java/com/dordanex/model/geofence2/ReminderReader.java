package com.dordanex.model.geofence2;

import android.database.Cursor;

import com.dordanex.DordanexApplication;
import com.dordanex.model.Event;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.Venue;
import com.dordanex.model.festivals.BasicFestival;
import com.dordanex.model.festivals.Place;
import com.dordanex.model.festivals.Show;
import com.reporting.errors.ErrorReporter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

/**
 * Loads reminders stored by ReminderWriter, decoding their JSON columns back into model objects.
 */
public class ReminderReader {

    /**
     * Returns all event reminders, with no filter and no ordering.
     */
    public ArrayList<LocatedEvent> getEventReminders() {
        String sql = "";
        sql += "SELECT ";
        sql += "er.event_json,";
        sql += "er.venue_json ";
        sql += "FROM ";
        sql += "event_reminder er";

        Cursor cursor = DordanexApplication.getCacheManager().rawQuery(sql, new String[]{});

        ArrayList<LocatedEvent> eventReminders = readEvents(cursor);

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return eventReminders;
    }

    /**
     * Returns all show reminders. The festival id, name and ticket price come from plain columns
     * rather than JSON.
     */
    public ArrayList<ShowReminderRow> getShowReminders() {
        String sql = "";
        sql += "SELECT ";
        sql += "sr.show_json,";
        sql += "sr.place_json,";
        sql += "sr.id_festival,";
        sql += "sr.festival_name,";
        sql += "sr.festival_ticket_price ";
        sql += "FROM ";
        sql += "show_reminder sr";

        Cursor cursor = DordanexApplication.getCacheManager().rawQuery(sql, new String[]{});

        ArrayList<ShowReminderRow> showReminders = readShows(cursor);

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return showReminders;
    }

    /**
     * Returns all festival reminders.
     */
    public ArrayList<BasicFestival> getFestivalReminders() {
        String sql = "";
        sql += "SELECT ";
        sql += "fr.festival_json ";
        sql += "FROM ";
        sql += "festival_reminder fr";

        Cursor cursor = DordanexApplication.getCacheManager().rawQuery(sql, new String[]{});

        ArrayList<BasicFestival> festivalReminders = readFestivals(cursor);

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return festivalReminders;
    }

    /**
     * Column 0 holds the event JSON and column 1 the venue JSON, matching the SELECT in
     * getEventReminders. One Gson is built per call, and only when there is at least one row.
     * Malformed JSON in a row is logged and that row skipped, so one bad row doesn't empty the
     * list.
     */
    protected ArrayList<LocatedEvent> readEvents(Cursor cursor) {
        ArrayList<LocatedEvent> items = new ArrayList<>();
        if (cursor.moveToFirst()) {

            Gson gson = new GsonBuilder().create();

            do {
                try {
                    Event event = gson.fromJson(cursor.getString(0), Event.class);
                    Venue venue = gson.fromJson(cursor.getString(1), Venue.class);

                    LocatedEvent locatedEvent = new LocatedEvent(event, venue);

                    items.add(locatedEvent);
                } catch (JsonSyntaxException e) {
                    ErrorReporter.logException(e);
                }

            } while (cursor.moveToNext());
        }
        return items;
    }

    /**
     * Columns 0 and 1 hold JSON, and 2 to 4 are the plain festival columns, all in the SELECT
     * order of getShowReminders. A row with malformed JSON is logged and skipped.
     */
    protected ArrayList<ShowReminderRow> readShows(Cursor cursor) {
        ArrayList<ShowReminderRow> items = new ArrayList<>();
        if (cursor.moveToFirst()) {

            Gson gson = new GsonBuilder().create();

            do {
                try {
                    Show show = gson.fromJson(cursor.getString(0), Show.class);
                    Place place = gson.fromJson(cursor.getString(1), Place.class);

                    ShowReminderRow showReminderRow = new ShowReminderRow(
                            show,
                            place,
                            cursor.getInt(2),//id festival
                            cursor.getString(3),//festival name
                            cursor.getString(4)//festival ticket price
                    );

                    items.add(showReminderRow);
                } catch (JsonSyntaxException e) {
                    ErrorReporter.logException(e);
                }

            } while (cursor.moveToNext());
        }
        return items;
    }

    /**
     * Column 0 holds the festival JSON from getFestivalReminders. A row with malformed JSON is
     * logged and skipped.
     */
    protected ArrayList<BasicFestival> readFestivals(Cursor cursor) {
        ArrayList<BasicFestival> items = new ArrayList<>();
        if (cursor.moveToFirst()) {

            Gson gson = new GsonBuilder().create();

            do {
                try {
                    BasicFestival festival = gson.fromJson(cursor.getString(0), BasicFestival.class);

                    items.add(festival);
                } catch (JsonSyntaxException e) {
                    ErrorReporter.logException(e);
                }

            } while (cursor.moveToNext());
        }
        return items;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing ReminderReader. place is
     * stored but has no getter.
     */
    public class ShowReminderRow {

        protected Show show;
        protected Place place;
        protected int idFestival;
        protected String festivalName;
        protected String ticketPrice;

        public ShowReminderRow(Show show, Place place, int idFestival, String festivalName, String ticketPrice) {
            this.show = show;
            this.place = place;
            this.idFestival = idFestival;
            this.festivalName = festivalName;
            this.ticketPrice = ticketPrice;
        }

        public Show getShow() {
            return this.show;
        }

        public int getIdFestival() {
            return this.idFestival;
        }

        public String getFestivalName() {
            return this.festivalName;
        }

        public String getTicketPrice() {
            return this.ticketPrice;
        }
    }

}

package com.dordanex.model.geofence2;

import android.content.ContentValues;

import com.dordanex.DordanexApplication;
import com.dordanex.model.Event;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.Venue;
import com.dordanex.model.festivals.BasicFestival;
import com.dordanex.model.festivals.Place;
import com.dordanex.model.festivals.Show;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ReminderWriter {

    /**
     * The object is serialized with Event as its type so readEvents can parse it back with
     * Event.class. id_event is the key deleteEventReminder matches on. A result of -1 from insert
     * means failure.
     */
    public boolean saveEventReminder(LocatedEvent locatedEvent) {
        Gson gson = new GsonBuilder().create();

        ContentValues cv = new ContentValues();
        cv.put("id_event", locatedEvent.getIdEvent());
        cv.put("event_json", gson.toJson(locatedEvent, Event.class));
        cv.put("venue_json", gson.toJson(locatedEvent.getVenue(), Venue.class));
        return -1L != DordanexApplication.getCacheManager().insertRow("event_reminder", cv);
    }

    /**
     * id_show is the key deleteShowReminder matches on. The festival fields go into plain columns
     * that readShows reads by index 2 to 4.
     */
    public boolean saveShowReminder(
            Show show,
            Place place,
            int idFestival,
            String festivalName,
            String ticketPrice) {
        Gson gson = new GsonBuilder().create();

        ContentValues cv = new ContentValues();
        cv.put("id_show", show.getIdShow());
        cv.put("show_json", gson.toJson(show, Show.class));
        cv.put("place_json", gson.toJson(place, Place.class));
        cv.put("id_festival", idFestival);
        cv.put("festival_name", festivalName);
        cv.put("festival_ticket_price", ticketPrice);
        return -1L != DordanexApplication.getCacheManager().insertRow("show_reminder", cv);
    }

    /**
     * id_festival is the key deleteFestivalReminder matches on. Returns false when insert reports
     * -1.
     */
    public boolean saveFestivalReminder(BasicFestival basicFestival) {
        Gson gson = new GsonBuilder().create();

        ContentValues cv = new ContentValues();
        cv.put("id_festival", basicFestival.getIdFestival());
        cv.put("festival_json", gson.toJson(basicFestival, BasicFestival.class));
        return -1L != DordanexApplication.getCacheManager().insertRow("festival_reminder", cv);
    }

    /**
     * Removes every row with this id. Nothing is returned, so deleting a missing reminder goes
     * unnoticed.
     */
    public void deleteEventReminder(int idEvent) {
        DordanexApplication.getCacheManager().deleteRows("event_reminder",
                "id_event = ?",
                new String[]{
                        String.valueOf(idEvent)
                });
    }

    /**
     * Removes every show reminder with this id, with no result reported.
     */
    public void deleteShowReminder(int idShow) {
        DordanexApplication.getCacheManager().deleteRows("show_reminder",
                "id_show = ?",
                new String[]{
                        String.valueOf(idShow)
                });
    }

    /**
     * Removes every festival reminder with this id, with no result reported.
     */
    public void deleteFestivalReminder(int idFestival) {
        DordanexApplication.getCacheManager().deleteRows("festival_reminder",
                "id_festival = ?",
                new String[]{
                        String.valueOf(idFestival)
                });
    }

}

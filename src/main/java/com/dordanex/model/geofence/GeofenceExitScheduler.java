/*
 * Schedules and cancels a delayed broadcast to GeofenceExitBroadcastReceiver for leaving either a
 * venue-event geofence or a festival geofence. Each schedule call builds a PendingIntent that
 * carries the ids, an enabled flag and the experiences and beacons as JSON strings. It then passes
 * the intent to appComponent.setAlarm with a start time 90 seconds ahead. Each cancel call
 * rebuilds a matching PendingIntent from the same request id and geofence id and passes it to
 * appComponent.cancelAlarm. The context and appComponent fields are inherited from BaseModel.
 */
package com.dordanex.model.geofence;

import android.app.PendingIntent;
import android.content.Intent;

import com.dordanex.model.beacons.Beacon;
import com.dordanex.model.campaigns.EventGeofenceExperience;
import com.dordanex.model.campaigns.FestivalGeofenceExperience;
import com.dordanex.model.base.BaseModel;
import com.dordanex.services.geofencing.GeofenceExitBroadcastReceiver;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;

public class GeofenceExitScheduler extends BaseModel {

    public GeofenceExitScheduler () {
    }

    public void scheduleEventExit (String geofenceRequestId, int id, int idVenue, int idEvent, ArrayList<EventGeofenceExperience> experiences, ArrayList<Beacon> beacons, boolean isEnabled) {
        Calendar cal = Calendar.getInstance();
        // 90 * 1000 = 90000 ms, so the alarm time is 90 seconds after the current wall-clock time.
        long startTime = cal.getTimeInMillis() + 90 * 1000;

        appComponent.setAlarm(startTime, buildEventExitIntent(geofenceRequestId, id, idVenue, idEvent, experiences, beacons, isEnabled));
    }

    public void scheduleFestivalExit (String geofenceRequestId, int id, int idFestival, ArrayList<FestivalGeofenceExperience> experiences, ArrayList<Beacon> beacons, boolean isEnabled) {
        Calendar cal = Calendar.getInstance();
        long startTime = cal.getTimeInMillis() + 90 * 1000;

        appComponent.setAlarm(startTime, buildFestivalExitIntent(geofenceRequestId, id, idFestival, experiences, beacons, isEnabled));
    }

    public void cancelEventExit (String geofenceRequestId, int id, int idVenue) {
        // PendingIntent matching uses the action, the component and the request code but ignores
        // extras. The -1 event id and the empty lists therefore only fill parameters, and the
        // geofenceRequestId and id must equal those used when scheduling.
        appComponent.cancelAlarm(buildEventExitIntent(geofenceRequestId, id, idVenue, -1, new ArrayList<EventGeofenceExperience>(), new ArrayList<Beacon>(), true));
    }

    public void cancelFestivalExit (String geofenceRequestId, int id, int idFestival) {
        appComponent.cancelAlarm(buildFestivalExitIntent(geofenceRequestId, id, idFestival, new ArrayList<FestivalGeofenceExperience>(), new ArrayList<Beacon>(), true));
    }

    protected PendingIntent buildEventExitIntent (String geofenceRequestId, int id, int idVenue, int idEvent, ArrayList<EventGeofenceExperience> experiences, ArrayList<Beacon> beacons, boolean isEnabled) {
        Intent intent = new Intent(context, GeofenceExitBroadcastReceiver.class);
        // Putting the request id into the action keeps intents for different geofences distinct
        // even if their request codes match. The venue and festival prefixes keep the two kinds
        // apart.
        intent.setAction("com.dordanex-venue_geofence_exit-" + geofenceRequestId);

        intent.putExtra("geofence_request_id", geofenceRequestId);
        intent.putExtra("id_geofence", id);
        intent.putExtra("id_venue", idVenue);
        intent.putExtra("id_event", idEvent);
        intent.putExtra("geofence_enabled", isEnabled);
        // The explicit TypeToken gives Gson the generic list type, so each element is serialized
        // with its declared class's fields.
        Gson gson = new GsonBuilder().create();
        intent.putExtra("event_experiences", gson.toJson(experiences, new TypeToken<ArrayList<EventGeofenceExperience>>() {
        }.getType()));
        intent.putExtra("geofence_beacons", gson.toJson(beacons, new TypeToken<ArrayList<Beacon>>() {
        }.getType()));

        // The geofence id doubles as the request code. FLAG_UPDATE_CURRENT replaces the extras of
        // an existing matching PendingIntent, so rescheduling the same geofence updates that
        // pending alarm instead of adding a second one.
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected PendingIntent buildFestivalExitIntent (String geofenceRequestId, int id, int idFestival, ArrayList<FestivalGeofenceExperience> experiences, ArrayList<Beacon> beacons, boolean isEnabled) {
        Intent intent = new Intent(context, GeofenceExitBroadcastReceiver.class);
        // Uses the festival prefix so a festival exit never matches, or cancels, a venue exit for
        // the same request id.
        intent.setAction("com.dordanex-festival_geofence_exit-" + geofenceRequestId);

        intent.putExtra("geofence_request_id", geofenceRequestId);
        intent.putExtra("id_geofence", id);
        intent.putExtra("id_festival", idFestival);
        // Unlike the event intent, this one carries id_festival and no venue or event id, so the
        // receiver must read the keys that match the action prefix.
        intent.putExtra("geofence_enabled", isEnabled);
        Gson gson = new GsonBuilder().create();
        intent.putExtra("festival_experiences", gson.toJson(experiences, new TypeToken<ArrayList<EventGeofenceExperience>>() {
        }.getType()));
        intent.putExtra("geofence_beacons", gson.toJson(beacons, new TypeToken<ArrayList<Beacon>>() {
        }.getType()));

        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}

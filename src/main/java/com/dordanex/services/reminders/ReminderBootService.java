/*
 * Restores reminders from storage: it reads the event, show and festival reminders, schedules each
 * one whose start lies ahead through the map manager, and deletes each one that has already
 * started. The three lists are processed in that order. The wakeful intent is released only after
 * all of them, so the device stays awake for the whole pass.
 */
package com.dordanex.services.reminders;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.dordanex.DordanexApplication;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.festivals.BasicFestival;
import com.dordanex.model.festivals.Show;
import com.dordanex.model.geofence2.ReminderReader;
import com.dordanex.model.geofence2.ReminderWriter;

import java.util.ArrayList;
import java.util.Date;

public class ReminderBootService extends JobIntentService {

	@Override
	protected void onHandleWork(Intent intent) {
		ReminderReader reminderReader = new ReminderReader();
		
		// EVENTS
		addUpcomingEvents(reminderReader.getEventReminders());
		
		// SHOWS
		addUpcomingShows(reminderReader.getShowReminders());
		
		// FESTIVALS
        addUpcomingFestivals(reminderReader.getFestivalReminders());

		ReminderBootBroadcastReceiver.completeWakefulIntent(intent);
	}

	protected void addUpcomingEvents(ArrayList<LocatedEvent> reminderEvents) {
		for(LocatedEvent event : reminderEvents) {
			// dropPastEvent has a side effect: a true result means the stored reminder has already
			// been deleted.
			if(!dropPastEvent(event)) {
				DordanexApplication.getMapManager().scheduleEventReminder(event);
			}
		}
	}

	protected void addUpcomingShows(ArrayList<ReminderReader.ShowReminderRow> reminderShows) {
		for(ReminderReader.ShowReminderRow reminderRow : reminderShows) {
			if(!dropPastShow(reminderRow.getShow())) {
				// Show rows pass null for the place argument; the festival id, name and ticket
				// price come from the stored row.
				DordanexApplication.getMapManager()
                .scheduleShowReminder(reminderRow.getShow(),
                        null,
                        reminderRow.getIdFestival(),
                        reminderRow.getFestivalName(),
                        reminderRow.getTicketPrice());
			}
		}
	}
	
	protected void addUpcomingFestivals(ArrayList<BasicFestival> reminderFestivals) {
		for(BasicFestival festival : reminderFestivals) {
			if(!dropPastFestival(festival)) {
				DordanexApplication.getMapManager().scheduleFestivalReminder(festival);
			}
		}
	}

	protected boolean dropPastEvent(LocatedEvent event) {
		// The test is strictly before now: a start one millisecond ahead is kept and scheduled,
		// and one a millisecond ago is deleted.
		if(event.getEventStartDate().before(new Date())) {
			new ReminderWriter().deleteEventReminder(event.getIdEvent());
			return true;
		}
		return false;
	}
	
	protected boolean dropPastShow(Show show) {
		if(show.getStartDate().before(new Date())) {
			new ReminderWriter().deleteShowReminder(show.getIdShow());
			return true;
		}
		return false;
	}
	
	protected boolean dropPastFestival(BasicFestival festival) {
		if(festival.getStartDate().before(new Date())) {
			new ReminderWriter().deleteFestivalReminder(festival.getIdFestival());
			return true;
		}
		return false;
	}

}

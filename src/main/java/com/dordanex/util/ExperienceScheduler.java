/*
 * Schedules AlarmManager broadcasts for two kinds of work: reminders before events, shows and
 * festivals, and alarms for geofence and beacon experiences of campaigns, plus two repeating
 * background alarms. For reminders, a prompt method reads the user's reminder setting and may
 * schedule directly or show a dialog. Each schedule method saves the reminder through
 * ReminderWriter and sets one exact alarm per offset whose time is still ahead. The matching
 * cancel method recomputes the same trigger time, because the PendingIntent request code comes
 * from it. For experiences, the campaign ids whose alarms were set are recorded per geofence or
 * beacon key in scheduledIds, which is persisted through ObjectStore and reloaded by the
 * constructor, so that later cancel calls can rebuild each PendingIntent.
 */
package com.dordanex.util;

import com.reporting.errors.ErrorReporter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.antfluence.fortfestival.R;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.NotificationSettings;
import com.dordanex.model.campaigns.EventGeofenceExperience;
import com.dordanex.model.campaigns.FestivalGeofenceExperience;
import com.dordanex.model.festivals.BasicFestival;
import com.dordanex.model.festivals.Place;
import com.dordanex.model.festivals.Show;
import com.dordanex.model.geofence2.ReminderWriter;
import com.dordanex.services.campaigns.CampaignAlarmBroadcastReceiver;
import com.dordanex.services.campaigns.ExperienceAlarmBroadcastReceiver;
import com.dordanex.services.geofencing.GeofenceUpdateBroadcastReceiver;
import com.dordanex.services.reminders.ReminderBroadcastReceiver;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ExperienceScheduler {
	protected Context context;
	protected AlarmManager alarmManager;
	/**
	 * Maps a key built by one of the four key methods to the campaign ids scheduled under it. Ids
	 * are appended without a duplicate check, and the whole map is saved after each change.
	 */
	protected Map<String, ArrayList<Integer>> scheduledIds = new HashMap<>();
	/**
	 * Each offset in these arrays produces one alarm that many milliseconds before the start time.
	 * Event and festival reminders fire one day before a shifted start; show reminders fire 15
	 * minutes before the show.
	 */
	protected static final long[] EVENT_REMINDER_OFFSETS = {1000 * 60 * 60 * 24}; // one day in ms
	protected static final long[] SHOW_REMINDER_OFFSETS = {1000 * 60 * 15};
	protected static final long[] FESTIVAL_REMINDER_OFFSETS = {1000 * 60 * 60 * 24};

	public ExperienceScheduler(Context context) {
		this.context = context;
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Runs last because it needs the context, and it replaces the empty map only when a stored
		// map exists.
		loadScheduled();
	}

	public Context getContext() {
		return context;
	}

	protected void loadScheduled() {
		Object loaded = new ObjectStore(context, "scheduled_experiences").load();
		if (loaded != null) {
			try {
				// The raw cast only checks that the stored object is a Map, so a different stored
				// type is logged and the empty map is kept.
				scheduledIds = (Map) loaded;
			} catch (ClassCastException e) {
				ErrorReporter.logException(e);
			}
		}
	}

	public void scheduleCampaignAlarm() {
		Intent alarmIntent = new Intent(context, CampaignAlarmBroadcastReceiver.class);
		// Request code 0 here and 1 for the geofence update keep the two alarms apart. Because the
		// PendingIntent is the same on each call, calling again replaces the alarm instead of
		// adding a second one. The first run is 15 minutes out, then roughly every half hour.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES, AlarmManager.INTERVAL_HALF_HOUR, pendingIntent);
	}

	public void scheduleGeofenceUpdate() {
		Intent alarmIntent = new Intent(context, GeofenceUpdateBroadcastReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// First run one day out, then roughly once a day.
		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent);
	}

	public void promptEventReminder(final LocatedEvent event, final Activity activity) {
		final NotificationSettings settings = new NotificationSettings(context);
		String reminderSetting = settings.getReminderSetting();
		// The setting has three known values; any other value, such as one never chosen, falls to
		// the last branch, the tutorial dialog.
		if (reminderSetting.equals("never")) return;
		else if (reminderSetting.equals("always")) {
			scheduleEventReminder(event);
		} else if (reminderSetting.equals("ask")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(R.string.remind_event_dialog)
					.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							scheduleEventReminder(event);
						}
					})
					.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
			Dialog dialog = builder.create();
			dialog.show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(R.string.reminders_tutorial)
					.setPositiveButton(R.string.settings_reminders_always, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							settings.setReminderSetting("always");
							scheduleEventReminder(event);
							dialog.dismiss();
						}
					})
					.setNegativeButton(R.string.settings_reminders_ask, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							settings.setReminderSetting("ask");
							dialog.dismiss();
							// Once "ask" is stored, this call takes the "ask" branch and shows the
							// yes/no dialog straight away.
							promptEventReminder(event, activity);
						}
					})
					.setNeutralButton(R.string.settings_reminders_never, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							settings.setReminderSetting("never");
							dialog.dismiss();
						}
					})
					.setCancelable(false);
			Dialog dialog = builder.create();
			dialog.show();
		}
	}

	public void scheduleEventReminder(LocatedEvent event) {
		ReminderWriter writer = new ReminderWriter();
		// The reminder is saved even when every trigger time has already passed and no alarm is
		// set.
		writer.saveEventReminder(event);
		for (long offset : EVENT_REMINDER_OFFSETS) {
			Calendar calendar = Calendar.getInstance();
			long now = calendar.getTimeInMillis();
			calendar.setTime(event.getEventStartDate());
			// For a 10:00 start the hour is 12 or less, so it moves back to 22:00 the day before,
			// and the one-day offset gives a trigger at 22:00 two days before. A 20:00 start is
			// left as it is and triggers at 20:00 the day before.
			calendar = shiftBackTwelveHours(calendar);
			long triggerTime = calendar.getTimeInMillis() - offset;
			// Only a trigger time still in the future gets an alarm; `now` is read before the
			// calendar is moved to the start date.
			if (now < triggerTime) {
				PendingIntent alarmIntent = eventReminderIntent(triggerTime, event);
				setExactAlarm(triggerTime, alarmIntent);
			}
		}
	}

	public void promptShowReminder(final Show show, final Place place, final int festivalId, final String festivalName, final String festivalTicketPrice, final Activity activity) {
		final NotificationSettings settings = new NotificationSettings(context);
		String reminderSetting = settings.getReminderSetting();
		if (reminderSetting.equals("never")) return;
		else if (reminderSetting.equals("always")) {
			scheduleShowReminder(show, place, festivalId, festivalName, festivalTicketPrice);
		} else if (reminderSetting.equals("ask")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(R.string.remind_show_dialog)
					.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							scheduleShowReminder(show, place, festivalId, festivalName, festivalTicketPrice);
						}
					})
					.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
			Dialog dialog = builder.create();
			dialog.show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(R.string.reminders_tutorial)
					.setPositiveButton(R.string.settings_reminders_always, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							settings.setReminderSetting("always");
							scheduleShowReminder(show, place, festivalId, festivalName, festivalTicketPrice);
							dialog.dismiss();
						}
					})
					.setNegativeButton(R.string.settings_reminders_ask, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							settings.setReminderSetting("ask");
							dialog.dismiss();
							promptShowReminder(show, place, festivalId, festivalName, festivalTicketPrice, activity);
						}
					})
					.setNeutralButton(R.string.settings_reminders_never, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							settings.setReminderSetting("never");
							dialog.dismiss();
						}
					})
					.setCancelable(false);
			Dialog dialog = builder.create();
			dialog.show();
		}
	}

	public void scheduleShowReminder(Show show, Place place, int festivalId, String festivalName, String festivalTicketPrice) {
		ReminderWriter writer = new ReminderWriter();
		writer.saveShowReminder(show, place, festivalId, festivalName, festivalTicketPrice);
		for (long offset : SHOW_REMINDER_OFFSETS) {
			Calendar calendar = Calendar.getInstance();
			long now = calendar.getTimeInMillis();
			calendar.setTime(show.getStartDate());
			// Shows are not shifted by twelve hours, so a 21:00 show triggers at 20:45 on the same
			// day.
			long triggerTime = calendar.getTimeInMillis() - offset;
			if (now < triggerTime) {
				PendingIntent alarmIntent = showReminderIntent(triggerTime, show, place, festivalId, festivalName, festivalTicketPrice);
				setExactAlarm(triggerTime, alarmIntent);
			}
		}
	}

	public void promptFestivalReminder(final BasicFestival festival, final Activity activity) {
		final NotificationSettings settings = new NotificationSettings(context);
		String reminderSetting = settings.getReminderSetting();
		if (reminderSetting.equals("never")) return;
		else if (reminderSetting.equals("always")) {
			scheduleFestivalReminder(festival);
		} else if (reminderSetting.equals("ask")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(R.string.remind_festival_dialog)
					.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							scheduleFestivalReminder(festival);
						}
					})
					.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
			// The dialog is shown only while the activity is not finishing.
			if (!activity.isFinishing()) {
				Dialog dialog = builder.create();
				dialog.show();
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(R.string.reminders_tutorial)
					.setPositiveButton(R.string.settings_reminders_always, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							settings.setReminderSetting("always");
							scheduleFestivalReminder(festival);
							dialog.dismiss();
						}
					})
					.setNegativeButton(R.string.settings_reminders_ask, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							settings.setReminderSetting("ask");
							dialog.dismiss();
							promptFestivalReminder(festival, activity);
						}
					})
					.setNeutralButton(R.string.settings_reminders_never, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							settings.setReminderSetting("never");
							dialog.dismiss();
						}
					})
					.setCancelable(false);
			if (!activity.isFinishing()) {
				Dialog dialog = builder.create();
				dialog.show();
			}
		}
	}

	public void scheduleFestivalReminder(BasicFestival festival) {
		ReminderWriter writer = new ReminderWriter();
		writer.saveFestivalReminder(festival);
		for (long offset : FESTIVAL_REMINDER_OFFSETS) {
			Calendar calendar = Calendar.getInstance();
			long now = calendar.getTimeInMillis();
			calendar.setTime(festival.getStartDate());
			calendar = shiftBackTwelveHours(calendar);
			long triggerTime = calendar.getTimeInMillis() - offset;
			if (now < triggerTime) {
				PendingIntent alarmIntent = festivalReminderIntent(triggerTime, festival);
				setExactAlarm(triggerTime, alarmIntent);
			}
		}
	}

	protected Calendar shiftBackTwelveHours(Calendar calendar) {
		// Hours 0 to 12 inclusive move back by 12 hours. The calendar passed in is changed in
		// place and returned.
		if (12 >= calendar.get(Calendar.HOUR_OF_DAY)) calendar.add(Calendar.HOUR, -12);
		return calendar;
	}

	@TargetApi(Build.VERSION_CODES.M)
	protected void setExactAlarm(long triggerTime, PendingIntent alarmIntent) {
		// Below API 19, set() already fires at the exact time. API 19 to 22 need setExact. From
		// API 23, setExactAndAllowWhileIdle also fires while the device is idle.
		if (Build.VERSION.SDK_INT < 19) alarmManager.set(AlarmManager.RTC_WAKEUP,
				triggerTime, alarmIntent);
		else if (Build.VERSION.SDK_INT < 23) alarmManager.setExact(AlarmManager.RTC_WAKEUP,
				triggerTime, alarmIntent);
		else alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
					triggerTime, alarmIntent);
	}

	public void setAlarm(long triggerTime, PendingIntent pendingIntent) {
		alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
	}

	@TargetApi(Build.VERSION_CODES.M)
	public void setAlarmWhileIdle(long triggerTime, PendingIntent pendingIntent) {
		// Inexact but allowed to fire while idle from API 23; older versions use a plain set().
		if (Build.VERSION.SDK_INT < 23) alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
		else alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
	}

	public void cancelAlarm(PendingIntent pendingIntent) {
		alarmManager.cancel(pendingIntent);
	}

	public void cancelEventReminder(LocatedEvent event) {
		ReminderWriter writer = new ReminderWriter();
		// The stored reminder is deleted before the alarm is cancelled; cancelling also runs when
		// no alarm was set.
		writer.deleteEventReminder(event.getIdEvent());
		for (long offset : EVENT_REMINDER_OFFSETS) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(event.getEventStartDate());
			// Must repeat the shift used when scheduling. Otherwise the trigger time, and with it
			// the request code, differ and the cancel matches no alarm.
			calendar = shiftBackTwelveHours(calendar);
			long triggerTime = calendar.getTimeInMillis() - offset;
			PendingIntent alarmIntent = eventReminderIntent(triggerTime, event);
			alarmManager.cancel(alarmIntent);
		}
	}

	public void cancelShowReminder(Show show, Place place, int festivalId, String festivalName, String festivalTicketPrice) {
		ReminderWriter writer = new ReminderWriter();
		writer.deleteShowReminder(show.getIdShow());
		for (long offset : SHOW_REMINDER_OFFSETS) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(show.getStartDate());
			long triggerTime = calendar.getTimeInMillis() - offset;
			PendingIntent alarmIntent = showReminderIntent(triggerTime, show, place, festivalId, festivalName, festivalTicketPrice);
			alarmManager.cancel(alarmIntent);
		}
	}

	public void cancelFestivalReminder(BasicFestival festival) {
		ReminderWriter writer = new ReminderWriter();
		writer.deleteFestivalReminder(festival.getIdFestival());
		for (long offset : FESTIVAL_REMINDER_OFFSETS) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(festival.getStartDate());
			calendar = shiftBackTwelveHours(calendar);
			long triggerTime = calendar.getTimeInMillis() - offset;
			PendingIntent alarmIntent = festivalReminderIntent(triggerTime, festival);
			alarmManager.cancel(alarmIntent);
		}
	}

	public void scheduleGeofenceExperience(int id, EventGeofenceExperience experience) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(experience.getExperienceStartDate());
		// The alarm is set 90 seconds after the experience's start date. It is not exact, so it
		// may fire later.
		calendar.add(Calendar.SECOND, 90);
		setAlarmWhileIdle(calendar.getTimeInMillis(),
				geofenceExperienceIntent(id, experience));
		// Recorded after the alarm is set, so cancelGeofenceExperiences can find the campaign id
		// later.
		trackGeofenceExperience(id, experience.getIdCampaign());
	}

	protected void trackGeofenceExperience(int id, int campaignId) {
		recordScheduled(geofenceKey(id), campaignId);
	}

	public void scheduleFestivalGeofenceExperience(int id, FestivalGeofenceExperience experience) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(experience.getExperienceStartDate());
		calendar.add(Calendar.SECOND, 90);
		setAlarmWhileIdle(calendar.getTimeInMillis(),
				festivalGeofenceExperienceIntent(id, experience));
		trackFestivalGeofenceExperience(id, experience.getIdCampaign());
	}

	protected void trackFestivalGeofenceExperience(int id, int campaignId) {
		recordScheduled(festivalGeofenceKey(id), campaignId);
	}

	public void scheduleBeaconExperience(String id, EventGeofenceExperience experience) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(experience.getExperienceStartDate());
		calendar.add(Calendar.SECOND, 90);
		setAlarmWhileIdle(calendar.getTimeInMillis(),
				beaconExperienceIntent(id, experience));
		trackBeaconExperience(id, experience.getIdCampaign());
	}

	protected void trackBeaconExperience(String id, int campaignId) {
		recordScheduled(beaconKey(id), campaignId);
	}

	public void scheduleFestivalBeaconExperience(String id, FestivalGeofenceExperience experience) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(experience.getExperienceStartDate());
		calendar.add(Calendar.SECOND, 90);
		setAlarmWhileIdle(calendar.getTimeInMillis(),
				festivalBeaconExperienceIntent(id, experience));
		trackFestivalBeaconExperience(id, experience.getIdCampaign());
	}

	protected void trackFestivalBeaconExperience(String id, int campaignId) {
		recordScheduled(festivalBeaconKey(id), campaignId);
	}

	public void cancelGeofenceExperiences(int id) {
		String key = geofenceKey(id);
		if (scheduledIds.containsKey(key)) {
			for (int campaignId : scheduledIds.get(key)) {
				// An experience built from the campaign id alone is enough here. The JSON extra is
				// not part of PendingIntent matching, while the action and request code are, and
				// both come from the ids.
				cancelAlarm(geofenceExperienceIntent(id, new EventGeofenceExperience(campaignId)));
			}
			// The entry leaves the in-memory map, and the updated map is written to disk.
			scheduledIds.remove(key);
			saveScheduled();
		}
	}

	public void cancelFestivalGeofenceExperiences(int id) {
		String key = festivalGeofenceKey(id);
		if (scheduledIds.containsKey(key)) {
			for (int campaignId : scheduledIds.get(key)) {
				cancelAlarm(festivalGeofenceExperienceIntent(id, new FestivalGeofenceExperience(campaignId)));
			}
			// Same removal and save as in cancelGeofenceExperiences.
			scheduledIds.remove(key);
			saveScheduled();
		}
	}

	public void cancelBeaconExperiences(String id) {
		String key = beaconKey(id);
		if (scheduledIds.containsKey(key)) {
			for (int campaignId : scheduledIds.get(key)) {
				cancelAlarm(beaconExperienceIntent(id, new EventGeofenceExperience(campaignId)));
			}
			scheduledIds.remove(key);
			saveScheduled();
		}
	}

	public void cancelFestivalBeaconExperiences(String id) {
		String key = festivalBeaconKey(id);
		if (scheduledIds.containsKey(key)) {
			for (int campaignId : scheduledIds.get(key)) {
				cancelAlarm(festivalBeaconExperienceIntent(id, new FestivalGeofenceExperience(campaignId)));
			}
			scheduledIds.remove(key);
			saveScheduled();
		}
	}

	protected String festivalGeofenceKey(int id) {
		// Each kind of experience has its own prefix, so a geofence id and a festival geofence id
		// with the same number get separate entries.
		return "com.dordanex-festival_geofence_experience-" + id;
	}

	protected String geofenceKey(int id) {
		return "com.dordanex-geofence_experience-" + id;
	}

	protected String festivalBeaconKey(String id) {
		return "com.dordanex-festival_beacon_experience-" + id;
	}

	protected String beaconKey(String id) {
		return "com.dordanex-beacon_experience-" + id;
	}

	protected void recordScheduled(String key, int campaignId) {
		ArrayList<Integer> keyedIds = new ArrayList<>();
		// Appends to the existing list for the key, so scheduling the same campaign twice stores
		// its id twice; cancelling then just cancels the same alarm twice.
		if (scheduledIds.containsKey(key)) keyedIds = scheduledIds.get(key);
		keyedIds.add(campaignId);
		scheduledIds.put(key, keyedIds);
		saveScheduled();
	}

	protected void saveScheduled() {
		new ObjectStore(context, "scheduled_experiences").save(scheduledIds);
	}

	protected PendingIntent geofenceExperienceIntent(int id, EventGeofenceExperience experience) {
		// A new Gson is built on each call. The experience travels as JSON in the extra.
		final Gson gson = new GsonBuilder().create();
		Intent alarmIntent = new Intent(context, ExperienceAlarmBroadcastReceiver.class);
		alarmIntent.setAction("com.dordanex-geofence_experience-" + experience.getIdCampaign());
		alarmIntent.putExtra("event_experience", gson.toJson(experience, EventGeofenceExperience.class));
		// For geofences the request code is the geofence id and the campaign id goes in the
		// action. The beacon builders below reverse this, using the campaign id as request code
		// and the beacon id in the action. Either way, each pair of ids gets its own
		// PendingIntent, and the same pair replaces the extras of the earlier one.
		return PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	protected PendingIntent festivalGeofenceExperienceIntent(int id, FestivalGeofenceExperience experience) {
		final Gson gson = new GsonBuilder().create();
		Intent alarmIntent = new Intent(context, ExperienceAlarmBroadcastReceiver.class);
		alarmIntent.setAction("com.dordanex-festival_geofence_experience-" + experience.getIdCampaign());
		alarmIntent.putExtra("festival_experience", gson.toJson(experience, FestivalGeofenceExperience.class));
		return PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	protected PendingIntent beaconExperienceIntent(String id, EventGeofenceExperience experience) {
		final Gson gson = new GsonBuilder().create();
		Intent alarmIntent = new Intent(context, ExperienceAlarmBroadcastReceiver.class);
		alarmIntent.setAction("com.dordanex-beacon_experience-" + id);
		alarmIntent.putExtra("event_experience", gson.toJson(experience, EventGeofenceExperience.class));
		return PendingIntent.getBroadcast(context, experience.getIdCampaign(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	protected PendingIntent festivalBeaconExperienceIntent(String id, FestivalGeofenceExperience experience) {
		final Gson gson = new GsonBuilder().create();
		Intent alarmIntent = new Intent(context, ExperienceAlarmBroadcastReceiver.class);
		alarmIntent.setAction("com.dordanex-festival_beacon_experience-" + id);
		alarmIntent.putExtra("festival_experience", gson.toJson(experience, FestivalGeofenceExperience.class));
		return PendingIntent.getBroadcast(context, experience.getIdCampaign(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	protected PendingIntent eventReminderIntent(long triggerTime, LocatedEvent event) {
		Intent notificationIntent = new Intent(context, ReminderBroadcastReceiver.class);
		notificationIntent.setAction("com.dordanex-event_reminder-" + event.getIdEvent());
		notificationIntent.putExtra("event_name", event.getName());
		notificationIntent.putExtra("event_image", event.getHeaderImageUrl());
		notificationIntent.putExtra("venue_name", event.getVenueName());
		// The start date is passed as a Serializable Date extra, and the full event rides in a
		// Parcels-wrapped bundle under "bundle_wrap".
		notificationIntent.putExtra("start_time", event.getEventStartDate());
		Bundle bundle = new Bundle();
		bundle.putParcelable("event_parcelable", Parcels.wrap(LocatedEvent.class, event));
		notificationIntent.putExtra("bundle_wrap", bundle);
		// The request code is derived from the trigger time. That is why schedule and cancel must
		// compute the trigger time the same way.
		return PendingIntent.getBroadcast(context, (int) triggerTime / 1000, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	protected PendingIntent showReminderIntent(long triggerTime, Show show, Place place, int festivalId, String festivalName, String festivalTicketPrice) {
		Intent notificationIntent = new Intent(context, ReminderBroadcastReceiver.class);
		notificationIntent.setAction("com.dordanex-show_reminder-" + show.getIdShow());
		notificationIntent.putExtra("show_name", show.getName());
		notificationIntent.putExtra("show_image", show.getHeaderImageUrl());
		notificationIntent.putExtra("place_name", show.getPlaceName());
		notificationIntent.putExtra("start_time", show.getStartDate());
		Bundle bundle = new Bundle();
		bundle.putParcelable("show_parcelable", Parcels.wrap(Show.class, show));
		bundle.putParcelable("place_parcelable", Parcels.wrap(Place.class, place));
		// Festival id, name and ticket price go into the same bundle as the wrapped show and
		// place.
		bundle.putInt("festival_id", festivalId);
		bundle.putString("festival_name", festivalName);
		bundle.putString("festival_ticket_price", festivalTicketPrice);
		notificationIntent.putExtra("bundle_wrap", bundle);
		return PendingIntent.getBroadcast(context, (int) triggerTime / 1000, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	protected PendingIntent festivalReminderIntent(long triggerTime, BasicFestival festival) {
		Intent notificationIntent = new Intent(context, ReminderBroadcastReceiver.class);
		notificationIntent.setAction("com.dordanex-festival_reminder-" + festival.getIdFestival());
		notificationIntent.putExtra("festival_name", festival.getName());
		notificationIntent.putExtra("festival_image", festival.getHeaderImageUrl());
		notificationIntent.putExtra("city", festival.getCity());
		notificationIntent.putExtra("start_time", festival.getStartDate());
		Bundle bundle = new Bundle();
		bundle.putParcelable("festival_parcelable", Parcels.wrap(BasicFestival.class, festival));
		notificationIntent.putExtra("bundle_wrap", bundle);
		return PendingIntent.getBroadcast(context, (int) triggerTime / 1000, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}

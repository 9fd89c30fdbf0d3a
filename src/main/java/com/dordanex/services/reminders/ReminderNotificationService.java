/*
 * Turns a reminder alarm intent into a notification that opens LandingActivity. The intent's name
 * extra picks the kind: event, show or festival. The matching method copies parcelables from the
 * "bundle_wrap" bundle into a wrapper bundle for that kind on the activity intent, and builds a
 * body line from the start time. Each body builder counts whole days from today to the start date
 * to choose between today, tomorrow and weekday wording. The wakeful hold is released after
 * posting, whichever branch ran.
 */
package com.dordanex.services.reminders;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.JobIntentService;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.LandingActivity;
import com.dordanex.model.festivals.Show;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.util.DateUtils;
import com.dordanex.util.TextFormatter;

import org.parceler.Parcels;

import java.util.Calendar;
import java.util.Date;

public class ReminderNotificationService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {
        postReminderNotification(intent);
        // Runs even when no kind matched and nothing was posted, so the hold is released after any
        // normal return.
        finishReminder(intent);
    }

    protected void postReminderNotification(Intent intent) {
        Intent notificationIntent = new Intent(this, LandingActivity.class);
        // With SINGLE_TOP, a LandingActivity already at the top receives the intent instead of a
        // new instance being stacked on it.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Holds the parcelables for every kind. The branch methods read it without a null check,
        // so it must be present whenever a name extra is.
        Bundle extra = intent.getBundleExtra("bundle_wrap");

        // The kinds are checked in this order, so an intent carrying several name extras is
        // treated as the first match; with none of them, nothing is posted.
        if(intent.hasExtra("event_name")) {
            // This flag key uses hyphens, unlike the show and festival keys.
            notificationIntent.putExtra("show-event-detail", true);
            postEventNotification(intent, extra, notificationIntent);
        } else if(intent.hasExtra("show_name")) {
            notificationIntent.putExtra("show_show_detail", true);
            postShowNotification(intent, extra, notificationIntent);
        } else if(intent.hasExtra("festival_name")) {
            notificationIntent.putExtra("show_festival_detail", true);
            postFestivalNotification(intent, extra, notificationIntent);
        }       
    }

    protected void postEventNotification(Intent intent, Bundle extra, Intent notificationIntent) {
        Bundle extras = new Bundle();

        Parcelable evento = extra.getParcelable("event_parcelable");
        extras.putParcelable("event-to-show", evento);
        notificationIntent.putExtra("event-wrapper-bundle", extras);

        // Every kind uses request code 0 for the same activity, and PendingIntent matching ignores
        // extras. FLAG_UPDATE_CURRENT therefore rewrites the extras of any earlier reminder's
        // still-pending intent with these.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationHelper.showReminderNotification(this,
                intent.getStringExtra("event_name"),
                buildEventBody(intent),
                intent.getStringExtra("event_image"),
                pendingIntent);
    }

    protected void postShowNotification(Intent intent, Bundle extra, Intent notificationIntent) {
        Bundle extras = new Bundle();

        Parcelable show = extra.getParcelable("show_parcelable");
        // The parcel is unwrapped and wrapped again with Show.class, so it is typed as Show
        // however it was stored.
        show = Parcels.wrap(Show.class, (Show)Parcels.unwrap(show));
        extras.putParcelable("show_to_show", show);

        Parcelable place = extra.getParcelable("place_parcelable");
        extras.putParcelable("place_to_show", place);

        // Bundle.getInt gives 0 when the id is absent.
        extras.putInt("festival_id", extra.getInt("festival_id"));
        // The festival name also fills the location slot of the body line.
        extras.putString("festival_name", extra.getString("festival_name"));
        extras.putString("festival_ticket_price", extra.getString("festival_ticket_price"));

        notificationIntent.putExtra("show_wrapper_bundle", extras);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationHelper.showReminderNotification(this,
                intent.getStringExtra("show_name"),
                buildShowBody(intent, extra.getString("festival_name")),
                intent.getStringExtra("show_image"),
                pendingIntent);
    }
    
    protected void postFestivalNotification(Intent intent, Bundle extra, Intent notificationIntent) {
        Bundle extras = new Bundle();
        Parcelable festival = extra.getParcelable("festival_parcelable");
        extras.putParcelable("festival_to_show", festival);
        notificationIntent.putExtra("festival_wrapper_bundle", extras);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationHelper.showReminderNotification(this,
                intent.getStringExtra("festival_name"),
                buildFestivalBody(intent),
                intent.getStringExtra("festival_image"),
                pendingIntent);
    }

    protected String buildEventBody(Intent intent) {
        // The event start and the current time both go through the same previousDayIfEarly
        // adjustment before days are counted, so they are compared on the same basis. The hour
        // printed below comes from the adjusted date.
        Date originalEventDay = (Date)intent.getSerializableExtra("start_time");
        Date eventDay = DateUtils.previousDayIfEarly(originalEventDay);
        TextFormatter formatter = new TextFormatter();

        Calendar today = Calendar.getInstance();
        today.setTime(DateUtils.previousDayIfEarly(today.getTime()));
        Calendar theDayAfter = Calendar.getInstance();
        theDayAfter.setTime(eventDay);
        // Example: a count of 1 gives tomorrow wording, and 3 gives a weekday label from
        // formatDayLabel. A count of 0 or any negative count, as for an event already past, falls
        // to the today wording.
        int daysBetween = DateUtils.daysBetween(today, theDayAfter);
        if(1 == daysBetween) {
            return getString(R.string.notification_reminder_body_at_day,
                    getString(R.string.notification_reminder_body_tomorrow),
                    formatter.formatDate(theDayAfter.getTime(), "H:mm"),
                    intent.getSerializableExtra("venue_name"));
        } else if(1 < daysBetween) {
            return getString(R.string.notification_reminder_body_at_day,
                    formatDayLabel(theDayAfter.getTime(), formatter),
                    formatter.formatDate(theDayAfter.getTime(), "H:mm"),
                    intent.getSerializableExtra("venue_name"));
        } else {
            return getString(R.string.notification_reminder_body_at_today,
                    formatter.formatDate(theDayAfter.getTime(), "H:mm"),
                    intent.getSerializableExtra("venue_name"));
        }
    }

    protected String buildShowBody(Intent intent, String festivalName) {
        // Unlike events, neither the show start nor the current time is adjusted before days are
        // counted.
        Date showDay = (Date)intent.getSerializableExtra("start_time");
        TextFormatter formatter = new TextFormatter();

        Calendar today = Calendar.getInstance();
        Calendar theDayAfter = Calendar.getInstance();
        theDayAfter.setTime(showDay);
        // Same thresholds as buildEventBody: 1 is tomorrow, above 1 is a weekday label, and 0 or
        // below is today.
        int daysBetween = DateUtils.daysBetween(today, theDayAfter);
        if(1 == daysBetween) {
            return getString(R.string.notification_reminder_body_at_day,
                    getString(R.string.notification_reminder_body_tomorrow),
                    formatter.formatDate(showDay, "H:mm"),
                    festivalName);
        } else if(1 < daysBetween) {
            return getString(R.string.notification_reminder_body_at_day,
                    formatDayLabel(showDay, formatter),
                    formatter.formatDate(showDay, "H:mm"),
                    festivalName);
        } else {
            return getString(R.string.notification_reminder_body_at_today,
                    formatter.formatDate(showDay, "H:mm"),
                    festivalName);
        }
    }

    protected String buildFestivalBody(Intent intent) {
        Date showDay = (Date)intent.getSerializableExtra("start_time");
        TextFormatter formatter = new TextFormatter();

        Calendar today = Calendar.getInstance();
        Calendar theDayAfter = Calendar.getInstance();
        theDayAfter.setTime(showDay);
        int daysBetween = DateUtils.daysBetween(today, theDayAfter);
        // Same thresholds as the other builders; the city extra fills the place slot.
        if(1 == daysBetween) {
            return getString(R.string.notification_reminder_body_at_day,
                    getString(R.string.notification_reminder_body_tomorrow),
                    formatter.formatDate(showDay, "H:mm"),
                    intent.getSerializableExtra("city"));
        } else if(1 < daysBetween) {
            return getString(R.string.notification_reminder_body_at_day,
                    formatDayLabel(showDay, formatter),
                    formatter.formatDate(showDay, "H:mm"),
                    intent.getSerializableExtra("city"));
        } else {
            return getString(R.string.notification_reminder_body_at_today,
                    formatter.formatDate(showDay, "H:mm"),
                    intent.getSerializableExtra("city"));
        }
    }

    protected String formatDayLabel(Date eventDay, TextFormatter formatter) {
        // Early-morning starts get the separate day_night wording. Both strings share the "EEEE d"
        // date, so only the surrounding words differ.
        if(DateUtils.isEarlyMorning(eventDay)) {
            return getString(R.string.notification_reminder_body_day_night, formatter.formatDate(eventDay, "EEEE d"));
        } else {
            return getString(R.string.notification_reminder_body_day, formatter.formatDate(eventDay, "EEEE d"));
        }
    }

    protected void finishReminder(Intent intent) {
        // Releases the hold taken by ReminderBroadcastReceiver. It must run once per job, after
        // the notification work.
        ReminderBroadcastReceiver.completeWakefulIntent(intent);
    }

}

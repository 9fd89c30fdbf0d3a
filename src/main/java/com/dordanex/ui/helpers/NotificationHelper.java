/*
 * Posts, cancels and styles the app's notifications and snackbars. The public show methods fill in
 * a notification tag, a numeric id and a channel id, then hand off to postHtmlNotification or
 * postImageNotification, which build the notification on a new background thread and finish
 * through dispatchNotification. Dispatch creates the channel on Android O and later, vibrates, and
 * posts under the tag and id pair, so a later post with the same pair replaces the earlier one and
 * cancelNotification removes it. Campaign posts also refresh the launcher badge count.
 */
package com.dordanex.ui.helpers;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.reporting.errors.ErrorReporter;
import com.bumptech.glide.Glide;
import com.dordanex.model.geofence2.CampaignCounter;
import com.dordanex.util.TextFormatter;

import me.leolin.shortcutbadger.ShortcutBadger;

import java.util.Date;
import java.util.concurrent.ExecutionException;

public class NotificationHelper {
    /**
     * Vibration pattern shared by the notification builder and the explicit vibration in
     * dispatchNotification.
     */
    protected static final long[] VIBRATION_PATTERN = new long[] { 500, 500 };

    /**
     * Reflects whether the user has blocked this app's notifications in system settings.
     */
    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * The badge is updated right after the posting thread starts, so it can run before the
     * notification appears.
     */
    public static void showHtmlCampaignNotification(Context context, int uniqueId, String title, String htmlContent, String imageUrl, PendingIntent intent) {
        NotificationHelper.postImageNotification(context, title, htmlContent, imageUrl, intent, "com.dordanex-campaigns", uniqueId, "dordanex_campaigns");
        updateBadgeCount(context);
    }

    public static void showCampaignNotification(Context context, int uniqueId, String title, String htmlContent, PendingIntent intent) {
        postHtmlNotification(context, title, htmlContent, intent, "com.dordanex-campaigns", uniqueId, "dordanex_campaigns");
        updateBadgeCount(context);
    }

    public static void showExperienceNotification(Context context, int uniqueId, String experienceName, String htmlContent, PendingIntent intent) {
        // The experience name fills the format argument of the title string resource.
        String title = context.getString(R.string.experience_notification_title, experienceName);
        postHtmlNotification(context, title, htmlContent, intent, "com.dordanex-campaigns", uniqueId, "dordanex_campaigns");
        updateBadgeCount(context);
    }

    public static void cancelCampaignNotification(Context context, int uniqueId) {
        cancelNotification(context, "com.dordanex-campaigns", uniqueId);
    }

    /**
     * Uses the same tag and id as cancelCampaignNotification, so both remove the same
     * notification.
     */
    public static void clearCampaignNotification(Context context, int uniqueId) {
        cancelNotification(context, "com.dordanex-campaigns", uniqueId);
    }

    public static void showReminderNotification(Context context, String title, String htmlContent, String imageUrl, PendingIntent intent) {
        // Every reminder shares one fixed id under the reminders tag, so a new reminder replaces
        // the one shown and cancelReminderNotification removes it without needing an id.
        postImageNotification(context, title, htmlContent, imageUrl, intent, "com.dordanex-reminders", 872454545, "dordanex_reminders");
    }

    public static void cancelReminderNotification(Context context) {
        cancelNotification(context, "com.dordanex-reminders", 872454545);
    }

    public static void updateBadgeCount(Context context) {
        CampaignCounter campaignCount = new CampaignCounter();
        // Sets the launcher badge to the count from CampaignCounter.countAll().
        ShortcutBadger.applyCount(context, campaignCount.countAll());
    }

    protected static void postHtmlNotification(final Context context, final String title, final String htmlContent, final PendingIntent intent, final String showTag, final int uniqueId, final String channelId) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Markup is stripped to plain text here, as in postImageNotification.
                String content = Html.fromHtml(htmlContent).toString();
                NotificationCompat.Builder builder = buildNotificationBuilder(context, intent)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setChannelId(channelId);
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(content).setBigContentTitle(title));
                dispatchNotification(context, showTag, uniqueId, builder);
            }
        };

        // Building runs on a separate thread, so callers return before the notification is posted
        // and the order of two quick posts is not fixed.
        new Thread(runnable).start();
    }

    protected static void postImageNotification(final Context context, final String title, final String htmlContent, final String imageUrl, final PendingIntent intent, final String showTag, final int uniqueId, final String channelId) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String content = Html.fromHtml(htmlContent).toString();
                NotificationCompat.Builder builder = buildNotificationBuilder(context, intent)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setChannelId(channelId);
                try {
                    // get() blocks until the bitmap is loaded, which is why this runs on its own
                    // thread; Glide rejects a blocking get on the main thread.
                    Bitmap bitmap = Glide.with(context)
                            .load(imageUrl)
                            .asBitmap()
                            .placeholder(R.drawable.no_header_placeholder)
                            .into(-1,-1)
                            .get();
                    NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap)
                            .setBigContentTitle(title)
                            .setSummaryText(content);
                    builder.setLargeIcon(bitmap);
                    builder.setStyle(style);
                } catch (InterruptedException e) {
                    ErrorReporter.logException(e);
                } catch (ExecutionException e) {
                    ErrorReporter.logException(e);
                }
                dispatchNotification(context, showTag, uniqueId, builder);

            }
        };
        new Thread(runnable).start();
    }

    /**
     * Requires the snackbar's view to contain R.id.snackbar_text, which the holder binds and
     * colours white before showing for the long duration.
     */
    public static void showSnackbar(View duringView, String message) {
        Snackbar snackbar = Snackbar.make(duringView, message, Snackbar.LENGTH_LONG);
        SnackbarViewHolder holder = new SnackbarViewHolder(snackbar);
        holder.setSnackbarTextColor(Color.WHITE);
        snackbar.show();
    }

    protected static NotificationCompat.Builder buildNotificationBuilder(Context context, PendingIntent intent) {
        // Each post then sets its own channel id, which ensureNotificationChannel creates.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.antfluence.fortfestival.channel")
                .setSmallIcon(R.mipmap.ic_notifications_bar)
                .setColor(context.getResources().getColor(R.color.palette_secondary_500))
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setVibrate(VIBRATION_PATTERN)
                .setLights(Color.argb(1, 74, 184, 171), 500, 500);
        return builder;
    }

    protected static void dispatchNotification(Context context, String showTag, int uniqueId, NotificationCompat.Builder builder) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification androidNotification = builder.build();
        // Runs on each dispatch; recreating a channel id that already exists does not change that
        // channel's importance.
        ensureNotificationChannel(context, notificationManager, androidNotification);
        androidNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Vibrates once, as repeat -1 means no repeat, and only when VibrationHelper allows it.
        VibrationHelper.vibratePattern(context, VIBRATION_PATTERN, -1);
        notificationManager.notify(showTag, uniqueId, androidNotification);
    }

    @TargetApi(Build.VERSION_CODES.O)
    protected static void ensureNotificationChannel(Context context, NotificationManager notificationManager, Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel takes its id from the notification, as set by setChannelId in each post
            // method, e.g. "dordanex_campaigns" or "dordanex_reminders", and is named after the
            // app.
            NotificationChannel channel = new NotificationChannel(notification.getChannelId(), context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
    }

    protected static void cancelNotification(Context context, String showTag, int uniqueId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes only the notification posted with this exact tag and id pair; nothing happens if
        // none is shown.
        notificationManager.cancel(showTag, uniqueId);
    }

    /**
     * Shows a debug notification stamped with the current time, only for the integration build.
     * Each call uses the next id kept in the debug preferences
     */
    public static void showDebugNotification(Context context, String message) {
        if ("wlExampleEvent".equals("exampleIntegration")) {
            TextFormatter textFormatter = new TextFormatter();
            SharedPreferences prefs = context.getSharedPreferences("com.antfluence.debug", Context.MODE_PRIVATE);
            // The stored id starts at 0 when absent, so the first post uses 1; with 4 stored, this
            // post uses 5 and then stores 5.
            int uniqueId = prefs.getInt("unique_id", 0);
            uniqueId++;
            // A null content intent is passed, so tapping this notification opens nothing.
            postHtmlNotification(context,
                    "DEBUG | " + textFormatter.formatDate(new Date(), "HH:mm:ss.SSS"),
                    message,
                    null,
                    "com.antfluence.debug",
                    uniqueId,
                    "debug");

            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("unique_id", uniqueId);
            editor.apply();
        }
    }

    /**
     * ButterKnife view holder for the Custom snackbar view
     */
    protected static class SnackbarViewHolder {
        @InjectView(R.id.snackbar_text)
        protected TextView vSnackbarText;

        public SnackbarViewHolder(Snackbar snackbar) {
            // Finds R.id.snackbar_text in the snackbar's view and assigns it to vSnackbarText.
            ButterKnife.inject(this, snackbar.getView());
        }

        public void setSnackbarTextColor(int color) {
            vSnackbarText.setTextColor(color);
        }
    }
}

/*
 * Turns one campaign alarm into at most one recommendation notification. Cached festival
 * recommendations are tried before event ones, and the server is asked whether each candidate's
 * campaign is displayable. A rejected or failed candidate is removed, and the chain moves on from
 * inside the callback. The first displayable candidate is shown if the minimum interval has
 * passed, recorded as displayed both locally and on the server, and the badge count is refreshed.
 * The chain ends in completeIntent, which also opens runDone so the job thread can return. All
 * fields are set again at the start of each onHandleWork and are read later by the callbacks.
 */
package com.dordanex.services.campaigns;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.JobIntentService;

import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.LandingActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.db.CampaignDatabase;
import com.dordanex.model.NotificationSettings;
import com.dordanex.model.campaigns.Campaign;
import com.dordanex.model.campaigns.EventRecommendation;
import com.dordanex.model.campaigns.FestivalRecommendation;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.DisplayableResult;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.EventRequest;
import com.dordanex.ui.helpers.NotificationHelper;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import retrofit.client.Response;

public class CampaignNotificationService extends JobIntentService {

    /**
     * Application cache manager: it is read once for new recommendations, and written when a
     * recommendation is marked displayed.
     */
    protected CampaignDatabase recommendationStore;
    /**
     * Private preference file holding the weekly counters and the time of the last shown
     * notification.
     */
    protected SharedPreferences prefs;

    /**
     * Computed once per run, so every write in this run goes to the week in which the run started.
     */
    protected String weeklyPrefsKey;
    /**
     * Number of notifications shown this week, loaded with a default of 0 and increased only by
     * recordDisplay.
     */
    protected int weeklyExecutions;

    /**
     * Single-count latch that the job thread waits on until the callback chain has finished.
     */
    private CountDownLatch runDone;


    /**
     * Loads campaigns from database and shows the next one as a notification, if allowed.
     */
    @Override
    protected void onHandleWork(final Intent intent) {
        recommendationStore = DordanexApplication.getCacheManager();
        prefs = getSharedPreferences("campaign_prefs", MODE_PRIVATE);
        weeklyPrefsKey = weeklyKey();
        weeklyExecutions = prefs.getInt(weeklyPrefsKey, 0);
        // The latch must exist before showNextRecommendation runs. With an empty cache,
        // completeIntent counts the latch down synchronously, and the wait below then returns at
        // once.
        runDone = new CountDownLatch(1);

        showNextRecommendation(
            recommendationStore.getNewEventRecommendations(),
            recommendationStore.getNewFestivalRecommendations(),
            intent
        );

        // The callbacks arrive on the main thread, so only a worker thread may wait for them.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                // If onHandleWork returned before the latch opens, JobIntentService would count
                // the work as finished while the server callbacks are still pending.
                runDone.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without waiting any longer.
                Thread.currentThread().interrupt();
            }
        }
    }


    /**
     * Each recommendation first gets its matching-music count against the user's genres. The
     * reverse-order sort then puts the greatest element, by its own compareTo, at index 0. Equal
     * elements keep their cache order.
     */
    protected void sortByMusicMatch(ArrayList<EventRecommendation> recommendations) {
        for (EventRecommendation recommendation : recommendations) {
            recommendation.calculateNumberOfMusicsMatching(DordanexApplication.getMusicGenres(this));
        }

        Collections.sort(recommendations, Collections.reverseOrder());
    }


    /**
     * Displays the next campaign if allowed,
     * or marks it as viewed.
     *
     * If the campaign is not displayable, it is removed from the list
     * and the next one is tried.
     *
     * At the end, in every possible scenario, the wakeful intent is completed.
     *
     * @param eventRecommendations
     * @param festivalRecommendations
     * @param intent
     */
    protected void showNextRecommendation(
        final ArrayList<EventRecommendation> eventRecommendations,
        final ArrayList<FestivalRecommendation> festivalRecommendations,
        final Intent intent
    ) {
        // Reached when the cache had no recommendations, or when every candidate was removed after
        // a rejection or an error.
        if (eventRecommendations.isEmpty() && festivalRecommendations.isEmpty()) {
            completeIntent(intent);
            return;
        }

        // Events are tried only once the festival list is empty. For example, with 2 festivals
        // that are both rejected and 3 events, two festival checks happen before any event check.
        if (! festivalRecommendations.isEmpty()) {
            showFestivalRecommendation(eventRecommendations, festivalRecommendations, intent);
        } else {
            showEventRecommendation(eventRecommendations, festivalRecommendations, intent);
        }
    }


    protected void showFestivalRecommendation(
        final ArrayList<EventRecommendation> eventRecommendations,
        final ArrayList<FestivalRecommendation> festivalRecommendations,
        final Intent intent
    ) {
        final FestivalRecommendation recommendation = festivalRecommendations.get(0);

        DordanexApplication
            .getAppComponent()
            .getPublicService()
            .isCampaignDisplayable(
                AppConstants.APP_ID, recommendation.getIdCampaign(), new ApiCallback<DisplayableResult>() {
                    @Override
                    public void success(DisplayableResult displayableResult, Response response) {
                        handleDisplayable(displayableResult, response);
                    }

                    public void handleDisplayable(
                        DisplayableResult displayableResult,
                        Response response
                    ) {
                        if (displayableResult.isDisplayable()) {
                            // The interval check gates only the notification itself. The local and
                            // server display marking still happen, so a candidate inside the
                            // interval is recorded as displayed without being shown.
                            if (canNotifyNow()) {
                                notifyFestival(recommendation);
                                recordDisplay();
                            }

                            recommendationStore.markFestivalRecommendationDisplayed(recommendation);
                            markRecommendationDisplayed(recommendation, intent);

                            NotificationHelper.updateBadgeCount(CampaignNotificationService.this);
                        } else {
                            // Each rejection shrinks the lists by one, so the recursion always
                            // reaches the empty case and completes the intent.
                            festivalRecommendations.remove(recommendation);

                            showNextRecommendation(
                                eventRecommendations,
                                festivalRecommendations,
                                intent
                            );
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse err) {
                        // A failed check is treated like a rejection: the candidate is dropped for
                        // this run and the next one is tried.
                        festivalRecommendations.remove(recommendation);

                        showNextRecommendation(
                            eventRecommendations,
                            festivalRecommendations,
                            intent
                        );
                    }
                }
            );
    }


    protected void showEventRecommendation(
        final ArrayList<EventRecommendation> eventRecommendations,
        final ArrayList<FestivalRecommendation> festivalRecommendations,
        final Intent intent
    ) {
        // Sorting is repeated on every retry, so index 0 is the best match among the events that
        // remain.
        sortByMusicMatch(eventRecommendations);

        final EventRecommendation recommendation = eventRecommendations.get(0);

        DordanexApplication
            .getAppComponent()
            .getPublicService()
            .isCampaignDisplayable(
                AppConstants.APP_ID, recommendation.getIdCampaign(), new ApiCallback<DisplayableResult>() {
                    @Override
                    public void success(DisplayableResult displayableResult, Response response) {
                        handleDisplayable(displayableResult, response);
                    }

                    public void handleDisplayable(
                        DisplayableResult displayableResult,
                        Response response
                    ) {
                        if (displayableResult.isDisplayable()) {
                            if (canNotifyNow()) {
                                notifyEvent(recommendation);
                                recordDisplay();
                            }

                            recommendationStore.markEventRecommendationDisplayed(recommendation);
                            markRecommendationDisplayed(recommendation, intent);

                            NotificationHelper.updateBadgeCount(CampaignNotificationService.this);
                        } else {
                            eventRecommendations.remove(recommendation);

                            showNextRecommendation(
                                eventRecommendations,
                                festivalRecommendations,
                                intent
                            );
                        }
                    }

                    @Override
                    public void handleError(ErrorResponse err) {
                        eventRecommendations.remove(recommendation);

                        showNextRecommendation(
                            eventRecommendations,
                            festivalRecommendations,
                            intent
                        );
                    }
                }
            );
    }


    protected void notifyEvent(EventRecommendation recommendation) {
        Intent displayIntent = new Intent(this, LandingActivity.class);
        displayIntent.putExtra(
            "show-event-recommendation",
            Parcels.wrap(EventRecommendation.class, recommendation)
        );

        // The campaign id is used as the request code, so each campaign keeps its own
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes that PendingIntent's extras with this
        // recommendation.
        PendingIntent pending = PendingIntent.getActivity(
            this,
            recommendation.getIdCampaign(),
            displayIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        );

        // Recommendations flagged for an image get the HTML variant with the image URL; all others
        // get the plain notification.
        if (recommendation.checkDisplayImage()) {
            NotificationHelper.showHtmlCampaignNotification(
                this,
                recommendation.getIdCampaign(),
                recommendation.getEventName(),
                recommendation.getContentText(),
                recommendation.getEventImageUrl(),
                pending
            );
        } else {
            NotificationHelper.showCampaignNotification(
                this,
                recommendation.getIdCampaign(),
                recommendation.getEventName(),
                recommendation.getContentText(),
                pending
            );
        }
    }


    protected void notifyFestival(FestivalRecommendation recommendation) {
        Intent displayIntent = new Intent(this, LandingActivity.class);
        displayIntent.putExtra(
            "show-festival-recommendation",
            Parcels.wrap(FestivalRecommendation.class, recommendation)
        );

        PendingIntent pending = PendingIntent.getActivity(
            this,
            recommendation.getIdCampaign(),
            displayIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        );

        if (recommendation.checkDisplayImage()) {
            NotificationHelper.showHtmlCampaignNotification(
                this,
                recommendation.getIdCampaign(),
                recommendation.getFestivalName(),
                recommendation.getContentText(),
                recommendation.getFestivalImageUrl(),
                pending
            );
        } else {
            NotificationHelper.showCampaignNotification(
                this,
                recommendation.getIdCampaign(),
                recommendation.getFestivalName(),
                recommendation.getContentText(),
                pending
            );
        }
    }


    protected void markRecommendationDisplayed(Campaign campaign, final Intent intent) {
        // Analytics records the display before the server call, so the display is counted even
        // when the PUT fails.
        EventTracker.trackCampaignDisplayed(campaign.getIdCampaign());

        DordanexApplication
            .getAppComponent()
            .getPublicService()
            .updateCampaign(
                campaign.getIdCampaign(),
                new EventRequest("display"),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        // Completion waits for this response, so the job thread stays blocked
                        // until the display report has returned.
                        completeIntent(intent);
                    }

                    @Override
                    public void handleError(ErrorResponse err) {
                        // A failed report is logged to analytics but still completes the run. The
                        // local display marking is not undone.
                        DordanexApplication.getAnalyticsTracker().trackEvent(
                            "failure",
                            "notification-not-displayed"
                        );

                        completeIntent(intent);
                    }
                }
            );
    }


    /**
     * @return false if timing conditions are not met to show the notification.
     */
    protected boolean canNotifyNow() {
        // When nothing has been shown yet, the stored value defaults to 0, so the interval equals
        // the current epoch time.
        long lastDisplay = prefs.getLong("last_notification_display_time", 0);
        long lastDisplayInterval = System.currentTimeMillis() - lastDisplay;

        // The setting is compared as milliseconds, and the interval must be strictly greater. For
        // example, a minimum of 10,800,000 with the last display 7,200,000 ms ago gives false.
        return new NotificationSettings(this).getMinTimeBetweenRecommendations() < lastDisplayInterval;
    }


    protected void recordDisplay() {
        // The pre-increment stores the new count. apply updates the in-memory preferences
        // immediately and writes to disk in the background, so a later canNotifyNow sees the new
        // time.
        prefs.edit()
            .putInt(weeklyPrefsKey, ++ weeklyExecutions)
            .putLong("last_notification_display_time", System.currentTimeMillis())
            .apply();
    }


    /**
     * @return week counter key.
     */
    protected String weeklyKey() {
        // The default locale's week rules apply, so WEEK_OF_YEAR can be 1 in late December, or 52
        // or 53 in early January.
        Calendar calendar = Calendar.getInstance();
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);
        // Assigns each day to the year its week belongs to. With YEAR Y, December in week 1 gives
        // weekly_executions_(Y+1)-1, and January in week 53 gives weekly_executions_(Y-1)-53.
        if (calendar.get(Calendar.MONTH) == Calendar.DECEMBER && week == 1) {
            year++;
        } else if (calendar.get(Calendar.MONTH) == Calendar.JANUARY && week >= 52) {
            year--;
        }
        return "weekly_executions_" + year + "-" + week;
    }


    protected void completeIntent(Intent intent) {
        // Static helper inherited from WakefulBroadcastReceiver, applied to the alarm intent.
        CampaignAlarmBroadcastReceiver.completeWakefulIntent(intent);
        // The null check covers a call made before onHandleWork has created the latch. Counting
        // down a latch that is already open does nothing.
        if (runDone != null) {
            runDone.countDown();
        }
    }
}

/*
 * Replays tracking events that the cache manager holds as failed, passing each one's id, title and
 * subtitle to the session tracker when the job runs in the background.
 */
package com.dordanex.services.tracking;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.dordanex.DordanexApplication;
import com.dordanex.model.TaggedId;

public class FailedEventsUpdateService extends JobIntentService {

    /**
     * Holds the intent of the latest work item; each onHandleWork call replaces it.
     */
    protected Intent lastIntent = null;

    @Override
    protected void onHandleWork(Intent intent) {
        lastIntent = intent;

        // Sends again every stored event whose tracking failed.
        for (TaggedId failedEvent : DordanexApplication.getCacheManager().getFailedEvents()) {
            DordanexApplication.getSessionTracker().sendEvent(failedEvent.id, failedEvent.title, failedEvent.subtitle);
        }
    }

}

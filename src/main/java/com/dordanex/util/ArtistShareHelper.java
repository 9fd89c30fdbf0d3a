/*
 * Builds plain-text ACTION_SEND intents for artists, events and venues, each text taken from a
 * formatted string resource. Every public method passes its text to startShare, which builds the
 * intent and starts it.
 */
package com.dordanex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.antfluence.fortfestival.R;

import java.util.Date;

/**
 * Builds and starts the plain-text share intents of artists, events and venues. Like the
 * festival and show share texts, each text carries the object's name and id.
 */
public class ArtistShareHelper {

    public void share(Activity activity, int artistId, String artistName) {
        startShare(activity, activity.getString(R.string.share_artist, artistName, artistId));
    }

    public void share(Activity activity, int eventId, String eventName, String venueName, Date startDate) {
        // The start date is formatted with a pattern taken from resources before it is placed in
        // the event text.
        String formattedDate = new TextFormatter().formatDate(startDate, activity.getString(R.string.share_event_date_format));
        startShare(activity, activity.getString(R.string.share_event, eventName, venueName, formattedDate, eventId));
    }

    public void shareVenue(Context context, int venueId, String venueName) {
        startShare(context, context.getString(R.string.share_venue, venueName, venueId));
    }

    protected void startShare(Context context, String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity context starts the share in its own task.
        if (!(context instanceof Activity)) {
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(shareIntent);
    }
}

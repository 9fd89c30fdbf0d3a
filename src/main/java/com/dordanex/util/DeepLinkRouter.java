/*
 * Turns a deep link string into an Intent and starts it from the held context. A DeepLink parses
 * the text, and its primary id picks the target. The parsed id, or the decoded URL, becomes the
 * intent's extra or data. Unknown kinds, and intents that no app can handle, are only reported to
 * ErrorReporter, and nothing is opened.
 */
package com.dordanex.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dordanex.activities.ArtistDetailActivity;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.ShowDetailActivity;
import com.dordanex.activities.VenueDetailActivity;
import com.dordanex.activities.WebViewActivity;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.activities.promoter.PromoterDetailActivity;
import com.dordanex.model.DeepLink;
import com.reporting.errors.ErrorReporter;

/**
 * Opens the screen that an in-app deep link names: "antfluence://&lt;kind&gt;/&lt;id&gt;" (or
 * "https://host/&lt;kind&gt;/&lt;id&gt;"), where kind is artist, show, event, venue, festival or
 * promoter and id is the object's id; "video-url" and "url" carry an encoded URL, the video being
 * handed to the system's player and the page opened in the in-app web view.
 */
public class DeepLinkRouter {

    protected Context context;

    public DeepLinkRouter(Context context) {
        this.context = context;
    }

    /**
     * Returns without opening anything in two cases: an unknown kind, or no activity that handles
     * the built intent.
     */
    public void route(String deepLinkText) {
        DeepLink deepLink = new DeepLink(deepLinkText);
        Intent intent;

        // Matching is exact and case-sensitive, so "Artist" falls to the default case.
        switch (deepLink.getPrimaryId()) {
            case "artist":
                intent = new Intent(context, ArtistDetailActivity.class);
                intent.putExtra("artist_id", deepLink.getIntId());
                break;
            case "show":
                intent = new Intent(context, ShowDetailActivity.class);
                intent.putExtra("id_show", deepLink.getIntId());
                break;
            case "event":
                intent = new Intent(context, EventDetailActivity.class);
                intent.putExtra("deeplink_event_id", deepLink.getIntId());
                break;
            case "venue":
                intent = new Intent(context, VenueDetailActivity.class);
                intent.putExtra("deeplink_venue_id", deepLink.getIntId());
                break;
            case "festival":
                intent = new Intent(context, FestivalDetailActivity.class);
                intent.putExtra("com.dordanex.id_festival", deepLink.getIntId());
                break;
            case "promoter":
                intent = new Intent(context, PromoterDetailActivity.class);
                intent.putExtra("com.dordanex.id_promoter", deepLink.getIntId());
                break;
            case "video-url":
                // No component is set, so the system picks an app able to view the decoded URL;
                // the catch below covers the case where none can.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink.getDecodedId()));
                break;
            case "url":
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("destiny_url", deepLink.getDecodedId());
                break;
            default:
                // Returns here because intent is still unassigned for an unknown kind.
                ErrorReporter.logException(new Exception("Unknown deep link: " + deepLinkText));
                return;
        }

        // Starting an activity from a non-Activity context, such as the application context or a
        // service, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorReporter.logException(e);
        }
    }
}

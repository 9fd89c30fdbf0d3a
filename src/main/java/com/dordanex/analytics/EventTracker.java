/*
 * Turns user actions, screen views, campaign steps and geofence or beacon transitions into
 * analytics records, and holds no state of its own. Each static method fetches its sinks from
 * DordanexApplication on every call and writes to up to three of them. Where several are used,
 * they are called in this order: the analytics tracker, given two strings (an action name and a
 * label); the Mixpanel tracker, given an event name plus PropertyBuilder properties; and the
 * session tracker, given a timestamp, an event name and a UserInfo map. The sinks often use
 * different names and keys for the same action, so renaming one leaves the others unchanged.
 * buildGuestListParams is shared by two guest-list methods.
 */
package com.dordanex.analytics;

import android.app.Activity;

import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.analytics.session.SessionTracker;
import com.mopub.mobileads.MoPubConversionTracker;
import com.reporting.errors.ErrorReporter;

import java.util.ArrayList;
import java.util.Date;

/**
 * All methods are static and read no fields, so calls can come in any order and none depends on an
 * earlier call. The only coupling is through the trackers that DordanexApplication returns.
 */
public class EventTracker {

  /**
   * Records one app start to Mixpanel and to the session tracker, then reports an app open through
   * MoPub's conversion tracker, which is the only use of the activity. firstRun is turned into the
   * string "true" or "false" once, and that same string goes to both sinks, so both receive
   * first_run as text rather than as a boolean.
   */
  public static void trackAppStart(final Activity activity, final boolean firstRun) {
    // Mixpanel
    final String first_run = String.valueOf(firstRun);
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Application started", new MixpanelTracker.PropertyBuilder()
        .add("first_run", first_run));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "app_start",
        new SessionTracker.UserInfo().put("first_run", first_run));


    // A fresh MoPubConversionTracker is created for each call and is not kept after it.
    new MoPubConversionTracker().reportAppOpen(activity);
  }

  /**
   * Goes to Mixpanel only, with no properties; the analytics and session trackers get no logout
   * record.
   */
  public static void trackLogout() {
    DordanexApplication.getMixpanelTracker().trackEvent("logout");
  }

  /**
   * This method and the other screen-view methods down to trackViewSearchScreen each send one
   * Mixpanel event with no properties; none of them writes to the analytics or session tracker.
   */
  public static void trackViewNearbyScreen() {
    DordanexApplication.getMixpanelTracker().trackEvent("view_nearby_screen");
  }

  public static void trackViewTrendingScreen() {
    DordanexApplication.getMixpanelTracker().trackEvent("view_trending_screen");
  }

  public static void trackViewHighlightScreen() {
    DordanexApplication.getMixpanelTracker().trackEvent("view_highlight_screen");
  }

  public static void trackViewActivityScreen() {
    DordanexApplication.getMixpanelTracker().trackEvent("view_activity_screen");
  }

  public static void trackViewOwnProfileScreen() {
    DordanexApplication.getMixpanelTracker().trackEvent("view_own_profile_screen");
  }

  public static void trackViewProfileEditScreen() {
    DordanexApplication.getMixpanelTracker().trackEvent("view_profile_edit_screen");
  }

  /**
   * Follows the same Mixpanel-only, no-property pattern as the screen views, but records an action
   * rather than a screen.
   */
  public static void trackProfileImageChanged() {
    DordanexApplication.getMixpanelTracker().trackEvent("profile_image_changed");
  }

  public static void trackViewSearchScreen() {
    DordanexApplication.getMixpanelTracker().trackEvent("view_search_screen");
  }

  /**
   * Sends the new preferences to all three sinks. The analytics tracker gets only
   * "set-preferences" and the label "update", not the values themselves. Mixpanel and the session
   * tracker both get musics, age and gender under the same three keys.
   */
  public static void updatePreferences(final ArrayList<Integer> musics, final int age,
                                       final String gender) {
    DordanexApplication.getAnalyticsTracker().trackEvent("set-preferences", "update");

    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Updated its preferences",
        new MixpanelTracker.PropertyBuilder()
            .add("musics", musics)
            .add("age", age)
            .add("gender", gender));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "set_user_preferences",
        new SessionTracker.UserInfo().put("musics", musics)
            .put("age", age)
            .put("gender", gender));
  }

  /**
   * Goes to Mixpanel only and identifies the venue by name under "Venue", not by id, unlike
   * trackViewVenueFollowersList, which sends id_venue.
   */
  public static void trackViewVenueEventsList(final String venueName) {
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("view_venue_events_list",
        new MixpanelTracker.PropertyBuilder()
            .add("Venue", venueName));
  }

  /**
   * Goes to Mixpanel only and is keyed by a numeric id. The artist, festival and event list
   * methods that follow use the same pattern, each under its own id_* key.
   */
  public static void trackViewVenueFollowersList(final int venueId) {
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("view_venue_followers_list",
        new MixpanelTracker.PropertyBuilder().add("id_venue", venueId));
  }

  public static void trackViewArtistFollowersList(final int artistId) {
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("view_artist_followers_list",
        new MixpanelTracker.PropertyBuilder().add("id_artist", artistId));
  }

  public static void trackViewFestivalAttendeesList(final int festivalId) {
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("view_festival_attendees_list", new MixpanelTracker.PropertyBuilder()
        .add("id_festival", festivalId));
  }

  /**
   * Here the start time arrives as a String and is sent as given, so its format is whatever the
   * caller built. The other methods that send "Event start time" pass a Date under that same key.
   */
  public static void trackViewEventAttendeesList(int eventId, String eventStartTime) {
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("view_event_attendees_list", new MixpanelTracker.PropertyBuilder()
        .add("id_event", eventId)
        .add("Event start time", eventStartTime));
  }

  /**
   * Sent under the name view_event_followers_list; the payload carries only id_promoter.
   */
  public static void trackViewPromoterFollowersList(final int promoterId) {
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("view_event_followers_list",
        new MixpanelTracker.PropertyBuilder().add("id_promoter", promoterId));
  }

  /**
   * Mixpanel gets the artist name and genres but not artistId; the id reaches only the session
   * tracker, where the name goes under artist_name instead of "Artist". No analytics-tracker
   * record is made.
   */
  public static void trackViewArtist(final int artistId, final String artistName, final ArrayList<Integer> musics) {
    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("See artist information",
        new MixpanelTracker.PropertyBuilder()
            .add("Artist", artistName)
            .add("musics", musics));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "view_artist",
        new SessionTracker.UserInfo()
            .put("id_artist", artistId)
            .put("artist_name", artistName)
            .put("musics", musics));

  }

  /**
   * Goes to Mixpanel only, unlike the festival, show, venue and event share methods, which also
   * write to the analytics and session trackers.
   */
  public static void trackShareArtist(final String artistName, final ArrayList<Integer> musics) {
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("share_artist", new MixpanelTracker.PropertyBuilder()
        .add("Artist", artistName)
        .add("musics", musics));
  }

  /**
   * Splits the data between two sinks. Mixpanel gets the names and the event Date but no ids or
   * genres. The session tracker gets both ids, both names and musics, but no date. A change to
   * what either sink needs must be made in that sink's own builder.
   */
  public static void trackViewEvent(final int venueId, final String venueName,
                                    final int eventId, final String eventName,
                                    final Date eventDate, final ArrayList<Integer> musics) {

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("See event information",
        new MixpanelTracker.PropertyBuilder()
            .add("Venue", venueName)
            .add("Event", eventName)
            .add("Event start time", eventDate));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "view_event",
        new SessionTracker.UserInfo()
            .put("id_venue", venueId)
            .put("venue_name", venueName)
            .put("id_event", eventId)
            .put("event_name", eventName)
            .put("musics", musics));
  }

  /**
   * Goes to Mixpanel only, with the same three properties as the Mixpanel part of trackViewEvent,
   * so the two records line up by venue, event and start time.
   */
  public static void trackViewEventDescription(final String venueName, final String eventName,
                                               final Date eventDate) {
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("See event description",
        new MixpanelTracker.PropertyBuilder()
            .add("Venue", venueName)
            .add("Event", eventName)
            .add("Event start time", eventDate));
  }

  /**
   * screenName is both the analytics label and a Mixpanel property, but it is not sent to the
   * session tracker, which gets ticketPrice instead. eventDate reaches Mixpanel only. The session
   * event is named external_ticket_click, in parallel with festival_external_ticket_click in
   * trackGetFestivalTickets.
   */
  public static void trackGetEventTickets(final int venueId, final String venueName,
                                          final int eventId, final String eventName,
                                          final Date eventDate, final String ticketPrice,
                                          final String screenName) {
    // The label is the screen the click came from rather than the event, so in this sink ticket
    // clicks group by screen.
    DordanexApplication.getAnalyticsTracker().trackEvent("get-tickets", screenName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Got event tickets",
        new MixpanelTracker.PropertyBuilder()
            .add("Venue", venueName)
            .add("Event", eventName)
            .add("Event start time", eventDate)
            .add("screen_name", screenName));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "external_ticket_click",
        new SessionTracker.UserInfo()
            .put("id_venue", venueId)
            .put("venue_name", venueName)
            .put("id_event", eventId)
            .put("event_name", eventName)
            .put("ticket_price", ticketPrice));
  }

  /**
   * The analytics label is the screen name, whereas trackConfirmGuestListAttendance labels by
   * event id. The session payload comes from buildGuestListParams, so prId appears only there, and
   * only when it is non-null; Mixpanel never receives it.
   */
  public static void trackSignUpGuestList(int venueId, final String venueName,
                                          final int eventId, final String eventName,
                                          final Date eventDate,
                                          final ArrayList<Integer> musics,
                                          final Integer prId, final String screenName) {
    DordanexApplication.getAnalyticsTracker().trackEvent("signup-guest-list", screenName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Signed up guest list",
        new MixpanelTracker.PropertyBuilder()
            .add("Venue", venueName)
            .add("Event", eventName)
            .add("Event start time", eventDate)
            .add("musics", musics));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "sign_up_guest_list",
        buildGuestListParams(venueId, venueName, eventId, eventName, eventDate, musics, prId));
  }

  /**
   * Uses the same name, confirm_guest_list_attendance, for all three sinks. The analytics label is
   * the event id as text: an eventId of 1234 gives the label "1234".
   */
  public static void trackConfirmGuestListAttendance(final int venueId, final String venueName,
                                                     final int eventId, final String eventName,
                                                     final Date eventDate,
                                                     final ArrayList<Integer> musics,
                                                     final Integer prId) {

    DordanexApplication.getAnalyticsTracker().trackEvent("confirm_guest_list_attendance",
        String.valueOf(eventId));

    DordanexApplication.getMixpanelTracker().trackEventWithProperties("confirm_guest_list_attendance",
        new MixpanelTracker.PropertyBuilder()
            .add("Venue", venueName)
            .add("Event", eventName)
            .add("Event start time", eventDate)
            .add("musics", musics));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "confirm_guest_list_attendance",
        buildGuestListParams(venueId, venueName, eventId, eventName, eventDate, musics, prId));
  }

  /**
   * Builds the session payload shared by the sign-up and confirm guest-list methods, so both log
   * the same keys. prId is a boxed Integer so that null can stand for "no value". With null,
   * id_public_relations is not put; with 42, it is put as the int 42. Because the method is
   * protected, it is reachable from subclasses and from the same package.
   */
  protected static SessionTracker.UserInfo buildGuestListParams(int venueId, final String venueName,
                                                                final int eventId, final String eventName,
                                                                final Date eventDate,
                                                                final ArrayList<Integer> musics,
                                                                final Integer prId) {

    SessionTracker.UserInfo params = new SessionTracker.UserInfo()
        .put("id_venue", venueId)
        .put("venue_name", venueName)
        .put("id_event", eventId)
        .put("event_name", eventName)
        .put("musics", musics);
    // The null check must come before the unboxing, because calling intValue() on a null Integer
    // throws NullPointerException.
    if (prId != null) {
      params.put("id_public_relations", prId.intValue());
    }
    return params;
  }

  /**
   * Builds its session payload inline instead of through buildGuestListParams, so it never carries
   * id_public_relations; apart from that, its session keys match that helper's. The analytics name
   * is remove-guest-list, while the session event is cancel_guest_list.
   */
  public static void trackCancelGuestList(final int venueId, final String venueName,
                                          final int eventId, final String eventName,
                                          final Date eventDate,
                                          final ArrayList<Integer> musics,
                                          final String screenName) {
    DordanexApplication.getAnalyticsTracker().trackEvent("remove-guest-list", screenName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Removed guest list",
        new MixpanelTracker.PropertyBuilder()
            .add("Venue", venueName)
            .add("Event", eventName)
            .add("Event start time", eventDate)
            .add("musics", musics));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "cancel_guest_list",
        new SessionTracker.UserInfo()
            .put("id_venue", venueId)
            .put("venue_name", venueName)
            .put("id_event", eventId)
            .put("event_name", eventName)
            .put("musics", musics));
  }

  /**
   * This is one of four campaign steps, together with received, displayed and consumed. Each step
   * sends the campaign id to all three sinks: as the analytics label, under "Campaign" for
   * Mixpanel, and as id_campaign for the session tracker. Only the received step prefixes the
   * label with "campaign-".
   */
  public static void trackOpenCampaign(final int idCampaign) {
    DordanexApplication.getAnalyticsTracker().trackEvent("notification-opened", String.valueOf(idCampaign));

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Opened a notification",
        new MixpanelTracker.PropertyBuilder()
            .add("Campaign", idCampaign));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "open_campaign",
        new SessionTracker.UserInfo().put("id_campaign", idCampaign));
  }

  /**
   * Goes to Mixpanel only, with no properties.
   */
  public static void trackViewFestivalsList() {
    DordanexApplication.getMixpanelTracker().trackEvent("Viewed festivals list");
  }

  /**
   * Mixpanel identifies the festival by name only, while the session tracker gets both festivalId
   * and festivalName. No analytics-tracker record is made.
   */
  public static void trackViewFestival(final int festivalId, final String festivalName) {
    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("See festival information",
        new MixpanelTracker.PropertyBuilder()
            .add("Festival", festivalName));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "view_festival",
        new SessionTracker.UserInfo()
            .put("id_festival", festivalId)
            .put("festival_name", festivalName));
  }

  /**
   * Writes to all three sinks. The analytics label is the festival name, so two festivals that
   * share a name also share a label. trackUnfollowFestival mirrors this with unfollow names and
   * the same keys, so the two records pair by id_festival.
   */
  public static void trackFollowFestival(final int festivalId, final String festivalName) {
    DordanexApplication.getAnalyticsTracker().trackEvent("follow-festival", festivalName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Started following festival",
        new MixpanelTracker.PropertyBuilder()
            .add("Festival", festivalName));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "follow_festival",
        new SessionTracker.UserInfo()
            .put("id_festival", festivalId)
            .put("festival_name", festivalName));
  }

  public static void trackUnfollowFestival(final int festivalId, final String festivalName) {
    DordanexApplication.getAnalyticsTracker().trackEvent("unfollow-festival", festivalName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Stopped following festival",
        new MixpanelTracker.PropertyBuilder()
            .add("Festival", festivalName));


    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "unfollow_festival",
        new SessionTracker.UserInfo()
            .put("id_festival", festivalId)
            .put("festival_name", festivalName));
  }

  /**
   * There is no price parameter, so the session ticket_price is always the fixed string "0.0". It
   * is a String, like the ticketPrice sent by trackGetEventTickets, so the key keeps one type
   * across both methods.
   */
  public static void trackGetFestivalTickets(final int festivalId, final String festivalName) {
    DordanexApplication.getAnalyticsTracker().trackEvent("get-tickets-festival", festivalName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Got festival tickets",
        new MixpanelTracker.PropertyBuilder().add("Festival", festivalName));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "festival_external_ticket_click",
        new SessionTracker.UserInfo()
            .put("id_festival", festivalId)
            .put("festival_name", festivalName)
            .put("ticket_price", "0.0"));
  }

  /**
   * Mixpanel's "Shared via" is always "unknown". The session payload carries no channel key,
   * unlike trackShareVenue and trackShareEvent, which send channel "unknown".
   */
  public static void trackShareFestival(final int festivalId, final String festivalName) {
    DordanexApplication.getAnalyticsTracker().trackEvent("share-festival", festivalName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Shared a festival",
        new MixpanelTracker.PropertyBuilder()
            .add("Festival", festivalName)
            .add("Shared via", "unknown"));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "share_festival",
        new SessionTracker.UserInfo()
            .put("id_festival", festivalId)
            .put("festival_name", festivalName));
  }

  /**
   * Mixpanel gets the festival by name; the session tracker gets both id and name. No analytics
   * record is made.
   */
  public static void trackViewFestivalShowsList(final int festivalId, final String festivalName) {
    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Viewed festival shows list",
        new MixpanelTracker.PropertyBuilder()
            .add("Festival", festivalName));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "view_festival_shows_list",
        new SessionTracker.UserInfo()
            .put("id_festival", festivalId)
            .put("festival_name", festivalName));


  }

  /**
   * Goes to Mixpanel only, and unlike most festival methods it sends both the id and the name
   * there.
   */
  public static void trackViewFestivalTicketsList(final int festivalId,
                                                  final String festivalName) {
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Viewed festival tickets list",
        new MixpanelTracker.PropertyBuilder()
            .add("id_festival", festivalId)
            .add("Festival", festivalName));
  }

  /**
   * Mixpanel gets the festival and show names plus the genres; the session tracker also gets both
   * ids. No analytics record is made.
   */
  public static void trackViewShow(final int festivalId, final String festivalName,
                                   final int idShow, final String showName,
                                   final ArrayList<Integer> musics) {
    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("See show information",
        new MixpanelTracker.PropertyBuilder()
            .add("Festival", festivalName)
            .add("Show", showName)
            .add("musics", musics));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "view_show",
        new SessionTracker.UserInfo()
            .put("id_festival", festivalId)
            .put("festival_name", festivalName)
            .put("id_show", idShow)
            .put("show_name", showName)
            .put("musics", musics));
  }

  /**
   * The analytics label joins show and festival as showName + " @ " + festivalName, giving for
   * example "Opening Set @ Summer Fest". trackShareShow joins them with "@" and no spaces, so
   * anything that reads these labels must handle both forms. idHighlight affects only the session
   * payload.
   */
  public static void trackScheduleShow(final int festivalId, final String festivalName,
                                       final int idShow, final String showName,
                                       final ArrayList<Integer> musics, final int idHighlight) {
    DordanexApplication.getAnalyticsTracker().trackEvent("will-attend-show", showName + " @ " + festivalName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Will attend show",
        new MixpanelTracker.PropertyBuilder()
            .add("Festival", festivalName)
            .add("Show", showName)
            .add("musics", musics));

    // Session Tracker
    SessionTracker.UserInfo params = new SessionTracker.UserInfo()
        .put("id_festival", festivalId)
        .put("festival_name", festivalName)
        .put("id_show", idShow)
        .put("show_name", showName)
        .put("musics", musics);
    // -1 means the show was not opened from a highlight
    if (-1 != idHighlight) {
      params.put("id_highlight", idHighlight);
    }
    // This is logged after the optional key is added, so the payload includes id_highlight
    // whenever a real one was given.
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "schedule_show", params);
  }

  /**
   * Mirrors trackScheduleShow, using the names wont-attend-show, "Won't attend show" and
   * unschedule_show with the same payload keys, so schedule and unschedule records match by
   * id_show.
   */
  public static void trackUnscheduleShow(final int festivalId, final String festivalName,
                                         final int idShow, final String showName,
                                         final ArrayList<Integer> musics, final int idHighlight) {
    DordanexApplication.getAnalyticsTracker().trackEvent("wont-attend-show", showName + " @ " + festivalName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Won't attend show",
        new MixpanelTracker.PropertyBuilder()
            .add("Festival", festivalName)
            .add("Show", showName)
            .add("musics", musics));

    // Session Tracker
    SessionTracker.UserInfo params = new SessionTracker.UserInfo()
        .put("id_festival", festivalId)
        .put("festival_name", festivalName)
        .put("id_show", idShow)
        .put("show_name", showName)
        .put("musics", musics);
    // With an idHighlight of -1 the key is not put at all; with 12, the payload gains id_highlight
    // 12.
    if (-1 != idHighlight) {
      params.put("id_highlight", idHighlight);
    }
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "unschedule_show", params);
  }

  /**
   * As a label example, show "A" at festival "B" gives "A@B". The channel is not known here:
   * Mixpanel gets "Shared via" set to "unknown", and the session payload has no channel key.
   */
  public static void trackShareShow(final int festivalId, final String festivalName,
                                    final int idShow, final String showName,
                                    final ArrayList<Integer> musics) {
    DordanexApplication.getAnalyticsTracker().trackEvent("share-show", showName + "@" + festivalName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Shared a show",
        new MixpanelTracker.PropertyBuilder()
            .add("Festival", festivalName)
            .add("Show", showName)
            .add("musics", musics)
            .add("Shared via", "unknown"));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "share_show",
        new SessionTracker.UserInfo()
            .put("id_festival", festivalId)
            .put("festival_name", festivalName)
            .put("id_show", idShow)
            .put("show_name", showName)
            .put("musics", musics));
  }

  /**
   * Goes to the session tracker only, as do all three play_* methods; none writes to the analytics
   * tracker or Mixpanel. Here the genres go under artist_musics, while trackPlayEventDj and
   * trackPlayShowArtist use musics, so anything reading these payloads must handle both keys.
   */
  public static void trackPlayResidentDj(final int venueId, final String venueName,
                                         final int artistId, final String artistName,
                                         final ArrayList<Integer> artistMusics) {
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "play_resident_dj",
        new SessionTracker.UserInfo()
            .put("id_venue", venueId)
            .put("venue_name", venueName)
            .put("id_artist", artistId)
            .put("artist_name", artistName)
            .put("artist_musics", artistMusics));
  }

  /**
   * Ties the played artist to both the venue and the event, putting seven keys into one session
   * payload.
   */
  public static void trackPlayEventDj(final int venueId, final String venueName,
                                      final int eventId, final String eventName,
                                      final int artistId, final String artistName,
                                      final ArrayList<Integer> musics) {
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "play_event_dj",
        new SessionTracker.UserInfo()
            .put("id_venue", venueId)
            .put("venue_name", venueName)
            .put("id_event", eventId)
            .put("event_name", eventName)
            .put("id_artist", artistId)
            .put("artist_name", artistName)
            .put("musics", musics));
  }

  /**
   * Festival version of trackPlayEventDj, with festival and show taking the place of venue and
   * event.
   */
  public static void trackPlayShowArtist(final int festivalId, final String festivalName,
                                         final int showId, final String showName,
                                         final int artistId, final String artistName,
                                         final ArrayList<Integer> musics) {
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "play_show_artist",
        new SessionTracker.UserInfo()
            .put("id_festival", festivalId)
            .put("festival_name", festivalName)
            .put("id_show", showId)
            .put("show_name", showName)
            .put("id_artist", artistId)
            .put("artist_name", artistName)
            .put("musics", musics));
  }

  /**
   * The analytics label packs both ids in a fixed pattern: an idFestival of 7 and an idGeofence of
   * 3 give "Festival-7_Geofence-3". Mixpanel gets "geofence" and "Festival", and the session
   * tracker gets id_geofence and id_festival. The enter and exit methods for festival geofences
   * and beacons all share this shape and differ only in names.
   */
  public static void trackEnterFestivalGeofence(int idGeofence, int idFestival) {
    DordanexApplication.getAnalyticsTracker().trackEvent("enter_festival_geofence", "Festival-" + idFestival + "_Geofence-" + idGeofence);
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("enter_festival_geofence", new MixpanelTracker.PropertyBuilder()
        .add("geofence", idGeofence)
        .add("Festival", idFestival));

    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "enter_festival_geofence",
        new SessionTracker.UserInfo().put("id_geofence", idGeofence)
            .put("id_festival", idFestival));
  }

  /**
   * Same as the enter method but with exit names; the label still puts the festival id first.
   */
  public static void trackExitFestivalGeofence(int idGeofence, int idFestival) {
    DordanexApplication.getAnalyticsTracker().trackEvent("exit_festival_geofence", "Festival-" + idFestival + "_Geofence-" + idGeofence);
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("exit_festival_geofence", new MixpanelTracker.PropertyBuilder()
        .add("geofence", idGeofence)
        .add("Festival", idFestival));

    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "exit_festival_geofence",
        new SessionTracker.UserInfo().put("id_geofence", idGeofence)
            .put("id_festival", idFestival));
  }

  /**
   * Beacon version of the festival pattern: an idBeacon of 5 with an idFestival of 7 gives the
   * label "Festival-7_Beacon-5".
   */
  public static void trackEnterFestivalBeacon(int idBeacon, int idFestival) {
    DordanexApplication.getAnalyticsTracker().trackEvent("enter_festival_beacon", "Festival-" + idFestival + "_Beacon-" + idBeacon);
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("enter_festival_beacon", new MixpanelTracker.PropertyBuilder()
        .add("beacon", idBeacon)
        .add("Festival", idFestival));


    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "enter_festival_beacon",
        new SessionTracker.UserInfo().put("id_beacon", idBeacon)
            .put("id_festival", idFestival));
  }

  /**
   * Exit counterpart of trackEnterFestivalBeacon, with the same label pattern and keys.
   */
  public static void trackExitFestivalBeacon(int idBeacon, int idFestival) {
    DordanexApplication.getAnalyticsTracker().trackEvent("exit_festival_beacon", "Festival-" + idFestival + "_Beacon-" + idBeacon);
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("exit_festival_beacon", new MixpanelTracker.PropertyBuilder()
        .add("beacon", idBeacon)
        .add("Festival", idFestival));

    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "exit_festival_beacon",
        new SessionTracker.UserInfo().put("id_beacon", idBeacon)
            .put("id_festival", idFestival));
  }

  /**
   * Writes only to the analytics and session trackers; the Mixpanel part is in
   * logEnterVenueGeofence, so a caller that wants all three sinks must call both methods. As a
   * label example, an idVenue of 10, idGeofence of 3 and idEvent of 99 give
   * "Venue-10_Geofence-3_Event-99".
   */
  public static void trackEnterVenueGeofence(int idGeofence, int idVenue, int idEvent) {
    DordanexApplication.getAnalyticsTracker().trackEvent("enter_venue_geofence", "Venue-" + idVenue + "_Geofence-" + idGeofence + "_Event-" + idEvent);

    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "enter_venue_geofence",
        new SessionTracker.UserInfo().put("id_geofence", idGeofence)
            .put("id_venue", idVenue)
            .put("id_event", idEvent));
  }

  /**
   * Mixpanel-only half of the venue-geofence entry record. Calling it does not touch the analytics
   * or session tracker, and calling trackEnterVenueGeofence does not reach Mixpanel.
   */
  public static void logEnterVenueGeofence(int idGeofence, int idVenue, int idEvent) {
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("enter_venue_geofence", new MixpanelTracker.PropertyBuilder()
        .add("geofence", idGeofence)
        .add("Venue", idVenue)
        .add("Event", idEvent));
  }

  /**
   * Exit counterpart of trackEnterVenueGeofence: it writes the analytics and session records only
   * and leaves Mixpanel to logExitVenueGeofence.
   */
  public static void trackExitVenueGeofence(int idGeofence, int idVenue, int idEvent) {
    DordanexApplication.getAnalyticsTracker().trackEvent("exit_venue_geofence", "Venue-" + idVenue + "_Geofence-" + idGeofence + "_Event-" + idEvent);

    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "exit_venue_geofence",
        new SessionTracker.UserInfo().put("id_geofence", idGeofence)
            .put("id_venue", idVenue)
            .put("id_event", idEvent));
  }

  /**
   * Mixpanel-only half of the venue-geofence exit record, with the same three properties as
   * logEnterVenueGeofence.
   */
  public static void logExitVenueGeofence(int idGeofence, int idVenue, int idEvent) {
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("exit_venue_geofence", new MixpanelTracker.PropertyBuilder()
        .add("geofence", idGeofence)
        .add("Venue", idVenue)
        .add("Event", idEvent));
  }

  /**
   * Unlike the venue geofence methods, beacon entry writes to all three sinks in a single call and
   * carries no event id. An idVenue of 10 with an idBeacon of 5 gives the label
   * "Venue-10_Beacon-5".
   */
  public static void trackEnterVenueBeacon(int idBeacon, int idVenue) {
    DordanexApplication.getAnalyticsTracker().trackEvent("enter_venue_beacon", "Venue-" + idVenue + "_Beacon-" + idBeacon);
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("enter_venue_beacon", new MixpanelTracker.PropertyBuilder()
        .add("beacon", idBeacon)
        .add("Venue", idVenue));

    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "enter_venue_beacon",
        new SessionTracker.UserInfo().put("id_beacon", idBeacon)
            .put("id_venue", idVenue));
  }

  /**
   * Exit counterpart of trackEnterVenueBeacon, writing the same three records under exit names.
   */
  public static void trackExitVenueBeacon(int idBeacon, int idVenue) {
    DordanexApplication.getAnalyticsTracker().trackEvent("exit_venue_beacon", "Venue-" + idVenue + "_Beacon-" + idBeacon);
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("exit_venue_beacon", new MixpanelTracker.PropertyBuilder()
        .add("beacon", idBeacon)
        .add("Venue", idVenue));

    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "exit_venue_beacon",
        new SessionTracker.UserInfo().put("id_beacon", idBeacon)
            .put("id_venue", idVenue));
  }

  /**
   * Before the three sinks, it passes ErrorReporter a new Exception whose message names the
   * campaign id, so each receipt also appears in error reporting. The analytics label is prefixed:
   * an idCampaign of 8 gives "campaign-8".
   */
  public static void trackCampaignReceived(int idCampaign) {
    ErrorReporter.logException(new Exception("GCM Campaign with ID " + idCampaign + " received."));

    DordanexApplication.getAnalyticsTracker().trackEvent("push-notification-gcm-receival", "campaign-" + idCampaign);

    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Received a notification",
        new MixpanelTracker.PropertyBuilder().add("Campaign", idCampaign));

    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "receive_campaign",
        new SessionTracker.UserInfo().put("id_campaign", idCampaign));
  }

  /**
   * The label is the bare id, so an idCampaign of 8 gives "8".
   */
  public static void trackCampaignDisplayed(int idCampaign) {
    DordanexApplication.getAnalyticsTracker().trackEvent("notification-displayed", String.valueOf(idCampaign));

    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Has seen a notification (displayed)",
        new MixpanelTracker.PropertyBuilder().add("Campaign", idCampaign));

    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "display_campaign",
        new SessionTracker.UserInfo().put("id_campaign", idCampaign));
  }

  /**
   * The single name consume_campaign is used for all three sinks.
   */
  public static void trackCampaignConsumed(int idCampaign) {
    DordanexApplication.getAnalyticsTracker().trackEvent("consume_campaign", String.valueOf(idCampaign));

    DordanexApplication.getMixpanelTracker().trackEventWithProperties("consume_campaign",
        new MixpanelTracker.PropertyBuilder().add("Campaign", idCampaign));

    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "consume_campaign",
        new SessionTracker.UserInfo().put("id_campaign", idCampaign));
  }

  /**
   * musics reaches only the session tracker. Mixpanel gets just the venue name and "Shared via"
   * set to "unknown", and the session payload records its channel as "unknown" too.
   */
  public static void trackShareVenue(final int venueId, final String venueName, final ArrayList<Integer> musics) {
    DordanexApplication.getAnalyticsTracker().trackEvent("share-venue", venueName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Shared a venue",
        new MixpanelTracker.PropertyBuilder()
            .add("Venue", venueName)
            .add("Shared via", "unknown"));
    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "share_venue",
        new SessionTracker.UserInfo()
            .put("id_venue", venueId)
            .put("venue_name", venueName)
            .put("channel", "unknown")
            .put("musics", musics));
  }

  /**
   * venueId and musics go to the session tracker only; the analytics tracker and Mixpanel identify
   * the venue by name.
   */
  public static void trackFollowVenue(final int venueId, final String venueName, final ArrayList<Integer> musics) {
    DordanexApplication.getAnalyticsTracker().trackEvent("follow-venue", venueName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Started following a venue",
        new MixpanelTracker.PropertyBuilder().add("Venue", venueName));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "follow_venue",
        new SessionTracker.UserInfo().put("id_venue", venueId)
            .put("venue_name", venueName)
            .put("musics", musics));
  }

  /**
   * Mirrors trackFollowVenue with unfollow names and the same keys, so follow and unfollow records
   * pair by id_venue.
   */
  public static void trackUnfollowVenue(final int venueId, final String venueName, final ArrayList<Integer> musics) {
    DordanexApplication.getAnalyticsTracker().trackEvent("unfollow-venue", venueName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Stopped following a venue",
        new MixpanelTracker.PropertyBuilder().add("Venue", venueName));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "unfollow_venue",
        new SessionTracker.UserInfo().put("id_venue", venueId)
            .put("venue_name", venueName)
            .put("musics", musics));

  }

  /**
   * Mixpanel uses the lowercase key "artist" here, while trackViewArtist and trackShareArtist use
   * "Artist", so grouping Mixpanel data by artist must allow for both. The session keys match
   * those of trackViewArtist.
   */
  public static void trackFollowArtist(int idArtist, String artistName, ArrayList<Integer> musics) {
    DordanexApplication.getAnalyticsTracker().trackEvent("follow-artist", artistName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("follow_artist",
        new MixpanelTracker.PropertyBuilder().add("artist", artistName));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "follow_artist",
        new SessionTracker.UserInfo().put("id_artist", idArtist)
            .put("artist_name", artistName)
            .put("musics", musics));
  }

  /**
   * Mirrors trackFollowArtist with unfollow names and the same keys in every sink.
   */
  public static void trackUnfollowArtist(int idArtist, String artistName, ArrayList<Integer> musics) {
    DordanexApplication.getAnalyticsTracker().trackEvent("unfollow-artist", artistName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("unfollow_artist",
        new MixpanelTracker.PropertyBuilder().add("artist", artistName));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "unfollow_artist",
        new SessionTracker.UserInfo().put("id_artist", idArtist)
            .put("artist_name", artistName)
            .put("musics", musics));
  }

  /**
   * Promoter follows carry no genre list. The name follow_promoter is used unchanged for all three
   * sinks.
   */
  public static void trackFollowPromoter(int idPromoter, String promoterName) {
    DordanexApplication.getAnalyticsTracker().trackEvent("follow_promoter", promoterName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("follow_promoter",
        new MixpanelTracker.PropertyBuilder().add("promoter", promoterName));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "follow_promoter",
        new SessionTracker.UserInfo().put("id_promoter", idPromoter)
            .put("promoter_name", promoterName));
  }

  /**
   * Mirrors trackFollowPromoter with unfollow_promoter in every sink.
   */
  public static void trackUnfollowPromoter(int idPromoter, String promoterName) {
    DordanexApplication.getAnalyticsTracker().trackEvent("unfollow_promoter", promoterName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("unfollow_promoter",
        new MixpanelTracker.PropertyBuilder().add("promoter", promoterName));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "unfollow_promoter",
        new SessionTracker.UserInfo().put("id_promoter", idPromoter)
            .put("promoter_name", promoterName));
  }

  /**
   * The parameter order is event id, venue id, event name, venue name. Both ids are int and both
   * names are String, so a call with swapped arguments still compiles and writes wrong values
   * under each key. screenName reaches Mixpanel only.
   */
  public static void trackShareEvent(final int idEvent, final int idVenue,
                                     final String eventName, final String venueName,
                                     final ArrayList<Integer> musics, final String screenName) {
    DordanexApplication.getAnalyticsTracker().trackEvent("share-event", eventName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Shared an event",
        new MixpanelTracker.PropertyBuilder()
            .add("Venue", venueName)
            .add("Event", eventName)
            .add("Shared via", "unknown")
            .add("screen_name", screenName));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "share_event",
        new SessionTracker.UserInfo()
            .put("id_venue", idVenue)
            .put("venue_name", venueName)
            .put("id_event", idEvent)
            .put("event_name", eventName)
            .put("channel", "unknown")
            .put("musics", musics));
  }

  /**
   * Takes idVenue before idEvent, the reverse of trackWontAttendEvent, and because both are int a
   * mixed-up order still compiles. eventDate and screenName go to Mixpanel only; musics goes to
   * the session tracker only.
   */
  public static void trackWillAttendEvent(int idVenue, int idEvent,
                                          String eventName, String venueName,
                                          Date eventDate, ArrayList<Integer> musics,
                                          String screenName) {
    DordanexApplication.getAnalyticsTracker().trackEvent("will-attend", eventName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Will attend an event",
        new MixpanelTracker.PropertyBuilder()
            .add("Venue", venueName)
            .add("Event", eventName)
            .add("Event start time", eventDate)
            .add("screen_name", screenName));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "will_attend",
        new SessionTracker.UserInfo()
            .put("id_venue", idVenue)
            .put("venue_name", venueName)
            .put("id_event", idEvent)
            .put("event_name", eventName)
            .put("musics", musics));
  }

  /**
   * Takes idEvent first, unlike trackWillAttendEvent. Otherwise it sends the same payload shape
   * under the wont-attend names.
   */
  public static void trackWontAttendEvent(int idEvent, int idVenue,
                                          String eventName, String venueName,
                                          Date eventDate, ArrayList<Integer> musics,
                                          String screenName) {
    DordanexApplication.getAnalyticsTracker().trackEvent("wont-attend", eventName);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("Won't attend an event",
        new MixpanelTracker.PropertyBuilder()
            .add("Venue", venueName)
            .add("Event", eventName)
            .add("Event start time", eventDate)
            .add("screen_name", screenName));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "wont_attend",
        new SessionTracker.UserInfo()
            .put("id_venue", idVenue)
            .put("venue_name", venueName)
            .put("id_event", idEvent)
            .put("event_name", eventName)
            .put("musics", musics));
  }

  /**
   * Goes to Mixpanel only and is keyed by id_promoter; trackViewPromoterPastEventsList does the
   * same under its own event name.
   */
  public static void trackViewPromoterUpcomingEventsList(final int promoterId) {
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("view_promoter_upcoming_events_list", new MixpanelTracker.PropertyBuilder()
        .add("id_promoter", promoterId));
  }

  public static void trackViewPromoterPastEventsList(final int promoterId) {
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("view_promoter_past_events_list", new MixpanelTracker.PropertyBuilder()
        .add("id_promoter", promoterId));
  }

  /**
   * Mixpanel also gets id_app, read from AppConstants.APP_ID with intValue(); the analytics and
   * session records do not carry it. An idHighlight of 12 gives the analytics label
   * "id_highlight-12".
   */
  public static void trackClickHighlight(int idHighlight) {
    DordanexApplication.getAnalyticsTracker().trackEvent("click_highlight", "id_highlight-" + idHighlight);

    // Mixpanel
    DordanexApplication.getMixpanelTracker().trackEventWithProperties("click_highlight",
        new MixpanelTracker.PropertyBuilder()
            .add("id_highlight", idHighlight)
            .add("id_app", AppConstants.APP_ID.intValue()));

    // Session Tracker
    DordanexApplication.getSessionTracker().logEvent(SessionTracker.currentTimeSeconds(), "click_highlight",
        new SessionTracker.UserInfo().put("id_highlight", idHighlight));
  }
}

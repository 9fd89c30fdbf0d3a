/*
 * Application subclass that serves the whole process as a registry of shared helpers and an
 * in-memory cache. onCreate builds the trackers, managers and ConcurrentHashMaps into static
 * fields, and static getters plus has/get/put methods hand them out, so each of them is null until
 * onCreate has run. The logged-in user is restored from the "user_data" preferences at startup,
 * replaced by login or updateUser (which also save it and report it to the trackers) and cleared
 * by logout. Event lists stored per date start a background thread that fills the venue and
 * located-event maps.
 */
package com.dordanex;

import com.reporting.errors.ErrorReporter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.LandingActivity;
import com.dordanex.analytics.GoogleAnalyticsTracker;
import com.dordanex.analytics.MixpanelTracker;
import com.dordanex.analytics.session.SessionTracker;
import com.dordanex.db.CampaignDatabase;
import com.dordanex.eventcache.EventCache;
import com.dordanex.listeners.BeaconMonitor;
import com.dordanex.listeners.GeofenceManager;
import com.dordanex.listeners.LocationTracker;
import com.dordanex.model.CompleteArtist;
import com.dordanex.model.Event;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.Promoter;
import com.dordanex.model.User;
import com.dordanex.model.Venue;
import com.dordanex.model.memberCard.PublicMemberCard;
import com.dordanex.rest.DordanexRestClient;
import com.dordanex.rest.model.SearchResult;
import com.dordanex.util.AppUtils;
import com.dordanex.util.ExperienceScheduler;
import com.dordanex.util.FcmTokenProvider;
import com.dordanex.util.PersistentCache;
import com.dordanex.util.PushyRegistrar;
import com.dordanex.util.SimCountryProvider;
import com.dordanex.attendance.MusicGenreLoader;
import com.dordanex.deeplink.BranchSessionManager;
import com.dordanex.deeplink.DeepLinkActionHandler;
import com.dordanex.deeplink.EventDeeplinkStore;
import com.dordanex.deeplink.FestivalDeepLinkState;
import com.dordanex.deeplink.MemberCardDeepLinkState;
import com.dordanex.deeplink.PromoterDeeplinkStore;
import com.dordanex.deeplink.VenueDeeplinkStore;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.util.NetworkManager;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MultiDexApplication installs the secondary dex files before onCreate runs.
 */
public class DordanexApplication extends android.support.multidex.MultiDexApplication {
    public NetworkManager networkManager;
    public AppUtils appUtils;
    /**
     * Built in onCreate; logout clears the session through its auth store.
     */
    private static DordanexRestClient appComponent;

    /**
     * Volatile so the double-checked read in getInstance sees a fully assigned reference.
     */
    private static volatile DordanexApplication instance = null;

    protected static LocationTracker eventManager;
    protected static CampaignDatabase cacheManager;
    protected static ExperienceScheduler mapManager;
    protected static GeofenceManager venueManager;
    protected static BeaconMonitor promoterManager;
    protected static SimCountryProvider locationService;
    protected static BranchSessionManager followManager;

    protected static PushyRegistrar preferences;
    protected static DeepLinkActionHandler eventRepository;
    protected static EventDeeplinkStore attendanceRepository;
    protected static FestivalDeepLinkState notificationHelper;
    protected static MemberCardDeepLinkState memberCardHelper;
    protected static PromoterDeeplinkStore artistHelper;
    protected static VenueDeeplinkStore eventHelper;
    protected static GoogleAnalyticsTracker analyticsTracker;
    protected static MixpanelTracker mixpanelTracker;
    protected static SessionTracker sessionTracker;
    protected static MusicGenreLoader musicPreferences;

    protected static PersistentCache dataManager;

    /**
     * Each date maps to the cached event list for that day; keys match only on equal Date values,
     * which means the same millisecond.
     */
    protected static ConcurrentHashMap<Date, EventCache> eventsByDate;
    protected static ConcurrentHashMap<Integer, ArrayList<Event>> eventsByVenueId;
    protected static ConcurrentHashMap<Integer, Venue> venuesById;
    protected static ConcurrentHashMap<Integer, LocatedEvent> locatedEventsById;
    protected static ConcurrentHashMap<Integer, PublicMemberCard> memberCardsById;
    /**
     * Not created in onCreate; stays null until setLocatedEvents is called.
     */
    protected static ArrayList<LocatedEvent> locatedEvents;
    protected static ConcurrentHashMap<Integer, User> usersById;
    protected static ConcurrentHashMap<Integer, CompleteArtist> artistsById;
    protected static ConcurrentHashMap<Integer, ArrayList<Event>> promoterEvents;
    protected static ConcurrentHashMap<Integer, Promoter> promoters;
    protected static ConcurrentHashMap<String, SearchResult> restModelsByKey;

    //Application session manager
    private static User currentUser;

    /**
     * Returns the object stored by onCreate; if it is still null, builds one under the class lock,
     * checking again inside the lock so only one gets built.
     */
    public static DordanexApplication getInstance() {
        if (instance == null) {
            synchronized (DordanexApplication.class) {
                if (instance == null)
                    instance = new DordanexApplication();
            }
        }

        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance returns this system-created object, not a new one.
        instance = this;
        networkManager = NetworkManager.getInstance();
        appUtils = new AppUtils(this);

        // Only needs the preferences and the error reporter, so it can run before the maps and
        // helpers below exist.
        restoreUser(this);

        dataManager = new PersistentCache(this);
        appComponent = new DordanexRestClient(this);

        // Every has/get/put helper would throw NullPointerException on these maps before this
        // point.
        promoterEvents = new ConcurrentHashMap<>();
        eventsByVenueId = new ConcurrentHashMap<>();
        venuesById = new ConcurrentHashMap<>();
        locatedEventsById = new ConcurrentHashMap<>();
        memberCardsById = new ConcurrentHashMap<>();
        usersById = new ConcurrentHashMap<>();
        artistsById = new ConcurrentHashMap<>();
        promoters = new ConcurrentHashMap<>();
        eventsByDate = new ConcurrentHashMap<>();
        restModelsByKey = new ConcurrentHashMap<>();

        eventManager = new LocationTracker(this);
        eventManager.start();

        cacheManager = new CampaignDatabase(this);

        mapManager = new ExperienceScheduler(this);
        venueManager = new GeofenceManager(this);
        promoterManager = new BeaconMonitor(this);

        locationService = new SimCountryProvider(this);
        followManager = new BranchSessionManager(this);
        preferences = new PushyRegistrar(this);
        eventRepository = new DeepLinkActionHandler(this);
        attendanceRepository = new EventDeeplinkStore();
        notificationHelper = new FestivalDeepLinkState();
        memberCardHelper = new MemberCardDeepLinkState();
        artistHelper = new PromoterDeeplinkStore();
        eventHelper = new VenueDeeplinkStore();
        musicPreferences = new MusicGenreLoader();

        // Tracking ids come from string resources, so each build variant can supply its own.
        analyticsTracker = new GoogleAnalyticsTracker(this, getString(R.string.ga_tracking_id));
        mixpanelTracker = new MixpanelTracker(this, getString(R.string.mixpanel_token));

        sessionTracker = new SessionTracker(this);

        ImageLoader.lowerImageLoadPriority(this);
    }

    /**
     * Order: end the REST session, drop the in-memory user, remove the saved user, log out of
     * Facebook, then restart at the landing screen.
     */
    public void logout(Activity context) {
        appComponent.getAuthStore().clearSession();
        currentUser = null;

        // Removes only the "logged_user" key, so getSavedUserId and getMusicGenres still return
        // the last user's values after logout.
        clearUserData(this);
        LoginManager.getInstance().logOut();

        Intent intent = new Intent(context, LandingActivity.class);
        // NEW_TASK with CLEAR_TASK makes the landing activity the only one in the task, so Back
        // cannot return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static PersistentCache getDataManager() {
        return dataManager;
    }

    public static DordanexRestClient getAppComponent() {
        return appComponent;
    }

    /**
     * The FCM token (register_id). Not named getDeviceId: a static method cannot hide
     * Context.getDeviceId() (API 34).
     */
    public static String getRegisterId() {
        // Builds a new provider on every call instead of keeping one.
        return new FcmTokenProvider().getToken();
    }

    public static String getSessionToken() {
        return preferences.getDeviceToken();
    }

    public static LocationTracker getEventManager() {
        return eventManager;
    }

    public static CampaignDatabase getCacheManager() {
        return cacheManager;
    }

    public static ExperienceScheduler getMapManager() {
        return mapManager;
    }

    public static GeofenceManager getVenueManager() {
        return venueManager;
    }

    public static BeaconMonitor getPromoterManager() {
        return promoterManager;
    }

    public static SimCountryProvider getLocationService() {
        return locationService;
    }

    public static BranchSessionManager getFollowManager() {
        return followManager;
    }

    public static DeepLinkActionHandler getEventRepository() {
        return eventRepository;
    }

    public static EventDeeplinkStore getAttendanceRepository() {
        return attendanceRepository;
    }

    public static FestivalDeepLinkState getNotificationHelper() {
        return notificationHelper;
    }

    public static MemberCardDeepLinkState getMemberCardHelper() {
        return memberCardHelper;
    }

    public static PromoterDeeplinkStore getArtistHelper() {
        return artistHelper;
    }

    public static VenueDeeplinkStore getEventHelper() {
        return eventHelper;
    }

    public static GoogleAnalyticsTracker getAnalyticsTracker() {
        return analyticsTracker;
    }

    public static MixpanelTracker getMixpanelTracker() {
        return mixpanelTracker;
    }

    public static SessionTracker getSessionTracker() {
        return sessionTracker;
    }

    public static MusicGenreLoader getMusicPreferences() {
        return musicPreferences;
    }

    public static synchronized User getCurrentUser() {
        return currentUser;
    }

    /**
     * setUserSession must come first: saveUserData serializes the static currentUser, not its
     * argument, so the reverse order would save the previous user.
     */
    public static synchronized void login(Context context, User currentUser) {
        setUserSession(currentUser);
        saveUserData(context, currentUser);

        DordanexApplication.getAnalyticsTracker().trackEvent("login-success", "success");
        DordanexApplication.getMixpanelTracker().trackEvent("Successfully logged in");
    }

    public static synchronized void updateUser(Context context, User currentUser) {
        setUserSession(currentUser);
        saveUserData(context, currentUser);
    }

    /**
     * newUser must be non-null; its getters are called right away for the session and Mixpanel
     * profile.
     */
    public static synchronized void setUserSession(User newUser) {
        currentUser = newUser;
        setCrashlyticsUser();

        getSessionTracker().trackLogin(currentUser.getUserId(),
                currentUser.getUserType(),
                currentUser.getMusicGenres(),
                currentUser.getAge(),
                currentUser.getGender());

        getMixpanelTracker().updateUserProfile(currentUser.getUserId(),
                currentUser.getEmail(),
                currentUser.getName(),
                currentUser.getSurname(),
                currentUser.getBirthDate(),
                currentUser.getGender(),
                currentUser.getMusicGenres(),
                currentUser.getStringUserType());

        // Depends on followManager from onCreate, and runs on every login and user update.
        followManager.clearInstallationSource();
    }

    /**
     * Returns true only on the first call for an install; apply() writes to disk later, but the
     * in-memory value changes at once, so a second call in the same process already gets false.
     */
    public static boolean isFirstRun(Context context) {
        String appPreferencesKey = "com.dordanex:app_preferences";
        SharedPreferences preferences = context.getSharedPreferences(appPreferencesKey, Context.MODE_PRIVATE);
        boolean isFirstRun = preferences.getBoolean("is_first_run", true);

        if (isFirstRun) {
            //Save the state
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("is_first_run", false);
            editor.apply();
        }

        return isFirstRun;
    }

    /**
     * The inverse of isFirstRun: false on the first call, true on every later call.
     */
    public static boolean isOnboardingDisplayed(Context context) {
        String appPreferencesKey = "com.dordanex:app_preferences";
        SharedPreferences preferences = context.getSharedPreferences(appPreferencesKey, Context.MODE_PRIVATE);
        boolean isOnboardingDisplayed = preferences.getBoolean("is_onboarding_displayed", false);

        if (!isOnboardingDisplayed) {
            //Save the state
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("is_onboarding_displayed", true);
            editor.apply();
        }

        return isOnboardingDisplayed;
    }

    /**
     * Writes the user as JSON, the genres joined by commas (genres 3 and 7 become "3,7") and the
     * user id, all in the "user_data" file that restoreUser, getSavedUserId and getMusicGenres
     * read.
     */
    public static void saveUserData(Context context, User currentUser) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("logged_user", new Gson().toJson(DordanexApplication.currentUser));
        editor.putString("user_musics", TextUtils.join(",", currentUser.getMusicGenres()));
        editor.putInt("user_id", currentUser.getUserId());
        editor.apply();
    }

    public static int getSavedUserId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // -1 means no user id has ever been saved.
        return sharedPreferences.getInt("user_id", -1);
    }

    protected static void clearUserData(Context context) {
        //Shared preferences containing the user
        SharedPreferences userPrefs = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor userPrefEditor = userPrefs.edit();
        userPrefEditor.remove("logged_user");
        userPrefEditor.apply();

        //Reset the recommendation dialog
        SharedPreferences memberCardPrefs = context.getSharedPreferences("com.dordanex.MemberCardDetailActivity", Context.MODE_PRIVATE);
        SharedPreferences.Editor memberCardPrefEditor = memberCardPrefs.edit();
        memberCardPrefEditor.remove("show_recommendations_dialog");
        memberCardPrefEditor.remove("recommendations_dialog_shown");
        memberCardPrefEditor.apply();
    }

    /**
     * If nothing is saved, currentUser keeps its current value; otherwise the object Gson builds
     * gets initializeFollowingsAndAttendings before use.
     */
    protected static void restoreUser(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String loggedUser = sharedPreferences.getString("logged_user", null);

        if (loggedUser != null) {
            currentUser = gson.fromJson(loggedUser, User.class);
            currentUser.initializeFollowingsAndAttendings();

            setCrashlyticsUser();
        }
    }

    protected static void setCrashlyticsUser() {
        // Any exception, including the NullPointerException thrown when currentUser is null, is
        // caught and replaced by one generic logged exception.
        try {
            ErrorReporter.setUserIdentifier(String.valueOf(DordanexApplication.currentUser.getUserId()));
            ErrorReporter.setUserEmail(DordanexApplication.currentUser.getEmail());
        } catch (Exception e) {
            ErrorReporter.logException(new Exception("Cannot set Crashlytics user identifier."));
        }
    }

    public static ArrayList<LocatedEvent> getLocatedEvents() {
        return locatedEvents;
    }

    public static EventCache getEventsForDate(Date date) {
        // Null for a date that was never stored.
        return eventsByDate.get(date);
    }

    /**
     * For each cached date, replaces the first entry that is an event with the same id and stops
     * searching that date, then puts the event in the id map, overwriting any entry there, unlike
     * cacheEvent.
     */
    public void updateEvent(LocatedEvent locatedEvent) {
        for (Date date : eventsByDate.keySet()) {
            EventCache cache = eventsByDate.get(date);
            ArrayList<LocatedEvent> eventList = cache.getEvents();

            for (int i = 0; i < eventList.size(); i++) {
                LocatedEvent currentEvent = eventList.get(i);
                if (currentEvent.isEvent() && (currentEvent.getIdEvent() == locatedEvent.getIdEvent())) {
                    eventList.set(i, locatedEvent);
                    break;
                }
            }

            cache.setEvents(eventList);
            eventsByDate.put(date, cache);
        }

        putLocatedEvent(locatedEvent);
    }

    public static void setLocatedEvents(ArrayList<LocatedEvent> locatedEvents) {
        DordanexApplication.locatedEvents = locatedEvents;
    }

    /**
     * Replaces any cache for that date; the venue and event maps are filled on another thread, so
     * they may not hold these entries yet when this returns.
     */
    public static void putEventsForDate(Date date, ArrayList<LocatedEvent> events) {
        EventCache eventCache = new EventCache(events);
        eventsByDate.put(date, eventCache);

        cacheVenuesAndEvents(events);
    }

    /**
     * Starts a new thread on each call; a venue or event is added only if its id is absent, so an
     * entry already cached is kept.
     */
    protected static void cacheVenuesAndEvents(final ArrayList<LocatedEvent> events) {
        Thread memoryManager = new Thread(new Runnable() {
            @Override
            public void run() {
                for (LocatedEvent event : events) {
                    if (!hasVenue(event.getVenue().getVenueId()))
                        putVenue(event.getVenue());

                    cacheEvent(event);
                }
            }
        });

        memoryManager.start();
    }

    protected static void cacheEvent(LocatedEvent event) {
        if (!hasLocatedEvent(event.getIdEvent())) {
            putLocatedEvent(event);
        }
    }

    public static boolean hasEventsForVenue(int venueId) {
        return eventsByVenueId.containsKey(venueId);
    }

    public static ArrayList<Event> getEventsForVenue(int venueId) {
        return eventsByVenueId.get(venueId);
    }

    public static void putEventsForVenue(int venueId, ArrayList<Event> events) {
        eventsByVenueId.put(venueId, events);
    }

    public static boolean hasVenue(int venueId) {
        return venuesById.containsKey(venueId);
    }

    public static Venue getVenue(int venueId) {
        return venuesById.get(venueId);
    }

    /**
     * The put helpers overwrite any entry under the same id, taken from the object's own id
     * getter.
     */
    public static void putVenue(Venue venue) {
        venuesById.put(venue.getVenueId(), venue);
    }

    public static boolean hasLocatedEvent(int locatedEventId) {
        return locatedEventsById.containsKey(locatedEventId);
    }

    public static LocatedEvent getLocatedEvent(int locatedEventId) {
        return locatedEventsById.get(locatedEventId);
    }

    public static void putLocatedEvent(LocatedEvent event) {
        locatedEventsById.put(event.getIdEvent(), event);
    }

    public static boolean hasMemberCard(int memberCardId) {
        return memberCardsById.containsKey(memberCardId);
    }

    public static PublicMemberCard getMemberCard(int memberCardId) {
        return memberCardsById.get(memberCardId);
    }

    public static void putMemberCard(PublicMemberCard memberCard) {
        memberCardsById.put(memberCard.getIdMemberCard(), memberCard);
    }

    public static void putUser(User user) {
        usersById.put(user.getUserId(), user);
    }

    public static boolean hasArtist(int artistId) {
        return artistsById.containsKey(artistId);
    }

    public static CompleteArtist getArtist(int artistId) {
        return artistsById.get(artistId);
    }

    public static void putArtist(CompleteArtist artist) {
        artistsById.put(artist.getIdArtist(), artist);
    }

    public static boolean hasPromoter(int promoterId) {
        return promoters.containsKey(promoterId);
    }

    public static Promoter getPromoter(int promoterId) {
        return promoters.get(promoterId);
    }

    public static void putPromoter(Promoter promoter) {
        promoters.put(promoter.getIdPromoter(), promoter);
    }

    /**
     * Keyed by promoter id, separate from the promoters map that holds the Promoter objects.
     */
    public static boolean hasPromoterEvents(int promotedId) {
        return promoterEvents.containsKey(promotedId);
    }

    public static ArrayList<Event> getPromoterEvents(int promotedId) {
        return promoterEvents.get(promotedId);
    }

    public static void putPromoterEvents(int promotedId, ArrayList<Event> events) {
        promoterEvents.put(promotedId, events);
    }

    public static boolean hasRestModel(String key) {
        return restModelsByKey.containsKey(key);
    }

    public static SearchResult getRestModel(String key) {
        return restModelsByKey.get(key);
    }

    public static void putRestModel(String key, SearchResult searchResult) {
        restModelsByKey.put(key, searchResult);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline here.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * "3,7" gives [3, 7]; a value that fails to parse is logged and skipped, so an empty setting
     * (split gives one empty string) returns an empty list.
     */
    public static ArrayList<Integer> getMusicGenres(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        String musics = sharedPreferences.getString("user_musics", "");
        List<String> genres = Arrays.asList(musics.split(","));
        ArrayList<Integer> result = new ArrayList<>();

        for (String genre : genres) {
            try {
                result.add(Integer.valueOf(genre));
            } catch (NumberFormatException nfe) {
                ErrorReporter.log("Last user musics are not set.");
                ErrorReporter.logException(nfe);
            }
        }

        return result;
    }
}

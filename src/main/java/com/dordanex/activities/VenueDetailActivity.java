/*
 * Shows one venue: header, description, weekly schedule, prices, characteristics, resident DJs,
 * address, followers, a static map and up to two upcoming events. onCreate gets the venue in one
 * of two ways: by loading it asynchronously through VenueLoader from a deep-link id, or by reading
 * the venue field already present. Either path then requests the map and calls bindHeader, which
 * fills the sections from that field. Because bindHeader, onMapReady, loadUpcomingEvents and the
 * click handlers all dereference the venue, it must be set before any of them runs. Upcoming
 * events are requested by loadUpcomingEvents and come back through onVenueEventsLoaded, and the
 * two boolean flags record whether the description and the schedule are expanded.
 */
package com.dordanex.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.reporting.errors.ErrorReporter;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.VenueActionMenuActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.analytics.MixpanelTracker;
import com.dordanex.analytics.session.SessionTracker;
import com.dordanex.util.MediaPlayerHelper;
import com.dordanex.attendance.VenueLoader;
import com.dordanex.fragments.artist.EmbededArtistsListFragment;
import com.dordanex.model.Event;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.Venue;
import com.dordanex.model.VenueSchedule;
import com.dordanex.model.social.SocialUser;
import com.dordanex.ui.adapters.MusicTagAdapter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.ui.viewHolder.event.VenueEventViewHolder;
import com.dordanex.ui.viewHolder.social.SocialUsersPreviewViewHolder;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Calendar;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.parceler.Parcels;

public class VenueDetailActivity extends VenueActionMenuActivity
        implements VenueLoader.VenueEventsCallback, MediaPlayerHelper.ResultCallback, OnMapReadyCallback
{
    /**
     * Holds the deep-link extra, or the handed-over venue's id. It stays -1 when neither exists,
     * and getScreenName uses it while a deep-linked venue is still loading.
     */
    protected int venueId;
    /**
     * False means the short description is showing, so the first tap on the section expands it.
     */
    protected boolean descriptionExpanded = false;
    /**
     * False means only today's hours are showing, so the first tap reveals the full week.
     */
    protected boolean scheduleExpanded = false;
    
    @InjectView(R.id.section_description_wrapper) protected View vDescriptionSection;
    @InjectView(R.id.detail_description_collapse_image) protected ImageView vDescriptionCollapseImage;
    @InjectView(R.id.description_short) protected TextView vDescriptionShort;
    @InjectView(R.id.description) protected TextView vDescription;
    @InjectView(R.id.section_schedule_wrapper) protected View vScheduleWrapper;
    @InjectView(R.id.current_day_schedule_wrapper) protected View vCurrentDayScheduleWrapper;
    @InjectView(R.id.complete_schedule_wrapper) protected View vCompleteScheduleWrapper;

    @InjectView(R.id.current_day_schedule) protected TextView vOpenToday;
    @InjectView(R.id.smoking_area_wrapper) protected View vBackgroundSmokingArea;
    @InjectView(R.id.terrace_wrapper) protected View vBackgroundTerrace;
    @InjectView(R.id.parking_wrapper) protected View vBackgroundParking;
    @InjectView(R.id.minimum_purchase_wrapper) protected View vBackgroundMinPurchase;
    @InjectView(R.id.smoking_area) protected TextView vTextSmokingArea;
    @InjectView(R.id.terrace) protected TextView vTextTerrace;
    @InjectView(R.id.parking) protected TextView vTextParking;
    @InjectView(R.id.minimum_purchase) protected TextView vTextMinPurchase;
    @InjectView(R.id.upcoming_events) protected LinearLayout vUpcomingEvents;
    @InjectView(R.id.button_see_events) protected Button vSeeEventsButton;
    @InjectView(R.id.empty_list_text) protected TextView vNoEventsText;
    @InjectView(R.id.location_address) protected TextView vAddress;
    @InjectView(R.id.progress_bar) protected View vProgressBar;
    @InjectView(R.id.social_users_preview) protected View vSocialUsersPreview;
    @InjectView(R.id.artists_fragment) protected FrameLayout vArtistsFragment;
    @InjectView(R.id.monday) protected TextView vWeekdayMonday;
    @InjectView(R.id.monday_schedule) protected TextView vWeekdayMondaySchedule;
    @InjectView(R.id.tuesday) protected TextView vWeekdayTuesday;
    @InjectView(R.id.tuesday_schedule) protected TextView vWeekdayTuesdaySchedule;
    @InjectView(R.id.wednesday) protected TextView vWeekdayWednesday;
    @InjectView(R.id.wednesday_schedule) protected TextView vWeekdayWednesdaySchedule;
    @InjectView(R.id.thursday) protected TextView vWeekdayThursday;
    @InjectView(R.id.thursday_schedule) protected TextView vWeekdayThursdaySchedule;
    @InjectView(R.id.friday) protected TextView vWeekdayFriday;
    @InjectView(R.id.friday_schedule) protected TextView vWeekdayFridaySchedule;
    @InjectView(R.id.saturday) protected TextView vWeekdaySaturday;
    @InjectView(R.id.saturday_schedule) protected TextView vWeekdaySaturdaySchedule;
    @InjectView(R.id.sunday) protected TextView vWeekdaySunday;
    @InjectView(R.id.sunday_schedule) protected TextView vWeekdaySundaySchedule;
    @InjectView(R.id.price_drinks) protected TextView vPriceDrinks;
    @InjectView(R.id.price_tickets) protected TextView vPriceTickets;
    @InjectView(R.id.followers_count) protected TextView vFollowersCount;
    @InjectView(R.id.app_bar_layout) protected AppBarLayout vAppBarLayout;
    @InjectView(R.id.collapsing_toolbar) protected CollapsingToolbarLayout vCollapsingAppBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue_detail);
        // Must come after setContentView, because inject looks the ids up in the layout that was
        // just set. Every field used from here on depends on it.
        ButterKnife.inject(this);
        setSupportActionBar(vAppBar); // sets toolbar as main action bar

        // setup the toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // -1 stands for no deep-link id, so a venue whose real id were -1 would be treated as
        // handed over directly.
        this.venueId = getIntent().getIntExtra("deeplink_venue_id", -1);
        if ( -1 != this.venueId )
        {
            // The load is asynchronous: the map, header and events are set up in the callback once
            // the venue arrives, so nothing venue-dependent happens on this line.
            loadVenue(venueId);
        }
        else
        {
            // venue was handed over directly, take its id
            if ( null != venue )
            {
                venueId = venue.getVenueId();
            }

            // onMapReady runs later and reads the venue, so on this path the venue must already be
            // non-null. Events are not requested here because onResume, which follows onCreate,
            // calls loadUpcomingEvents when the venue is set.
            MapFragment map = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
            map.getMapAsync(this);
            bindHeader();
        }
    }

    protected void loadVenue(int venueId)
    {
        // The spinner stays visible until bindHeader finishes or onVenueFailed hides it.
        vProgressBar.setVisibility(View.VISIBLE);
        VenueLoader loader = new VenueLoader();
        loader.loadVenueInformation(venueId, new VenueLoader.VenueInfoCallback()
        {
            @Override
            public void onVenueLoaded(Venue venue)
            {
                // The venue is stored before binding because bindHeader, onMapReady and
                // loadUpcomingEvents read this field rather than the callback argument.
                VenueDetailActivity.this.venue = venue;
                // A NullPointerException while binding is reported instead of ending the screen.
                // The progress bar is then hidden and an error message is shown.
                try
                {
                    MapFragment map = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
                    map.getMapAsync(VenueDetailActivity.this);
                    bindHeader();
                    loadUpcomingEvents();
                }
                catch ( NullPointerException e )
                {
                    ErrorReporter.logException(e);
                    onVenueFailed();
                }
            }

            @Override
            public void onVenueFailed()
            {
                // Runs when the loader reports failure and also from the catch above. It hides the
                // spinner and shows the message but clears nothing that was bound before the
                // failure.
                vProgressBar.setVisibility(View.GONE);
                NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_unknown));
            }
        });
    }

    @OnClick(R.id.button_see_events)
    protected void startEventsListActivity()
    {
        // The venue is passed as a Parceler wrapper under the key venue, so the receiving activity
        // has to unwrap it with Parcels.
        Intent intent = new Intent(this, VenueEventsActivity.class);
        intent.putExtra("venue", Parcels.wrap(Venue.class, this.venue));
        startActivity(intent);
    }

    @OnClick(R.id.section_description_wrapper)
    protected void toggleDescription()
    {
        // Swaps which of the two description views is visible and flips the arrow. Both views hold
        // the same text, which setDescription sets.
        if ( descriptionExpanded )
        {
            vDescriptionCollapseImage.setImageResource(R.drawable.arrow_right);
            vDescriptionShort.setVisibility(View.VISIBLE);
            vDescription.setVisibility(View.GONE);
            descriptionExpanded = false;
        }
        else
        {
            vDescriptionCollapseImage.setImageResource(R.drawable.arrow_down);
            vDescriptionShort.setVisibility(View.GONE);
            vDescription.setVisibility(View.VISIBLE);
            descriptionExpanded = true;
        }
    }

    @OnClick(R.id.section_schedule_wrapper)
    protected void toggleSchedule()
    {
        // When collapsed only the current-day wrapper is visible, and when expanded only the
        // complete week is. After each call exactly one of the two is visible.
        if ( scheduleExpanded )
        {
            vCurrentDayScheduleWrapper.setVisibility(View.VISIBLE);
            vCompleteScheduleWrapper.setVisibility(View.GONE);
            scheduleExpanded = false;
        }
        else
        {
            vCurrentDayScheduleWrapper.setVisibility(View.GONE);
            vCompleteScheduleWrapper.setVisibility(View.VISIBLE);
            scheduleExpanded = true;
        }
    }

    @Override
    public void onVenueEventsLoaded(ArrayList<Event> events)
    {
        // events must be non-null. An empty list leaves the button hidden and keeps the no-events
        // text that bindHeader made visible.
        int totalEvents = events.size();

        // The button is only ever shown here and never hidden again, so a later empty result
        // leaves it visible. The no-events text, however, is not hidden by this line alone.
        if ( totalEvents > 0 && View.GONE == vSeeEventsButton.getVisibility() )
        {
            vSeeEventsButton.setVisibility(View.VISIBLE);
            vNoEventsText.setVisibility(View.GONE);
        }

        // Clears earlier items so that repeated loads, one per onResume, do not pile up duplicate
        // previews.
        vUpcomingEvents.removeAllViews();

        // Shows at most two previews. With 5 events i takes 0 and 1, with 1 event only 0, and with
        // 0 the body never runs.
        for ( int i = 0; 2 > i && totalEvents > i; ++i )
        {
            addEventItem(events.get(i));
        }
    }

    @Override
    protected String getScreenName()
    {
        // While a deep-linked venue loads there is no venue for the parent's name, so the id is
        // used instead. For this class, venueId 42 gives VenueDetailActivity::Deeplinked -42.
        if ( null == venue )
        {
            return getClass().getSimpleName() + "::Deeplinked -" + venueId;
        }

        return super.getScreenName();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Skipped while a deep-linked venue is still loading, because onVenueLoaded then requests
        // the events itself.
        if ( null != venue )
        {
            loadUpcomingEvents();
        }
    }

    protected void loadUpcomingEvents()
    {
        // Clears the old items as soon as the request starts, so they are not shown while the new
        // ones load.
        vUpcomingEvents.removeAllViews();

        VenueLoader loader = new VenueLoader();
        // This activity is passed as the VenueEventsCallback, so the results arrive in
        // onVenueEventsLoaded.
        loader.loadVenueEvents(VenueDetailActivity.this, this, venue.getVenueId());

        // Both analytics calls run every time this method runs, so each resume of the screen
        // records another venue view.
        MixpanelTracker trackEvents = DordanexApplication.getMixpanelTracker();
        trackEvents.trackEventWithProperties("See venue information", new MixpanelTracker.PropertyBuilder()
                .add("Venue", venue.getVenueName()));

        // log visit to venue.
        DordanexApplication.getSessionTracker().logEvent(
                SessionTracker.currentTimeSeconds(),
                "view_venue",
                new SessionTracker.UserInfo().put("id_venue", venue.getVenueId())
                        .put("venue_name", venue.getVenueName())
                        .put("musics", venue.getMusicsIds())
        );
    }

    protected void addEventItem(Event event)
    {
        // Inflated with no parent, so the item joins vUpcomingEvents only through the addView
        // below.
        RelativeLayout eventItemContainer = (RelativeLayout) getLayoutInflater()
                .inflate(R.layout.event_detail_list_item, null, false);

        VenueEventViewHolder holder = new VenueEventViewHolder(eventItemContainer, this);
        // The holder is given the event together with this venue, so it does not need to look the
        // venue up itself.
        holder.setEvent(new LocatedEvent(event, venue));
        holder.loadEventImage(event.getHeaderImageUrl());
        holder.setEventName(event.getName());
        holder.setVenueInfo(venue.getVenueName());
        holder.setEventTimes(event.getEventStartDate(), event.getEventEndDate());
        holder.setMusicStyles(event.getMusics());

        holder.setDate(event.getEventStartDate());

        vUpcomingEvents.addView(eventItemContainer);
        holder.loadEventImage(event.getHeaderImageUrl());
    }

    @Override
    protected void bindHeader()
    {
        // The name is set on both the plain toolbar and the collapsing layout, which shows a title
        // of its own.
        vAppBar.setTitle(venue.getVenueName());
        vCollapsingAppBar.setTitle(venue.getVenueName());
        ImageLoader.loadImageWithPlaceholder(this, venue.getHeaderImageUrl(), vHeaderImage, R.drawable.no_header_placeholder);
        setMusicStyles();
        // The no-events text starts out visible here, and onVenueEventsLoaded hides it once at
        // least one event arrives.
        vNoEventsText.setText(R.string.empty_list_venue_events);
        vNoEventsText.setVisibility(View.VISIBLE);

        setDescription(venue.getDescription());
        setSchedule();

        vPriceTickets.setText(localize(venue.getTicketPrice()));
        vPriceDrinks.setText(getString(R.string.venue_drink, venue.getDrinkPrice()));

        setCharacteristics();
        setupResidentDjs();

        // Street, zip code and city fill the single-line address format's arguments in that order.
        vAddress.setText(getString(R.string.venue_location_singleline,
                venue.getAddressStreet(),
                venue.getAddressZipCode(),
                venue.getAddressCity())
        );

        updateFollowingUsers(venue.getFollowingUsers());
        updateFollowButton();

        // Hidden last, so the spinner stays up until every section above has been bound.
        vProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void updateFollowButton()
    {

        // Without a venue or a signed-in user, the button keeps whatever text and icon it already
        // has.
        if ( null != venue && null != DordanexApplication.getCurrentUser() )
        {
            Drawable followIcon = getResources().getDrawable(R.drawable.ic_heart_void_small);
            int followingResource = R.string.action_follow;

            if ( DordanexApplication.getCurrentUser().isFollowingVenue(venue.getVenueId()) )
            {
                followIcon = getResources().getDrawable(R.drawable.ic_heart_filled_small);
                followingResource = R.string.action_following;
            }

            // setCompoundDrawables draws each drawable at its own bounds, and a freshly loaded one
            // has empty bounds, so the current left icon's bounds are copied. The button must
            // therefore already carry a left drawable, or index 0 is null.
            followIcon.setBounds(vButtonFollow.getCompoundDrawables()[0].getBounds());
            vButtonFollow.setText(getString(followingResource));
            vButtonFollow.setCompoundDrawables(followIcon, null, null, null);
        }
    }

    @Override
    public void updateFollowingUsers(ArrayList<SocialUser> followingUsers)
    {
        // Made visible on every call, whether or not the list contains any users.
        vSocialUsersPreview.setVisibility(View.VISIBLE);

        SocialUsersPreviewViewHolder views =
                new SocialUsersPreviewViewHolder(this, vSocialUsersPreview);

        views.renderUsers(followingUsers, 5);

        if ( null != venue )
        {
            // The number comes from the venue's followersCount, not from the size of the list
            // passed in.
            vFollowersCount.setText(String.valueOf(venue.getFollowersCount()));
        }
    }

    protected void setDescription(String description)
    {
        // For null or empty text the section's visibility is left as it is, and only a non-empty
        // description makes it visible.
        if ( null == description || description.isEmpty() )
        {
            return;
        }

        vDescriptionSection.setVisibility(View.VISIBLE);
        vDescriptionShort.setText(description);
        // full description, shown when the section is expanded.
        vDescription.setText(description);
    }

    protected void setCharacteristics()
    {
        // Only available features are marked. A missing feature keeps the layout's background and
        // text, and nothing here resets an earlier yes.
        if ( venue.hasSmokersArea() )
        {
            vBackgroundSmokingArea.setBackgroundResource(R.color.venue_characteristic_available);
            vTextSmokingArea.setText(R.string.yes);
        }

        if ( venue.hasTerrace() )
        {
            vBackgroundTerrace.setBackgroundResource(R.color.venue_characteristic_available);
            vTextTerrace.setText(R.string.yes);
        }

        if ( venue.hasParking() )
        {
            vBackgroundParking.setBackgroundResource(R.color.venue_characteristic_available);
            vTextParking.setText(R.string.yes);
        }

        if ( venue.hasObligatoryPurchase() )
        {
            vBackgroundMinPurchase.setBackgroundResource(R.color.venue_characteristic_available);
            vTextMinPurchase.setText(R.string.yes);
        }
    }

    protected void setSchedule()
    {
        // A venue flagged as eventual gets no weekly schedule, so the whole section is hidden and
        // nothing is filled.
        if ( venue.isEventual() )
        {
            vScheduleWrapper.setVisibility(View.GONE);
            return;
        }

        // grab index of current day. We will highlight it on the schedule sections.
        int weekDay = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;

        // weekDay is Monday-based, i.e. 0 for Monday up to 6 for Sunday;
        // Wednesday gives 2. Each entry fills its own day row, and a day with no entry keeps the
        // layout text.
        for ( VenueSchedule schedule : venue.getSchedule() )
        {
            // Calendar counts Sunday as 1, so Sunday gives (1 + 5) % 7 = 6 and Saturday gives (7 +
            // 5) % 7 = 5. When two entries share a day, the later one's hours overwrite the
            // earlier ones in that row.
            setWeekdaySchedule(schedule, weekDay);
            setOpenToday(schedule, weekDay);
        }
    }

    protected void setOpenToday(VenueSchedule todaySchedule, int weekDay)
    {
        // Only today's entry writes the text, so a venue with no entry for today keeps whatever
        // the layout shows.
        if ( todaySchedule.getWeekDay() == weekDay )
        {
            vOpenToday.setText(getString(R.string.open_today,
                    todaySchedule.getOpeningTime(),
                    todaySchedule.getClosingTime()
            ));
        }
    }

    protected void setWeekdaySchedule(VenueSchedule schedule, int weekDay)
    {
        // These indexes match the Monday-based weekDay computed in setSchedule, and a value
        // outside 0 to 6 fills no row.
        if ( 0 == schedule.getWeekDay() ) // Monday
        {
            highlightDay(vWeekdayMonday, vWeekdayMondaySchedule, schedule, weekDay);
            setDayHours(vWeekdayMondaySchedule, schedule);
        }
        else if ( 1 == schedule.getWeekDay() )
        {
            highlightDay(vWeekdayTuesday, vWeekdayTuesdaySchedule, schedule, weekDay);
            setDayHours(vWeekdayTuesdaySchedule, schedule);
        }
        else if ( 2 == schedule.getWeekDay() )
        {
            highlightDay(vWeekdayWednesday, vWeekdayWednesdaySchedule, schedule, weekDay);
            setDayHours(vWeekdayWednesdaySchedule, schedule);
        }
        else if ( 3 == schedule.getWeekDay() )
        {
            highlightDay(vWeekdayThursday, vWeekdayThursdaySchedule, schedule, weekDay);
            setDayHours(vWeekdayThursdaySchedule, schedule);
        }
        else if ( 4 == schedule.getWeekDay() )
        {
            highlightDay(vWeekdayFriday, vWeekdayFridaySchedule, schedule, weekDay);
            setDayHours(vWeekdayFridaySchedule, schedule);
        }
        else if ( 5 == schedule.getWeekDay() )
        {
            highlightDay(vWeekdaySaturday, vWeekdaySaturdaySchedule, schedule, weekDay);
            setDayHours(vWeekdaySaturdaySchedule, schedule);
        }
        else if ( 6 == schedule.getWeekDay() )
        {
            highlightDay(vWeekdaySunday, vWeekdaySundaySchedule, schedule, weekDay);
            setDayHours(vWeekdaySundaySchedule, schedule);
        }
    }

    protected void highlightDay(TextView day, TextView scheduleText, VenueSchedule schedule, int weekDay)
    {
        // Bold is only ever added here, never removed. A null typeface with BOLD gives the default
        // font family in bold.
        if ( schedule.getWeekDay() == weekDay )
        {
            day.setTypeface(null, Typeface.BOLD);
            scheduleText.setTypeface(null, Typeface.BOLD);
        }
    }

    protected void setDayHours(TextView scheduleText, VenueSchedule schedule)
    {
        // Fills the open_close_hours format with the opening time first and the closing time
        // second.
        scheduleText.setText(getString(R.string.open_close_hours,
                schedule.getOpeningTime(),
                schedule.getClosingTime()
        ));
    }

    public void setMusicStyles()
    {
        // The adapter receives the full music list together with 4 as maxStyles.
        int maxStyles = 4;
        vMusicStyles.setMusicTagAdapter(new MusicTagAdapter(this, venue.getMusics(), maxStyles));
    }

    public void setupResidentDjs()
    {
        // A new fragment is created each time the header is bound and replaces whatever the
        // container already holds.
        EmbededArtistsListFragment artists = new EmbededArtistsListFragment();
        artists.setArtists(venue.getResidentDjs(), R.string.empty_list_resident_djs, this);
        artists.setPreviewListener(this);

        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, as can happen when the venue arrives asynchronously. In that case the change
        // may be lost on restore, instead of the commit throwing IllegalStateException.
        getSupportFragmentManager().beginTransaction().replace(R.id.artists_fragment, artists).commitAllowingStateLoss();
    }

    /**
     * Result from the resident DJs list registered by setPreviewListener(this); it is tracked
     * against this venue's id and name.
     */
    @Override
    public void onResult(int idSong, String title, ArrayList<Integer> musicStyles)
    {
        EventTracker.trackPlayResidentDj(venue.getVenueId(), venue.getVenueName(), idSong, title, musicStyles);
    }

    @Override
    public void onMapReady(GoogleMap map)
    {
        // Reads the venue, which is why both onCreate paths request the map only once the venue is
        // set.
        LatLng location = new LatLng(venue.getLatitude(), venue.getLongitude());
        MarkerOptions marker = new MarkerOptions();
        marker.position(location)
                .title(venue.getVenueName())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_green));
        map.addMarker(marker);

        // Centers on the venue at zoom 15. With all gestures and the map toolbar turned off, the
        // map acts as a fixed preview.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
        map.getUiSettings().setAllGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
    }

    @OnClick(R.id.social_users_preview)
    protected void viewFollowingUsers()
    {
        Intent intent = new Intent(this, VenueFollowingUsersListActivity.class);
        // The following-users screen receives the venue id and the total follower count instead of
        // the venue object.
        intent.putExtra("id_venue", venue.getVenueId());
        intent.putExtra("total_users_count", venue.getFollowersCount() );
        startActivity(intent);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        // Returning true makes the inflated share menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch (id)
        {
            case R.id.menu_action_share:
                shareVenue();
                return true;

            case android.R.id.home:
                // Up behaves like Back, returning to the previous screen rather than a fixed
                // parent.
                onBackPressed();
                return true;

            default:
                // Any other item is left to the parent activity.
                return super.onOptionsItemSelected(item);
        }
    }
}

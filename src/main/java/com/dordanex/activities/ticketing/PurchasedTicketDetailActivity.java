/*
 * Displays the current user's tickets of one ticket type together with the event, its venue and a
 * map. onCreate binds the views, reads the event and ticket-type ids from the intent, takes the
 * matching tickets from the current user synchronously, then starts an asynchronous event load. On
 * success the event and inherited venue fields are set and the event, venue and ticket sections
 * are filled; on failure the error is logged and shown in a toast and only the ticket section is
 * filled. The venue section asks the map fragment for a GoogleMap, and onMapReady centres it on
 * the event. The click handlers do nothing until event has been set.
 */
package com.dordanex.activities.ticketing;

import com.reporting.errors.ErrorReporter;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.VenueDetailActivity;
import com.dordanex.activities.common.VenueActionMenuActivity;
import com.dordanex.model.Coded;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.Venue;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.ticketing.EventTicket;
import com.dordanex.ui.adapters.tickets.QrCodePagerAdapter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.util.DateUtils;
import com.dordanex.util.TextFormatter;
import com.dordanex.attendance.EventLoader;
import com.dordanex.view.WrapContentViewPager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Date;

import me.relex.circleindicator.CircleIndicator;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.parceler.Parcels;

/**
 * Shows the current user's tickets for one ticket type, with event, venue and a map. Tickets come
 * from the user held in DordanexApplication. The event arrives asynchronously and fills the
 * rest.
 */
public class PurchasedTicketDetailActivity extends VenueActionMenuActivity implements OnMapReadyCallback {

    @InjectView(R.id.app_bar) protected Toolbar vAppBar;
    @InjectView(R.id.collapsing_toolbar) protected CollapsingToolbarLayout vCollapsingAppBar;
    @InjectView(R.id.header_image) protected ImageView vHeaderImage;
    @InjectView(R.id.event_name) protected TextView vEventName;
    @InjectView(R.id.venue_info) protected TextView vVenueInfo;
    @InjectView(R.id.event_times) protected TextView vEventTimes;
    @InjectView(R.id.tickets_breakdown) protected TextView vTicketsBreakdown;
    @InjectView(R.id.tickets_description) protected TextView vTicketsDescription;
    @InjectView(R.id.user_name) protected TextView vUserName;
    /**
     * Shown while the event loads; showTicketInfo hides it in both the success and failure paths.
     */
    @InjectView(R.id.progress_bar) protected View vLoading;
    @InjectView(R.id.qr_view_pager) protected WrapContentViewPager vViewPager;
    @InjectView(R.id.qr_view_pager_indicator) protected CircleIndicator vViewPagerIndicator;
    @InjectView(R.id.tickets_instructions) protected TextView vTicketsInstructions;
    @InjectView(R.id.tickets_conditions) protected TextView vTicketsConditions;
    @InjectView(R.id.see_tickets_conditions) protected TextView vSeeTicketsConditions;
    @InjectView(R.id.venue_logo) protected ImageView vVenueLogo;
    @InjectView(R.id.venue_name) protected TextView vVenueName;
    @InjectView(R.id.location_address) protected TextView vAddress;
    /**
     * Hidden in showVenueInfo and again in updateFollowingUsers, so this screen never shows the
     * follow button.
     */
    @InjectView(R.id.venue_follow_button) protected View vVenueFollowButton;

    /**
     * Both ids are -1 when the starting intent lacks the matching extra.
     */
    protected int eventId;
    protected int ticketTypeId;
    /**
     * Replaced by loadTickets; showTicketInfo reads its first element for the type's name,
     * description, instructions and conditions.
     */
    protected ArrayList<EventTicket> tickets = new ArrayList<>();
    /**
     * Holds the tickets as Coded items for the QR pager; buildTicketItems appends to it without
     * clearing it first.
     */
    protected ArrayList<Coded> ticketItems = new ArrayList<>();
    /**
     * Null until the event load succeeds; the click handlers return early while it is null.
     */
    protected LocatedEvent event;
    protected QrCodePagerAdapter ticketPagerAdapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail);
        ButterKnife.inject(this);
        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        readIntentExtras();
        loadTickets();
        loadEvent();
    }

    @Override
    protected String getScreenName() {
        // Example: eventId 42 and ticketTypeId 7 give "PurchasedTicketDetailActivity-42-7";
        // missing extras show as -1.
        return this.getClass().getSimpleName() + "-" + eventId + "-" + ticketTypeId;
    }

    protected void readIntentExtras() {
        Intent startIntent = getIntent();
        eventId = startIntent.getIntExtra("com.dordanex.id_event", -1);
        ticketTypeId = startIntent.getIntExtra("com.dordanex.id_ticket_type", -1);
    }

    protected void loadTickets() {
        // Only the current user's tickets of this ticket type are kept, so every entry shares the
        // type whose details showTicketInfo takes from entry 0.
        tickets = DordanexApplication.getCurrentUser().getTicketsByIdTicketType(ticketTypeId);
    }

    protected void loadEvent() {
        new EventLoader().loadEvent(eventId, new EventLoader.EventLoadListener() {
            @Override
            public void onEventLoaded(LocatedEvent e) {
                event = e;
                // venue is a field inherited from VenueActionMenuActivity; it is assigned from the
                // loaded event before the venue section is drawn.
                venue = event.getVenue();
                showEventInfo();
                showVenueInfo();
                // Event and venue info come first, and ticket info is drawn last in both
                // callbacks, so the tickets still appear when the event cannot be loaded.
                showTicketInfo();
            }

            @Override
            public void onEventFailed() {
                ErrorReporter.logException(new Exception("Cannot load event info: " + eventId));
                Toast.makeText(PurchasedTicketDetailActivity.this, getString(R.string.error_loading_event), Toast.LENGTH_LONG).show();
                showTicketInfo();
            }
        });
    }

    /**
     * Called only after a successful load, so event is non-null here; the name goes to the
     * activity title, the toolbar and the collapsing toolbar.
     */
    protected void showEventInfo() {
        this.setTitle(event.getName());
        vAppBar.setTitle(event.getName());
        vCollapsingAppBar.setTitle(event.getName());
        ImageLoader.loadImageWithPlaceholder(this, event.getHeaderImageUrl(), vHeaderImage, R.drawable.no_header_placeholder);
        vEventName.setText(event.getName());
        vVenueInfo.setText(event.getVenueName());
        // Display times
        Date startDate = event.getEventStartDate();
        // When DateUtils.isEarlyMorning holds for the start, the day-night time format is chosen
        // instead of the plain one; the start date itself is first passed through
        // previousDayIfEarly, and the end uses a time-only format.
        boolean isPostMidnight = DateUtils.isEarlyMorning(startDate);
        TextFormatter formatter = new TextFormatter();
        String times = this.getString(R.string.show_card_times,
                formatter.formatDate(DateUtils.previousDayIfEarly(startDate), this.getString(isPostMidnight ? R.string.dates_format_time_in_day_night : R.string.dates_format_time_in_day)),
                formatter.formatDate(event.getEventEndDate(), this.getString(R.string.dates_format_time))
        );
        // The joined start and end text goes through normalizeText before it is shown.
        vEventTimes.setText(formatter.normalizeText(times));
    }

    /**
     * An empty tickets list makes tickets.get(0) throw IndexOutOfBoundsException, so this screen
     * needs the user to hold at least one ticket of the type.
     */
    protected void showTicketInfo() {
        vUserName.setText(DordanexApplication.getCurrentUser().getCompleteName());
        // The breakdown string receives the ticket count and the type name; three tickets of one
        // type pass 3 and that type's name.
        vTicketsBreakdown.setText(getString(R.string.user_ticket_description, tickets.size(), tickets.get(0).getTicketTypeName()));
        vTicketsDescription.setText(tickets.get(0).getDescription());
        vTicketsInstructions.setText(tickets.get(0).getInstructions());
        vTicketsConditions.setText(tickets.get(0).getConditions());
        // The conditions link text is parsed as HTML so its markup shows as formatting rather than
        // raw tags.
        vSeeTicketsConditions.setText(Html.fromHtml(getString(R.string.view_ticketing_general_conditions)));
        setupTicketPager();
        vLoading.setVisibility(View.GONE);
    }

    protected void setupTicketPager() {
        buildTicketItems();
        ticketPagerAdapter = new QrCodePagerAdapter(getSupportFragmentManager(), this, ticketItems);
        // Keeps up to 20 pages on each side of the current one alive, so the QR pages of most
        // ticket sets are not rebuilt while swiping.
        vViewPager.setOffscreenPageLimit(20);
        vViewPager.setAdapter(ticketPagerAdapter);
        // The indicator is attached after the adapter is set, since it follows the pager's pages.
        vViewPagerIndicator.setViewPager(vViewPager);
    }

    protected void buildTicketItems() {
        ticketItems.addAll(tickets);
    }

    public void showVenueInfo() {
        vVenueFollowButton.setVisibility(View.GONE);
        loadMap();
        // This local shadows the inherited venue field but holds the same object, both coming from
        // event.getVenue().
        Venue venue = event.getVenue();
        ImageLoader.loadImageWithPlaceholder(this, venue.getVenueLogoImageUrl(), vVenueLogo, R.drawable.venue_logo_placeholder);
        vVenueName.setText(venue.getVenueName());
        // Street, zip code and city are placed into one single-line address string.
        vAddress.setText(getString(R.string.venue_location_singleline, venue.getAddressStreet(), venue.getAddressZipCode(), venue.getAddressCity()));
    }

    protected void loadMap() {
        // When the layout holds no map fragment, the cast yields null and calling getMapAsync
        // throws; the exception is logged and the map stays empty while the rest of the venue
        // section still fills.
        try {
            ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        } catch(NullPointerException e) {
            ErrorReporter.logException(e);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // onMapReady follows loadMap, which only showVenueInfo calls after a successful load, so
        // event is set here.
        final LatLng venueLocation = new LatLng(event.getLatitude(), event.getLongitude());
        map.addMarker(new MarkerOptions().position(venueLocation).title(event.getVenueName()).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_green)));
        // Zoom 15 frames the area around the marker; gestures and the map toolbar are then turned
        // off so the map stays fixed.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(venueLocation, 15.0F));
        map.getUiSettings().setAllGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
    }

    @OnClick(R.id.event_info_wrapper)
    public void startEventDetailActivity() {
        // Taps before the event has loaded, or after it failed, are ignored because there is
        // nothing to pass on.
        if (event == null) {
            return;
        }
        Intent eventIntent = new Intent(this, EventDetailActivity.class);
        // The event is wrapped with Parceler under the key "event" so it can travel in the intent.
        eventIntent.putExtra("event", Parcels.wrap(LocatedEvent.class, event));
        startActivity(eventIntent);
    }

    @OnClick(R.id.venue_card_main_section)
    public void startVenueDetailActivity() {
        if (event == null) {
            return;
        }
        Intent venueIntent = new Intent(this, VenueDetailActivity.class);
        venueIntent.putExtra("venue", Parcels.wrap(Venue.class, event.getVenue()));
        startActivity(venueIntent);
    }

    @OnClick(R.id.see_tickets_conditions)
    public void showTicketsGeneralConditions() {
        // The close button's listener is empty; the dialog dismisses itself when the button is
        // tapped.
        new AlertDialog.Builder(this)
                .setTitle(R.string.ticketing_general_conditions_title)
                .setMessage(Html.fromHtml(getString(R.string.ticketing_general_conditions)))
                .setNegativeButton(R.string.action_close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {}
                }).create().show();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void updateFollowingUsers(ArrayList<SocialUser> users) {
        vVenueFollowButton.setVisibility(View.GONE);
    }
}

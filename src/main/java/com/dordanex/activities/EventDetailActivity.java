/*
 * Shows a single event's details, its ticket types and promotions, and drives ticket selection and
 * purchase. onCreate takes the event from the intent, or loads it by id through EventLoader.
 * loadTicketing then fetches ticket types and promotions, handleTicketsLoaded sorts them into
 * general and special lists, and bindHeader fills the page sections from the event and those
 * lists. The special tickets and promotions are re-filtered against the current user on resume and
 * after follow changes. Choosing a ticket type or promotion opens a quantity selector whose limit
 * comes from the selection and the user's earlier purchases. A bottom footer slides in and out as
 * scrolling nears the end of the content, driven by an ObjectSlider that reports back through
 * update.
 */
package com.dordanex.activities;

import com.reporting.errors.ErrorReporter;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.VenueActionMenuActivity;
import com.dordanex.activities.ticketing.PurchaseErrorActivity;
import com.dordanex.activities.ticketing.PurchaseSuccessActivity;
import com.dordanex.activities.ticketing.PurchaseTicketActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.analytics.MixpanelTracker;
import com.dordanex.fragments.artist.EmbededArtistsListFragment;
import com.dordanex.model.Event;
import com.dordanex.model.ImageItem;
import com.dordanex.model.LocatedEvent;
import com.dordanex.model.Promoter;
import com.dordanex.model.User;
import com.dordanex.model.Venue;
import com.dordanex.model.promotions.Promotion;
import com.dordanex.model.promotions.UserPromotion;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.ticketing.TicketType;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.EventTickets;
import com.dordanex.rest.model.ObtainPromotionRequest;
import com.dordanex.ui.adapters.promotions.EventPromotionAdapter;
import com.dordanex.ui.adapters.tickets.EventTicketAdapter;
import com.dordanex.ui.animationHelpers.ObjectSlider;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.ui.viewHolder.promoter.PromoterViewHolder;
import com.dordanex.ui.viewHolder.social.SocialUsersPreviewViewHolder;
import com.dordanex.util.ArtistShareHelper;
import com.dordanex.util.DateUtils;
import com.dordanex.util.MediaPlayerHelper;
import com.dordanex.util.TextFormatter;
import com.dordanex.attendance.EventLoader;
import com.dordanex.attendance.FollowAttendActions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.parceler.Parcels;

import retrofit.client.Response;

/**
 * The activity is itself the listener for app-bar offsets, attendance results, artist preview
 * plays, promoter follows, the map and the bottom slider. Every one of those callbacks reads and
 * writes the same fields declared below.
 */
public class EventDetailActivity extends VenueActionMenuActivity
        implements AppBarLayout.OnOffsetChangedListener, FollowAttendActions.EventAttendCallback, MediaPlayerHelper.ResultCallback, PromoterViewHolder.FollowListener, OnMapReadyCallback, Observer {

    /**
     * onActivityResult reloads ticketing only when the purchase request comes back with exactly
     * this result code.
     */
    public static int purchaseResultCode = 200;

    protected LinearLayoutManager linearLayoutManagerGeneral;
    protected LinearLayoutManager linearLayoutManagerSpecial;
    protected LinearLayoutManager linearLayoutManagerPromotions;
    /**
     * selectedTicketType and selectedPromotion are set by showTicketType and showPromotion, and
     * each of those nulls the other. purchaseTickets checks the promotion first.
     */
    protected TicketType selectedTicketType;
    protected Promotion selectedPromotion;
    /**
     * bottomSlider is created once in setupBottomSlider. It reports to update() through the
     * Observer interface when a slide ends.
     */
    ObjectSlider bottomSlider;
    @InjectView(R.id.content)
    protected NestedScrollView vScrollView;
    @InjectView(R.id.content_wrapper)
    protected LinearLayout vContentWrapperView;
    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;
    @InjectView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout vCollapsingAppBar;
    @InjectView(R.id.header_image)
    protected ImageView vHeaderImage;
    @InjectView(R.id.price_tag)
    protected TextView vPriceBuyTicket;
    @InjectView(R.id.show_description_short)
    protected TextView vDescriptionShort;
    @InjectView(R.id.show_description)
    protected TextView vDescription;
    @InjectView(R.id.section_description_wrapper)
    protected View vDescriptionSection;
    @InjectView(R.id.footer)
    protected LinearLayout vBottomButton;
    @InjectView(R.id.bottom_button_text)
    protected TextView vFloatingTicketsButtonText;
    @InjectView(R.id.section_empty_tickets)
    protected View vNoTicketsPlaceholder;
    @InjectView(R.id.venue_logo)
    protected ImageView vVenueLogo;
    @InjectView(R.id.venue_name)
    protected TextView vVenueName;
    @InjectView(R.id.location_address)
    protected TextView vAddress;
    @InjectView(R.id.progress_bar)
    protected View vProgressBar;
    @InjectView(R.id.bottom_footer_overlay)
    protected View vFixedBottomFooter;
    @InjectView(R.id.btn_buy_tickets_wrapper)
    protected View vButtonGetTicketsWrapper;
    @InjectView(R.id.btn_buy_tickets)
    protected Button vButtonGetTickets;
    @InjectView(R.id.btn_guest_list_wrapper)
    protected View vButtonGuestListWrapper;
    @InjectView(R.id.btn_guest_list)
    protected Button vButtonGuestList;
    @InjectView(R.id.event_name)
    protected TextView vEventName;
    @InjectView(R.id.event_times)
    protected TextView vEventDate;
    @InjectView(R.id.venue_info)
    protected TextView vVenueInfo;
    @InjectView(R.id.social_users_preview)
    protected View vSocialUsersPreview;
    @InjectView(R.id.music_genres)
    protected TextView vMusics;
    @InjectView(R.id.detail_description_collapse_image)
    protected ImageView vDescriptionCollapseImage;
    @InjectView(R.id.recommendation_wrapper)
    protected View vRecommendationWrapper;
    @InjectView(R.id.recommendation_text)
    protected TextView vRecommendationText;
    @InjectView(R.id.event_will_attend_button)
    protected Button vWillAttendButton;
    @InjectView(R.id.artists_fragment)
    protected FrameLayout vArtistsFragment;
    @InjectView(R.id.section_promoter_wrapper)
    protected View vSectionPromoterWrapper;
    @InjectView(R.id.promoter_list_item)
    protected View vPromoterView;
    @InjectView(R.id.section_ticketing)
    protected View oSectionTicketsExternal;
    @InjectView(R.id.section_ticketing_general)
    protected View oSectionTicketsGeneral;
    @InjectView(R.id.section_ticketing_special)
    protected View oSectionTicketsSpecial;
    @InjectView(R.id.section_promotions)
    protected View oSectionPromotions;
    @InjectView(R.id.tickets_general_list)
    protected RecyclerView oTicketsGeneralList;
    @InjectView(R.id.tickets_special_list)
    protected RecyclerView oTicketsSpecialList;
    @InjectView(R.id.promotions_list)
    protected RecyclerView oPromotionsList;
    @InjectView(R.id.ticketing_purchase_footer)
    protected View vTicketNumberSelector;
    @InjectView(R.id.quantity_selector_message)
    protected TextView vQuantitySelectorMessage;
    @InjectView(R.id.tickets_quantity)
    protected TextView vTicketsQuantity;
    @InjectView(R.id.button_increase_tickets)
    protected FloatingActionButton vButtonIncreaseTicketsQuantity;
    @InjectView(R.id.button_decrease_tickets)
    protected FloatingActionButton vButtonDecreaseTicketsQuantity;
    @InjectView(R.id.bottom_purchase_button_text)
    protected TextView vButtonPurchaseText;
    @InjectView(R.id.ticket_type_event_title)
    protected TextView vTicketTypeEventTitle;
    @InjectView(R.id.ticket_type_event_dates)
    protected TextView vTicketTypeEventDates;
    @InjectView(R.id.ticket_type_title)
    protected TextView vTicketTypeTitle;
    @InjectView(R.id.ticket_type_description)
    protected TextView vTicketTypeDescription;
    @InjectView(R.id.ticket_type_instructions_header)
    protected TextView vTicketTypeInstructionsHeader;
    @InjectView(R.id.ticket_type_instructions)
    protected TextView vTicketTypeInstructions;
    @InjectView(R.id.ticket_type_conditions_header)
    protected TextView vTicketTypeConditionsHeader;
    @InjectView(R.id.ticket_type_conditions)
    protected TextView vTicketTypeConditions;
    @InjectView(R.id.ticket_type_info_separator)
    protected View vTicketTypeInfoSeparator;
    @InjectView(R.id.app_bar_layout)
    protected AppBarLayout vAppBarLayout;

    /**
     * event stays null while a deeplinked or artist-linked event is still loading. It also stays
     * null if that load fails, so code that runs from onResume checks it before use.
     */
    protected LocatedEvent event;
    protected EventTicketAdapter generalTicketsAdapter;
    protected EventTicketAdapter specialTicketsAdapter;
    protected EventPromotionAdapter promotionsAdapter;
    /**
     * This flag is false while a slide is running. It blocks a new slide until update() sets it
     * back to true.
     */
    boolean canAnimateBottomButton = true;
    public int purchaseRequestCode = 40000;
    /**
     * This holds the largest measured height seen for the footer. A measurement of 0 taken before
     * layout therefore cannot shrink the slide distance.
     */
    int bottomButtonMaxHeight = 0;
    /**
     * handleTicketsLoaded fills the general and special lists. The visible lists are per-user
     * subsets of specialTickets and eventPromotions, rebuilt in place by the filter methods.
     */
    protected ArrayList<TicketType> generalTickets = new ArrayList<TicketType>();
    protected ArrayList<TicketType> specialTickets = new ArrayList<TicketType>();
    protected ArrayList<TicketType> visibleSpecialTickets = new ArrayList<TicketType>();
    protected ArrayList<Promotion> eventPromotions = new ArrayList<Promotion>();
    protected ArrayList<Promotion> visiblePromotions = new ArrayList<Promotion>();
    /**
     * Each new selection resets the quantity to 1. The quantity buttons are disabled at 1 and at
     * the limit, and that is what keeps the value inside that range.
     */
    protected int ticketQuantity = 1;
    protected boolean descriptionExpanded = false;
    final int bottomFooterMinHeight = 34;
    /**
     * The value is -1 when the intent has no deeplink id. onCreate and getScreenName both rely on
     * that sentinel.
     */
    protected int deeplinkEventId;
    /**
     * bindTicketing and bindExternalTicketing set this flag. updateBottomSlider does nothing while
     * it is false.
     */
    protected boolean hasAnyTicketing = false;
    /**
     * This holds the last vertical offset reported by the AppBarLayout: 0 when fully expanded,
     * down to minus the total scroll range when collapsed.
     */
    int appBarOffset = 0;
    protected String recommendationText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because injection searches the
        // activity's content view. setSupportActionBar in turn needs vAppBar to be injected
        // already.
        setContentView(R.layout.activity_event_detail);
        ButterKnife.inject(this);
        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        linearLayoutManagerGeneral = new LinearLayoutManager(this);
        // Auto-measure lets each list size itself to its items inside the scroll view, instead of
        // taking a fixed height.
        linearLayoutManagerGeneral.setAutoMeasureEnabled(true);
        oTicketsGeneralList.setLayoutManager(linearLayoutManagerGeneral);
        linearLayoutManagerSpecial = new LinearLayoutManager(this);
        linearLayoutManagerSpecial.setAutoMeasureEnabled(true);
        oTicketsSpecialList.setLayoutManager(linearLayoutManagerSpecial);

        linearLayoutManagerPromotions = new LinearLayoutManager(this);
        linearLayoutManagerPromotions.setAutoMeasureEnabled(true);
        oPromotionsList.setLayoutManager(linearLayoutManagerPromotions);

        // The event source is chosen in priority order: deeplink id, then an artist event's id,
        // then a full event passed directly.
        deeplinkEventId = getIntent().getIntExtra("deeplink_event_id", -1);
        recommendationText = getIntent().getStringExtra("recommendation_text");
        if (-1 != deeplinkEventId) {
            loadEventById(deeplinkEventId);
        } else {
            // Only the id of the artist event is used. The full LocatedEvent is loaded by that id,
            // just as for a deeplink.
            Event artistEvent = Parcels.unwrap(getIntent().getParcelableExtra("artist_event"));
            if (null != artistEvent) {
                loadEventById(artistEvent.getIdEvent());
            } else {
                // This path requires the "event" extra. The venue is taken from it at once and
                // ticketing is fetched without a view-tracking call, because onResume tracks the
                // view once event is set.
                event = Parcels.unwrap(getIntent().getParcelableExtra("event"));
                venue = event.getVenue();
                loadTicketing();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            case R.id.menu_action_share: {
                shareEvent();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The quantity selector is hidden on each resume, so returning from a purchase or another
        // screen shows the page without it.
        vTicketNumberSelector.setVisibility(View.GONE);
        // Tracking and social binding are skipped while a deeplinked event is still loading.
        // onEventLoaded tracks the view itself once it arrives.
        if (null != event) {
            trackEventView();
            bindSocialUsers();
        }
        if (null != venue) {
            updateFollowButton();
        }
        checkSessionState();
        updateAttendButton();
        // Both bind calls re-filter against the current user. Before ticketing loads, the lists
        // are empty and the two sections are simply hidden.
        bindSpecialTickets();
        bindPromotions();
    }

    @OnClick(R.id.section_description_wrapper)
    protected void toggleDescription() {
        // The method flips between the short and full description and swaps the arrow icon. Only
        // expanding sends a tracking event.
        if (descriptionExpanded) {
            vDescriptionCollapseImage.setImageResource(R.drawable.arrow_right);
            vDescriptionShort.setVisibility(View.VISIBLE);
            vDescription.setVisibility(View.GONE);
            descriptionExpanded = false;
        } else {
            vDescriptionCollapseImage.setImageResource(R.drawable.arrow_down);
            vDescriptionShort.setVisibility(View.GONE);
            vDescription.setVisibility(View.VISIBLE);
            descriptionExpanded = true;
            EventTracker.trackViewEventDescription(event.getVenueName(), event.getName(), event.getEventStartDate());
        }
    }

    /**
     * The method needs both venue and event to be set, which is why callers only reach it after a
     * load or from the guarded branch in onResume.
     */
    protected void trackEventView() {
        EventTracker.trackViewEvent(
                venue.getVenueId(), event.getVenueName(), event.getIdEvent(), event.getName()
                , event.getEventStartDate(), event.getMusicsIds()
        );
    }

    @Override
    protected String getScreenName() {
        // Before a deeplinked event has loaded, the name falls back to the id. With id 123 this
        // gives "EventDetailActivity::Deeplinked -123".
        if (null == event) {
            return getClass().getSimpleName() + "::" + "Deeplinked -" + deeplinkEventId;
        }

        // For a loaded event the name has the form "EventDetailActivity-<name> @ <venue> - <start
        // time>".
        return getClass().getSimpleName()
                + '-' + event.getName()
                + " @ " + event.getVenueName()
                + " - " + event.getStartTime();
    }

    protected void loadEventById(int eventId) {
        // The footer stays hidden until bindTicketing has decided whether there is any ticketing
        // to advertise.
        vFixedBottomFooter.setVisibility(View.GONE);
        EventLoader eventLoader = new EventLoader();
        eventLoader.loadEvent(eventId, new EventLoader.EventLoadListener() {
            @Override
            public void onEventLoaded(LocatedEvent loadedEvent) {
                // event and venue are set before loadTicketing, because the ticket request and the
                // later bindHeader both read them.
                event = loadedEvent;
                venue = event.getVenue();
                loadTicketing();
                trackEventView();
            }

            @Override
            public void onEventFailed() {
                // On failure the progress is hidden and event stays null, so the page shows only
                // the error snackbar.
                vProgressBar.setVisibility(View.GONE);
                NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_unknown));
            }
        });
    }

    protected void loadTicketing() {
        DordanexApplication.getAppComponent().getPrivateService().getEventTickets(
                event.getIdEvent()
                , DordanexApplication.getAppComponent().getAuthStore().getAccessToken()
                , new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        // The generic callback result is cast to EventTickets, the type this
                        // request returns.
                        handleTicketsLoaded((EventTickets) o, response);
                    }

                    @Override
                    public void handleError(ErrorResponse errorResponse) {
                        // After an error, bindHeader still runs with whatever the lists already
                        // hold (empty on the first load), so the page shows without ticket
                        // sections.
                        ErrorReporter.logException(new Exception("Cannot load ticketing for event: " + event.getIdEvent()));
                        bindHeader();
                    }
                }
        );
    }

    protected void handleTicketsLoaded(EventTickets tickets, Response response) {
        // The lists are cleared first, so a reload after a purchase replaces the previous data
        // instead of appending to it.
        specialTickets.clear();
        generalTickets.clear();
        eventPromotions.clear();
        // Guest lists are added before tickets. Within each category the guest-list types
        // therefore come first, and buildFooterText returns on the first guest list it meets.
        for (TicketType ticketType : tickets.getGuestLists()) {
            addTicketType(ticketType);
        }
        for (TicketType ticketType : tickets.getTickets()) {
            addTicketType(ticketType);
        }
        eventPromotions.addAll(tickets.getPromotions());
        bindHeader();
    }

    protected void addTicketType(TicketType ticketType) {
        // Types that have not started selling are dropped entirely and appear in neither list.
        if (!ticketType.hasStartedSelling()) {
            return;
        }

        // A type with any one of these four flags becomes special and is later filtered per user.
        // Every other type is general and always shown.
        if (ticketType.isPrivate() || ticketType.isPromoterTicketType() || ticketType.isVenueTicketType() || ticketType.isMemberCardTicketType()) {
            specialTickets.add(ticketType);
        } else {
            generalTickets.add(ticketType);
        }
    }

    protected void initMap() {
        try {
            ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        } catch (NullPointerException e) {
            ErrorReporter.logException(e);
        }
    }

    @Override
    protected void bindHeader() {
        // The activity starts receiving offset changes here, and each change feeds
        // updateBottomSlider.
        vAppBarLayout.addOnOffsetChangedListener(this);

        initMap();
        bindPromoter();
        TextFormatter formatter = new TextFormatter();
        vAppBar.setTitle(event.getName());
        vCollapsingAppBar.setTitle(event.getName());
        vEventName.setText(event.getName());
        vTicketTypeEventTitle.setText(event.getName());
        bindMusics();

        ImageLoader.loadImageWithPlaceholder(this, event.getHeaderImageUrl(), vHeaderImage, R.drawable.no_header_placeholder);
        bindRecommendation();
        Date eventStartDate = event.getEventStartDate();
        boolean isEarlyMorning = DateUtils.isEarlyMorning(eventStartDate);
        // The start time uses the night format when DateUtils.isEarlyMorning holds for the start
        // date, and it is formatted from the date that previousDayIfEarly returns.
        String eventStartTime = formatter.formatDate(DateUtils.previousDayIfEarly(eventStartDate), getString(isEarlyMorning ? R.string.dates_format_time_in_day_night : R.string.dates_format_time_in_day));
        String eventEndTime = formatter.formatDate(event.getEventEndDate(), getString(R.string.dates_format_time));
        String eventTimes = getString(R.string.show_card_times, eventStartTime, eventEndTime);
        eventTimes = formatter.normalizeText(eventTimes);
        vEventDate.setText(eventTimes);
        vTicketTypeEventDates.setText(eventTimes);
        vVenueInfo.setText(venue.getVenueName());
        // The same localized ticket price text goes into both the price tag and the buy button.
        String priceText = localize(event.getTicketPrice());
        vPriceBuyTicket.setText(priceText);
        vButtonGetTickets.setText(priceText);

        // setDescription changes nothing when the description is null or empty, so the section
        // keeps its layout visibility.
        setDescription(event.getDescription());

        updateAttendButton();
        checkSessionState();
        // bindTicketing runs before applyCachedTicketSelection, so the lists and sections are
        // bound before a pending selection opens the quantity selector.
        bindLineUpFragment();
        bindVenueSection();
        bindTicketing();
        applyCachedTicketSelection();
        setupBottomSlider();
        bindSocialUsers();
        // The delayed runnable scrolls to the top and hides the progress 100 ms later, after the
        // bindings above have changed the layout height.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vScrollView.scrollTo(0, 0);
                vProgressBar.setVisibility(View.GONE);
            }
        }, 100);


    }

    protected void bindPromoter() {
        Promoter promoter = event.getPromoter();
        // The promoter section is shown only for a promoter with a public profile. The holder
        // reports follows back through onFollowed.
        if (null != promoter && promoter.isPublicProfile()) {
            vSectionPromoterWrapper.setVisibility(View.VISIBLE);
            PromoterViewHolder holder = new PromoterViewHolder(vPromoterView, this);
            holder.bind(promoter);
            holder.setFollowListener(this);
        } else {
            vSectionPromoterWrapper.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFollowed() {
        // Following a promoter re-filters the special tickets against the current user.
        bindSpecialTickets();
    }

    @Override
    public void onVenueFollowed() {
        // Venue follow changes keep the parent's handling and then re-filter the special tickets
        // as well.
        super.onVenueFollowed();
        bindSpecialTickets();
    }

    @Override
    public void onVenueUnfollowed() {
        super.onVenueUnfollowed();
        bindSpecialTickets();
    }


    /**
     * Each call makes a new holder over the same preview view. It shows the users and count that
     * the current event object holds.
     */
    public void bindSocialUsers() {
        SocialUsersPreviewViewHolder holder = new SocialUsersPreviewViewHolder(this, vSocialUsersPreview);
        holder.showUsers(event.getAttendingUsers());
        holder.setAttendingCount(event.getWillAttendCount());
    }

    protected void bindTicketing() {
        // The flag is recomputed from scratch. bindExternalTicketing may also set it, which is why
        // it runs before the check below.
        hasAnyTicketing = false;
        if (bindGeneralTickets()) {
            hasAnyTicketing = true;
        }
        if (bindSpecialTickets()) {
            hasAnyTicketing = true;
        }
        if (bindPromotions()) {
            hasAnyTicketing = true;
        }
        bindExternalTicketing();
        if (hasAnyTicketing) {
            bindBottomFooter();
        } else {
            // With no ticketing of any kind, the placeholder is shown and the bottom footer is not
            // bound.
            vNoTicketsPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    protected void applyCachedTicketSelection() {
        // The repository is restored before it is read. The pending id is cleared after use, so a
        // stored selection opens the selector only once.
        DordanexApplication.getAttendanceRepository().restore();
        if (DordanexApplication.getAttendanceRepository().hasPendingTicketType()) {
            int ticketTypeId = DordanexApplication.getAttendanceRepository().getPendingTicketTypeId();
            // Both the general list and the unfiltered special list are searched. Every match
            // calls showTicketType, so the last match ends up selected.
            selectTicketTypeById(ticketTypeId, generalTickets);
            selectTicketTypeById(ticketTypeId, specialTickets);
            DordanexApplication.getAttendanceRepository().clearPendingTicketType();
        }
    }

    protected void selectTicketTypeById(int ticketTypeId, ArrayList<TicketType> ticketTypes) {
        for (TicketType ticketType : ticketTypes) {
            if (ticketType.getIdTicketType() == ticketTypeId) {
                showTicketType(ticketType);
            }
        }
    }

    protected boolean bindGeneralTickets() {
        if (!generalTickets.isEmpty()) {
            oSectionTicketsGeneral.setVisibility(View.VISIBLE);
            showGeneralTicketsList();
            return true;
        } else {
            oSectionTicketsGeneral.setVisibility(View.GONE);
            return false;
        }
    }

    protected boolean bindSpecialTickets() {
        filterSpecialTickets();
        if (!visibleSpecialTickets.isEmpty()) {
            oSectionTicketsSpecial.setVisibility(View.VISIBLE);
            showSpecialTicketsList();
            return true;
        } else {
            oSectionTicketsSpecial.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * The visible list is rebuilt in place from specialTickets, keeping only the types for which
     * isVisibleByUser returns true for the current user.
     */
    protected void filterSpecialTickets() {
        User user = DordanexApplication.getCurrentUser();
        visibleSpecialTickets.clear();
        for (TicketType ticketType : specialTickets) {
            if (ticketType.isVisibleByUser(user)) {
                visibleSpecialTickets.add(ticketType);
            }
        }
    }

    protected boolean bindPromotions() {
        filterPromotions();
        if (!visiblePromotions.isEmpty()) {
            oSectionPromotions.setVisibility(View.VISIBLE);
            showPromotionsList();
            return true;
        } else {
            oSectionPromotions.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Only promotions that isAvailableForUser accepts for the current user go into
     * visiblePromotions.
     */
    protected void filterPromotions() {
        User user = DordanexApplication.getCurrentUser();
        visiblePromotions.clear();
        for (Promotion promotion : eventPromotions) {
            if (promotion.isAvailableForUser(user)) {
                visiblePromotions.add(promotion);
            }
        }
    }

    protected void bindExternalTicketing() {
        // External ticketing and the guest list share one section. Either of them alone makes that
        // section visible and counts as ticketing.
        if (event.isTicketingAvailable()) {
            oSectionTicketsExternal.setVisibility(View.VISIBLE);
            bindBuyTickets(event.getExternalTicketUrl());
            hasAnyTicketing = true;
        }

        if (event.isGuestListAvailable()) {
            oSectionTicketsExternal.setVisibility(View.VISIBLE);
            bindGuestList();
            hasAnyTicketing = true;
        }
    }

    protected void bindBottomFooter() {
        // When in-app tickets are visible, the footer shows the cheapest price, or the guest-list
        // text. Otherwise it falls back to the event's own price text.
        if (!visibleSpecialTickets.isEmpty() || !generalTickets.isEmpty()) {
            vFloatingTicketsButtonText.setText(buildFooterText());
            vFixedBottomFooter.setVisibility(View.VISIBLE);
        } else {
            vFloatingTicketsButtonText.setText(event.getEventPriceText(this, true));
            vFixedBottomFooter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any guest-list type returns the guest-list text straight away. Otherwise the lowest final
     * price is kept, with -1 meaning nothing has been seen yet. Prices 12.5, 10 and 8 give "8";
     * adding 7.5 gives "7.50".
     */
    protected String buildFooterText() {
        String guestListString = getString(R.string.event_free_guest_list);
        double lowestPrice = -1;
        for (TicketType ticketType : visibleSpecialTickets) {
            if (ticketType.isGuestList()) {
                return guestListString;
            }
            if (-1 == lowestPrice || ticketType.getTicketFinalPrice() < lowestPrice) {
                lowestPrice = ticketType.getTicketFinalPrice();
            }
        }
        for (TicketType ticketType : generalTickets) {
            if (ticketType.isGuestList()) {
                return guestListString;
            }
            if (-1 == lowestPrice || ticketType.getTicketFinalPrice() < lowestPrice) {
                lowestPrice = ticketType.getTicketFinalPrice();
            }
        }

        // The formatter uses the default locale, so the grouping and decimal separators follow the
        // device settings.
        NumberFormat decimalFormat = DecimalFormat.getInstance();
        decimalFormat.setMinimumFractionDigits(0);
        decimalFormat.setMaximumFractionDigits(0);

        // A nonzero remainder modulo 1 means the price has a fractional part, and it is then shown
        // with exactly two decimals.
        if (0 != lowestPrice % 1) {
            decimalFormat.setMinimumFractionDigits(2);
            decimalFormat.setMaximumFractionDigits(2);
        }

        return getString(R.string.event_footer_ticket, decimalFormat.format(lowestPrice));
    }

    protected void setupBottomSlider() {
        // The slider is built only once. The footer may measure 0 before layout, which is why the
        // height is combined with the stored maximum.
        if (null == bottomSlider) {
            int measuredHeight = vBottomButton.getMeasuredHeight();
            bottomButtonMaxHeight = Math.max(bottomButtonMaxHeight, measuredHeight);
            bottomSlider = new ObjectSlider(vBottomButton, null, bottomButtonMaxHeight, 0);
            bottomSlider.addObserver(this);
            bottomSlider.setDuration(300);
        }
        if (vScrollView.getViewTreeObserver().isAlive()) {
            vScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    updateBottomSlider();
                }
            });
        }
    }

    /**
     * position is the content height minus the bottom edge of the viewport, plus the part of the
     * app bar not yet collapsed. Example: content 2000, scrollY 1100, viewport 800 and a fully
     * collapsed bar give 100. With a maximum height of 120 the footer slides down.
     */
    public void updateBottomSlider() {
        if (hasAnyTicketing) {
            int appBarHeight = vAppBarLayout.getTotalScrollRange();
            int startPosition = vScrollView.getScrollY() + vScrollView.getHeight();
            int endPosition = vContentWrapperView.getMeasuredHeight();
            int height = vBottomButton.getMeasuredHeight();
            bottomButtonMaxHeight = Math.max(bottomButtonMaxHeight, height);
            int position = endPosition - startPosition + (appBarHeight + appBarOffset);


            // Sliding down happens only while the footer is visible and no slide is running.
            // update() makes the footer invisible once its height reaches 0.
            if (position <= bottomButtonMaxHeight
                    && vBottomButton.getVisibility() == View.VISIBLE
                    && canAnimateBottomButton) {
                canAnimateBottomButton = false;
                bottomSlider.setInitialValue(bottomButtonMaxHeight);
                bottomSlider.setEndValue(0);
                bottomSlider.sliderDown(bottomButtonMaxHeight);
            } else if (position > bottomButtonMaxHeight
                    && vBottomButton.getVisibility() == View.INVISIBLE
                    && canAnimateBottomButton) {
                canAnimateBottomButton = false;
                // The footer is made visible before it slides up, so the upward animation can be
                // seen.
                vBottomButton.setVisibility(View.VISIBLE);

                bottomSlider.setInitialValue(bottomButtonMaxHeight);
                bottomSlider.setEndValue(0);
                bottomSlider.sliderUp(0);
            }
        }
    }

    protected void setDescription(String description) {
        if (null != description && !description.isEmpty()) {
            vDescriptionSection.setVisibility(View.VISIBLE);
            vDescriptionShort.setText(description);
            vDescription.setText(description);
        }
    }

    protected void bindRecommendation() {
        if (null != recommendationText && !recommendationText.isEmpty()) {
            vRecommendationText.setText(recommendationText);
            vRecommendationWrapper.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.social_users_preview)
    protected void viewAttendingUsers() {
        Intent listIntent = new Intent(this, EventAttendingUsersListActivity.class);
        listIntent.putExtra("event", Parcels.wrap(LocatedEvent.class, event));
        // Request code 34 makes onActivityResult replace event with the copy held by
        // DordanexApplication for the same id, whatever the result code.
        startActivityForResult(listIntent, 34);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful purchase, ticketing is reloaded and the page is rebound. Other
        // request codes fall through to the attendee-list case or are ignored.
        if (requestCode == purchaseRequestCode && resultCode == purchaseResultCode) {
            loadTicketing();
        } else if (requestCode == 34) {
            event = DordanexApplication.getLocatedEvent(event.getIdEvent());
        }
    }

    @OnClick(R.id.bottom_button)
    protected void onBottomButtonClick() {
        // Any in-app ticket data scrolls down to the ticket sections. Otherwise only external
        // tickets opens the website, only a guest list opens that list, and both or neither
        // scrolls.
        if (!specialTickets.isEmpty() || !generalTickets.isEmpty() || !eventPromotions.isEmpty()) {
            collapseAppBar();
            vScrollView.fullScroll(View.FOCUS_DOWN);
        } else {
            if (event.isTicketingAvailable() && !event.isGuestListAvailable()) {
                openTicketWebsite(event.getExternalTicketUrl(), event.getName());
            } else if (event.isGuestListAvailable() && !event.isTicketingAvailable()) {
                openGuestList();
            } else {
                collapseAppBar();
                vScrollView.fullScroll(View.FOCUS_DOWN);
            }
        }
    }

    /**
     * The app bar collapses with animation before the full scroll, so the ticket sections come
     * into view.
     */
    public void collapseAppBar() {
        ((AppBarLayout) findViewById(R.id.app_bar_layout)).setExpanded(false, true);
    }

    protected void bindGuestList() {
        vButtonGuestListWrapper.setVisibility(View.VISIBLE);
        // The guest-list button shows the free label when the guest list is free, and the event's
        // guest-list price otherwise.
        vButtonGuestList.setText(event.isGuestListFree() ? getString(R.string.free) : event.getGuestListPrice());
        vButtonGuestList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGuestList();
            }
        });
    }

    protected void bindBuyTickets(final String url) {
        vButtonGetTicketsWrapper.setVisibility(View.VISIBLE);
        vButtonGetTickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTicketWebsite(url, event.getName());
            }
        });

    }

    protected void openGuestList() {
        DordanexApplication.getAnalyticsTracker().trackEvent("open-guest-list", getScreenName());
        DordanexApplication.getMixpanelTracker().trackEventWithProperties("Opened guest list",
                (new MixpanelTracker.PropertyBuilder())
                        .add("Venue", event.getVenueName())
                        .add("Event", event.getName())
                        .add("Event start time", event.getEventStartDate())
        );

        Intent intent = new Intent(this, GuestListActivity.class);
        intent.putExtra("event", Parcels.wrap(LocatedEvent.class, event));
        startActivity(intent);
    }

    protected void openTicketWebsite(String url, String eventName) {
        (new FollowAttendActions()).attendEvent(event, this, "event_detail", this);
        EventTracker.trackGetEventTickets(event.getVenue().getVenueId(), event.getVenueName(), event.getIdEvent(), event.getName(),
                event.getEventStartDate(), event.getTicketPrice(), "event_detail");
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("destiny_url", url);
        intent.putExtra("event_name", eventName);
        startActivity(intent);
    }

    public void bindMusics() {
        String musicString = "";
        // Genre names are joined with ", ". For example, House and Techno become "House, Techno",
        // and an empty list leaves the text empty.
        for (ImageItem item : event.getMusics()) {
            if (musicString.length() > 0) {
                musicString += ", ";
            }
            musicString = musicString + item.getName();
        }
        vMusics.setText(musicString);
    }

    public void bindLineUpFragment() {
        EmbededArtistsListFragment fragment = new EmbededArtistsListFragment();
        fragment.setArtists(event.getLineUp(), R.string.empty_list_line_up, this);
        fragment.setPreviewListener(this);
        // The transaction is skipped once the activity is finishing or destroyed.
        // commitAllowingStateLoss avoids the exception a plain commit throws when an async load
        // finishes after the state was saved.
        if (!isDestroyed() && !isFinishing()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.artists_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onResult(int artistId, String artistName, ArrayList<Integer> musicIds) {
        EventTracker.trackPlayEventDj(event.getVenue().getVenueId(), event.getVenueName(), event.getIdEvent(), event.getName(), artistId, artistName, musicIds);
    }


    public void bindVenueSection() {
        ImageLoader.loadImageWithPlaceholder(this, venue.getVenueLogoImageUrl(), vVenueLogo, R.drawable.venue_logo_placeholder);
        vVenueName.setText(venue.getVenueName());
        vAddress.setText(getString(R.string.venue_location_singleline, venue.getAddressStreet(), venue.getAddressZipCode(), venue.getAddressCity()));
        updateFollowButton();
    }

    @OnClick(R.id.venue_card_main_section)
    public void openVenueDetail() {
        Intent i = new Intent(this, VenueDetailActivity.class);
        i.putExtra("venue", Parcels.wrap(Venue.class, venue));
        startActivity(i);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The map shows a fixed, non-interactive marker at the event's coordinates, at zoom level
        // 15.
        LatLng loc = new LatLng(event.getLatitude(), event.getLongitude());
        map.addMarker((new MarkerOptions())
                .position(loc)
                .title(event.getVenueName())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_green)));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 15));
        map.getUiSettings().setAllGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
    }

    @OnClick(R.id.event_will_attend_button)
    public void updateEventAttendance() {
        // The button stays unclickable until one of the four attendance callbacks below re-enables
        // it.
        vWillAttendButton.setClickable(false);
        (new FollowAttendActions()).toggleEventAttendance(event, this, "event_detail", this);
    }

    @Override
    public void onEventAttended() {
        bindSocialUsers();
        updateAttendButton();
        vWillAttendButton.setClickable(true);
    }

    @Override
    public void onEventAttendFailed() {
        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_attend_event, event.getName()));
        bindSocialUsers();
        updateAttendButton();
        vWillAttendButton.setClickable(true);
    }

    @Override
    public void onEventUnattended() {
        bindSocialUsers();
        updateAttendButton();
        vWillAttendButton.setClickable(true);
    }

    @Override
    public void onEventUnattendFailed() {
        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_not_attend_event, event.getName()));
        bindSocialUsers();
        updateAttendButton();
        vWillAttendButton.setClickable(true);
    }

    @Override
    public void updateFollowingUsers(ArrayList<SocialUser> followingUsers) {
    }

    protected void updateAttendButton() {
        if (null == event || null == DordanexApplication.getCurrentUser()) {
            return;
        }
        // The default is the add icon on the plain green background. The tick icon and the active
        // background are used when the current user attends the event.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_add_white);
        int background = R.drawable.button_rectangle_green;
        if (DordanexApplication.getCurrentUser().isAttendingEvent(event.getIdEvent())) {
            drawable = getResources().getDrawable(R.drawable.ic_tick_small);
            background = R.drawable.button_rectangle_green_active;
        }
        // setCompoundDrawables does not size the drawable, so the bounds are copied from the
        // current left drawable. The button must already have a left drawable.
        drawable.setBounds(vWillAttendButton.getCompoundDrawables()[0].getBounds());
        vWillAttendButton.setBackgroundResource(background);
        vWillAttendButton.setCompoundDrawables(drawable, null, null, null);
    }

    protected void checkSessionState() {
        if (null != event && null != DordanexApplication.getCurrentUser()) {
            return;
        }
    }

    protected void shareEvent() {
        ArtistShareHelper helper = new ArtistShareHelper();
        helper.share(this, event.getIdEvent(), event.getName(), event.getVenueName(), event.getStartDate());
        EventTracker.trackShareEvent(event.getIdEvent(), event.getVenue().getVenueId(), event.getName(), event.getVenueName()
                , event.getMusicsIds(), "event_detail");
    }

    @Override
    public void update(Observable observable, Object o) {
        // A slider that ends at height 0 leaves the footer invisible, and any other height leaves
        // it visible. Either way the next slide is allowed.
        if (((ObjectSlider) observable).getHeight() == 0) {
            vBottomButton.setVisibility(View.INVISIBLE);
        } else {
            vBottomButton.setVisibility(View.VISIBLE);
        }
        canAnimateBottomButton = true;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is saved first, because updateBottomSlider adds it to the app bar's scroll
        // range when computing position.
        this.appBarOffset = i;
        updateBottomSlider();
    }

    protected void showGeneralTicketsList() {
        // A new adapter is created on each bind over the shared list, and the activity is passed
        // in so items can call showTicketType or showPromotion.
        generalTicketsAdapter = new EventTicketAdapter(this, generalTickets, this);
        oTicketsGeneralList.setAdapter(generalTicketsAdapter);
        generalTicketsAdapter.notifyDataSetChanged();
    }

    protected void showSpecialTicketsList() {
        specialTicketsAdapter = new EventTicketAdapter(this, visibleSpecialTickets, this);
        oTicketsSpecialList.setAdapter(specialTicketsAdapter);
        specialTicketsAdapter.notifyDataSetChanged();
    }

    protected void showPromotionsList() {
        promotionsAdapter = new EventPromotionAdapter(this, visiblePromotions, this);
        oPromotionsList.setAdapter(promotionsAdapter);
        promotionsAdapter.notifyDataSetChanged();
    }

    public void showTicketType(TicketType ticketType) {
        // Choosing a ticket type clears any promotion and resets the quantity to 1 before the
        // selector opens. getInstructions and getConditions must not return null here.
        selectedTicketType = ticketType;
        selectedPromotion = null;
        ticketQuantity = 1;
        refreshQuantitySelector();

        vTicketTypeTitle.setText(ticketType.getName());
        vTicketTypeDescription.setText(ticketType.getShortDescription());
        vTicketTypeInstructions.setText(ticketType.getInstructions());
        vTicketTypeConditions.setText(ticketType.getConditions());
        toggleTicketInfo(!ticketType.getInstructions().isEmpty(), !ticketType.getConditions().isEmpty());
        vTicketNumberSelector.setVisibility(View.VISIBLE);
    }


    public void showPromotion(Promotion promotion) {
        selectedTicketType = null;
        selectedPromotion = promotion;
        ticketQuantity = 1;
        refreshQuantitySelector();

        vTicketTypeTitle.setText(promotion.getName());
        vTicketTypeDescription.setText(promotion.getShortDescription());
        vTicketTypeInstructions.setText(promotion.getInstructions());
        vTicketTypeConditions.setText(promotion.getConditions());
        // Promotions never show the instructions block, even when instructions text is set. Only
        // their conditions can appear.
        toggleTicketInfo(false, !promotion.getConditions().isEmpty());
        vTicketNumberSelector.setVisibility(View.VISIBLE);

    }

    public void toggleTicketInfo(boolean showInstructions, boolean showConditions) {
        int instructionsVisibility = showInstructions ? View.VISIBLE : View.GONE;
        int conditionsVisibility = showConditions ? View.VISIBLE : View.GONE;
        // The separator is shown whenever at least one of the two blocks is visible.
        int footerVisibility = (showInstructions || showConditions) ? View.VISIBLE : View.GONE;

        vTicketTypeInstructionsHeader.setVisibility(instructionsVisibility);
        vTicketTypeInstructions.setVisibility(instructionsVisibility);
        vTicketTypeConditionsHeader.setVisibility(conditionsVisibility);
        vTicketTypeConditions.setVisibility(conditionsVisibility);
        vTicketTypeInfoSeparator.setVisibility(footerVisibility);
    }

    @OnClick(R.id.quantity_selector_background_overlay)
    protected void hideTicketNumberSelector() {
        vTicketNumberSelector.setVisibility(View.GONE);
    }

    @OnClick(R.id.quantity_selector_wrapper)
    protected void blockTouchEventsFromQuantitySelectorWrapper() {
        // block event propagation to the below view
    }

    protected void refreshQuantitySelector() {
        vTicketsQuantity.setText(getResources().getQuantityString(R.plurals.tickets_quantity, ticketQuantity, ticketQuantity));
        // The limit stays at 1 when nothing is selected. For a ticket type it is the purchase
        // limit minus what the user already bought; a limit of 4 with 1 bought gives 3.
        int ticketsLimit = 1;

        if (null != selectedTicketType) {
            // The button text shows the total price. For example, 2 tickets at 15.0 give 30.0, and
            // a total of 0 or less shows the promotion text instead.
            vButtonPurchaseText.setText(formatPurchaseText(ticketQuantity * selectedTicketType.getTicketFinalPrice()));
            // This step requires a current user, since the count of tickets already bought comes
            // from that user.
            int alreadyBought = DordanexApplication.getCurrentUser().countTicketsByIdTicketType(selectedTicketType.getIdTicketType());
            ticketsLimit = selectedTicketType.getPurchaseLimit() - alreadyBought;
        }

        if (null != selectedPromotion) {
            vButtonPurchaseText.setText(R.string.promotion_get_it);
            // For a promotion the raw purchase limit applies, without subtracting earlier claims.
            ticketsLimit = selectedPromotion.getPurchaseLimit();
        }

        updateQuantityMessage(ticketsLimit);
        // Decrease is enabled only above 1, and increase only below the limit. For example, at
        // quantity 3 with limit 3 only decrease works.
        styleQuantityButton(vButtonDecreaseTicketsQuantity, 1 < ticketQuantity);
        styleQuantityButton(vButtonIncreaseTicketsQuantity, ticketsLimit > ticketQuantity);
    }

    protected String formatPurchaseText(double price) {
        if (0 >= price) {
            return getString(R.string.promotion_get_it);
        } else {
            return getString(R.string.ticketing_purchase_text, price);
        }
    }

    protected void updateQuantityMessage(int ticketsLimit) {
        // The limit message appears once the quantity has reached the limit. If the user has
        // already bought everything, the limit is 0 and the message shows 0.
        if (ticketsLimit <= ticketQuantity) {
            if (null != selectedPromotion) {
                vQuantitySelectorMessage.setText(
                        getResources().getQuantityString(R.plurals.promotion_limit_message
                                , ticketsLimit, ticketsLimit)
                );
            } else {
                vQuantitySelectorMessage.setText(
                        getResources().getQuantityString(R.plurals.purchase_limit_message
                                , ticketsLimit, ticketsLimit)
                );
            }
        } else {
            vQuantitySelectorMessage.setText("");
        }
    }

    protected void styleQuantityButton(FloatingActionButton button, boolean enabled) {
        button.setBackgroundTintList(ContextCompat.getColorStateList(this,
                enabled ? R.color.palette_secondary_500 : R.color.header_background));

        // Disabled buttons get the header colour tint and stop taking clicks. Enabled ones get the
        // secondary palette tint.
        button.setClickable(enabled);
        button.setEnabled(enabled);
    }

    @OnClick(R.id.button_increase_tickets)
    protected void increaseTicketsQuantity() {
        // The buttons change the quantity without their own bounds check. refreshQuantitySelector
        // then disables the button at the edge.
        ++ticketQuantity;
        refreshQuantitySelector();
    }

    @OnClick(R.id.button_decrease_tickets)
    protected void decreaseTicketsQuantity() {
        --ticketQuantity;
        refreshQuantitySelector();
    }

    @OnClick(R.id.bottom_purchase_button)
    protected void purchaseTickets() {
        // A selected promotion takes the direct service path. A ticket type goes to the purchase
        // screen, and its result returns through onActivityResult.
        if (null != selectedPromotion) {
            purchasePromotion();
            return;
        }

        if (null != selectedTicketType) {
            Intent i = new Intent(EventDetailActivity.this, PurchaseTicketActivity.class);
            i.putExtra("com.dordanex.id_event", event.getIdEvent());
            i.putExtra("com.dordanex.purchasing_ticket", Parcels.wrap(selectedTicketType));
            i.putExtra("com.dordanex.quantity", ticketQuantity);
            startActivityForResult(i, purchaseRequestCode);
        }
    }

    protected void purchasePromotion() {
        // Progress is shown and the footer is made unclickable while the request runs. Both
        // success and error restore them.
        vProgressBar.setVisibility(View.VISIBLE);
        vBottomButton.setClickable(false);
        DordanexApplication.getAppComponent().getPrivateService().obtainPromotion(
                new ObtainPromotionRequest(
                        selectedPromotion.getIdPromotion()
                        , DordanexApplication.getAppComponent().getAuthStore().getAccessToken()
                ), new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        handlePromotionLoaded((UserPromotion) o, response);
                    }

                    @Override
                    public void handleError(ErrorResponse error) {
                        vProgressBar.setVisibility(View.GONE);
                        vBottomButton.setClickable(true);
                        Intent i = new Intent(EventDetailActivity.this, PurchaseErrorActivity.class);
                        startActivity(i);
                    }
                }
        );
    }

    protected void handlePromotionLoaded(UserPromotion response, Response repo) {
        // The claimed promotion is added to the current user before the success screen opens, and
        // that screen is told the sale amount is 0.
        DordanexApplication.getCurrentUser().addPromotion(response);
        Intent i = new Intent(EventDetailActivity.this, PurchaseSuccessActivity.class);
        i.putExtra("com.dordanex.id_event", event.getIdEvent());
        i.putExtra("com.dordanex.event_name", event.getName());
        i.putExtra("com.dordanex.purchasable_item", Parcels.wrap(selectedPromotion));
        i.putExtra("com.dordanex.quantity", ticketQuantity);
        i.putExtra("com.dordanex.sale_amount", 0);
        vProgressBar.setVisibility(View.GONE);
        vBottomButton.setClickable(true);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open quantity selector. Only when the selector is closed does it
        // leave the screen.
        if (vTicketNumberSelector.getVisibility() == View.VISIBLE) {
            hideTicketNumberSelector();
        } else {
            super.onBackPressed();
        }
    }
}

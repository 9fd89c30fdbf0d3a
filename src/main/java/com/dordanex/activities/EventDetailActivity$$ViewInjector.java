/*
 * Binds the event detail screen's views and click handlers onto an EventDetailActivity, and clears
 * those view fields again. inject first lets the parent injector bind the venue menu views. It
 * then looks up each layout id in source through the Finder, casts it to the field's declared type
 * where the field is not a plain View, and stores it on the target. Ten of the views also get a
 * debouncing click listener that forwards to a method on the target. reset calls the parent reset
 * and then nulls every field that inject set, so a field added to or removed from one method has
 * to be mirrored in the other.
 */
package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

/**
 * Each field this class writes is protected on the activity, and this class sits in the same
 * package, which is what lets it assign them directly. T is bound to EventDetailActivity or a
 * subclass of it, so the parent injector keeps working on the same target.
 */
public class EventDetailActivity$$ViewInjector<T extends com.dordanex.activities.EventDetailActivity> extends com.dordanex.activities.common.VenueActionMenuActivity$$ViewInjector<T> {
    /**
     * source is the object that the Finder searches, usually the activity itself. target is final
     * because the anonymous click listeners below capture it and call back into it long after
     * inject has returned.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The parent's fields are bound before this class's fields. A failure there stops
        // injection before any of the fields below are set.
        super.inject(finder, target, source);

        // A single local is reused for every lookup. Each reassignment must be followed by the use
        // of that same view (cast, store, or listener) before the next lookup overwrites it.
        View view;
                // findRequiredView throws when the id is missing from source instead of returning
                // null. The quoted text names the field, so the error message says which binding
                // failed.
                view = finder.findRequiredView(source, R.id.content, "field \'vScrollView\'");
                // castView casts to the declared type of vScrollView, a NestedScrollView, and
                // throws with the same description when the view found under this id has another
                // class.
                target.vScrollView = finder.castView(view, R.id.content, "field \'vScrollView\'");
                view = finder.findRequiredView(source, R.id.content_wrapper, "field \'vContentWrapperView\'");
                target.vContentWrapperView = finder.castView(view, R.id.content_wrapper, "field \'vContentWrapperView\'");
                // The support Toolbar found here is the one the activity later passes to
                // setSupportActionBar. It must therefore be bound before onCreate reaches that
                // call.
                view = finder.findRequiredView(source, R.id.app_bar, "field \'vAppBar\'");
                target.vAppBar = finder.castView(view, R.id.app_bar, "field \'vAppBar\'");
                // The collapsing toolbar comes from a third-party multiline layout, not the design
                // library's own class. The cast only succeeds if the layout declares that exact
                // class.
                view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field \'vCollapsingAppBar\'");
                target.vCollapsingAppBar = finder.castView(view, R.id.collapsing_toolbar, "field \'vCollapsingAppBar\'");
                view = finder.findRequiredView(source, R.id.header_image, "field \'vHeaderImage\'");
                target.vHeaderImage = finder.castView(view, R.id.header_image, "field \'vHeaderImage\'");
                view = finder.findRequiredView(source, R.id.price_tag, "field \'vPriceBuyTicket\'");
                target.vPriceBuyTicket = finder.castView(view, R.id.price_tag, "field \'vPriceBuyTicket\'");
                view = finder.findRequiredView(source, R.id.show_description_short, "field \'vDescriptionShort\'");
                target.vDescriptionShort = finder.castView(view, R.id.show_description_short, "field \'vDescriptionShort\'");
                view = finder.findRequiredView(source, R.id.show_description, "field \'vDescription\'");
                target.vDescription = finder.castView(view, R.id.show_description, "field \'vDescription\'");
                // The description names both the field and its click method, because a single
                // lookup serves both bindings and either one could be the cause of a failure.
                view = finder.findRequiredView(source, R.id.section_description_wrapper, "field \'vDescriptionSection\' and method \'toggleDescription\'");
                // No cast is needed here because vDescriptionSection is declared as a plain View.
                target.vDescriptionSection = view;
                // The DebouncingOnClickListener from the library swallows repeat clicks that
                // arrive before the main thread re-enables clicking. A fast double tap therefore
                // toggles the description once rather than twice.
                view.setOnClickListener(
                                new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            final View p0
                                    ) {
                                                // The click's view argument is ignored. The target
                                                // method takes no parameters and reads whatever
                                                // state it needs from the activity.
                                                target.toggleDescription();
                                    }
                                }
                        );
                // vBottomButton is the footer that the activity slides in and out while the user
                // scrolls. It is bound here, but its click handler is attached further down
                // through a different id, bottom_button.
                view = finder.findRequiredView(source, R.id.footer, "field \'vBottomButton\'");
                target.vBottomButton = finder.castView(view, R.id.footer, "field \'vBottomButton\'");
                view = finder.findRequiredView(source, R.id.bottom_button_text, "field \'vFloatingTicketsButtonText\'");
                target.vFloatingTicketsButtonText = finder.castView(view, R.id.bottom_button_text, "field \'vFloatingTicketsButtonText\'");
                view = finder.findRequiredView(source, R.id.section_empty_tickets, "field \'vNoTicketsPlaceholder\'");
                // The empty-tickets placeholder is only shown or hidden by the activity, so a
                // plain View reference is enough.
                target.vNoTicketsPlaceholder = view;
                view = finder.findRequiredView(source, R.id.venue_logo, "field \'vVenueLogo\'");
                target.vVenueLogo = finder.castView(view, R.id.venue_logo, "field \'vVenueLogo\'");
                view = finder.findRequiredView(source, R.id.venue_name, "field \'vVenueName\'");
                target.vVenueName = finder.castView(view, R.id.venue_name, "field \'vVenueName\'");
                view = finder.findRequiredView(source, R.id.location_address, "field \'vAddress\'");
                target.vAddress = finder.castView(view, R.id.location_address, "field \'vAddress\'");
                // The progress indicator is stored as a plain View because the activity only
                // toggles its visibility.
                view = finder.findRequiredView(source, R.id.progress_bar, "field \'vProgressBar\'");
                target.vProgressBar = view;
                // The fixed footer overlay is kept as a plain View. The activity hides it while a
                // deeplinked event loads and shows it once ticketing is bound.
                view = finder.findRequiredView(source, R.id.bottom_footer_overlay, "field \'vFixedBottomFooter\'");
                target.vFixedBottomFooter = view;
                // The wrapper and the button inside it are bound separately. The wrapper is made
                // visible, while the button receives the text and the click listener.
                view = finder.findRequiredView(source, R.id.btn_buy_tickets_wrapper, "field \'vButtonGetTicketsWrapper\'");
                target.vButtonGetTicketsWrapper = view;
                view = finder.findRequiredView(source, R.id.btn_buy_tickets, "field \'vButtonGetTickets\'");
                target.vButtonGetTickets = finder.castView(view, R.id.btn_buy_tickets, "field \'vButtonGetTickets\'");
                view = finder.findRequiredView(source, R.id.btn_guest_list_wrapper, "field \'vButtonGuestListWrapper\'");
                target.vButtonGuestListWrapper = view;
                view = finder.findRequiredView(source, R.id.btn_guest_list, "field \'vButtonGuestList\'");
                target.vButtonGuestList = finder.castView(view, R.id.btn_guest_list, "field \'vButtonGuestList\'");
                view = finder.findRequiredView(source, R.id.event_name, "field \'vEventName\'");
                target.vEventName = finder.castView(view, R.id.event_name, "field \'vEventName\'");
                view = finder.findRequiredView(source, R.id.event_times, "field \'vEventDate\'");
                target.vEventDate = finder.castView(view, R.id.event_times, "field \'vEventDate\'");
                view = finder.findRequiredView(source, R.id.venue_info, "field \'vVenueInfo\'");
                target.vVenueInfo = finder.castView(view, R.id.venue_info, "field \'vVenueInfo\'");
                // Tapping the attending-users preview opens the attendee list for the event.
                view = finder.findRequiredView(source, R.id.social_users_preview, "field \'vSocialUsersPreview\' and method \'viewAttendingUsers\'");
                target.vSocialUsersPreview = view;
                view.setOnClickListener(
                                new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            final View p0
                                    ) {
                                                target.viewAttendingUsers();
                                    }
                                }
                        );
                view = finder.findRequiredView(source, R.id.music_genres, "field \'vMusics\'");
                target.vMusics = finder.castView(view, R.id.music_genres, "field \'vMusics\'");
                view = finder.findRequiredView(source, R.id.detail_description_collapse_image, "field \'vDescriptionCollapseImage\'");
                target.vDescriptionCollapseImage = finder.castView(view, R.id.detail_description_collapse_image, "field \'vDescriptionCollapseImage\'");
                view = finder.findRequiredView(source, R.id.recommendation_wrapper, "field \'vRecommendationWrapper\'");
                target.vRecommendationWrapper = view;
                view = finder.findRequiredView(source, R.id.recommendation_text, "field \'vRecommendationText\'");
                target.vRecommendationText = finder.castView(view, R.id.recommendation_text, "field \'vRecommendationText\'");
                // The lookup description mentions the method, but the cast uses the field-only
                // description, because the cast can only fail for the field binding.
                view = finder.findRequiredView(source, R.id.event_will_attend_button, "field \'vWillAttendButton\' and method \'updateEventAttendance\'");
                target.vWillAttendButton = finder.castView(view, R.id.event_will_attend_button, "field \'vWillAttendButton\'");
                // The listener goes on the same view object that was just cast into
                // vWillAttendButton. The activity disables that button between a tap and the
                // attendance callback.
                view.setOnClickListener(
                                new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            final View p0
                                    ) {
                                                target.updateEventAttendance();
                                    }
                                }
                        );
                // The line-up fragment is placed into this FrameLayout by a fragment transaction.
                // The container must exist before the activity commits that transaction.
                view = finder.findRequiredView(source, R.id.artists_fragment, "field \'vArtistsFragment\'");
                target.vArtistsFragment = finder.castView(view, R.id.artists_fragment, "field \'vArtistsFragment\'");
                view = finder.findRequiredView(source, R.id.section_promoter_wrapper, "field \'vSectionPromoterWrapper\'");
                target.vSectionPromoterWrapper = view;
                view = finder.findRequiredView(source, R.id.promoter_list_item, "field \'vPromoterView\'");
                target.vPromoterView = view;
                // The "o"-prefixed fields hold the ticketing sections and lists. The activity
                // shows or hides each section according to what the loaded ticket data contains.
                view = finder.findRequiredView(source, R.id.section_ticketing, "field \'oSectionTicketsExternal\'");
                target.oSectionTicketsExternal = view;
                view = finder.findRequiredView(source, R.id.section_ticketing_general, "field \'oSectionTicketsGeneral\'");
                target.oSectionTicketsGeneral = view;
                view = finder.findRequiredView(source, R.id.section_ticketing_special, "field \'oSectionTicketsSpecial\'");
                target.oSectionTicketsSpecial = view;
                view = finder.findRequiredView(source, R.id.section_promotions, "field \'oSectionPromotions\'");
                target.oSectionPromotions = view;
                // These RecyclerViews receive their layout managers in onCreate and their adapters
                // later, once the ticket data has loaded.
                view = finder.findRequiredView(source, R.id.tickets_general_list, "field \'oTicketsGeneralList\'");
                target.oTicketsGeneralList = finder.castView(view, R.id.tickets_general_list, "field \'oTicketsGeneralList\'");
                view = finder.findRequiredView(source, R.id.tickets_special_list, "field \'oTicketsSpecialList\'");
                target.oTicketsSpecialList = finder.castView(view, R.id.tickets_special_list, "field \'oTicketsSpecialList\'");
                view = finder.findRequiredView(source, R.id.promotions_list, "field \'oPromotionsList\'");
                target.oPromotionsList = finder.castView(view, R.id.promotions_list, "field \'oPromotionsList\'");
                // The ticketing purchase footer is the quantity selector overlay. The activity
                // shows it when a ticket type or promotion is chosen, and hides it on resume and
                // on back.
                view = finder.findRequiredView(source, R.id.ticketing_purchase_footer, "field \'vTicketNumberSelector\'");
                target.vTicketNumberSelector = view;
                view = finder.findRequiredView(source, R.id.quantity_selector_message, "field \'vQuantitySelectorMessage\'");
                target.vQuantitySelectorMessage = finder.castView(view, R.id.quantity_selector_message, "field \'vQuantitySelectorMessage\'");
                view = finder.findRequiredView(source, R.id.tickets_quantity, "field \'vTicketsQuantity\'");
                target.vTicketsQuantity = finder.castView(view, R.id.tickets_quantity, "field \'vTicketsQuantity\'");
                // The increase and decrease buttons are FloatingActionButtons. The activity tints
                // and enables them according to the current quantity and limit.
                view = finder.findRequiredView(source, R.id.button_increase_tickets, "field \'vButtonIncreaseTicketsQuantity\' and method \'increaseTicketsQuantity\'");
                target.vButtonIncreaseTicketsQuantity = finder.castView(view, R.id.button_increase_tickets, "field \'vButtonIncreaseTicketsQuantity\'");
                // The activity disables this button at the purchase limit, so the listener is not
                // reached past that point.
                view.setOnClickListener(
                                new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            final View p0
                                    ) {
                                                target.increaseTicketsQuantity();
                                    }
                                }
                        );
                view = finder.findRequiredView(source, R.id.button_decrease_tickets, "field \'vButtonDecreaseTicketsQuantity\' and method \'decreaseTicketsQuantity\'");
                target.vButtonDecreaseTicketsQuantity = finder.castView(view, R.id.button_decrease_tickets, "field \'vButtonDecreaseTicketsQuantity\'");
                view.setOnClickListener(
                                new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            final View p0
                                    ) {
                                                target.decreaseTicketsQuantity();
                                    }
                                }
                        );
                // Only the text view is bound as a field. The purchase button that contains it
                // gets a method-only binding near the end of this method.
                view = finder.findRequiredView(source, R.id.bottom_purchase_button_text, "field \'vButtonPurchaseText\'");
                target.vButtonPurchaseText = finder.castView(view, R.id.bottom_purchase_button_text, "field \'vButtonPurchaseText\'");
                // The ticket-type fields below fill the selector panel with the chosen type's or
                // promotion's name, texts and headers.
                view = finder.findRequiredView(source, R.id.ticket_type_event_title, "field \'vTicketTypeEventTitle\'");
                target.vTicketTypeEventTitle = finder.castView(view, R.id.ticket_type_event_title, "field \'vTicketTypeEventTitle\'");
                view = finder.findRequiredView(source, R.id.ticket_type_event_dates, "field \'vTicketTypeEventDates\'");
                target.vTicketTypeEventDates = finder.castView(view, R.id.ticket_type_event_dates, "field \'vTicketTypeEventDates\'");
                view = finder.findRequiredView(source, R.id.ticket_type_title, "field \'vTicketTypeTitle\'");
                target.vTicketTypeTitle = finder.castView(view, R.id.ticket_type_title, "field \'vTicketTypeTitle\'");
                view = finder.findRequiredView(source, R.id.ticket_type_description, "field \'vTicketTypeDescription\'");
                target.vTicketTypeDescription = finder.castView(view, R.id.ticket_type_description, "field \'vTicketTypeDescription\'");
                view = finder.findRequiredView(source, R.id.ticket_type_instructions_header, "field \'vTicketTypeInstructionsHeader\'");
                target.vTicketTypeInstructionsHeader = finder.castView(view, R.id.ticket_type_instructions_header, "field \'vTicketTypeInstructionsHeader\'");
                view = finder.findRequiredView(source, R.id.ticket_type_instructions, "field \'vTicketTypeInstructions\'");
                target.vTicketTypeInstructions = finder.castView(view, R.id.ticket_type_instructions, "field \'vTicketTypeInstructions\'");
                view = finder.findRequiredView(source, R.id.ticket_type_conditions_header, "field \'vTicketTypeConditionsHeader\'");
                target.vTicketTypeConditionsHeader = finder.castView(view, R.id.ticket_type_conditions_header, "field \'vTicketTypeConditionsHeader\'");
                view = finder.findRequiredView(source, R.id.ticket_type_conditions, "field \'vTicketTypeConditions\'");
                target.vTicketTypeConditions = finder.castView(view, R.id.ticket_type_conditions, "field \'vTicketTypeConditions\'");
                // The separator is shown when either instructions or conditions are visible.
                view = finder.findRequiredView(source, R.id.ticket_type_info_separator, "field \'vTicketTypeInfoSeparator\'");
                target.vTicketTypeInfoSeparator = view;
                view = finder.findRequiredView(source, R.id.app_bar_layout, "field \'vAppBarLayout\'");
                target.vAppBarLayout = finder.castView(view, R.id.app_bar_layout, "field \'vAppBarLayout\'");
                // This is a method-only binding: the view is found and given a listener, but no
                // field on the target keeps it. It still has to be present in the layout, or
                // injection fails.
                view = finder.findRequiredView(source, R.id.bottom_button, "method \'onBottomButtonClick\'");
                view.setOnClickListener(
                                new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            final View p0
                                    ) {
                                                target.onBottomButtonClick();
                                    }
                                }
                        );
                // Tapping the venue card opens the venue's own detail screen.
                view = finder.findRequiredView(source, R.id.venue_card_main_section, "method \'openVenueDetail\'");
                view.setOnClickListener(
                                new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            final View p0
                                    ) {
                                                target.openVenueDetail();
                                    }
                                }
                        );
                // Tapping the dimmed overlay behind the selector closes the selector.
                view = finder.findRequiredView(source, R.id.quantity_selector_background_overlay, "method \'hideTicketNumberSelector\'");
                view.setOnClickListener(
                                new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            final View p0
                                    ) {
                                                target.hideTicketNumberSelector();
                                    }
                                }
                        );
                // The wrapper gets a listener whose target method does nothing. Because it
                // consumes the taps, they do not fall through to the overlay behind it and close
                // the selector.
                view = finder.findRequiredView(source, R.id.quantity_selector_wrapper, "method \'blockTouchEventsFromQuantitySelectorWrapper\'");
                view.setOnClickListener(
                                new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            final View p0
                                    ) {
                                                target.blockTouchEventsFromQuantitySelectorWrapper();
                                    }
                                }
                        );
                // The purchase button routes to purchaseTickets, which handles either the selected
                // promotion or the selected ticket type.
                view = finder.findRequiredView(source, R.id.bottom_purchase_button, "method \'purchaseTickets\'");
                view.setOnClickListener(
                                new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            final View p0
                                    ) {
                                                target.purchaseTickets();
                                    }
                                }
                        );
    }

    /**
     * reset is the counterpart of inject. The parent fields are cleared first and then this
     * class's fields. Listeners attached during inject are left on their views.
     */
    @Override
    public void reset(T target) {
        super.reset(target);

        // Each field is nulled in the same order it was bound. Any new field bound in inject needs
        // a matching line here.
        target.vScrollView = null;
        target.vContentWrapperView = null;
        target.vAppBar = null;
        target.vCollapsingAppBar = null;
        target.vHeaderImage = null;
        target.vPriceBuyTicket = null;
        target.vDescriptionShort = null;
        target.vDescription = null;
        target.vDescriptionSection = null;
        target.vBottomButton = null;
        target.vFloatingTicketsButtonText = null;
        target.vNoTicketsPlaceholder = null;
        target.vVenueLogo = null;
        target.vVenueName = null;
        target.vAddress = null;
        target.vProgressBar = null;
        target.vFixedBottomFooter = null;
        target.vButtonGetTicketsWrapper = null;
        target.vButtonGetTickets = null;
        target.vButtonGuestListWrapper = null;
        target.vButtonGuestList = null;
        target.vEventName = null;
        target.vEventDate = null;
        target.vVenueInfo = null;
        target.vSocialUsersPreview = null;
        target.vMusics = null;
        target.vDescriptionCollapseImage = null;
        target.vRecommendationWrapper = null;
        target.vRecommendationText = null;
        target.vWillAttendButton = null;
        target.vArtistsFragment = null;
        target.vSectionPromoterWrapper = null;
        target.vPromoterView = null;
        target.oSectionTicketsExternal = null;
        target.oSectionTicketsGeneral = null;
        target.oSectionTicketsSpecial = null;
        target.oSectionPromotions = null;
        target.oTicketsGeneralList = null;
        target.oTicketsSpecialList = null;
        target.oPromotionsList = null;
        target.vTicketNumberSelector = null;
        target.vQuantitySelectorMessage = null;
        target.vTicketsQuantity = null;
        target.vButtonIncreaseTicketsQuantity = null;
        target.vButtonDecreaseTicketsQuantity = null;
        target.vButtonPurchaseText = null;
        target.vTicketTypeEventTitle = null;
        target.vTicketTypeEventDates = null;
        target.vTicketTypeTitle = null;
        target.vTicketTypeDescription = null;
        target.vTicketTypeInstructionsHeader = null;
        target.vTicketTypeInstructions = null;
        target.vTicketTypeConditionsHeader = null;
        target.vTicketTypeConditions = null;
        target.vTicketTypeInfoSeparator = null;
        target.vAppBarLayout = null;
    }
}

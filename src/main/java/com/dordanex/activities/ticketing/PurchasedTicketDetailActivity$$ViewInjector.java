/*
 * Binds the ticket detail layout's views onto the activity's fields and wires three click
 * handlers, then clears those fields again on reset. inject first runs the parent injector, then
 * for each id looks the view up in source through the finder, casts it to the field's declared
 * type and assigns it. Three of the views also get a debouncing click listener that calls a
 * no-argument method on the activity. reset mirrors inject: the parent resets its own fields
 * first, then each field bound here is set to null.
 */
package com.dordanex.activities.ticketing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.common.VenueActionMenuActivity$$ViewInjector;

public class PurchasedTicketDetailActivity$$ViewInjector<T extends PurchasedTicketDetailActivity> extends VenueActionMenuActivity$$ViewInjector<T> {
  /**
   * source is the object whose view tree is searched. findRequiredView fails when the id is
   * absent, and the quoted text names the field or method in the error, so a layout without one of
   * these ids cannot be injected.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The parent injector runs first so the fields declared on the VenueActionMenuActivity side
    // are bound before this class fills its own.
    super.inject(finder, target, source);

    // One local is reused for every lookup; each assignment below overwrites it with the next
    // view.
    View view;
    view = (View) finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = (View) finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'vCollapsingAppBar'");
    target.vCollapsingAppBar = finder.castView(view, R.id.collapsing_toolbar, "field 'vCollapsingAppBar'");
    view = (View) finder.findRequiredView(source, R.id.header_image, "field 'vHeaderImage'");
    target.vHeaderImage = finder.castView(view, R.id.header_image, "field 'vHeaderImage'");
    view = (View) finder.findRequiredView(source, R.id.event_name, "field 'vEventName'");
    target.vEventName = finder.castView(view, R.id.event_name, "field 'vEventName'");
    view = (View) finder.findRequiredView(source, R.id.venue_info, "field 'vVenueInfo'");
    target.vVenueInfo = finder.castView(view, R.id.venue_info, "field 'vVenueInfo'");
    view = (View) finder.findRequiredView(source, R.id.event_times, "field 'vEventTimes'");
    target.vEventTimes = finder.castView(view, R.id.event_times, "field 'vEventTimes'");
    view = (View) finder.findRequiredView(source, R.id.tickets_breakdown, "field 'vTicketsBreakdown'");
    target.vTicketsBreakdown = finder.castView(view, R.id.tickets_breakdown, "field 'vTicketsBreakdown'");
    view = (View) finder.findRequiredView(source, R.id.tickets_description, "field 'vTicketsDescription'");
    target.vTicketsDescription = finder.castView(view, R.id.tickets_description, "field 'vTicketsDescription'");
    view = (View) finder.findRequiredView(source, R.id.user_name, "field 'vUserName'");
    target.vUserName = finder.castView(view, R.id.user_name, "field 'vUserName'");
    view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'vLoading'");
    // vLoading is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    target.vLoading = view;
    view = (View) finder.findRequiredView(source, R.id.qr_view_pager, "field 'vViewPager'");
    target.vViewPager = finder.castView(view, R.id.qr_view_pager, "field 'vViewPager'");
    view = (View) finder.findRequiredView(source, R.id.qr_view_pager_indicator, "field 'vViewPagerIndicator'");
    target.vViewPagerIndicator = finder.castView(view, R.id.qr_view_pager_indicator, "field 'vViewPagerIndicator'");
    view = (View) finder.findRequiredView(source, R.id.tickets_instructions, "field 'vTicketsInstructions'");
    target.vTicketsInstructions = finder.castView(view, R.id.tickets_instructions, "field 'vTicketsInstructions'");
    view = (View) finder.findRequiredView(source, R.id.tickets_conditions, "field 'vTicketsConditions'");
    target.vTicketsConditions = finder.castView(view, R.id.tickets_conditions, "field 'vTicketsConditions'");
    // The description names both a field and a method because this one view is kept in a field and
    // also drives a click handler.
    view = (View) finder.findRequiredView(source, R.id.see_tickets_conditions, "field 'vSeeTicketsConditions' and method 'showTicketsGeneralConditions'");
    target.vSeeTicketsConditions = finder.castView(view, R.id.see_tickets_conditions, "field 'vSeeTicketsConditions'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // released, so a rapid double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The handler takes no arguments, so the clicked view p0 is not passed on.
          target.showTicketsGeneralConditions(
          );
        }
      });
    view = (View) finder.findRequiredView(source, R.id.venue_logo, "field 'vVenueLogo'");
    target.vVenueLogo = finder.castView(view, R.id.venue_logo, "field 'vVenueLogo'");
    view = (View) finder.findRequiredView(source, R.id.venue_name, "field 'vVenueName'");
    target.vVenueName = finder.castView(view, R.id.venue_name, "field 'vVenueName'");
    view = (View) finder.findRequiredView(source, R.id.location_address, "field 'vAddress'");
    target.vAddress = finder.castView(view, R.id.location_address, "field 'vAddress'");
    view = (View) finder.findRequiredView(source, R.id.venue_follow_button, "field 'vVenueFollowButton'");
    // vVenueFollowButton is a plain View, so no cast is needed.
    target.vVenueFollowButton = view;
    // This view is looked up only to attach a listener; no field keeps it, so reset has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.event_info_wrapper, "method 'startEventDetailActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.startEventDetailActivity(
          );
        }
      });
    // Like event_info_wrapper, the venue card section is bound only for its click.
    view = (View) finder.findRequiredView(source, R.id.venue_card_main_section, "method 'startVenueDetailActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.startVenueDetailActivity(
          );
        }
      });
  }

  /**
   * Only the fields assigned in inject are nulled here; the listeners set on the views are left as
   * they are.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.vAppBar = null;
    target.vCollapsingAppBar = null;
    target.vHeaderImage = null;
    target.vEventName = null;
    target.vVenueInfo = null;
    target.vEventTimes = null;
    target.vTicketsBreakdown = null;
    target.vTicketsDescription = null;
    target.vUserName = null;
    target.vLoading = null;
    target.vViewPager = null;
    target.vViewPagerIndicator = null;
    target.vTicketsInstructions = null;
    target.vTicketsConditions = null;
    target.vSeeTicketsConditions = null;
    target.vVenueLogo = null;
    target.vVenueName = null;
    target.vAddress = null;
    target.vVenueFollowButton = null;
  }
}

/*
 * Binds VenueDetailActivity's views to its fields and attaches four click handlers, and clears
 * those fields again on reset. inject first lets the parent injector bind the fields it knows
 * about. It then looks up each id in source through the finder, casts the view to the field's type
 * where that type is narrower than View, and stores it on the target. reset calls the parent reset
 * and then sets every field assigned here back to null. The fields and the handlers
 * toggleDescription, toggleSchedule, startEventsListActivity and viewFollowingUsers must stay
 * reachable from this package, or the assignments and calls below stop compiling.
 */
package com.dordanex.activities;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.common.VenueActionMenuActivity$$ViewInjector;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

/**
 * T is bounded by VenueDetailActivity so that its fields and handler methods can be reached, and
 * the same T is passed on to the parent injector. A subclass of the activity can therefore be
 * bound with this class too.
 */
public class VenueDetailActivity$$ViewInjector<T extends VenueDetailActivity> extends VenueActionMenuActivity$$ViewInjector<T> {
  /**
   * target is final because the anonymous click listeners below capture it. source is the object
   * searched for views and is handed unchanged to every finder call.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Called first so the parent's fields are bound before this class binds its own. If a lookup
    // below then throws, the parent's fields are already in place.
    super.inject(finder, target, source);

    // One local is reused for every lookup, and each result is needed only until the next line
    // stores or casts it.
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing from
    // source. A layout without one of these ids therefore fails at inject time instead of leaving
    // a field null.
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'vAppBarLayout'");
    // castView casts to the field's type, here AppBarLayout. A view of another class under this id
    // fails with the same field description rather than a bare cast error.
    target.vAppBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'vAppBarLayout'");
    view = finder.findRequiredView(source, R.id.description_short, "field 'vDescriptionShort'");
    target.vDescriptionShort = finder.castView(view, R.id.description_short, "field 'vDescriptionShort'");
    view = finder.findRequiredView(source, R.id.description, "field 'vDescription'");
    target.vDescription = finder.castView(view, R.id.description, "field 'vDescription'");
    view = finder.findRequiredView(source, R.id.detail_description_collapse_image, "field 'vDescriptionCollapseImage'");
    target.vDescriptionCollapseImage = finder.castView(view, R.id.detail_description_collapse_image, "field 'vDescriptionCollapseImage'");
    // The description names both a field and a method because this one view is stored on the
    // target and also gets a click listener.
    view = finder.findRequiredView(source, R.id.section_description_wrapper, "field 'vDescriptionSection' and method 'toggleDescription'");
    // The view is stored without castView because the field is declared as plain View. The same
    // holds for every other wrapper and background field below.
    target.vDescriptionSection = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // within the same frame. A quick double tap therefore toggles the description once, not twice,
    // which keeps the expanded flag in step with what is shown.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.toggleDescription();
        }
      });
    // This follows the description section's pattern: the schedule wrapper is both a stored field
    // and the tap target that calls toggleSchedule.
    view = finder.findRequiredView(source, R.id.section_schedule_wrapper, "field 'vScheduleWrapper' and method 'toggleSchedule'");
    target.vScheduleWrapper = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.toggleSchedule();
        }
      });
    view = finder.findRequiredView(source, R.id.current_day_schedule, "field 'vOpenToday'");
    target.vOpenToday = finder.castView(view, R.id.current_day_schedule, "field 'vOpenToday'");
    view = finder.findRequiredView(source, R.id.price_tickets, "field 'vPriceTickets'");
    target.vPriceTickets = finder.castView(view, R.id.price_tickets, "field 'vPriceTickets'");
    view = finder.findRequiredView(source, R.id.price_drinks, "field 'vPriceDrinks'");
    target.vPriceDrinks = finder.castView(view, R.id.price_drinks, "field 'vPriceDrinks'");
    view = finder.findRequiredView(source, R.id.smoking_area_wrapper, "field 'vBackgroundSmokingArea'");
    target.vBackgroundSmokingArea = view;
    view = finder.findRequiredView(source, R.id.terrace_wrapper, "field 'vBackgroundTerrace'");
    target.vBackgroundTerrace = view;
    view = finder.findRequiredView(source, R.id.parking_wrapper, "field 'vBackgroundParking'");
    target.vBackgroundParking = view;
    view = finder.findRequiredView(source, R.id.minimum_purchase_wrapper, "field 'vBackgroundMinPurchase'");
    target.vBackgroundMinPurchase = view;
    view = finder.findRequiredView(source, R.id.smoking_area, "field 'vTextSmokingArea'");
    target.vTextSmokingArea = finder.castView(view, R.id.smoking_area, "field 'vTextSmokingArea'");
    view = finder.findRequiredView(source, R.id.terrace, "field 'vTextTerrace'");
    target.vTextTerrace = finder.castView(view, R.id.terrace, "field 'vTextTerrace'");
    view = finder.findRequiredView(source, R.id.parking, "field 'vTextParking'");
    target.vTextParking = finder.castView(view, R.id.parking, "field 'vTextParking'");
    view = finder.findRequiredView(source, R.id.minimum_purchase, "field 'vTextMinPurchase'");
    target.vTextMinPurchase = finder.castView(view, R.id.minimum_purchase, "field 'vTextMinPurchase'");
    view = finder.findRequiredView(source, R.id.upcoming_events, "field 'vUpcomingEvents'");
    target.vUpcomingEvents = finder.castView(view, R.id.upcoming_events, "field 'vUpcomingEvents'");
    // The field receives the cast Button, while the listener is attached through the uncast view.
    // Both refer to the same object.
    view = finder.findRequiredView(source, R.id.button_see_events, "field 'vSeeEventsButton' and method 'startEventsListActivity'");
    target.vSeeEventsButton = finder.castView(view, R.id.button_see_events, "field 'vSeeEventsButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.startEventsListActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.empty_list_text, "field 'vNoEventsText'");
    target.vNoEventsText = finder.castView(view, R.id.empty_list_text, "field 'vNoEventsText'");
    view = finder.findRequiredView(source, R.id.location_address, "field 'vAddress'");
    target.vAddress = finder.castView(view, R.id.location_address, "field 'vAddress'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vProgressBar = view;
    // The preview area is stored as a plain View and also opens the following-users screen when
    // tapped, again through a debounced listener.
    view = finder.findRequiredView(source, R.id.social_users_preview, "field 'vSocialUsersPreview' and method 'viewFollowingUsers'");
    target.vSocialUsersPreview = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.viewFollowingUsers();
        }
      });
    // The view is cast to FrameLayout. The activity uses this id as the container into which it
    // places the resident DJ list fragment.
    view = finder.findRequiredView(source, R.id.artists_fragment, "field 'vArtistsFragment'");
    target.vArtistsFragment = finder.castView(view, R.id.artists_fragment, "field 'vArtistsFragment'");
    view = finder.findRequiredView(source, R.id.current_day_schedule_wrapper, "field 'vCurrentDayScheduleWrapper'");
    target.vCurrentDayScheduleWrapper = view;
    view = finder.findRequiredView(source, R.id.complete_schedule_wrapper, "field 'vCompleteScheduleWrapper'");
    target.vCompleteScheduleWrapper = view;
    // Each weekday is bound as a pair, a label view and a schedule view. The activity fills and
    // bolds these pairs by Monday-based day index, so all fourteen ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.monday, "field 'vWeekdayMonday'");
    target.vWeekdayMonday = finder.castView(view, R.id.monday, "field 'vWeekdayMonday'");
    view = finder.findRequiredView(source, R.id.monday_schedule, "field 'vWeekdayMondaySchedule'");
    target.vWeekdayMondaySchedule = finder.castView(view, R.id.monday_schedule, "field 'vWeekdayMondaySchedule'");
    view = finder.findRequiredView(source, R.id.tuesday, "field 'vWeekdayTuesday'");
    target.vWeekdayTuesday = finder.castView(view, R.id.tuesday, "field 'vWeekdayTuesday'");
    view = finder.findRequiredView(source, R.id.tuesday_schedule, "field 'vWeekdayTuesdaySchedule'");
    target.vWeekdayTuesdaySchedule = finder.castView(view, R.id.tuesday_schedule, "field 'vWeekdayTuesdaySchedule'");
    view = finder.findRequiredView(source, R.id.wednesday, "field 'vWeekdayWednesday'");
    target.vWeekdayWednesday = finder.castView(view, R.id.wednesday, "field 'vWeekdayWednesday'");
    view = finder.findRequiredView(source, R.id.wednesday_schedule, "field 'vWeekdayWednesdaySchedule'");
    target.vWeekdayWednesdaySchedule = finder.castView(view, R.id.wednesday_schedule, "field 'vWeekdayWednesdaySchedule'");
    view = finder.findRequiredView(source, R.id.thursday, "field 'vWeekdayThursday'");
    target.vWeekdayThursday = finder.castView(view, R.id.thursday, "field 'vWeekdayThursday'");
    view = finder.findRequiredView(source, R.id.thursday_schedule, "field 'vWeekdayThursdaySchedule'");
    target.vWeekdayThursdaySchedule = finder.castView(view, R.id.thursday_schedule, "field 'vWeekdayThursdaySchedule'");
    view = finder.findRequiredView(source, R.id.friday, "field 'vWeekdayFriday'");
    target.vWeekdayFriday = finder.castView(view, R.id.friday, "field 'vWeekdayFriday'");
    view = finder.findRequiredView(source, R.id.friday_schedule, "field 'vWeekdayFridaySchedule'");
    target.vWeekdayFridaySchedule = finder.castView(view, R.id.friday_schedule, "field 'vWeekdayFridaySchedule'");
    view = finder.findRequiredView(source, R.id.saturday, "field 'vWeekdaySaturday'");
    target.vWeekdaySaturday = finder.castView(view, R.id.saturday, "field 'vWeekdaySaturday'");
    view = finder.findRequiredView(source, R.id.saturday_schedule, "field 'vWeekdaySaturdaySchedule'");
    target.vWeekdaySaturdaySchedule = finder.castView(view, R.id.saturday_schedule, "field 'vWeekdaySaturdaySchedule'");
    view = finder.findRequiredView(source, R.id.sunday, "field 'vWeekdaySunday'");
    target.vWeekdaySunday = finder.castView(view, R.id.sunday, "field 'vWeekdaySunday'");
    view = finder.findRequiredView(source, R.id.sunday_schedule, "field 'vWeekdaySundaySchedule'");
    target.vWeekdaySundaySchedule = finder.castView(view, R.id.sunday_schedule, "field 'vWeekdaySundaySchedule'");
    view = finder.findRequiredView(source, R.id.followers_count, "field 'vFollowersCount'");
    target.vFollowersCount = finder.castView(view, R.id.followers_count, "field 'vFollowersCount'");
    // This is the last lookup. The cast target is the multiline CollapsingToolbarLayout from the
    // imported library, so a layout declaring a different toolbar class under this id fails here.
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'vCollapsingAppBar'");
    target.vCollapsingAppBar = finder.castView(view, R.id.collapsing_toolbar, "field 'vCollapsingAppBar'");
  }

  /**
   * Clears only the fields this class assigned, after the parent has cleared its own. The click
   * listeners set in inject stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.vAppBarLayout = null;
    target.vDescriptionShort = null;
    target.vDescription = null;
    target.vDescriptionCollapseImage = null;
    target.vDescriptionSection = null;
    target.vScheduleWrapper = null;
    target.vOpenToday = null;
    target.vPriceTickets = null;
    target.vPriceDrinks = null;
    target.vBackgroundSmokingArea = null;
    target.vBackgroundTerrace = null;
    target.vBackgroundParking = null;
    target.vBackgroundMinPurchase = null;
    target.vTextSmokingArea = null;
    target.vTextTerrace = null;
    target.vTextParking = null;
    target.vTextMinPurchase = null;
    target.vUpcomingEvents = null;
    target.vSeeEventsButton = null;
    target.vNoEventsText = null;
    target.vAddress = null;
    target.vProgressBar = null;
    target.vSocialUsersPreview = null;
    target.vArtistsFragment = null;
    target.vCurrentDayScheduleWrapper = null;
    target.vCompleteScheduleWrapper = null;
    target.vWeekdayMonday = null;
    target.vWeekdayMondaySchedule = null;
    target.vWeekdayTuesday = null;
    target.vWeekdayTuesdaySchedule = null;
    target.vWeekdayWednesday = null;
    target.vWeekdayWednesdaySchedule = null;
    target.vWeekdayThursday = null;
    target.vWeekdayThursdaySchedule = null;
    target.vWeekdayFriday = null;
    target.vWeekdayFridaySchedule = null;
    target.vWeekdaySaturday = null;
    target.vWeekdaySaturdaySchedule = null;
    target.vWeekdaySunday = null;
    target.vWeekdaySundaySchedule = null;
    target.vFollowersCount = null;
    target.vCollapsingAppBar = null;
  }
}

/*
 * Binds the ticket detail activity's view fields to views in its layout, hooks two of those views
 * to click handlers, and later clears the fields again. inject looks up each view by resource id
 * in the source through the finder, casts it to the field's type, and assigns it to the target.
 * The quoted description passed with each lookup names the field, and the method where a click is
 * bound, so a missing or mistyped view can be named in the error. reset sets to null every field
 * that inject assigned.
 */
package com.dordanex.activities.ticketing;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;
import com.dordanex.view.WrapContentViewPager;

import me.relex.circleindicator.CircleIndicator;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class PurchasedFestivalTicketDetailActivity$$ViewInjector<T extends com.dordanex.activities.ticketing.PurchasedFestivalTicketDetailActivity>
		implements ButterKnife.Injector<T> {
	/**
	 * Each field takes two steps: findRequiredView fails if the id is absent from the source, and
	 * castView fails if the found view is not of the field's declared type. A layout change that
	 * drops or retypes any of these ids therefore breaks injection.
	 */
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
		target.vAppBar = (Toolbar) finder.castView(view, R.id.app_bar, "field 'vAppBar'");
		view = (View) finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'vCollapsingAppBar'");
		target.vCollapsingAppBar = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsing_toolbar,
				"field 'vCollapsingAppBar'");
		view = (View) finder.findRequiredView(source, R.id.header_image, "field 'vHeaderImage'");
		target.vHeaderImage = (ImageView) finder.castView(view, R.id.header_image, "field 'vHeaderImage'");
		// The description names both the field and the click method because this one view serves
		// both.
		view = (View) finder.findRequiredView(source, R.id.festival_info_wrapper,
				"field 'vFestivalInfoSection' and method 'startFestivalDetailActivity'");
		// The view is stored uncast because the field is a plain View, so any view type in the
		// layout is accepted here.
		target.vFestivalInfoSection = view;
		// ButterKnife's debouncing listener drops a tap that arrives right after another, so a
		// double tap does not open the festival screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.startFestivalDetailActivity();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.festival_name, "field 'vFestivalName'");
		target.vFestivalName = (TextView) finder.castView(view, R.id.festival_name, "field 'vFestivalName'");
		view = (View) finder.findRequiredView(source, R.id.festival_dates, "field 'vFestivalDates'");
		target.vFestivalDates = (TextView) finder.castView(view, R.id.festival_dates, "field 'vFestivalDates'");
		view = (View) finder.findRequiredView(source, R.id.festival_location, "field 'vFestivalLocation'");
		target.vFestivalLocation = (TextView) finder.castView(view, R.id.festival_location,
				"field 'vFestivalLocation'");
		view = (View) finder.findRequiredView(source, R.id.tickets_breakdown, "field 'vTicketsBreakdown'");
		target.vTicketsBreakdown = (TextView) finder.castView(view, R.id.tickets_breakdown,
				"field 'vTicketsBreakdown'");
		view = (View) finder.findRequiredView(source, R.id.tickets_description, "field 'vTicketsDescription'");
		target.vTicketsDescription = (TextView) finder.castView(view, R.id.tickets_description,
				"field 'vTicketsDescription'");
		view = (View) finder.findRequiredView(source, R.id.user_name, "field 'vUserName'");
		target.vUserName = (TextView) finder.castView(view, R.id.user_name, "field 'vUserName'");
		// The progress view is also kept as a plain View, since the activity only changes its
		// visibility.
		view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'vLoading'");
		target.vLoading = view;
		view = (View) finder.findRequiredView(source, R.id.qr_view_pager, "field 'vViewPager'");
		target.vViewPager = (WrapContentViewPager) finder.castView(view, R.id.qr_view_pager, "field 'vViewPager'");
		view = (View) finder.findRequiredView(source, R.id.qr_view_pager_indicator, "field 'vViewPagerIndicator'");
		target.vViewPagerIndicator = (CircleIndicator) finder.castView(view, R.id.qr_view_pager_indicator,
				"field 'vViewPagerIndicator'");
		view = (View) finder.findRequiredView(source, R.id.tickets_instructions, "field 'vTicketsInstructions'");
		target.vTicketsInstructions = (TextView) finder.castView(view, R.id.tickets_instructions,
				"field 'vTicketsInstructions'");
		view = (View) finder.findRequiredView(source, R.id.tickets_conditions, "field 'vTicketsConditions'");
		target.vTicketsConditions = (TextView) finder.castView(view, R.id.tickets_conditions,
				"field 'vTicketsConditions'");
		// This view is cast to TextView for the field, and the listener is then set on the same
		// found view.
		view = (View) finder.findRequiredView(source, R.id.see_tickets_conditions,
				"field 'vSeeTicketsConditions' and method 'showTicketsGeneralConditions'");
		target.vSeeTicketsConditions = (TextView) finder.castView(view, R.id.see_tickets_conditions,
				"field 'vSeeTicketsConditions'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.showTicketsGeneralConditions();
			}
		});
	}

	/**
	 * Nulls all 16 fields that inject assigned, one per line, so the target no longer refers to
	 * the views.
	 */
	@Override
	public void reset(T target) {
		target.vAppBar = null;
		target.vCollapsingAppBar = null;
		target.vHeaderImage = null;
		target.vFestivalInfoSection = null;
		target.vFestivalName = null;
		target.vFestivalDates = null;
		target.vFestivalLocation = null;
		target.vTicketsBreakdown = null;
		target.vTicketsDescription = null;
		target.vUserName = null;
		target.vLoading = null;
		target.vViewPager = null;
		target.vViewPagerIndicator = null;
		target.vTicketsInstructions = null;
		target.vTicketsConditions = null;
		target.vSeeTicketsConditions = null;
	}
}

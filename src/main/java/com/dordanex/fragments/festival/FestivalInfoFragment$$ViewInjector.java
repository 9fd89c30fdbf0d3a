/*
 * Binds the info fragment's logo image, dates text and description text to their fields. inject
 * finds each id in source as a required view and casts it to the field's declared type. reset sets
 * all three fields back to null, so no views are kept after the fragment's layout is released.
 */
package com.dordanex.fragments.festival;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class FestivalInfoFragment$$ViewInjector<T extends com.dordanex.fragments.festival.FestivalInfoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.festival_logo_image, "field 'vLogoImage'");
    target.vLogoImage = finder.castView(view, R.id.festival_logo_image, "field 'vLogoImage'");
    view = finder.findRequiredView(source, R.id.festival_dates, "field 'vDates'");
    target.vDates = finder.castView(view, R.id.festival_dates, "field 'vDates'");
    view = finder.findRequiredView(source, R.id.festival_description, "field 'vDescription'");
    target.vDescription = finder.castView(view, R.id.festival_description, "field 'vDescription'");
  }

  @Override public void reset(T target) {
    target.vLogoImage = null;
    target.vDates = null;
    target.vDescription = null;
  }
}

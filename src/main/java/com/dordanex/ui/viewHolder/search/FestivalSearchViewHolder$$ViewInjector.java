/*
 * Binds the festival search card's views onto a FestivalSearchViewHolder and wires up the card
 * click. inject finds each of the four views by id inside source, casts it to the target field's
 * type and assigns it. reset nulls those fields again.
 */
package com.dordanex.ui.viewHolder.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class FestivalSearchViewHolder$$ViewInjector<T extends FestivalSearchViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view's type does
    // not match the field. The quoted text names the failing field in that exception.
    view = finder.findRequiredView(source, R.id.festival_image, "field 'vFestivalLogo'");
    target.vFestivalLogo = finder.castView(view, R.id.festival_image, "field 'vFestivalLogo'");
    view = finder.findRequiredView(source, R.id.festival_name, "field 'vFestivalName'");
    target.vFestivalName = finder.castView(view, R.id.festival_name, "field 'vFestivalName'");
    view = finder.findRequiredView(source, R.id.festival_city, "field 'vFestivalCity'");
    target.vFestivalCity = finder.castView(view, R.id.festival_city, "field 'vFestivalCity'");
    view = finder.findRequiredView(source, R.id.festival_dates, "field 'vFestivalDates'");
    target.vFestivalDates = finder.castView(view, R.id.festival_dates, "field 'vFestivalDates'");
    view = finder.findRequiredView(source, R.id.card_view, "method 'startFestivalDetailActivity'");
    // The debouncing listener drops clicks that land in the same frame, so rapid taps start the
    // detail activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.startFestivalDetailActivity();
      }
    });
  }

  /**
   * Only the view fields are cleared; the card_view click listener remains attached.
   */
  @Override public void reset(T target) {
    target.vFestivalLogo = null;
    target.vFestivalName = null;
    target.vFestivalCity = null;
    target.vFestivalDates = null;
  }
}

/*
 * Binds the map fragment's MapView and its directions button by id. Each is found in source as a
 * required view and cast to its field type. reset nulls both fields, so neither view is held after
 * the fragment's layout is released.
 */
package com.dordanex.fragments.festival;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class FestivalMapFragment$$ViewInjector<T extends com.dordanex.fragments.festival.FestivalMapFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'vMap'");
    target.vMap = finder.castView(view, R.id.map, "field 'vMap'");
    view = finder.findRequiredView(source, R.id.get_directions, "field 'vGetDirections'");
    target.vGetDirections = finder.castView(view, R.id.get_directions, "field 'vGetDirections'");
  }

  @Override public void reset(T target) {
    target.vMap = null;
    target.vGetDirections = null;
  }
}

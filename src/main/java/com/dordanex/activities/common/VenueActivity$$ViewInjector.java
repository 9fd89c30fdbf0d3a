/*
 * Butter Knife binder for VenueActivity that requires the toolbar and header image and casts them
 * to their field types. It binds the music styles view only if the layout has it, and reset nulls
 * all three fields.
 */
package com.dordanex.activities.common;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class VenueActivity$$ViewInjector<T extends VenueActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = finder.findRequiredView(source, R.id.header_image, "field 'vHeaderImage'");
    target.vHeaderImage = finder.castView(view, R.id.header_image, "field 'vHeaderImage'");
    // An absent view yields a null field instead of an error.
    view = finder.findOptionalView(source, R.id.venue_musics, null);
    target.vMusicStyles = finder.castView(view, R.id.venue_musics, "field 'vMusicStyles'");
  }

  @Override public void reset(T target) {
    target.vAppBar = null;
    target.vHeaderImage = null;
    target.vMusicStyles = null;
  }
}

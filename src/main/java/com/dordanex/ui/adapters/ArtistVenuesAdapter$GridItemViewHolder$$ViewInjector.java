/*
 * Binds the two views of an ArtistVenuesAdapter.GridItemViewHolder: inject looks up venue_logo and
 * venue_name in the source, failing if either is missing, and casts them into the holder's fields;
 * reset clears both fields to null.
 */
package com.dordanex.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class ArtistVenuesAdapter$GridItemViewHolder$$ViewInjector<T extends ArtistVenuesAdapter.GridItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // The quoted field names appear in the error raised when a required view is not found.
    View view;
    view = finder.findRequiredView(source, R.id.venue_logo, "field 'vVenueLogo'");
    target.vVenueLogo = finder.castView(view, R.id.venue_logo, "field 'vVenueLogo'");
    view = finder.findRequiredView(source, R.id.venue_name, "field 'vVenueName'");
    target.vVenueName = finder.castView(view, R.id.venue_name, "field 'vVenueName'");
  }

  @Override public void reset(T target) {
    target.vVenueLogo = null;
    target.vVenueName = null;
  }
}

/*
 * Binds card_view into vItemWrapper of a VenueEventItemViewHolder after the event holder's parent
 * bindings, and reset clears that field after the parent's reset. No click listener is attached
 * here.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class VenueEventItemViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.VenueEventItemViewHolder> extends com.dordanex.ui.viewHolder.common.EventViewHolder$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.card_view, "field 'vItemWrapper'");
    target.vItemWrapper = view;
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vItemWrapper = null;
  }
}

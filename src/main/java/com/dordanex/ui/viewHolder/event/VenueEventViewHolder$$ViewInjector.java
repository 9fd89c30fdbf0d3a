/*
 * Wires the card_view of a VenueEventViewHolder to startEventDetailActivity through a debouncing
 * click listener, after the ArtistEventViewHolder injector has done its own binding. No field is
 * stored, so reset only calls the parent reset.
 */
package com.dordanex.ui.viewHolder.event;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class VenueEventViewHolder$$ViewInjector<T extends VenueEventViewHolder> extends ArtistEventViewHolder$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // The description names only a method because this id is bound for clicks and is kept in
        // no field.
        view = finder.findRequiredView(source, R.id.card_view, "method 'startEventDetailActivity'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.startEventDetailActivity();
                }
            });
    }

    @Override public void reset(T target) {
        super.reset(target);

    }
}

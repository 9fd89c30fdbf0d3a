/*
 * Extends the CustomViewHolder injector, so binding a PlaceListItemViewHolder runs the parent's
 * inject and reset as well. It then binds its own name, address and marker views and puts a click
 * listener on the row.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class PlaceListItemViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.PlaceListItemViewHolder> extends com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Delegates to the parent injector first, then binds this class's fields; reset follows
        // the same order.
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.place_name, "field 'vPlaceName'");
        target.vPlaceName = finder.castView(view, R.id.place_name, "field 'vPlaceName'");
        view = finder.findRequiredView(source, R.id.place_address, "field 'vPlaceAddress'");
        target.vPlaceAddress = finder.castView(view, R.id.place_address, "field 'vPlaceAddress'");
        view = finder.findRequiredView(source, R.id.marker, "field 'vMarker'");
        target.vMarker = finder.castView(view, R.id.marker, "field 'vMarker'");
        // The row is only a click target with no field. A tap calls itemSelected, which forwards
        // to the listener if one is set.
        view = finder.findRequiredView(source, R.id.place_row, "method 'itemSelected'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View view) {
                target.itemSelected();
            }
        });
    }

    @Override public void reset(T target) {
        super.reset(target);
        target.vPlaceName = null;
        target.vPlaceAddress = null;
        target.vMarker = null;
    }
}

/*
 * Binds an ArtistBasicViewHolder's artist image and name fields to views found under the source,
 * after the CustomViewHolder injector has bound its own fields. It also routes taps on the card
 * view to viewArtist. reset undoes the parent's bindings first, then clears these two fields.
 */
package com.dordanex.ui.viewHolder.artist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class ArtistBasicViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.artist.ArtistBasicViewHolder> extends com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails when the id is missing from the source; the quoted text names the
        // member in that failure's message.
        view = finder.findRequiredView(source, R.id.artist_image, "field 'vArtistImage'");
        target.vArtistImage = finder.castView(view, R.id.artist_image, "field 'vArtistImage'");
        view = finder.findRequiredView(source, R.id.artist_name, "field 'vArtistName'");
        target.vArtistName = finder.castView(view, R.id.artist_name, "field 'vArtistName'");
        view = finder.findRequiredView(source, R.id.card_view, "method 'viewArtist'");
        // The debouncing listener filters rapid repeat taps, so a quick double tap does not start
        // the detail screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.viewArtist();
            }
        });
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.vArtistImage = null;
        target.vArtistName = null;
    }
}

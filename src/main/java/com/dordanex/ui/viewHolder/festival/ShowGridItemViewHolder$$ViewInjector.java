/*
 * Extends the show card injector with the grid item's image, name and past-show overlay views.
 * inject first binds the inherited attend button and main section, then casts show_image and
 * show_name to their field types. reset clears the parent's fields before these three.
 */
package com.dordanex.ui.viewHolder.festival;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class ShowGridItemViewHolder$$ViewInjector<T extends ShowGridItemViewHolder> extends ShowCardViewHolder$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.show_image, "field 'vImage'");
        target.vImage = finder.castView(view, R.id.show_image, "field 'vImage'");

        view = finder.findRequiredView(source, R.id.show_name, "field 'vName'");
        target.vName = finder.castView(view, R.id.show_name, "field 'vName'");

        view = finder.findRequiredView(source, R.id.past_show_overlay, "field 'vPastShowOverlay'");
        target.vPastShowOverlay = view;
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.vImage = null;
        target.vName = null;
        target.vPastShowOverlay = null;
    }
}

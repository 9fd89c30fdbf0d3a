/*
 * Finds the card root and stage name views in a stage row and stores them on a
 * FestivalStageViewHolder. castView converts the stage_name view to the field's TextView type, and
 * reset sets both fields back to null.
 */
package com.dordanex.ui.viewHolder.festival;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class FestivalStageViewHolder$$ViewInjector<T extends FestivalStageViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.card_view, "field 'vItemRootView'");
        target.vItemRootView = view;

        view = finder.findRequiredView(source, R.id.stage_name, "field 'vTitle'");
        target.vTitle = finder.castView(view, R.id.stage_name, "field 'vTitle'");
    }

    @Override public void reset(T target) {
        target.vItemRootView = null;
        target.vTitle = null;
    }
}

/*
 * Binds the dialog's text view into an AcceptRecommendationsDialogViewHolder and clears it again.
 * inject looks up the view by id, fails if the layout lacks it, and casts it into vText; reset
 * sets that field back to null.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class AcceptRecommendationsDialogViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.AcceptRecommendationsDialogViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dialog_recommendations_text, "field 'vText'");
        target.vText = finder.castView(view, R.id.dialog_recommendations_text, "field 'vText'");
    }

    @Override public void reset(T target) {
        target.vText = null;
    }
}

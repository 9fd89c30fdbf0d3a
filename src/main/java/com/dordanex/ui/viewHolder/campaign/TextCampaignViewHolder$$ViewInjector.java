/*
 * Adds the content text view to the base campaign bindings and clears it after the base fields on
 * reset.
 */
package com.dordanex.ui.viewHolder.campaign;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class TextCampaignViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.campaign.TextCampaignViewHolder> extends com.dordanex.ui.viewHolder.campaign.CampaignViewHolder$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.content_text, "field 'vContentText'");
        target.vContentText = finder.castView(view, R.id.content_text, "field 'vContentText'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        // The parent reset has already cleared card, title, image and dot.
        target.vContentText = null;
    }
}

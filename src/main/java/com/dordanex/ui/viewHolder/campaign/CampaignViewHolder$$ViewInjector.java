/*
 * Binds the four views shared by all campaign holders: card, title text, title image and unread
 * indicator. It implements the injector directly because CampaignViewHolder extends
 * RecyclerView.ViewHolder, not another bound holder. It wires no clicks; those go through
 * setOnContentClickListener.
 */
package com.dordanex.ui.viewHolder.campaign;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class CampaignViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.campaign.CampaignViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The card is kept as a plain View because only its click listener is used.
        view = finder.findRequiredView(source, R.id.card_view, "field 'vContentView'");
        target.vContentView = view;
        view = finder.findRequiredView(source, R.id.campaign_title, "field 'vTitleString'");
        target.vTitleString = finder.castView(view, R.id.campaign_title, "field 'vTitleString'");
        view = finder.findRequiredView(source, R.id.campaign_image, "field 'vTitleImage'");
        target.vTitleImage = finder.castView(view, R.id.campaign_image, "field 'vTitleImage'");
        view = finder.findRequiredView(source, R.id.campaign_not_read_indicator, "field 'vNotReadIndicator'");
        target.vNotReadIndicator = view;
    }

    /**
     * Clears the four fields; subclass injectors call this before clearing their own.
     */
    @Override public void reset(T target) {
        target.vContentView = null;
        target.vTitleString = null;
        target.vTitleImage = null;
        target.vNotReadIndicator = null;
    }
}

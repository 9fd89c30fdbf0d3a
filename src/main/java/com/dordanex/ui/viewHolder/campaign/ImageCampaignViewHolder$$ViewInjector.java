/*
 * Adds the notification text and content image to the base campaign bindings, and clears them
 * after the base fields on reset.
 */
package com.dordanex.ui.viewHolder.campaign;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class ImageCampaignViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.campaign.ImageCampaignViewHolder> extends com.dordanex.ui.viewHolder.campaign.CampaignViewHolder$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The base injector binds card, title, image and unread dot first, so the inherited
        // setters work on an image holder.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.notification_text, "field 'vNotificationText'");
        target.vNotificationText = finder.castView(view, R.id.notification_text, "field 'vNotificationText'");
        view = finder.findRequiredView(source, R.id.content_image, "field 'vContentImage'");
        target.vContentImage = finder.castView(view, R.id.content_image, "field 'vContentImage'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.vNotificationText = null;
        target.vContentImage = null;
    }
}

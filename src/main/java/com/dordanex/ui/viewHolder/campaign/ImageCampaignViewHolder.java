/*
 * Campaign entry that carries a notification line and a content image on top of the base title,
 * image and unread dot.
 */
package com.dordanex.ui.viewHolder.campaign;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.ui.helpers.ImageLoader;

public class ImageCampaignViewHolder extends CampaignViewHolder {

    @InjectView(R.id.content_image)
    protected ImageView vContentImage;

    @InjectView(R.id.notification_text)
    protected TextView vNotificationText;

    public ImageCampaignViewHolder(View itemView, Context context) {
        super(itemView, context);
        // This one inject call fills both these fields and the inherited ones through the injector
        // chain.
        ButterKnife.inject(this, itemView);
    }

    public void setNotificationText(String text) {
        vNotificationText.setText(text);
    }

    public void loadContentImage(String url) {
        // Loads through the image view's own context, as the base title image does.
        ImageLoader.loadImage(vContentImage.getContext(), url, vContentImage);
    }
}

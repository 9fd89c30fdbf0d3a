/*
 * A RecyclerView holder for a single user picture. The preview holders also use it outside
 * RecyclerView for each thumbnail they inflate. bindPicture shows the default no-photo image for
 * an empty URL, and otherwise loads the URL with that same image as a placeholder.
 */
package com.dordanex.ui.viewHolder.social;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.ui.helpers.ImageLoader;

public class SocialUserViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.user_picture) protected ImageView vUserImage;
    protected Context context;


  public SocialUserViewHolder(Context context, View itemLayoutView) {
        super(itemLayoutView);
        this.context=context;
        // context is stored before injection, so both it and vUserImage are ready before any
        // bindPicture call.
        ButterKnife.inject(this, itemLayoutView);

    }

    public void bindPicture(String pictureUrl) {
        // A null URL throws here, because isEmpty is called on it.
        if (pictureUrl.isEmpty()) {
            vUserImage.setImageResource(R.drawable.profile_nophoto);
        } else {
            ImageLoader.loadImageWithPlaceholder(context, pictureUrl, vUserImage, R.drawable.profile_nophoto);
        }
    }
}

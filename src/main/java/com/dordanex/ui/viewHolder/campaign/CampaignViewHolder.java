/*
 * Abstract base for campaign list entries. It holds the title, title image, unread dot and card,
 * plus setters for each. It never injects itself; each subclass constructor calls
 * ButterKnife.inject, which runs the subclass injector and, through super, fills these fields too.
 */
package com.dordanex.ui.viewHolder.campaign;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.ui.helpers.ImageLoader;

public abstract class CampaignViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.card_view)
    protected View vContentView;

    @InjectView(R.id.campaign_title)
    protected TextView vTitleString;

    @InjectView(R.id.campaign_image)
    protected ImageView vTitleImage;

    @InjectView(R.id.campaign_not_read_indicator)
    protected View vNotReadIndicator;

    /**
     * The constructor stores this, but the image loaders here use each view's own context.
     */
    protected Context context;

    public CampaignViewHolder(View itemView, Context ctx) {
        super(itemView);
        this.context = ctx;
    }

    public void setTitle(Spanned titleHTML) {
        vTitleString.setText(titleHTML);
    }

    public void loadTitleImage(String url) {
        ImageLoader.loadImage(vTitleImage.getContext(), url, vTitleImage);
    }

    public void setNotReadIndicator(boolean read) {
        // The argument means already read: true hides the dot, false shows it.
        vNotReadIndicator.setVisibility(read ? View.GONE : View.VISIBLE);
    }

    public void setOnContentClickListener(View.OnClickListener listener) {
        // Each call replaces the card's previous listener.
        vContentView.setOnClickListener(listener);
    }
}

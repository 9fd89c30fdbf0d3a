/*
 * Base holder for highlight cards. The constructor binds its annotated views, bind fills the image
 * and title from a Highlight, and a tap on the main section records the click and routes the
 * highlight's deep link. Subclasses call bind(highlight) first and then use the stored context and
 * highlight.
 */
package com.dordanex.ui.viewHolder.highlight;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.analytics.EventTracker;
import com.dordanex.model.Highlight;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.util.DeepLinkRouter;

public class HighlightViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    @InjectView(R.id.highlight_title)
    protected TextView vTitle;
    @InjectView(R.id.highlight_image)
    protected ImageView vImage;

    protected Highlight highlight;

    public HighlightViewHolder(View cell, Context context) {
        super(cell);
        this.context = context;
        // ButterKnife picks the injector by the runtime class, so a subclass's buttons are bound
        // by this call too.
        ButterKnife.inject(this, cell);
    }

    public void bind(Highlight highlight) {
        this.highlight = highlight;
        ImageLoader.loadImage(context, this.highlight.getImageUrl(), vImage);
        vTitle.setText(this.highlight.getTitle());
    }

    @OnClick(R.id.card_main_section)
    public void onHighlightClick() {
        EventTracker.trackClickHighlight(highlight.getIdHighlight());
        DeepLinkRouter router = new DeepLinkRouter(context);
        router.route(highlight.getDeepLink());
    }
}

/*
 * Binds the image recommendation row's day, month, background image, event name, venue,
 * notification text and "new" marker views onto an EventRecommendationViewHolder's fields, after
 * the base injector has bound its own fields. Each view is found by id in source and cast to its
 * field's type. reset nulls the same seven fields, so the holder releases the views. No click
 * listener is wired here, because the holder sets one on its root view in bindClickListener.
 */
package com.dordanex.ui.viewHolder.recommendation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector;

public class EventRecommendationViewHolder$$ViewInjector<T extends EventRecommendationViewHolder>
        extends CustomViewHolder$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T holder, Object source) {
        super.inject(finder, holder, source);

        View view;
        // findRequiredView fails with the quoted field name if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.event_day, "field 'vEventDay'");
        holder.vEventDay = finder.castView(view, R.id.event_day, "field 'vEventDay'");
        view = finder.findRequiredView(source, R.id.event_month, "field 'vEventMonth'");
        holder.vEventMonth = finder.castView(view, R.id.event_month, "field 'vEventMonth'");
        view = finder.findRequiredView(source, R.id.event_background_image, "field 'vEventImage'");
        // The view under event_background_image is cast to the ImageView that vEventImage is
        // declared as.
        holder.vEventImage = finder.castView(view, R.id.event_background_image, "field 'vEventImage'");
        view = finder.findRequiredView(source, R.id.event_name, "field 'vEventName'");
        holder.vEventName = finder.castView(view, R.id.event_name, "field 'vEventName'");
        view = finder.findRequiredView(source, R.id.venue_name, "field 'vVenueName'");
        holder.vVenueName = finder.castView(view, R.id.venue_name, "field 'vVenueName'");
        view = finder.findRequiredView(source, R.id.notification_text, "field 'vNotificationText'");
        holder.vNotificationText = finder.castView(view, R.id.notification_text, "field 'vNotificationText'");
        view = finder.findRequiredView(source, R.id.indicator_new, "field 'vIndicatorNew'");
        // vIndicatorNew is a plain View, so no cast is needed.
        holder.vIndicatorNew = view;
    }

    @Override
    public void reset(T holder) {
        // super.reset clears the base fields, and the lines below clear only the seven fields
        // bound above.
        super.reset(holder);

        holder.vEventDay = null;
        holder.vEventMonth = null;
        holder.vEventImage = null;
        holder.vEventName = null;
        holder.vVenueName = null;
        holder.vNotificationText = null;
        holder.vIndicatorNew = null;
    }
}

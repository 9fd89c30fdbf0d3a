/*
 * Binds the text recommendation row's title, subtitle, notification text and "new" marker onto an
 * EventRecommendationTextViewHolder's fields, after the base injector has run. reset nulls the
 * same four fields. No click handling is wired here, because the holder attaches its own listener
 * in bindClickListener.
 */
package com.dordanex.ui.viewHolder.recommendation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector;

public class EventRecommendationTextViewHolder$$ViewInjector<T extends EventRecommendationTextViewHolder>
        extends CustomViewHolder$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T holder, Object source) {
        super.inject(finder, holder, source);

        View view;
        // The view found under recommendation_title is stored as vEventName, and the view under
        // recommendation_subtitle is stored as vEventDate.
        view = finder.findRequiredView(source, R.id.recommendation_title, "field 'vEventName'");
        holder.vEventName = finder.castView(view, R.id.recommendation_title, "field 'vEventName'");
        view = finder.findRequiredView(source, R.id.recommendation_subtitle, "field 'vEventDate'");
        holder.vEventDate = finder.castView(view, R.id.recommendation_subtitle, "field 'vEventDate'");
        view = finder.findRequiredView(source, R.id.notification_text, "field 'vNotificationText'");
        holder.vNotificationText = finder.castView(view, R.id.notification_text, "field 'vNotificationText'");
        view = finder.findRequiredView(source, R.id.indicator_new, "field 'vIndicatorNew'");
        // vIndicatorNew is declared as a plain View, so it is assigned without a cast.
        holder.vIndicatorNew = view;
    }

    @Override
    public void reset(T holder) {
        super.reset(holder);

        holder.vEventName = null;
        holder.vEventDate = null;
        holder.vNotificationText = null;
        holder.vIndicatorNew = null;
    }
}

/*
 * Binds the text recommendation holder's annotated view fields to views found by ID, and clears
 * them again. inject runs the parent binding first, then looks up each required view and casts it
 * to its field's type; reset clears the parent's fields first, then nulls the same four fields.
 */
package com.dordanex.ui.viewHolder.recommendation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector;

public class FestivalRecommendationTextViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.recommendation.FestivalRecommendationTextViewHolder> extends CustomViewHolder$$ViewInjector<T> {
  /**
   * findRequiredView fails with the given field description when an ID is missing, so every ID
   * listed here must exist in the view passed as source.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recommendation_title, "field 'vFestivalName'");
    target.vFestivalName = finder.castView(view, R.id.recommendation_title, "field 'vFestivalName'");
    view = finder.findRequiredView(source, R.id.recommendation_subtitle, "field 'vFestivalDates'");
    target.vFestivalDates = finder.castView(view, R.id.recommendation_subtitle, "field 'vFestivalDates'");
    view = finder.findRequiredView(source, R.id.notification_text, "field 'vNotificationText'");
    target.vNotificationText = finder.castView(view, R.id.notification_text, "field 'vNotificationText'");
    view = finder.findRequiredView(source, R.id.indicator_new, "field 'vIndicatorNew'");
    // The indicator field is a plain View, so it is assigned without a cast.
    target.vIndicatorNew = view;
  }

  /**
   * Drops the view references so the holder stops pointing at the old views once unbound.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.vFestivalName = null;
    target.vFestivalDates = null;
    target.vNotificationText = null;
    target.vIndicatorNew = null;
  }
}

/*
 * Binds the image recommendation holder's five annotated view fields to views found by ID, and
 * clears them in reset. inject runs the parent binding first, then looks up each required view,
 * which fails if the ID is missing. Each view is then cast to its field's type, such as ImageView
 * for the background image. reset calls the parent reset and then nulls the same fields.
 */
package com.dordanex.ui.viewHolder.recommendation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector;

public class FestivalRecommendationViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.recommendation.FestivalRecommendationViewHolder> extends CustomViewHolder$$ViewInjector<T> {
  /**
   * Every ID here must exist under source, or findRequiredView fails and names the field from the
   * description string.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.festival_dates, "field 'vFestivalDates'");
    target.vFestivalDates = finder.castView(view, R.id.festival_dates, "field 'vFestivalDates'");
    view = finder.findRequiredView(source, R.id.festival_name, "field 'vFestivalName'");
    target.vFestivalName = finder.castView(view, R.id.festival_name, "field 'vFestivalName'");
    // castView turns the found view into the field's ImageView type using the same ID and
    // description.
    view = finder.findRequiredView(source, R.id.event_background_image, "field 'vFestivalImage'");
    target.vFestivalImage = finder.castView(view, R.id.event_background_image, "field 'vFestivalImage'");
    view = finder.findRequiredView(source, R.id.notification_text, "field 'vNotificationText'");
    target.vNotificationText = finder.castView(view, R.id.notification_text, "field 'vNotificationText'");
    view = finder.findRequiredView(source, R.id.indicator_new, "field 'vIndicatorNew'");
    // The marker is kept as a plain View, so no cast is needed.
    target.vIndicatorNew = view;
  }

  /**
   * Clears the parent's fields first, then this holder's, so no old view stays referenced.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.vFestivalDates = null;
    target.vFestivalName = null;
    target.vFestivalImage = null;
    target.vNotificationText = null;
    target.vIndicatorNew = null;
  }
}

/*
 * Binds the five views of an EventHorizontalListItemViewHolder and attaches the click handler that
 * calls viewEvent. It stands alone rather than extending a parent injector, because the holder
 * derives from RecyclerView.ViewHolder directly. All lookups are required, so the item layout must
 * contain each id, including clickable_area.
 */
package com.dordanex.ui.viewHolder.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class EventHorizontalListItemViewHolder$$ViewInjector<T extends EventHorizontalListItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.event_background_image, "field 'vEventImage'");
    target.vEventImage = (ImageView) finder.castView(view, R.id.event_background_image, "field 'vEventImage'");
    view = (View) finder.findRequiredView(source, R.id.event_name, "field 'vEventName'");
    target.vEventName = (TextView) finder.castView(view, R.id.event_name, "field 'vEventName'");
    view = (View) finder.findRequiredView(source, R.id.venue_info, "field 'vVenueInfo'");
    target.vVenueInfo = (TextView) finder.castView(view, R.id.venue_info, "field 'vVenueInfo'");
    view = (View) finder.findRequiredView(source, R.id.event_times, "field 'vEventTimes'");
    target.vEventTimes = (TextView) finder.castView(view, R.id.event_times, "field 'vEventTimes'");
    view = (View) finder.findRequiredView(source, R.id.price_tag, "field 'vPriceTag'");
    target.vPriceTag = (TextView) finder.castView(view, R.id.price_tag, "field 'vPriceTag'");
    // clickable_area is used only to attach the listener. viewEvent is protected, and the injector
    // can still call it because it lives in the same package.
    view = (View) finder.findRequiredView(source, R.id.clickable_area, "method 'viewEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.viewEvent();
      }
    });
  }

  /**
   * Only the five view fields are cleared here; the listener set on clickable_area stays attached.
   */
  @Override public void reset(T target) {
    target.vEventImage = null;
    target.vEventName = null;
    target.vVenueInfo = null;
    target.vEventTimes = null;
    target.vPriceTag = null;
  }
}

/*
 * Binds the image and the three text views of a UserTicketsEventHeaderViewHolder by resource id;
 * reset nulls them. It implements ButterKnife.Injector directly, with no parent injector to call.
 */
package com.dordanex.ui.viewHolder.ticketing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class UserTicketsEventHeaderViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.ticketing.UserTicketsEventHeaderViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails, naming the quoted field, when an id is missing, and castView fails
   * when the view is not the declared ImageView or TextView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event_image, "field 'vEventImage'");
    target.vEventImage = finder.castView(view, R.id.event_image, "field 'vEventImage'");
    view = finder.findRequiredView(source, R.id.event_name, "field 'vEventName'");
    target.vEventName = finder.castView(view, R.id.event_name, "field 'vEventName'");
    view = finder.findRequiredView(source, R.id.venue_name, "field 'vVenueName'");
    target.vVenueName = finder.castView(view, R.id.venue_name, "field 'vVenueName'");
    view = finder.findRequiredView(source, R.id.event_date, "field 'vEventDate'");
    target.vEventDate = finder.castView(view, R.id.event_date, "field 'vEventDate'");
  }

  /**
   * Clears the four fields inject set.
   */
  @Override public void reset(T target) {
    target.vEventImage = null;
    target.vEventName = null;
    target.vVenueName = null;
    target.vEventDate = null;
  }
}

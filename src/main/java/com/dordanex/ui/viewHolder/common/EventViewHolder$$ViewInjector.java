/*
 * Binds EventViewHolder's image and name views as required and its venue, day and month views as
 * optional, after the parent injector binds the music-tag container. Every layout that uses this
 * holder must contain event_background_image and event_name, but any of the other three may be
 * absent, which leaves that field null. reset nulls the same five fields after the parent's reset
 * runs.
 */
package com.dordanex.ui.viewHolder.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class EventViewHolder$$ViewInjector<T extends EventViewHolder> extends CustomViewHolder$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.event_background_image, "field 'vEventImage'");
    target.vEventImage = (ImageView) finder.castView(view, R.id.event_background_image, "field 'vEventImage'");
    view = (View) finder.findRequiredView(source, R.id.event_name, "field 'vEventName'");
    target.vEventName = (TextView) finder.castView(view, R.id.event_name, "field 'vEventName'");
    // From here on the lookups are optional, matching the @Optional fields, so castView receives
    // null when an id is missing.
    view = (View) finder.findOptionalView(source, R.id.venue_name, null);
    target.vVenueName = (TextView) finder.castView(view, R.id.venue_name, "field 'vVenueName'");
    view = (View) finder.findOptionalView(source, R.id.event_day, null);
    target.vEventDay = (TextView) finder.castView(view, R.id.event_day, "field 'vEventDay'");
    view = (View) finder.findOptionalView(source, R.id.event_month, null);
    target.vEventMonth = (TextView) finder.castView(view, R.id.event_month, "field 'vEventMonth'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vEventImage = null;
    target.vEventName = null;
    target.vVenueName = null;
    target.vEventDay = null;
    target.vEventMonth = null;
  }
}

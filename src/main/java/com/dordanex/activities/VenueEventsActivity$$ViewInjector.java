/*
 * Binds the toolbar, progress bar, event list and empty-list text of the venue events screen to
 * the activity's fields by resource id, and clears them again in reset. Each required lookup
 * reports the named field if its view is missing, and the list and text views are cast to their
 * field types.
 */
package com.dordanex.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.view.CustomRecyclerView;

public class VenueEventsActivity$$ViewInjector<T extends VenueEventsActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.vAppBar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'");
    target.vProgressBar = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vRecyclerView = (CustomRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.venue_events_list, "field 'vRecyclerView'"), R.id.venue_events_list, "field 'vRecyclerView'");
    target.vEmptyListText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'"), R.id.empty_list_text, "field 'vEmptyListText'");
  }

  /**
   * Nulls the same four fields that inject assigns.
   */
  @Override
  public void reset(T target) {
    target.vAppBar = null;
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vEmptyListText = null;
  }
}

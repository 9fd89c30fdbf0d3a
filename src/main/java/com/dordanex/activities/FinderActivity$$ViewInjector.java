/*
 * Binds FinderActivity's views. Each id is looked up as a required view, cast to its field's type
 * where needed, and stored on the target. Clicks on the retry button run retrySearch through a
 * debouncing listener. reset clears the six view fields when the binding is undone.
 */
package com.dordanex.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;
import com.dordanex.view.CustomRecyclerView;

public class FinderActivity$$ViewInjector<T extends FinderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is absent or cannot
    // be cast to the field's type.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = finder.findRequiredView(source, R.id.search_text_box, "field 'vSearchBox'");
    target.vSearchBox = finder.castView(view, R.id.search_text_box, "field 'vSearchBox'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    // Fields declared as plain View need no cast.
    target.vProgressBar = view;
    view = finder.findRequiredView(source, R.id.search_results_list, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.search_results_list, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.onscreen_message, "field 'vOnScreenMessageView'");
    target.vOnScreenMessageView = finder.castView(view, R.id.onscreen_message, "field 'vOnScreenMessageView'");
    view = finder.findRequiredView(source, R.id.no_internet_connection, "field 'vNoInternetLayout'");
    target.vNoInternetLayout = view;
    view = finder.findRequiredView(source, R.id.no_internet_retry_button, "method 'retrySearch'");
    // The button itself is not stored in a field, so reset leaves this listener attached.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.retrySearch();
        }
      });
  }

  @Override public void reset(T target) {
    target.vAppBar = null;
    target.vSearchBox = null;
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vOnScreenMessageView = null;
    target.vNoInternetLayout = null;
  }
}

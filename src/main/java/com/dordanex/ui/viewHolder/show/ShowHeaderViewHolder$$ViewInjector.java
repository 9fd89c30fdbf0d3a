/*
 * Binds the show header's title TextView into the holder's vTitle field, and sets it back to null
 * on reset so a reused holder keeps no stale view.
 */
package com.dordanex.ui.viewHolder.show;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class ShowHeaderViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.show.ShowHeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The title view is required, so a layout without R.id.title makes the lookup fail and names
    // vTitle in its message.
    view = finder.findRequiredView(source, R.id.title, "field 'vTitle'");
    target.vTitle = finder.castView(view, R.id.title, "field 'vTitle'");
  }

  @Override public void reset(T target) {
    target.vTitle = null;
  }
}

/*
 * Binds the title and image views of a highlight card onto its holder, and sends taps on the
 * card's main section to onHighlightClick through a debouncing listener; reset nulls the two view
 * fields.
 */
package com.dordanex.ui.viewHolder.highlight;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class HighlightViewHolder$$ViewInjector<T extends HighlightViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.highlight_title, "field 'vTitle'");
    target.vTitle = finder.castView(view, R.id.highlight_title, "field 'vTitle'");
    view = finder.findRequiredView(source, R.id.highlight_image, "field 'vImage'");
    target.vImage = finder.castView(view, R.id.highlight_image, "field 'vImage'");
    // The main section is looked up only to attach its click listener, so no field is assigned for
    // it and reset has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.card_main_section, "method 'onHighlightClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onHighlightClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.vTitle = null;
    target.vImage = null;
  }
}

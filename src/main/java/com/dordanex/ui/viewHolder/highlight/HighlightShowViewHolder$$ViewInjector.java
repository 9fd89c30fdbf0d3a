/*
 * Binds the will-attend button of a show highlight card onto its holder after the base card views,
 * and sends taps on it to attendShow through a debouncing listener; reset nulls the field after
 * the base reset.
 */
package com.dordanex.ui.viewHolder.highlight;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class HighlightShowViewHolder$$ViewInjector<T extends HighlightShowViewHolder> extends HighlightViewHolder$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // The lookup fails when the layout has no will_attend_button, and it names the field and
    // method in the message.
    view = finder.findRequiredView(source, R.id.will_attend_button, "field 'vWillAttendButton' and method 'attendShow'");
    target.vWillAttendButton = finder.castView(view, R.id.will_attend_button, "field 'vWillAttendButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.attendShow();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.vWillAttendButton = null;
  }
}

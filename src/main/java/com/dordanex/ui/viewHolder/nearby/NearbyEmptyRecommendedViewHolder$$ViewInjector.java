/*
 * Sends taps on the recommended footer to goToMusicStylesEdit through a debouncing listener; no
 * view field is stored, so reset has nothing to clear.
 */
package com.dordanex.ui.viewHolder.nearby;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class NearbyEmptyRecommendedViewHolder$$ViewInjector<T extends NearbyEmptyRecommendedViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails when the layout has no recommended_go_to_profile_footer, and it names the
    // method in the message.
    view = finder.findRequiredView(source, R.id.recommended_go_to_profile_footer, "method 'goToMusicStylesEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.goToMusicStylesEdit();
        }
      });
  }

  @Override public void reset(T target) {
  }
}

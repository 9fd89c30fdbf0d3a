/*
 * Binds the follow button of an artist highlight card onto its holder after the base card views
 * are bound, and sends taps on it to followArtist through a debouncing listener; reset clears that
 * field after the base reset.
 */
package com.dordanex.ui.viewHolder.highlight;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class HighlightArtistViewHolder$$ViewInjector<T extends HighlightArtistViewHolder> extends HighlightViewHolder$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // findRequiredView fails when the layout has no follow_button, and the description string
    // names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.follow_button, "field 'vFollowButton' and method 'followArtist'");
    target.vFollowButton = finder.castView(view, R.id.follow_button, "field 'vFollowButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.followArtist();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.vFollowButton = null;
  }
}

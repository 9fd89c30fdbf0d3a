/*
 * Binds the row container and the name view of a social user row on top of the picture binding in
 * SocialUserViewHolder, and makes a tap on the row call showDetailViewRow. reset clears the
 * parent's field and then both row fields.
 */
package com.dordanex.ui.viewHolder.social;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class SocialUserRowViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.social.SocialUserRowViewHolder> extends SocialUserViewHolder$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.user_row, "field 'vUserRow'");
    target.vUserRow = finder.castView(view, R.id.user_row, "field 'vUserRow'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap does not open the profile twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.showDetailViewRow();
      }
    });
    view = finder.findRequiredView(source, R.id.user_name, "field 'vUserName'");
    target.vUserName = finder.castView(view, R.id.user_name, "field 'vUserName'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vUserRow = null;
    target.vUserName = null;
  }
}

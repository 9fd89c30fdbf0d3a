/*
 * Binds the icon and description views of a member-card advantage row onto its holder after the
 * base holder's views, and reset clears both fields after the base reset; the row registers no
 * click handlers.
 */
package com.dordanex.ui.viewHolder.member_card;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector;

public class AdvantageItemViewHolder$$ViewInjector<T extends AdvantageItemViewHolder> extends CustomViewHolder$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // Each lookup fails when the layout lacks the id, and it names the missing field.
    view = finder.findRequiredView(source, R.id.advantage_icon, "field 'vIcon'");
    target.vIcon = finder.castView(view, R.id.advantage_icon, "field 'vIcon'");
    view = finder.findRequiredView(source, R.id.advantage_description, "field 'vDescription'");
    target.vDescription = finder.castView(view, R.id.advantage_description, "field 'vDescription'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.vIcon = null;
    target.vDescription = null;
  }
}

/*
 * Binds the user picture ImageView into vUserImage and sets it back to null on reset. The row
 * binding extends this one and calls it first.
 */
package com.dordanex.ui.viewHolder.social;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class SocialUserViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.social.SocialUserViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_picture, "field 'vUserImage'");
    target.vUserImage = finder.castView(view, R.id.user_picture, "field 'vUserImage'");
  }

  @Override public void reset(T target) {
    target.vUserImage = null;
  }
}

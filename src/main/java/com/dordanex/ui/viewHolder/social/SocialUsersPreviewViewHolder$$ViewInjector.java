/*
 * Binds the thumbnail container and the user count text of the two-picture preview into the
 * holder's fields, and sets them back to null on reset.
 */
package com.dordanex.ui.viewHolder.social;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class SocialUsersPreviewViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.social.SocialUsersPreviewViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails if the frame lacks its id, so the layout must contain both views.
    view = finder.findRequiredView(source, R.id.users_thumbnails_container, "field 'vThumbnailsContainer'");
    target.vThumbnailsContainer = finder.castView(view, R.id.users_thumbnails_container, "field 'vThumbnailsContainer'");
    view = finder.findRequiredView(source, R.id.users_count, "field 'vUserCount'");
    target.vUserCount = finder.castView(view, R.id.users_count, "field 'vUserCount'");
  }

  @Override public void reset(T target) {
    target.vThumbnailsContainer = null;
    target.vUserCount = null;
  }
}

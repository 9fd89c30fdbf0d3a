/*
 * Binds the three views of a MusicGenresAdapter.GridItemViewHolder: inject finds picture, text and
 * overlay_selected in the source, failing with the quoted field name if one is missing, and casts
 * each into vPicture, vText and vSelectedOverlay. reset sets all three back to null. The holder's
 * field types must match the view classes in the layout it is given, or castView fails.
 */
package com.dordanex.ui.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.view.SquareImageView;

public class MusicGenresAdapter$GridItemViewHolder$$ViewInjector<T extends MusicGenresAdapter.GridItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picture, "field 'vPicture'");
    target.vPicture = finder.castView(view, R.id.picture, "field 'vPicture'");
    view = finder.findRequiredView(source, R.id.text, "field 'vText'");
    target.vText = finder.castView(view, R.id.text, "field 'vText'");
    view = finder.findRequiredView(source, R.id.overlay_selected, "field 'vSelectedOverlay'");
    target.vSelectedOverlay = finder.castView(view, R.id.overlay_selected, "field 'vSelectedOverlay'");
  }

  /**
   * Clears the references so the holder no longer keeps the views it was bound to.
   */
  @Override public void reset(T target) {
    target.vPicture = null;
    target.vText = null;
    target.vSelectedOverlay = null;
  }
}

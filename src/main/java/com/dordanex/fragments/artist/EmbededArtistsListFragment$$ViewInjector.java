/*
 * Binds the artist-list fragment's views from an inflated layout. The parent injector binds the
 * shared media player views first, then this one finds the horizontal list and the empty-list text
 * by id, casts them and stores them on the fragment; reset clears the same fields after the
 * parent's.
 */
package com.dordanex.fragments.artist;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.fragments.common.MediaPlayerFragment$$ViewInjector;
import com.dordanex.view.CustomRecyclerView;

public class EmbededArtistsListFragment$$ViewInjector<T extends EmbededArtistsListFragment>
  extends MediaPlayerFragment$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    super.inject(finder, target, source);
    // findRequiredView fails with the quoted field name if the id is absent from the layout, and
    // castView fails if the found view is not a CustomRecyclerView.
    target.vRecyclerView = ((CustomRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.artists_list, "field 'vRecyclerView'"), R.id.artists_list, "field 'vRecyclerView'"));
    target.vEmptyListText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'"), R.id.empty_list_text, "field 'vEmptyListText'"));
  }

  @Override
  public void reset(T target)
  {
    super.reset(target);
    target.vRecyclerView = null;
    target.vEmptyListText = null;
  }
}

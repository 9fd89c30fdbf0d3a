/*
 * Binds the event-list fragment's two views by id, the horizontal list and the empty-list text,
 * and casts each to its field type. reset clears both. There is no parent injector to call first,
 * since the fragment extends Fragment directly.
 */
package com.dordanex.fragments.event;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.view.CustomRecyclerView;

public class HorizontalEventListFragment$$ViewInjector<T extends HorizontalEventListFragment>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.vRecyclerView = ((CustomRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.horizontal_list, "field 'vRecyclerView'"), R.id.horizontal_list, "field 'vRecyclerView'"));
    target.vEmptyListText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'"), R.id.empty_list_text, "field 'vEmptyListText'"));
  }

  @Override
  public void reset(T target)
  {
    target.vRecyclerView = null;
    target.vEmptyListText = null;
  }
}

/*
 * Binds the stage show list's toolbar, progress bar, recycler view and empty-list text to a
 * FestivalStageShowsListActivity. All four are required, so inject fails if any id is missing from
 * source, and reset sets the same four fields back to null.
 */
package com.dordanex.activities.festival;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.view.CustomRecyclerView;

public class FestivalStageShowsListActivity$$ViewInjector<T extends FestivalStageShowsListActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // Unlike the detail binder, this one has no parent binder to call, so only these four fields
    // are touched.
    target.vAppBar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'"));
    target.vProgressBar = ((View)finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'"));
    target.vRecyclerView = ((CustomRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.shows_list, "field 'vRecyclerView'"), R.id.shows_list, "field 'vRecyclerView'"));
    target.vEmptyListText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'"), R.id.empty_list_text, "field 'vEmptyListText'"));
  }
  
  @Override
  public void reset(T target)
  {
    target.vAppBar = null;
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vEmptyListText = null;
  }
}

/*
 * Binds PromoterUpcomingEventsActivity's toolbar, progress bar, event list and empty-list text by
 * id, casting each to its field's type; reset nulls all four fields.
 */
package com.dordanex.activities.promoter;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.view.CustomRecyclerView;

public class PromoterUpcomingEventsActivity$$ViewInjector<T extends PromoterUpcomingEventsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.vAppBar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.app_bar, "field \'vAppBar\'"), R.id.app_bar, "field \'vAppBar\'");
        // The progress bar is stored as a plain View without a cast.
        target.vProgressBar = (View)finder.findRequiredView(source, R.id.progress_bar, "field \'vProgressBar\'");
        // The list is looked up under the venue events list id, so the layout this activity uses
        // must contain that id.
        target.vRecyclerView = (CustomRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.venue_events_list, "field \'vRecyclerView\'"), R.id.venue_events_list, "field \'vRecyclerView\'");
        target.vEmptyListText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.empty_list_text, "field \'vEmptyListText\'"), R.id.empty_list_text, "field \'vEmptyListText\'");
    }

    @Override
    public void reset(T target) {
        target.vAppBar = null;
        target.vProgressBar = null;
        target.vRecyclerView = null;
        target.vEmptyListText = null;
    }
}

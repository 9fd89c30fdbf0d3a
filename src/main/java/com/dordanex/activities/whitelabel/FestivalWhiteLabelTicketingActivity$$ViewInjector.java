/*
 * Binds the ticketing screen's toolbar and fragment container onto its fields after the parent
 * binder has bound the fields it declares, and clears both again in reset after the parent's
 * reset.
 */
package com.dordanex.activities.whitelabel;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.festival.FestivalActivity$$ViewInjector;

public class FestivalWhiteLabelTicketingActivity$$ViewInjector<T extends FestivalWhiteLabelTicketingActivity> extends FestivalActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // Each lookup fails with the quoted field name when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'vFragmentContainer'");
    target.vFragmentContainer = finder.castView(view, R.id.fragment_container, "field 'vFragmentContainer'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.vAppBar = null;
    target.vFragmentContainer = null;
  }
}

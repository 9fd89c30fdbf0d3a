/*
 * Binds the views of an InterestsFragment to its fields and wires its two click handlers. inject
 * looks up each view by id through the finder, casts it when the field type is narrower than View,
 * and stores it on the target. The interests grid forwards item clicks to toggleInterestSelection,
 * and the save button forwards debounced clicks to onComplete. reset clears every field that
 * inject set.
 */
package com.dordanex.fragments.whitelabel.onboarding;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class InterestsFragment$$ViewInjector<T extends InterestsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is missing from
    // the layout, so every id looked up here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.header, "field 'vHeader'");
    target.vHeader = view;
    view = finder.findRequiredView(source, R.id.footer, "field 'vFooter'");
    target.vFooter = view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'vScrollView'");
    target.vScrollView = finder.castView(view, R.id.scroll_view, "field 'vScrollView'");
    view = finder.findRequiredView(source, R.id.filter_text_box, "field 'vFilterBox'");
    target.vFilterBox = finder.castView(view, R.id.filter_text_box, "field 'vFilterBox'");
    view = finder.findRequiredView(source, R.id.interests_grid, "field 'vInterestsGrid' and method 'toggleInterestSelection'");
    target.vInterestsGrid = finder.castView(view, R.id.interests_grid, "field 'vInterestsGrid'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.toggleInterestSelection(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vProgressBar = view;
    view = finder.findRequiredView(source, R.id.button_save, "field 'vSaveButton' and method 'onComplete'");
    target.vSaveButton = finder.castView(view, R.id.button_save, "field 'vSaveButton'");
    // Setting a click listener also makes the button clickable, which is why the fragment's later
    // updateSaveButton call must run after injection to switch it off again.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onComplete();
        }
      });
  }

  @Override public void reset(T target) {
    target.vHeader = null;
    target.vFooter = null;
    target.vScrollView = null;
    target.vFilterBox = null;
    target.vInterestsGrid = null;
    target.vProgressBar = null;
    target.vSaveButton = null;
  }
}

/*
 * Binds InfoActivity's views from its layout. ButterKnife.inject in that activity runs inject,
 * which looks up each ID in source and stores the view in the matching protected field. It also
 * attaches debounced click listeners that forward to the activity's handlers. reset clears the
 * stored fields again.
 */
package com.dordanex.activities.whitelabel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class InfoActivity$$ViewInjector<T extends com.dordanex.activities.whitelabel.InfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the ID is absent, so a
    // layout missing any of these IDs stops injection at that point.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = finder.findRequiredView(source, R.id.version, "field 'vVersion'");
    target.vVersion = finder.castView(view, R.id.version, "field 'vVersion'");
    view = finder.findRequiredView(source, R.id.button_conditions, "field 'vButtonConditions' and method 'onConditionsClickListener'");
    target.vButtonConditions = (android.view.View) view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap starts one screen rather
    // than two; each listener calls into the final target captured here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onConditionsClickListener();
      }
    });
    view = finder.findRequiredView(source, R.id.button_legal_warn, "field 'vButtonLegalAdvice' and method 'onLegalWarnClickListener'");
    target.vButtonLegalAdvice = (android.view.View) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onLegalWarnClickListener();
      }
    });
    view = finder.findRequiredView(source, R.id.button_faqs, "field 'vButtonFaqs' and method 'onFaqsClickListener'");
    target.vButtonFaqs = (android.view.View) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onFaqsClickListener();
      }
    });
    view = finder.findRequiredView(source, R.id.button_privacy, "field 'vButtonPrivacy' and method 'onPrivacyClickListener'");
    target.vButtonPrivacy = (android.view.View) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onPrivacyClickListener();
      }
    });
    // The support button gets only a click handler and no field, which is why reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.button_support, "method 'onSupportClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onSupportClickListener();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.vAppBar = null;
    target.vVersion = null;
    target.vButtonConditions = null;
    target.vButtonLegalAdvice = null;
    target.vButtonFaqs = null;
    target.vButtonPrivacy = null;
  }
}

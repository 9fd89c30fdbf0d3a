/*
 * Binds the three social buttons and the progress bar of a MemberCardObtainFailureActivity to its
 * fields, and wires the no-stock button to goToNearby. reset nulls the four fields but leaves the
 * click listener on the button.
 */
package com.dordanex.activities.memberCard;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class MemberCardObtainFailureActivity$$ViewInjector<T extends MemberCardObtainFailureActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.member_card_button_facebook, "field 'vButtonFacebook'");
    target.vButtonFacebook = finder.castView(view, R.id.member_card_button_facebook, "field 'vButtonFacebook'");
    view = finder.findRequiredView(source, R.id.member_card_button_twitter, "field 'vButtonTwitter'");
    target.vButtonTwitter = finder.castView(view, R.id.member_card_button_twitter, "field 'vButtonTwitter'");
    view = finder.findRequiredView(source, R.id.member_card_button_instagram, "field 'vButtonInstagram'");
    target.vButtonInstagram = finder.castView(view, R.id.member_card_button_instagram, "field 'vButtonInstagram'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    // The progress bar field is a plain View, so no cast is needed.
    target.vProgressBar = view;
    // This button is looked up only to attach the listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.member_card_no_stock_button, "method 'goToNearby'");
    // The debouncing listener ignores rapid repeat clicks, so goToNearby runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goToNearby();
      }
    });
  }

  @Override public void reset(T target) {
    target.vButtonFacebook = null;
    target.vButtonTwitter = null;
    target.vButtonInstagram = null;
    target.vProgressBar = null;
  }
}

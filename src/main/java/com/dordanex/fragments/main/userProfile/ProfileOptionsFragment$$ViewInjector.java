/*
 * Wires the five buttons of the profile options layout to their handler methods on
 * ProfileOptionsFragment. Each button is found with findRequiredView, which throws if the id is
 * absent. Each one gets a DebouncingOnClickListener, so a burst of taps runs the handler once
 * until the main thread has processed the first tap.
 */
package com.dordanex.fragments.main.userProfile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class ProfileOptionsFragment$$ViewInjector<T extends ProfileOptionsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_my_tickets, "method 'onMyTicketsClickListener'");
    // The listener captures the final target, so later clicks call the fragment instance that was
    // injected here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onMyTicketsClickListener();
      }
    });
    view = finder.findRequiredView(source, R.id.button_my_member_cards, "method 'onMyMemberCardsClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onMyMemberCardsClickListener();
      }
    });
    view = finder.findRequiredView(source, R.id.button_settings, "method 'onSettingsClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onSettingsClickListener();
      }
    });
    view = finder.findRequiredView(source, R.id.button_music_styles, "method 'onMusicStylesClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onMusicStylesClickListener();
      }
    });
    view = finder.findRequiredView(source, R.id.button_notifications, "method 'onNotificationsClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onNotificationsClickListener();
      }
    });
  }

  /**
   * Nothing to clear, because inject stores no fields on the target. The click listeners stay
   * attached to the views.
   */
  @Override public void reset(T target) {
  }
}

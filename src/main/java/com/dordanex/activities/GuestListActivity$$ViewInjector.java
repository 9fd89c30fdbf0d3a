package com.dordanex.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

/**
 * Fills the five required views of GuestListActivity.
 */
public class GuestListActivity$$ViewInjector<T extends GuestListActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.vAppBar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'");
    target.vPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.guest_list_price, "field 'vPrice'"), R.id.guest_list_price, "field 'vPrice'");
    target.vDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.guest_list_description, "field 'vDescription'"), R.id.guest_list_description, "field 'vDescription'");
    target.vGuestListButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.guest_list_button, "field 'vGuestListButton'"), R.id.guest_list_button, "field 'vGuestListButton'");
    target.vProgressBar = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
  }

  @Override
  public void reset(T target) {
    target.vAppBar = null;
    target.vPrice = null;
    target.vDescription = null;
    target.vGuestListButton = null;
    target.vProgressBar = null;
  }
}

package com.dordanex.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

/**
 * Fills the three required views of MusicStylesEditActivity.
 */
public class MusicStylesEditActivity$$ViewInjector<T extends MusicStylesEditActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.vAppBar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'");
    target.vSubmitButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.submit_button, "field 'vSubmitButton'"), R.id.submit_button, "field 'vSubmitButton'");
    target.vProgressBar = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
  }

  @Override
  public void reset(T target) {
    target.vAppBar = null;
    target.vSubmitButton = null;
    target.vProgressBar = null;
  }
}

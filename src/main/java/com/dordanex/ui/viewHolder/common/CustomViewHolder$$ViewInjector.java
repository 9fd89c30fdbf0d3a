/*
 * Binds the optional music-tag container for every CustomViewHolder and clears it on reset; the
 * subclass injectors call this first.
 */
package com.dordanex.ui.viewHolder.common;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

import org.apmem.tools.layouts.FlowLayout;

public class CustomViewHolder$$ViewInjector<T extends CustomViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is optional and has no description, so a layout without this id leaves vMusics
    // null instead of failing.
    view = (View) finder.findOptionalView(source, R.id.music_styles_container, null);
    target.vMusics = (FlowLayout) finder.castView(view, R.id.music_styles_container, "field 'vMusics'");
  }

  @Override public void reset(T target) {
    target.vMusics = null;
  }
}

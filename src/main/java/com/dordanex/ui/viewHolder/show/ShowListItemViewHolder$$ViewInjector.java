/*
 * Binds a show list row's image, name, place, times and music-style views from the layout after
 * the ShowCardViewHolder binding it extends has run. reset nulls the same five fields after the
 * parent's reset.
 */
package com.dordanex.ui.viewHolder.show;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.ui.viewHolder.festival.ShowCardViewHolder$$ViewInjector;

public class ShowListItemViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.show.ShowListItemViewHolder> extends ShowCardViewHolder$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // The parent binding runs first, so the fields declared in ShowCardViewHolder are set before
    // this row's own views.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.show_image, "field 'vShowHeaderImage'");
    target.vShowHeaderImage = finder.castView(view, R.id.show_image, "field 'vShowHeaderImage'");
    view = finder.findRequiredView(source, R.id.show_name, "field 'vShowName'");
    target.vShowName = finder.castView(view, R.id.show_name, "field 'vShowName'");
    view = finder.findRequiredView(source, R.id.show_place, "field 'vShowPlace'");
    target.vShowPlace = finder.castView(view, R.id.show_place, "field 'vShowPlace'");
    view = finder.findRequiredView(source, R.id.show_times, "field 'vShowTimes'");
    target.vShowTimes = finder.castView(view, R.id.show_times, "field 'vShowTimes'");
    // The container is cast to the holder's HeaderMusicMiniView field, so a view of another type
    // at this id makes castView fail.
    view = finder.findRequiredView(source, R.id.music_styles_container, "field 'vMusicStyles'");
    target.vMusicStyles = finder.castView(view, R.id.music_styles_container, "field 'vMusicStyles'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vShowHeaderImage = null;
    target.vShowName = null;
    target.vShowPlace = null;
    target.vShowTimes = null;
    target.vMusicStyles = null;
  }
}

/*
 * Binds the music text view into a MusicTagViewHolder by id, failing if the layout lacks it; reset
 * clears the field again.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class MusicTagViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.MusicTagViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.music_text, "field 'vMusicText'");
        target.vMusicText = finder.castView(view, R.id.music_text, "field 'vMusicText'");
    }

    @Override public void reset(T target) {
        target.vMusicText = null;
    }
}

/*
 * Binds the filter box, the genre grid and the progress view from an inflated source onto a
 * MusicGenresFragment, and routes grid item clicks to the fragment's toggleMusicGenreSelection.
 * reset clears the same three fields.
 */
package com.dordanex.fragments.preferences;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class MusicGenresFragment$$ViewInjector<T extends MusicGenresFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails at inject time when the id is missing from the layout. The quoted
    // text names the field being bound, for use in that error.
    view = finder.findRequiredView(source, R.id.filter_text_box, "field 'vFilterBox'");
    target.vFilterBox = finder.castView(view, R.id.filter_text_box, "field 'vFilterBox'");
    view = finder.findRequiredView(source, R.id.music_genres_grid, "field 'vMusicGenresGrid' and method 'toggleMusicGenreSelection'");
    target.vMusicGenresGrid = finder.castView(view, R.id.music_genres_grid, "field 'vMusicGenresGrid'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.toggleMusicGenreSelection(parent, itemView, position, id);
        }
      });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    // No cast is needed because the target field is declared as a plain View.
    target.vProgressBar = view;
  }

  @Override public void reset(T target) {
    target.vFilterBox = null;
    target.vMusicGenresGrid = null;
    target.vProgressBar = null;
  }
}

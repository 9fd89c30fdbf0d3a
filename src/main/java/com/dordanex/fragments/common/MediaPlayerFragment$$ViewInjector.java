/*
 * Binds the six media player views shared by every preview-playing fragment, looking each up by id
 * and casting where the field type is narrower than View. Injectors of subclasses call this inject
 * before binding their own views, and call this reset before clearing theirs. After reset, any
 * fragment method that touches these views throws NullPointerException until inject runs again.
 */
package com.dordanex.fragments.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class MediaPlayerFragment$$ViewInjector<T extends MediaPlayerFragment>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // The loading indicator and the player panel are held as plain View, so only a lookup is
    // needed, with no cast.
    target.vPlayerLoading = ((View)finder.findRequiredView(source, R.id.media_player_loading, "field 'vPlayerLoading'"));
    target.vMediaPlayer = ((View)finder.findRequiredView(source, R.id.media_player, "field 'vMediaPlayer'"));
    target.vSeekBar = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.media_player_seek_bar, "field 'vSeekBar'"), R.id.media_player_seek_bar, "field 'vSeekBar'"));
    target.vCurrentTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.media_player_current_time, "field 'vCurrentTime'"), R.id.media_player_current_time, "field 'vCurrentTime'"));
    target.vDuration = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.media_player_duration, "field 'vDuration'"), R.id.media_player_duration, "field 'vDuration'"));
    target.vExternalLink = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.external_link, "field 'vExternalLink'"), R.id.external_link, "field 'vExternalLink'"));
  }

  @Override
  public void reset(T target)
  {
    // Nulls the same six fields inject set, in the same order.
    target.vPlayerLoading = null;
    target.vMediaPlayer = null;
    target.vSeekBar = null;
    target.vCurrentTime = null;
    target.vDuration = null;
    target.vExternalLink = null;
  }
}

/*
 * Holds the single text view of a music tag, bound in the constructor, and sets its text.
 * Injection must happen before setMusicText is called.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;

public class MusicTagViewHolder {
    @InjectView(R.id.music_text)
    protected TextView vMusicText;

    public MusicTagViewHolder(View containerView) {
        ButterKnife.inject(this, containerView);
    }

    public void setMusicText(String musicText) {
        vMusicText.setText(musicText);
    }

}

/*
 * Header layout that shows music tags in a horizontal MusicMiniWidgetRecyclerView. Each
 * constructor stores the context and calls initViews. initViews inflates the header layout into
 * this view and gives the list a horizontal layout manager. setMusicTagAdapter can then attach the
 * adapter that fills the list.
 */
package com.dordanex.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.antfluence.fortfestival.R;
import com.dordanex.ui.adapters.MusicTagAdapter;

public class HeaderMusicMiniView extends LinearLayout {
    MusicTagAdapter musicTagAdapter;
    MusicMiniWidgetRecyclerView musicRecyclerView;

    /**
     * Stored before initViews in every constructor, because both inflation and the layout manager
     * use it.
     */
    Context context;

    public HeaderMusicMiniView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public HeaderMusicMiniView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public HeaderMusicMiniView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HeaderMusicMiniView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    private void initViews() {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because attachToRoot is true, the layout's views are added to this LinearLayout and the
        // returned view is this layout itself.
        View view = inflater.inflate(R.layout.header_music_mini_layout, this, true);
        // The cast requires the music_recycler_view in this layout to be a
        // MusicMiniWidgetRecyclerView.
        musicRecyclerView = (MusicMiniWidgetRecyclerView) view.findViewById(R.id.music_recycler_view);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        musicRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Tells the RecyclerView that adapter changes do not alter its own size.
        musicRecyclerView.setHasFixedSize(true);
    }

    /**
     * Replaces any adapter set earlier; the list shows the new adapter's items.
     */
    public void setMusicTagAdapter(MusicTagAdapter musicTagAdapter) {
        this.musicTagAdapter = musicTagAdapter;

        musicRecyclerView.setAdapter(this.musicTagAdapter);
    }
}

/*
 * Holder for the empty recommended-nearby row, whose footer tap opens MusicStylesEditActivity
 * using the context passed at construction.
 */
package com.dordanex.ui.viewHolder.nearby;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.MusicStylesEditActivity;

public class NearbyEmptyRecommendedViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    public NearbyEmptyRecommendedViewHolder(View v, Context ctx) {
        super(v);
        this.context = ctx;
        ButterKnife.inject(this, v);
    }

    @OnClick(R.id.recommended_go_to_profile_footer)
    protected void goToMusicStylesEdit() {
        // Starts MusicStylesEditActivity from the stored context with no extras or flags.
        Intent musicStylesIntent = new Intent(context, MusicStylesEditActivity.class);
        context.startActivity(musicStylesIntent);
    }
}

/*
 * Shows one festival stage as a card; tapping it opens the list of shows on that stage. The
 * constructor injects the views. bind then sets the title and attaches a new click listener that
 * captures the festival id, place name and stage name and sends them as intent extras.
 */
package com.dordanex.ui.viewHolder.festival;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.festival.FestivalStageShowsListActivity;

public class FestivalStageViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.card_view) protected View vItemRootView;
    @InjectView(R.id.stage_name) protected TextView vTitle;

    protected Context context;

    public FestivalStageViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        // Injection runs after context is set and before any bind, because bind needs vTitle and
        // vItemRootView to be non-null.
        ButterKnife.inject(this, view);
    }

    public void bind(final int festivalId, final String placeName, final String stageName) {
        vTitle.setText(stageName);
        // Each bind replaces the previous listener, so a recycled holder opens the stage it was
        // last bound to.
        vItemRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FestivalStageShowsListActivity.class);
                intent.putExtra("com.dordanex.id_festival", festivalId);
                intent.putExtra("com.dordanex.festival_place_name", placeName);
                intent.putExtra("com.dordanex.festival_stage_name", stageName);
                context.startActivity(intent);
            }
        });
    }
}

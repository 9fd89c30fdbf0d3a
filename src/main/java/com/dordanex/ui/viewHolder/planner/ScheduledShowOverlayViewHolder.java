/*
 * Sizes the overlay view that marks a scheduled show in the planner. The constructor binds the
 * view through Butter Knife. setSize converts a width and a start margin to pixels with
 * SizeConverter and writes them into the view's RelativeLayout params.
 */
package com.dordanex.ui.viewHolder.planner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.ui.helpers.SizeConverter;

public class ScheduledShowOverlayViewHolder extends RecyclerView.ViewHolder {

  @InjectView(R.id.scheduled_overlay)
  protected View vView;

  protected Context context;

  public ScheduledShowOverlayViewHolder(View view, Context context) {
    super(view);
    ButterKnife.inject(this, view);
    this.context = context;
  }

  public void setSize(int width, int marginStart) {
    SizeConverter sc = new SizeConverter(context);
    int widthPx = sc.toPixels(width);
    int marginPx = sc.toPixels(marginStart);

    RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) vView.getLayoutParams();
    if (rllp == null) {
      rllp = new RelativeLayout.LayoutParams(widthPx, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    // Only the width and start margin change here. Reused params keep their height, while newly
    // built ones fill the parent height.
    rllp.width = widthPx;
    rllp.setMarginStart(marginPx);

    vView.setLayoutParams(rllp);
  }
}

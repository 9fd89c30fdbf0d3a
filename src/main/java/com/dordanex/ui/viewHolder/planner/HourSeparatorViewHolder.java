/*
 * Sizes the vertical hour separator line of the planner. The constructor binds the root view
 * through Butter Knife. setSize converts a width and a start margin to pixels with SizeConverter
 * and writes them into the view's LinearLayout params, reusing the existing params when the view
 * has them.
 */
package com.dordanex.ui.viewHolder.planner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.ui.helpers.SizeConverter;

public class HourSeparatorViewHolder extends RecyclerView.ViewHolder {

  @InjectView(R.id.root_layout)
  protected View vView;

  protected Context context;

  public HourSeparatorViewHolder(View view, Context context) {
    super(view);
    ButterKnife.inject(this, view);
    this.context = context;
  }

  public void setSize(int size, int marginStart) {
    SizeConverter sc = new SizeConverter(context);
    int sizePx = sc.toPixels(size);
    int marginPx = sc.toPixels(marginStart);

    LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams) vView.getLayoutParams();
    if (lllp == null) {
      lllp = new LinearLayout.LayoutParams(sizePx, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    lllp.width = sizePx;
    // Height is set to fill the parent again even when the reused params held a fixed value.
    lllp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    lllp.setMarginStart(marginPx);

    vView.setLayoutParams(lllp);
  }
}

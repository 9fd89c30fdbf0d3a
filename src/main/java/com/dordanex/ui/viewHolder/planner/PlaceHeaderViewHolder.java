/*
 * Holds one place header cell of the planner. The constructor binds the container and name label
 * through Butter Knife, and setPlaceName writes the label. setSize converts a height and a top
 * margin to pixels with SizeConverter and applies them to the container's RelativeLayout params.
 */
package com.dordanex.ui.viewHolder.planner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.ui.helpers.SizeConverter;

public class PlaceHeaderViewHolder extends RecyclerView.ViewHolder {

  @InjectView(R.id.root_layout)
  protected RelativeLayout vContainer;
  @InjectView(R.id.place_name)
  protected TextView vPlaceName;

  protected Context context;

  public PlaceHeaderViewHolder(View view, Context context) {
    super(view);
    ButterKnife.inject(this, view);
    this.context = context;
  }

  public void setPlaceName(String placeName) {
    vPlaceName.setText(placeName);
  }

  public void setSize(int height, int marginTop) {
    SizeConverter sc = new SizeConverter(context);
    int heightPx = sc.toPixels(height);
    int marginPx = sc.toPixels(marginTop);

    RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) vContainer.getLayoutParams();
    if (rllp == null) {
      // New params span the full width. When params already exist their width is kept, since only
      // the height and top margin are overwritten below.
      rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightPx);
    }

    rllp.height = heightPx;
    rllp.topMargin = marginPx;

    vContainer.setLayoutParams(rllp);
  }
}

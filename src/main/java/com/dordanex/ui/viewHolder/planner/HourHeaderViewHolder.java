/*
 * Holds one hour header cell of the planner grid. The constructor binds the container and hour
 * label through Butter Knife. setHour prints a time as 24-hour HH:mm. setSize turns a width and a
 * height into pixels with SizeConverter and applies them to the container.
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
import com.dordanex.util.TextFormatter;

import java.util.Date;

public class HourHeaderViewHolder extends RecyclerView.ViewHolder {

  @InjectView(R.id.root_layout)
  protected RelativeLayout vContainer;
  @InjectView(R.id.hour_text)
  protected TextView vHourText;

  protected Context context;

  public HourHeaderViewHolder(View view, Context context) {
    super(view);
    // Injection has to happen before any setter runs, because setHour and setSize both use the
    // bound views.
    ButterKnife.inject(this, view);
    this.context = context;
  }

  public void setHour(Date hour) {
    TextFormatter tf = new TextFormatter();
    // HH:mm is zero-padded 24-hour time, so 9:05 pm shows as 21:05.
    vHourText.setText(tf.formatDate(hour, "HH:mm"));
  }

  public void setSize(int width, int height) {
    SizeConverter sc = new SizeConverter(context);
    int widthPx = sc.toPixels(width);
    int heightPx = sc.toPixels(height);

    // The cast needs the container's parent to be a RelativeLayout. New params are only built when
    // the container has none yet.
    RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) vContainer.getLayoutParams();
    if (rllp == null) {
      rllp = new RelativeLayout.LayoutParams(widthPx, heightPx);
    }

    rllp.width = widthPx;
    rllp.height = heightPx;

    vContainer.setLayoutParams(rllp);
  }
}

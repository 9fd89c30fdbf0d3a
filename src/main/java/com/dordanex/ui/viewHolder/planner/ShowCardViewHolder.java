/*
 * Shows one show as a card on the planner grid and opens its detail screen when tapped. The
 * constructor binds the card views through Butter Knife, sets up auto-sized text and makes the
 * whole item clickable. bind stores the show data that onClick later packs into an Intent for
 * ShowDetailActivity. The other setters fill in the text, image, highlight colours and the card's
 * position and size, and none of them depends on bind.
 */
package com.dordanex.ui.viewHolder.planner;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.ShowDetailActivity;
import com.dordanex.model.festivals.Place;
import com.dordanex.model.festivals.Show;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.helpers.SizeConverter;
import com.dordanex.util.TextFormatter;

import java.util.Date;

import org.parceler.Parcels;

public class ShowCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  @InjectView(R.id.show_container)
  protected FrameLayout vContainer;
  @InjectView(R.id.card_background)
  protected RelativeLayout vCardBackground;
  @InjectView(R.id.show_image)
  protected ImageView vShowImage;
  @InjectView(R.id.show_name)
  protected TextView vShowName;
  @InjectView(R.id.show_times)
  protected TextView vShowTimes;

  /**
   * Set by bind and read only by onClick to build the detail Intent.
   */
  protected Show show;
  protected Place place;
  protected int festivalId;
  protected String festivalName;
  protected Date date;

  /**
   * Last width and start margin passed to setLayout, stored in the caller's units before pixel
   * conversion.
   */
  protected int marginStart;
  protected int width;
  protected Context context;
  protected ShowCardListener listener;

  public ShowCardViewHolder(View view, Context context, ShowCardListener listener) {
    super(view);
    ButterKnife.inject(this, view);
    this.context = context;
    this.listener = listener;

    // The name text shrinks from 16 sp down to 12 sp in 1 sp steps to fit its box, and the times
    // text runs from 14 down to 10 sp.
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(vShowName, 12, 16, 1, TypedValue.COMPLEX_UNIT_SP);
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(vShowTimes, 10, 14, 1, TypedValue.COMPLEX_UNIT_SP);

    // Taps are taken on the root item view rather than on any single child.
    view.setOnClickListener(this);
  }

  /**
   * Call this before the card can be tapped. onClick reads date.getTime(), so date must not be
   * null by then.
   */
  public void bind(final Show show, int festivalId, String festivalName, Date date, Place place) {
    this.show = show;
    this.festivalId = festivalId;
    this.festivalName = festivalName;
    this.date = date;
    this.place = place;
  }

  public void setShowName(String showName) {
    vShowName.setText(showName);
  }

  public void setShowTimes(Date from, Date to) {
    TextFormatter tf = new TextFormatter();
    // Both times use the dates_format_time pattern and fill the two arguments of the
    // show_card_times string.
    vShowTimes.setText(
        context.getString(R.string.show_card_times,
            tf.formatDate(from, context.getString(R.string.dates_format_time)),
            tf.formatDate(to, context.getString(R.string.dates_format_time)))
    );
  }

  public void loadImage(final String imageUrl) {
    ImageLoader.loadImage(context, imageUrl, vShowImage);
  }

  public void setHighlighted(boolean highlighted) {
    // A highlighted card gets the palette_secondary_500 background with white text. Otherwise it
    // gets a white background with dark name text and light times text.
    vCardBackground.setBackgroundColor(context.getResources().getColor(highlighted ? R.color.palette_secondary_500 : R.color.white));
    vShowName.setTextColor(context.getResources().getColor(highlighted ? R.color.white : R.color.text_dark));
    vShowTimes.setTextColor(context.getResources().getColor(highlighted ? R.color.white : R.color.text_light));
  }

  public void setLayout(int width, int height, int marginTop, int marginStart) {
    this.marginStart = marginStart;
    this.width = width;

    SizeConverter sc = new SizeConverter(context);
    int widthPx = sc.toPixels(width);
    int heightPx = sc.toPixels(height);
    int marginTopPx = sc.toPixels(marginTop);
    int marginPx = sc.toPixels(marginStart);

    // The cast needs a FrameLayout parent. New params are only built when the container has none.
    FrameLayout.LayoutParams fllp = (FrameLayout.LayoutParams) vContainer.getLayoutParams();
    if (fllp == null) {
      fllp = new FrameLayout.LayoutParams(widthPx, heightPx);
    }

    fllp.width = widthPx;
    fllp.height = heightPx;
    fllp.topMargin = marginTopPx;
    fllp.setMarginStart(marginPx);

    vContainer.setLayoutParams(fllp);
  }

  @Override
  public void onClick(View v) {
    Intent i = new Intent(context, ShowDetailActivity.class);

    i.putExtra("festival_id", festivalId);
    i.putExtra("festival_name", festivalName);
    // The date travels as epoch milliseconds. Show and place are wrapped with Parceler so they can
    // be carried in the Intent.
    i.putExtra("date", date.getTime());
    i.putExtra("show", Parcels.wrap(Show.class, show));
    i.putExtra("place", Parcels.wrap(Place.class, place));

    context.startActivity(i);
  }

  public static interface ShowCardListener {

  }
}

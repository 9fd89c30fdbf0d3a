/*
 * Shows one festival result card in a search list and opens the festival detail screen when the
 * card is tapped. The constructor binds the views, and the setters write text and the logo into
 * them. setDates picks one of three date phrasings by comparing formatted day and month strings.
 * setFestival only stores the festival, and the click handler reads its id from there.
 */
package com.dordanex.ui.viewHolder.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.model.festivals.Festival;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.util.TextFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

public class FestivalSearchViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.festival_image) protected CircleImageView vFestivalLogo;
    @InjectView(R.id.festival_name) protected TextView vFestivalName;
    @InjectView(R.id.festival_city) protected TextView vFestivalCity;
    @InjectView(R.id.festival_dates) protected TextView vFestivalDates;

    protected Context context;
    protected Festival festival;

    public FestivalSearchViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        ButterKnife.inject(this, itemView);
    }

    public void setFestival(Festival festival) {
        this.festival = festival;
    }

    public void loadLogo(String url) {
        ImageLoader.loadImage(vFestivalLogo.getContext(), url, vFestivalLogo);
    }

    public void setName(String name) {
        vFestivalName.setText(name);
    }

    /**
     * Despite the parameter name, the value is shown as the city text without any change.
     */
    public void setCity(String url) {
        vFestivalCity.setText(url);
    }

    public void setDates(Date start, Date end) {
        TextFormatter textFormatter = new TextFormatter();
        // Both dates are reduced to day and month strings using resource patterns. Only these four
        // strings are used from here on.
        String startDay = textFormatter.formatDate(start, context.getString(R.string.dates_format_day));
        String startMonth = textFormatter.formatDate(start, context.getString(R.string.dates_format_complete_month));
        String endDay = textFormatter.formatDate(end, context.getString(R.string.dates_format_day));
        String endMonth = textFormatter.formatDate(end, context.getString(R.string.dates_format_complete_month));

        // Same month and same day, e.g. both "5", gives festival_dates_same_day(month, "5"). Same
        // month with days "5" and "7" gives festival_dates_same_month(month, "5", "7"). Otherwise
        // both months and days go to festival_dates_different_month.
        if (startMonth.equals(endMonth)) {
            if (startDay.equals(endDay)) {
                vFestivalDates.setText(context.getString(R.string.festival_dates_same_day, startMonth, startDay));
            } else {
                vFestivalDates.setText(context.getString(R.string.festival_dates_same_month, startMonth, startDay, endDay));
            }
        } else {
            vFestivalDates.setText(context.getString(R.string.festival_dates_different_month, startMonth, startDay, endMonth, endDay));
        }
    }

    @OnClick(R.id.card_view)
    public void startFestivalDetailActivity() {
        Intent intent = new Intent(context, FestivalDetailActivity.class);
        // Only the id is sent, under "com.dordanex.id_festival". Because getIdFestival is called
        // on the stored field, setFestival must have run before the card is tapped.
        intent.putExtra("com.dordanex.id_festival", festival.getIdFestival());
        context.startActivity(intent);
    }
}

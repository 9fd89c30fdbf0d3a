/*
 * Shows a date as two labels, a short weekday and a month with day. Each text view is set to
 * auto-size uniformly within a fixed sp range. The views are injected first because the auto-size
 * calls act on those fields.
 */
package com.dordanex.ui.viewHolder;

import android.support.v4.widget.TextViewCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.util.TextFormatter;

import java.util.Date;

public class DateTabViewHolder {
    @InjectView(R.id.tab_text_weekday)
    protected TextView vTextWeekday;

    @InjectView(R.id.tab_text_month_and_day)
    protected TextView vTextMonthAndDate;

    public DateTabViewHolder(View containerView) {
        ButterKnife.inject(this, containerView);

        // Uniform auto-size: min, max and step size in sp
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(vTextWeekday, 16, 19, 1,
            TypedValue.COMPLEX_UNIT_SP);

        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(vTextMonthAndDate, 10, 13, 1,
            TypedValue.COMPLEX_UNIT_SP);

    }

    public void bindDate(Date date) {
        // A fresh TextFormatter is built on each call and formats the same date twice, once with
        // each pattern.
        TextFormatter textFormatter = new TextFormatter();
        vTextWeekday.setText(textFormatter.formatDate(date, "EEE"));
        vTextMonthAndDate.setText(textFormatter.formatDate(date, "MMM d"));
    }
}

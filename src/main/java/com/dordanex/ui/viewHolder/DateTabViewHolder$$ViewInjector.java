/*
 * Binds the weekday and month-and-day text views of a DateTabViewHolder by id and requires both to
 * exist; reset clears both fields.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class DateTabViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.DateTabViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_text_weekday, "field 'vTextWeekday'");
        target.vTextWeekday = finder.castView(view, R.id.tab_text_weekday, "field 'vTextWeekday'");
        // The description string names the field, so ButterKnife can report a missing or wrongly
        // typed view against it.
        view = finder.findRequiredView(source, R.id.tab_text_month_and_day, "field 'vTextMonthAndDate'");
        target.vTextMonthAndDate = finder.castView(view, R.id.tab_text_month_and_day, "field 'vTextMonthAndDate'");
    }

    @Override public void reset(T target) {
        target.vTextWeekday = null;
        target.vTextMonthAndDate = null;
    }
}

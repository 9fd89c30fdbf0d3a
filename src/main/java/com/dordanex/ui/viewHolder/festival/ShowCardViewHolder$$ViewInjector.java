/*
 * Binds the attend button and the main section of a show card to a ShowCardViewHolder. Each view
 * is stored in a field and wired to a click method: the button toggles attendance and the main
 * section opens the show details. ShowGridItemViewHolder's injector calls this inject and this
 * reset first, before handling its own views.
 */
package com.dordanex.ui.viewHolder.festival;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class ShowCardViewHolder$$ViewInjector<T extends ShowCardViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.show_will_attend_button, "field 'vWillAttendButton' and method 'changeShowAttendanceState'");
        // The found view is cast to the field's AttendFloatingActionButton type, while the
        // listener is set on the same view object.
        target.vWillAttendButton = finder.castView(view, R.id.show_will_attend_button, "field 'vWillAttendButton'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.changeShowAttendanceState();
                }
            });

        view = finder.findRequiredView(source, R.id.card_main_section, "field 'vCardMainSection' and method 'startShowDetailActivity'");
        target.vCardMainSection = view;
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.startShowDetailActivity();
                }
            });
    }

    @Override public void reset(T target) {
        target.vWillAttendButton = null;
        target.vCardMainSection = null;
    }
}

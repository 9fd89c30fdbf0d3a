/*
 * Binds the social users preview view of a TrendingEventViewHolder after the parent injector has
 * bound the inherited event views, and sends clicks on it to viewAttendingUsers; reset clears that
 * field after the parent clears its own.
 */
package com.dordanex.ui.viewHolder.event;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class TrendingEventViewHolder$$ViewInjector<T extends TrendingEventViewHolder> extends EventViewHolder$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails with this description when the layout has no social_users_preview
        // view, so every layout used with this holder must contain one.
        view = finder.findRequiredView(source, R.id.social_users_preview, "field 'vSocialUsersPreview' and method 'viewAttendingUsers'");
        target.vSocialUsersPreview = view;
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.viewAttendingUsers();
                }
            });
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.vSocialUsersPreview = null;
    }
}

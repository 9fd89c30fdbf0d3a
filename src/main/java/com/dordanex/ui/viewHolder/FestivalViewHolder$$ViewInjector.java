/*
 * Wires a FestivalViewHolder to its card layout: each required view is found by id and cast into
 * its field. Three views get DebouncingOnClickListener instances that call back into the holder.
 * ButterKnife uses these listeners to drop repeated clicks that arrive in quick succession.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class FestivalViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.FestivalViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.festival_logo, "field 'vLogo'");
        target.vLogo = finder.castView(view, R.id.festival_logo, "field 'vLogo'");
        view = finder.findRequiredView(source, R.id.event_background_image, "field 'vHeader'");
        target.vHeader = finder.castView(view, R.id.event_background_image, "field 'vHeader'");
        view = finder.findRequiredView(source, R.id.festival_city, "field 'vCity'");
        target.vCity = finder.castView(view, R.id.festival_city, "field 'vCity'");
        view = finder.findRequiredView(source, R.id.festival_dates, "field 'vDates'");
        target.vDates = finder.castView(view, R.id.festival_dates, "field 'vDates'");
        view = finder.findRequiredView(source, R.id.festival_name, "field 'vName'");
        target.vName = finder.castView(view, R.id.festival_name, "field 'vName'");
        // The follow button is both a field and a click target. The same found view is cast into
        // vFollowButton and then given a listener that calls followFestival.
        view = finder.findRequiredView(source, R.id.festival_follow_button, "field 'vFollowButton' and method 'followFestival'");
        target.vFollowButton = finder.castView(view, R.id.festival_follow_button, "field 'vFollowButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View view) {
                target.followFestival();
            }
        });
        // vSocialUsersPreview is kept as a plain View, so no cast is needed. Tapping it calls
        // viewAttendingUsers.
        view = finder.findRequiredView(source, R.id.social_users_preview, "field 'vSocialUsersPreview' and method 'viewAttendingUsers'");
        target.vSocialUsersPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View view) {
                target.viewAttendingUsers();
            }
        });
        view = finder.findRequiredView(source, R.id.users_preview_empty_message, "field 'vSocialUsersEmptyMessage'");
        target.vSocialUsersEmptyMessage = finder.castView(view, R.id.users_preview_empty_message, "field 'vSocialUsersEmptyMessage'");
        // The main card section gets only a click listener, because the holder has no field for
        // it.
        view = finder.findRequiredView(source, R.id.card_main_section, "method 'startFestivalDetailActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View view) {
                target.startFestivalDetailActivity();
            }
        });
    }

    /**
     * Only the eight field references are cleared; the click listeners set in inject stay attached
     * to their views.
     */
    @Override public void reset(T target) {
        target.vLogo = null;
        target.vHeader = null;
        target.vCity = null;
        target.vDates = null;
        target.vName = null;
        target.vFollowButton = null;
        target.vSocialUsersPreview = null;
        target.vSocialUsersEmptyMessage = null;
    }
}

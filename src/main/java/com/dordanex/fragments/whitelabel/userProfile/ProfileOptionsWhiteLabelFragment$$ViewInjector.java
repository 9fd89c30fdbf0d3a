/*
 * Binds the profile options fragment's four buttons (settings, music styles, support, logout) to
 * its click handler methods once its view is inflated. Each button is looked up as a required view
 * and given a debouncing listener that calls the matching handler on the target fragment.
 */
package com.dordanex.fragments.whitelabel.userProfile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class ProfileOptionsWhiteLabelFragment$$ViewInjector<T extends ProfileOptionsWhiteLabelFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming this handler when the id is absent from the
        // inflated layout, so a renamed id shows up at inject time rather than on click.
        view = finder.findRequiredView(source, R.id.button_settings, "method 'onSettingsClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.onSettingsClickListener();
            }
        });
        view = finder.findRequiredView(source, R.id.button_music_styles, "method 'onMusicStylesClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.onMusicStylesClickListener();
            }
        });
        view = finder.findRequiredView(source, R.id.button_support, "method 'onSupportClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.onSupportClickListener();
            }
        });
        view = finder.findRequiredView(source, R.id.button_logout, "method 'onLogoutClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.onLogoutClickListener();
            }
        });
    }

    /**
     * Nothing to clear, because only listeners are set and no fields of the target are assigned.
     */
    @Override public void reset(T target) {
    }
}

package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

/**
 * Binds ProfileActivity's views by id. Every lookup is required, so a layout lacking any of these
 * ids fails during inject.
 */
public class ProfileActivity$$ViewInjector<T extends ProfileActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.vAppBar = finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'");
        // The avatar and the "change picture" text both call onSelectImageClick through a
        // debouncing listener, so a rapid second tap does not open the cropper twice.
        view = (View) finder.findRequiredView(source, R.id.profile_avatar, "field 'vProfileAvatar' and method 'onSelectImageClick'");
        target.vProfileAvatar = finder.castView(view, R.id.profile_avatar, "field 'vProfileAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSelectImageClick(clickedView);
            }
        });
        target.vProgressBar = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
        target.vProfileName = finder.castView((View) finder.findRequiredView(source, R.id.profile_name_value, "field 'vProfileName'"), R.id.profile_name_value, "field 'vProfileName'");
        target.vProfileSurname = finder.castView((View) finder.findRequiredView(source, R.id.profile_surname_value, "field 'vProfileSurname'"), R.id.profile_surname_value, "field 'vProfileSurname'");
        target.vProfileMail = finder.castView((View) finder.findRequiredView(source, R.id.profile_mail_value, "field 'vProfileMail'"), R.id.profile_mail_value, "field 'vProfileMail'");
        view = (View) finder.findRequiredView(source, R.id.profile_change_picture, "field 'vProfileChangePicture' and method 'onSelectImageClick'");
        target.vProfileChangePicture = finder.castView(view, R.id.profile_change_picture, "field 'vProfileChangePicture'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSelectImageClick(clickedView);
            }
        });
    }

    /**
     * Clears every bound field. The activity must not touch these views after reset.
     */
    @Override
    public void reset(T target) {
        target.vAppBar = null;
        target.vProfileAvatar = null;
        target.vProgressBar = null;
        target.vProfileName = null;
        target.vProfileSurname = null;
        target.vProfileMail = null;
        target.vProfileChangePicture = null;
    }
}

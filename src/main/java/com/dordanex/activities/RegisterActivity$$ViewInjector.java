package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

/**
 * Binds RegisterActivity's views by id. Every lookup is required, so a layout missing any of these
 * ids fails during inject instead of leaving a null field.
 */
public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.vInputName = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'vInputName'"), R.id.name, "field 'vInputName'");
        target.vInputSurname = finder.castView((View) finder.findRequiredView(source, R.id.surname, "field 'vInputSurname'"), R.id.surname, "field 'vInputSurname'");
        target.vInputEmail = finder.castView((View) finder.findRequiredView(source, R.id.email, "field 'vInputEmail'"), R.id.email, "field 'vInputEmail'");
        target.vInputPassword = finder.castView((View) finder.findRequiredView(source, R.id.password, "field 'vInputPassword'"), R.id.password, "field 'vInputPassword'");
        // The register button calls attemptRegister through a debouncing listener, so a rapid
        // double tap does not validate and submit twice.
        view = (View) finder.findRequiredView(source, R.id.register_button, "field 'vRegisterButton' and method 'attemptRegister'");
        target.vRegisterButton = finder.castView(view, R.id.register_button, "field 'vRegisterButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.attemptRegister();
            }
        });
        target.vProgressBar = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
        target.vRegisterForm = (View) finder.findRequiredView(source, R.id.register_form, "field 'vRegisterForm'");
        target.vSuccessMessage = (View) finder.findRequiredView(source, R.id.success_message, "field 'vSuccessMessage'");
        target.vAppBar = finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'");
        target.vErrorPopup = finder.castView((View) finder.findRequiredView(source, R.id.error_popup, "field 'vErrorPopup'"), R.id.error_popup, "field 'vErrorPopup'");
    }

    /**
     * Clears every bound field. The activity must not use these views after reset, or it hits null
     * fields.
     */
    @Override
    public void reset(T target) {
        target.vInputName = null;
        target.vInputSurname = null;
        target.vInputEmail = null;
        target.vInputPassword = null;
        target.vRegisterButton = null;
        target.vProgressBar = null;
        target.vRegisterForm = null;
        target.vSuccessMessage = null;
        target.vAppBar = null;
        target.vErrorPopup = null;
    }
}

/*
 * Profile options screen with four buttons: settings and music styles open their screens for a
 * result, support starts an e-mail with device details, and logout calls the application's logout.
 * onCreateView inflates the layout and ButterKnife wires the handlers. Both screens opened for a
 * result share one request code, which onActivityResult checks before asking the hosting
 * MainActivity to refresh its listeners.
 */
package com.dordanex.fragments.whitelabel.userProfile;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.MusicStylesEditActivity;
import com.dordanex.activities.ProfileActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.fragments.common.TrackedFragment;
import com.reporting.errors.ErrorReporter;

public class ProfileOptionsWhiteLabelFragment extends TrackedFragment {

    @Override
    public View onCreateView(LayoutInflater oInflater, ViewGroup oContainer, Bundle oSavedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = oInflater.inflate(R.layout.fragment_white_label_options, oContainer, false);
        // Must run after inflation so the button ids can be found, and wires the @OnClick handlers
        // below.
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Open the <b>ProfileActivity</b>.
     */
    @OnClick(R.id.button_settings)
    protected void onSettingsClickListener() {
        try {
            // This request code is the one onActivityResult matches, so changes made in the
            // settings screen trigger a refresh.
            startActivityForResult(new Intent(getContext(), ProfileActivity.class), 34523);
        } catch (NullPointerException oException) {
            ErrorReporter.logException(oException);
        }
    }

    @OnClick(R.id.button_music_styles)
    protected void onMusicStylesClickListener() {
        try {
            // Shares the settings request code, so both screens go through the same refresh
            // branch.
            startActivityForResult(new Intent(getContext(), MusicStylesEditActivity.class), 34523);
        } catch (NullPointerException ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Opens an e-mail client with a support message that contains details about the device.
     */
    @OnClick(R.id.button_support)
    protected void onSupportClickListener() {
        try {
            StringBuilder supportDetails = new StringBuilder();
            // The leading blank lines leave room for the user's message above the device block,
            // and the SDK line joins the API number with the codename.
            supportDetails
                .append("\n\n\n\nDevice information\n")
                .append("Manufacturer: ").append(Build.MANUFACTURER).append("\n")
                .append("Brand: ").append(Build.BRAND).append("\n")
                .append("Model: ").append(Build.MODEL).append("\n")
                .append("Android SDK: ").append(Build.VERSION.SDK_INT).append(" ").append(Build.VERSION.CODENAME).append("\n")
                .append("Package: com.example.festivalapp\n")
                .append("Version: 2.58.2(2058002)\n\n");

            // ACTION_SENDTO with a mailto URI limits the matching apps to e-mail clients, and the
            // chooser lets the user pick one.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@festivalapp.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Android support");
            intent.putExtra(Intent.EXTRA_TEXT, supportDetails.toString());
            startActivity(Intent.createChooser(intent, getString(R.string.select_email_client)));
        } catch (NullPointerException oException) {
            ErrorReporter.logException(oException);
        }
    }

    /**
     * Logout from <b>DordanexApplication</b>.
     */
    @OnClick(R.id.button_logout)
    protected void onLogoutClickListener() {
        // The logout event is tracked before the application performs the logout with this
        // activity.
        EventTracker.trackLogout();
        ((DordanexApplication) getContext().getApplicationContext()).logout(getActivity());
    }

    @Override
    public void onActivityResult(int nRequestCode, int nResultCode, Intent oResultData) {
        // Result code 2 from the settings or music styles screen means the data changed
        if (34523 == nRequestCode && 2 == nResultCode) {
            try {
                ((MainActivity) getActivity()).notifyRefreshListeners();
            } catch (ClassCastException oException) {
                // A host other than MainActivity only produces a log line, and no refresh happens.
                Log.e("Logic error", "ProfileOptionsFragment can only be attached to MainActivity.");
            }
        } else {
            // Other request codes, and other result codes for this request code, fall through to
            // the default handling.
            super.onActivityResult(nRequestCode, nResultCode, oResultData);
        }
    }

}

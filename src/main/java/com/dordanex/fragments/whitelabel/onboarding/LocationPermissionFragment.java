/*
 * Asks the user for fine location access during onboarding. Accept requests the permission through
 * the fragment. When the permission is granted, onRequestPermissionsResult starts the event
 * manager, signals the geofence receiver and finishes the step. Skip finishes the step without
 * asking.
 */
package com.dordanex.fragments.whitelabel.onboarding;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.services.geofencing.GeofenceUpdateBroadcastReceiver;

public class LocationPermissionFragment extends OnboardingStepFragment {
    @InjectView(R.id.button_accept) protected Button vAcceptButton;
    @InjectView(R.id.button_skip) protected Button vSkipButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_location_wl, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @OnClick(R.id.button_accept)
    protected void displayLocationPermissionDialog() {
        if (null != getActivity()) {
            // Uses the fragment's requestPermissions so the answer comes back to this fragment's
            // onRequestPermissionsResult. The request code must match the one checked there.
            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    40568
            );
        }
    }

    @OnClick(R.id.button_skip)
    @Override
    protected void onComplete() {
        onCompleteListener.onFinished();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(40568 == requestCode) {
            // An empty result array means the request was interrupted. A denial leaves the user on
            // this screen, with only the skip button to move on.
            if (0 < grantResults.length && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DordanexApplication.getEventManager().start();

                getContext().sendBroadcast(new Intent(getContext(), GeofenceUpdateBroadcastReceiver.class));
                onCompleteListener.onFinished();
            }
        }
    }
}

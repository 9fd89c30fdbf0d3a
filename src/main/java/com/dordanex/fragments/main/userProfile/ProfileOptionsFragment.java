/*
 * Profile options menu in which each button opens a separate activity. Settings and music styles
 * are started for a result with request code 34523. onActivityResult reacts to that code with
 * result code 2 by asking the host MainActivity to notify its refresh listeners. Any other
 * combination goes to the default Fragment handling.
 */
package com.dordanex.fragments.main.userProfile;

import com.reporting.errors.ErrorReporter;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.MusicStylesEditActivity;
import com.dordanex.activities.NotificationSettingsActivity;
import com.dordanex.activities.ProfileActivity;
import com.dordanex.activities.memberCard.MyMemberCardsActivity;
import com.dordanex.activities.ticketing.UserTicketsActivity;
import com.dordanex.fragments.common.TrackedFragment;

public class ProfileOptionsFragment extends TrackedFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_profile_options, container, false);
        ButterKnife.inject(this, rootView);

        return rootView;

    }

    @OnClick(R.id.button_my_tickets)
    protected void onMyTicketsClickListener() {
        // A NullPointerException, for example when getContext() is null after detach, goes to
        // ErrorReporter.logException instead of crashing. Other exceptions still propagate. The same applies to
        // each handler below.
        try {
            startActivity(new Intent(getContext(), UserTicketsActivity.class));
        }
        catch (NullPointerException ex) {
            ErrorReporter.logException(ex);
        }
    }

    @OnClick(R.id.button_my_member_cards)
    protected void onMyMemberCardsClickListener() {
        try {
            startActivity(new Intent(getContext(), MyMemberCardsActivity.class));
        }
        catch (NullPointerException ex) {
            ErrorReporter.logException(ex);
        }
    }

    @OnClick(R.id.button_settings)
    protected void onSettingsClickListener() {
        try {
            // Music styles uses the same request code. onActivityResult therefore cannot tell
            // which of the two screens returned, and result 2 from either one triggers the
            // refresh.
            startActivityForResult(new Intent(getContext(), ProfileActivity.class), 34523);
        }
        catch (NullPointerException ex) {
            ErrorReporter.logException(ex);
        }
    }

    @OnClick(R.id.button_music_styles)
    protected void onMusicStylesClickListener() {
        try {
            // Shares request code 34523 with settings, as described above.
            startActivityForResult(new Intent(getContext(), MusicStylesEditActivity.class), 34523);
        }
        catch (NullPointerException ex) {
            ErrorReporter.logException(ex);
        }
    }

    @OnClick(R.id.button_notifications)
    protected void onNotificationsClickListener() {
        try {
            startActivity(new Intent(getContext(), NotificationSettingsActivity.class));
        }
        catch (NullPointerException ex) {
            ErrorReporter.logException(ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Settings request (34523) returning result code 2 makes the main activity refresh
        if (34523 == requestCode
                && 2 == resultCode) {
            // The cast throws ClassCastException when the host is not a MainActivity. It is only
            // logged, so in that case the result is dropped without a refresh.
            try {
                ((MainActivity)getActivity()).notifyRefreshListeners();
            }
            catch (ClassCastException ignored) {
                Log.e("Logic error", "ProfileOptionsFragment can only be attached to MainActivity.");
            }
        }
        else {
            // Reached for every other request code, and also for 34523 with any result other than
            // 2.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}

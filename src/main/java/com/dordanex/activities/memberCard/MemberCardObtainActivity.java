/*
 * Gets a member card for the current user without showing it, then moves on to the next screen. On
 * the first onResume an ObtainTask runs loadSession in the background. If the user already holds
 * the card for memberCardId, it opens MainActivity with that card parceled. Otherwise
 * requestMemberCard asks the server for the card. Success adds the card to the user and opens
 * MainActivity with it, while an error opens MemberCardObtainFailureActivity with the card id.
 * Each of these paths ends in launchAndFinish.
 */
package com.dordanex.activities.memberCard;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.common.MemberCardActivity;
import com.dordanex.model.memberCard.MemberCard;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.ObtainMemberCardRequest;

import org.parceler.Parcels;

import retrofit.client.Response;

public class MemberCardObtainActivity extends MemberCardActivity {

    /**
     * Kept per activity instance, so a recreated instance starts from false again.
     */
    private boolean obtainStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_login);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume only, so returning to this screen does not start a new attempt.
        if (!obtainStarted) {
            obtainStarted = true;
            new ObtainTask().execute();
        }
    }

    protected class ObtainTask extends AsyncTask<Void, Boolean, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return obtainInBackground(params);
        }

        protected Void obtainInBackground(Void... params) {
            // Runs first because the checks below read memberCardId.
            loadSession();

            if(DordanexApplication.getCurrentUser().hasMemberCard(memberCardId)) {
                Intent intent = new Intent(MemberCardObtainActivity.this, MainActivity.class);
                MemberCard memberCard = DordanexApplication.getCurrentUser().getMemberCard(memberCardId);
                // Uses the same extra key that MemberCardDetailActivity reads back with
                // Parcels.unwrap.
                intent.putExtra("com.dordanex.user_member_card", Parcels.wrap(MemberCard.class, memberCard));
                launchAndFinish(intent);
            } else {
                requestMemberCard();
            }
            return null;
        }
    }

    @Override
    protected void showMemberCard() {
        // the card is not shown on this screen
    }

    protected void launchAndFinish(final Intent intent) {
        // Called from the background task and from the network callback, so starting the next
        // screen and finishing are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
                finish();
            }
        });
    }

    public void requestMemberCard() {
        // The card number and the stored access token go in the request body, while the card id is
        // passed separately to obtainMemberCard.
        ObtainMemberCardRequest request = new ObtainMemberCardRequest(memberCardNumber, DordanexApplication.getAppComponent().getAuthStore().getAccessToken());
        DordanexApplication.getAppComponent().getPrivateService().obtainMemberCard(memberCardId, request, new ApiCallback<MemberCard>() {

            @Override
            public void success(MemberCard memberCard, Response response) {
                DordanexApplication.getCurrentUser().addMemberCard(memberCard);
                Intent intent = new Intent(MemberCardObtainActivity.this, MainActivity.class);
                intent.putExtra("com.dordanex.user_member_card", Parcels.wrap(MemberCard.class, memberCard));
                launchAndFinish(intent);
            }

            @Override
            public void handleError(ErrorResponse errorResponse) {
                Intent intent = new Intent(MemberCardObtainActivity.this, MemberCardObtainFailureActivity.class);
                // Only the id is passed; the failure screen reads it back, with -1 when the extra
                // is missing.
                intent.putExtra("com.dordanex.id_member_card", memberCardId);
                launchAndFinish(intent);
            }
        });
    }
}

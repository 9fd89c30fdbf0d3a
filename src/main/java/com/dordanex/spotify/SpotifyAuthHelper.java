/*
 * Runs Spotify login for an access token. startLogin opens the Spotify authorization screen for a
 * result, and the caller then passes the returned result code and intent to getAccessToken, which
 * yields the token or throws.
 */
package com.dordanex.spotify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.antfluence.fortfestival.R;
import com.dordanex.spotify.exceptions.SpotifyLinkCancelled;
import com.dordanex.spotify.exceptions.SpotifyLinkError;
import com.spotify.sdk.android.auth.AuthorizationClient;
import com.spotify.sdk.android.auth.AuthorizationRequest;
import com.spotify.sdk.android.auth.AuthorizationResponse;

public class SpotifyAuthHelper {

    protected Context context;
    protected String clientId;

    public SpotifyAuthHelper(Context oContext, String sClientId) {
        context = oContext;
        clientId = sClientId;
    }

    public void startLogin(Activity oActivity, int nRequestCode) {
        // Requests TOKEN directly, so the response carries an access token; the scopes come from a
        // string array resource, and nRequestCode identifies the result in the activity's
        // onActivityResult.
        AuthorizationClient.openLoginActivity(
            oActivity,
            nRequestCode,
            new AuthorizationRequest.Builder(clientId, AuthorizationResponse.Type.TOKEN, "festivalapp://spotify-callback/")
                .setScopes(oActivity.getResources().getStringArray(R.array.spotify_required_scopes))
                .build()
        );
    }

    public String getAccessToken(int nResultCode, Intent oIntent) throws SpotifyLinkError, SpotifyLinkCancelled {
        AuthorizationResponse oResponse = AuthorizationClient.getResponse(nResultCode, oIntent);

        // Only a TOKEN response returns a value, so the caller must handle both checked
        // exceptions.
        if (AuthorizationResponse.Type.TOKEN == oResponse.getType()) {
            return oResponse.getAccessToken();
        } else if (AuthorizationResponse.Type.ERROR == oResponse.getType()) {
            throw new SpotifyLinkError();
        } else {
            // Cancelled login or any other response without a token
            throw new SpotifyLinkCancelled();
        }
    }


}

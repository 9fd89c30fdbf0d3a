package com.dordanex.spotify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.antfluence.fortfestival.R;
import com.dordanex.spotify.exceptions.SpotifyLinkCancelled;
import com.dordanex.spotify.exceptions.SpotifyLinkError;
import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.spotify.sdk.android.authentication.AuthenticationRequest;
import com.spotify.sdk.android.authentication.AuthenticationResponse;

/**
 * Starts the Spotify login and turns its activity result into an access token.
 */
public class SpotifyAuthHelper {

    protected Context context;
    protected String clientId;

    public SpotifyAuthHelper(Context oContext, String sClientId) {
        context = oContext;
        clientId = sClientId;
    }

    /**
     * The response is delivered to oActivity's onActivityResult with nRequestCode. TOKEN asks for
     * an access token directly. The scopes come from R.array.spotify_required_scopes.
     */
    public void startLogin(Activity oActivity, int nRequestCode) {
        AuthenticationClient.openLoginActivity(
            oActivity,
            nRequestCode,
            new AuthenticationRequest.Builder(clientId, AuthenticationResponse.Type.TOKEN, "festivalapp://spotify-callback/")
                .setScopes(oActivity.getResources().getStringArray(R.array.spotify_required_scopes))
                .build()
        );
    }

    /**
     * Pass the result code and intent from the matching onActivityResult. Only a TOKEN response
     * returns a value, and ERROR throws SpotifyLinkError.
     */
    public String getAccessToken(int nResultCode, Intent oIntent) throws SpotifyLinkError, SpotifyLinkCancelled {
        AuthenticationResponse oResponse = AuthenticationClient.getResponse(nResultCode, oIntent);

        if (AuthenticationResponse.Type.TOKEN == oResponse.getType()) {
            return oResponse.getAccessToken();
        } else if (AuthenticationResponse.Type.ERROR == oResponse.getType()) {
            throw new SpotifyLinkError();
        } else {
            // Cancelled login or any other response without a token
            throw new SpotifyLinkCancelled();
        }
    }


}

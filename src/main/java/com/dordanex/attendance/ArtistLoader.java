/*
 * Loads a complete artist by id, answering from the application-wide artist cache when it can and
 * otherwise fetching the artist from the private service with the current access token. A fetched
 * artist is cached before the listener hears of it, so later calls for the same id skip the
 * request.
 */
package com.dordanex.attendance;

import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.model.CompleteArtist;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;

import retrofit.client.Response;

public class ArtistLoader {

    public ArtistLoader() {

    }

    public void loadArtist(int artistId, final ArtistLoadListener listener) {
        // On a cache hit the listener is called synchronously, before loadArtist returns, and no
        // request is made.
        if(DordanexApplication.hasArtist(artistId)) {
            listener.onArtistLoaded(DordanexApplication.getArtist(artistId));
            return;
        }

        DordanexApplication.getAppComponent().getPrivateService().getArtistInformation(AppConstants.APP_ID, artistId, DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                handleArtist((CompleteArtist) o, response);
            }

            public void handleArtist(CompleteArtist artist, Response response) {
                DordanexApplication.putArtist(artist);
                listener.onArtistLoaded(artist);
            }

            @Override
            public void handleError(ErrorResponse error) {
                // Nothing is cached on failure, so the next call for this id requests again.
                listener.onArtistFailed();
            }
        });
    }

    public interface ArtistLoadListener {

        void onArtistLoaded(CompleteArtist artist);
        void onArtistFailed();

    }

}

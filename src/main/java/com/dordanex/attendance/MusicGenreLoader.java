/*
 * Fetches the list of music genres once per loader instance and keeps it in the genres field.
 * Later calls deliver the same list objects again after clearing their selection. Errors reach the
 * listener as a string resource id taken from the ErrorResponse, and nothing is stored, so the
 * next call requests again.
 */
package com.dordanex.attendance;

import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.model.ImageItem;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;

import java.util.ArrayList;

import retrofit.client.Response;

public class MusicGenreLoader {

    /**
     * Stays null until the first successful response; it belongs to this instance, so a new loader
     * fetches again.
     */
    protected ArrayList<ImageItem> genres = null;

    public MusicGenreLoader() {

    }

    public void loadGenres(final MusicGenreLoadListener listener) {
        if(genres != null) {
            // Selection flags that an earlier listener set on these shared items are cleared
            // before reuse; a freshly fetched list is delivered as received.
            deselectAllGenres();
            listener.onGenresLoaded(genres);
            return;
        }

        DordanexApplication.getAppComponent().getPrivateService().getMusicGenres(AppConstants.APP_ID, DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                handleGenres((ArrayList<ImageItem>) o, response);
            }

            public void handleGenres(ArrayList<ImageItem> genreList, Response response) {
                genres = genreList;
                listener.onGenresLoaded(genreList);
            }

            @Override
            public void handleError(ErrorResponse error) {
                listener.onGenresError(error.getErrorStringRes());
            }
        });
    }

    protected void deselectAllGenres() {
        for(ImageItem item : genres) {
            item.setSelected(false);
        }
    }

    public interface MusicGenreLoadListener {

        void onGenresLoaded(ArrayList<ImageItem> genres);
        void onGenresError(int errorStringRes);

    }

}

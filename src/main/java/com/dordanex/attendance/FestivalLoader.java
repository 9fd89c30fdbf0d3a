/*
 * Loads a festival by id through the data manager cache, under the key "festival-" plus the id.
 * For id 7 the key is "festival-7". forceRefresh skips only the cache read. A fetched festival
 * always overwrites the cached entry before the listener gets it. A failed request passes the
 * service's ErrorResponse to the listener unchanged.
 */
package com.dordanex.attendance;

import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.model.festivals.Festival;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;

import retrofit.client.Response;

public class FestivalLoader {

    public FestivalLoader() {

    }

    public void loadFestival(final int id, final FestivalLoadListener listener, boolean forceRefresh) {

        final String key = "festival-" + id;

        if(!forceRefresh) {
            // A missing entry yields null and falls through to the request; a hit calls the
            // listener synchronously.
            Festival festival = (Festival) DordanexApplication.getDataManager().get(key);
            if (festival != null) {
                listener.onFestivalLoaded(festival);
                return;
            }
        }

        DordanexApplication.getAppComponent().getPrivateService().getFestivalInformation(AppConstants.APP_ID, id, DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                handleFestival((Festival) o, response);
            }

            public void handleFestival(Festival festival, Response response) {
                // This write happens even when forceRefresh was set, so a forced load refreshes
                // the cache for later callers.
                DordanexApplication.getDataManager().put(key, festival);
                listener.onFestivalLoaded(festival);
            }

            @Override
            public void handleError(ErrorResponse error) {
                listener.onFestivalFailed(error);
            }
        });
    }

    public interface FestivalLoadListener {

        void onFestivalLoaded(Festival festival);
        void onFestivalFailed(ErrorResponse error);

    }

}

package com.dordanex.rest;

import com.dordanex.rest.model.ErrorResponse;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * ApiCallback.java
 * <p/>
 * This is an abstract class that implements Callback interface and acts as a useful shortcut of implementing request failure
 * handling. A failed request is turned into an {@link ErrorResponse} and passed to {@link #handleError(ErrorResponse)}.
 *
 * Use API of this callback similar to this:
 *
 * <pre class="prettyprint">
 * Callback<T> requestCallback = new ApiCallback<T>() {
 *      public void success(T t, Response response2) {
 *          //handle your success response here
 *      }
 *      public void handleError(ErrorResponse errorResponse) {
 *          //handle your error response here
 *      }
 * };
 * </pre>
 */
public abstract class ApiCallback<T> implements Callback<T> {

    /**
     * Method has to be implemented by each callback to specify how to handle ONLY a failed request
     *
     * @param errorResponse {@link com.dordanex.rest.model.ErrorResponse}
     */
    public abstract void handleError(ErrorResponse errorResponse);

    /**
     * Tries to parse the response body as an ErrorResponse. When that yields null or fails, it falls back
     * to the error's own message. Either way, handleError always receives a non-null
     * ErrorResponse.
     */
    @Override
    public void failure(RetrofitError error) {
        //get error body from the error
        ErrorResponse errorResponse = null;
        try {
            errorResponse = (ErrorResponse)error.getBodyAs(ErrorResponse.class);
        } catch (RuntimeException e) {
            //body could not be converted, fall back to the error message below
        }
        if (errorResponse != null) {
            //pass error response for further handling
            handleError(errorResponse);
        } else {
            //pass error message that was provided by the base error object
            handleError(new ErrorResponse(error.getMessage()));
        }
    }
}

/*
 * Retrofit callback for calls whose result is only checked for success. The body goes to the error
 * log, and any HTTP or transport failure is reported through the owning fetcher's onError.
 */
package com.garnono.pushmessage;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ErrorLogCallback implements Callback<Object> {
    final MessageFetcher fetcher;
    ErrorLogCallback(MessageFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        Log.e("////// ", " ///// " + response.body());
        // A successful response is only logged; a failed one reports an error.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                return;
            }
        } else {
            // Non-2xx statuses such as 404 or 500 land here.
            fetcher.callback.onError();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        ApiUtils.logJson("DataMessage", "faild " + throwable);
        fetcher.callback.onError();
    }
}

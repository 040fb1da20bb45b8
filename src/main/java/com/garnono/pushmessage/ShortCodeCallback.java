/*
 * Retrofit callback that hands the first shortcode item of a successful response to the fetcher's
 * MessageCallback. Everything else is reported as not loaded.
 */
package com.garnono.pushmessage;

import com.garnono.pushmessage.models.ShortcodeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ShortCodeCallback implements Callback<ShortcodeResponse> {
    final MessageFetcher fetcher;
    ShortCodeCallback(MessageFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void onResponse(Call<ShortcodeResponse> call, Response<ShortcodeResponse> response) {
        if (response.isSuccessful()) {
            // A successful response without a body returns with no callback at all.
            if (response.body() == null) {
                return;
            }
            if (!response.body().shortcode.isEmpty()) {
                fetcher.callback.onShortCodeLoaded(true, response.body().shortcode.get(0));
                return;
            }
        }
        // Reached for non-2xx statuses and for an empty shortcode list. For example, HTTP 404
        // gives onShortCodeLoaded(false, null).
        fetcher.callback.onShortCodeLoaded(false, null);
    }

    @Override
    public final void onFailure(Call<ShortcodeResponse> call, Throwable throwable) {
        ApiUtils.logJson("shortCode", "faild " + throwable);
        fetcher.callback.onShortCodeLoaded(false, null);
    }
}

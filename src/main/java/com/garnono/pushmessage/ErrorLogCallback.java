package com.garnono.pushmessage;

import android.util.Log;

import d.r;

final class ErrorLogCallback implements d.d_2<Object> {
    final MessageFetcher fetcher;
    ErrorLogCallback(MessageFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void a(r<Object> response) {
        Log.e("////// ", " ///// " + response.b);
        // A successful response is only logged; a failed one reports an error.
        if (response.a.b()) {
            if (response.b != null) {
                return;
            }
        } else {
            fetcher.callback.onError();
        }
    }

    @Override
    public final void a(Throwable throwable) {
        ApiUtils.logJson("DataMessage", "faild " + throwable);
        fetcher.callback.onError();
    }
}

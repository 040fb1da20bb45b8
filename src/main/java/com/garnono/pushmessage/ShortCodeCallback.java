package com.garnono.pushmessage;

import com.garnono.pushmessage.models.ShortcodeResponse;

import d.r;

final class ShortCodeCallback implements d.d_2<ShortcodeResponse> {
    final MessageFetcher fetcher;
    ShortCodeCallback(MessageFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void a(r<ShortcodeResponse> response) {
        if (response.a.b()) {
            if (response.b == null) {
                return;
            }
            if (!response.b.shortcode.isEmpty()) {
                fetcher.callback.onShortCodeLoaded(true, response.b.shortcode.get(0));
                return;
            }
        }
        fetcher.callback.onShortCodeLoaded(false, null);
    }

    @Override
    public final void a(Throwable throwable) {
        ApiUtils.logJson("shortCode", "faild " + throwable);
        fetcher.callback.onShortCodeLoaded(false, null);
    }
}

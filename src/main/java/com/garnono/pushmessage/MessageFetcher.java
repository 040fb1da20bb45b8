/*
 * Starts one asynchronous server request per load method and turns each response into a call on
 * the stored MessageCallback. Every method first checks connectivity, then builds a fresh Retrofit
 * through ApiUtils.buildRetrofit, creates the MessageApi proxy and enqueues the call, so it
 * returns before any result arrives. The callback field is read only when a response is handled,
 * and ErrorLogCallback and ShortCodeCallback reach it through the fetcher as well. When no network
 * is connected, a load method does nothing and no callback method is called.
 */
package com.garnono.pushmessage;

import android.content.Context;

import com.garnono.pushmessage.models.InviteFriendResponse;
import com.garnono.pushmessage.models.MessageListResponse;
import com.garnono.pushmessage.models.MessageResponse;
import com.garnono.pushmessage.models.MessagesTimeResponse;
import com.garnono.pushmessage.models.NewsResponse;
import com.garnono.pushmessage.models.SongResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MessageFetcher {
    /**
     * Package-private so the separate callback classes in this package can report through it.
     */
    MessageCallback callback;
    Context context;

    public MessageFetcher(MessageCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * Reports the whole MessagesTimeResponse, but only when its messagesTime field is set.
     */
    final void loadMessagesTime(Context context) {
        if (ApiUtils.isNetworkConnected(context)) {
            // A new Retrofit instance and API proxy are built for every call.
            ApiUtils.buildRetrofit().create(MessageApi.class).getMessagesTime().enqueue(new Callback<MessagesTimeResponse>() {
                @Override
                public final void onResponse(Call<MessagesTimeResponse> call, Response<MessagesTimeResponse> response) {

                    if (response.isSuccessful()) {
                        // A successful response with no body returns without any callback, so the
                        // caller hears nothing.
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().messagesTime != null) {
                            callback.onMessagesTimeLoaded(true, response.body());
                            return;
                        }
                    }
                    // Reached for non-2xx statuses and for bodies whose messagesTime is null. For
                    // example, HTTP 500 gives onMessagesTimeLoaded(false, null).
                    callback.onMessagesTimeLoaded(false, null);
                }

                @Override
                public final void onFailure(Call<MessagesTimeResponse> call, Throwable throwable) {
                    // Transport failures, such as a timeout or an unreachable server, are logged
                    // and then reported the same way as a bad status.
                    ApiUtils.logJson("Message time", "faild " + throwable);
                    callback.onMessagesTimeLoaded(false, null);
                }
            });
        }
    }

    /**
     * Passes on only the first item of the result list.
     */
    final void loadAppName(Context context) {
        if (ApiUtils.isNetworkConnected(context)) {
            ApiUtils.buildRetrofit().create(MessageApi.class).getSms2TvLink().enqueue(new Callback<NewsResponse>() {
                @Override
                public final void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {

                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            return;
                        }
                        // An empty result list falls through to the false report, as does any
                        // non-2xx status.
                        if (!response.body().result.isEmpty()) {
                            callback.onAppNameLoaded(true, response.body().result.get(0));
                            return;
                        }
                    }
                    callback.onAppNameLoaded(false, null);
                }

                @Override
                public final void onFailure(Call<NewsResponse> call, Throwable throwable) {
                    ApiUtils.logJson("AppName", "faild " + throwable);
                    callback.onAppNameLoaded(false, null);
                }
            });
        }
    }

    final void loadDataMessages(Context context) {
        if (ApiUtils.isNetworkConnected(context)) {
            ApiUtils.buildRetrofit().create(MessageApi.class).getMessages().enqueue(new Callback<MessageListResponse>() {
                @Override
                public final void onResponse(Call<MessageListResponse> call, Response<MessageListResponse> response) {

                    if (response.isSuccessful()) {
                        // A null message list ends handling silently. An empty list or a non-2xx
                        // status is reported as false.
                        if (response.body().message == null) {
                            return;
                        }
                        if (!response.body().message.isEmpty()) {
                            callback.onMessagesLoaded(true, response.body().message);
                            return;
                        }
                    }
                    callback.onMessagesLoaded(false, null);
                }

                @Override
                public final void onFailure(Call<MessageListResponse> call, Throwable throwable) {
                    ApiUtils.logJson("DataMessage", "faild " + throwable);
                    callback.onMessagesLoaded(false, null);
                }
            });
        }
    }

    /**
     * Same handling as loadDataMessages, against getNewsBar1, reporting the full item list to
     * onNewsBarLoaded.
     */
    final void loadNewsBar(Context context) {
        if (ApiUtils.isNetworkConnected(context)) {
            ApiUtils.buildRetrofit().create(MessageApi.class).getNewsBar1().enqueue(new Callback<MessageResponse>() {
                @Override
                public final void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().message == null) {
                            return;
                        }
                        if (!response.body().message.isEmpty()) {
                            callback.onNewsBarLoaded(true, response.body().message);
                            return;
                        }
                    }
                    callback.onNewsBarLoaded(false, null);
                }

                @Override
                public final void onFailure(Call<MessageResponse> call, Throwable throwable) {
                    ApiUtils.logJson("NewsBar", "faild " + throwable);
                    callback.onNewsBarLoaded(false, null);
                }
            });
        }
    }

    /**
     * Twin of loadNewsBar that uses getNewsBar2 and reports to onNewsBarSecondLoaded, so the two
     * results arrive through separate callback methods.
     */
    final void loadNewsBarSecond(Context context) {
        if (ApiUtils.isNetworkConnected(context)) {
            ApiUtils.buildRetrofit().create(MessageApi.class).getNewsBar2().enqueue(new Callback<MessageResponse>() {
                @Override
                public final void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().message == null) {
                            return;
                        }
                        if (!response.body().message.isEmpty()) {
                            callback.onNewsBarSecondLoaded(true, response.body().message);
                            return;
                        }
                    }
                    callback.onNewsBarSecondLoaded(false, null);
                }

                @Override
                public final void onFailure(Call<MessageResponse> call, Throwable throwable) {
                    ApiUtils.logJson("NewsBar second", "faild " + throwable);
                    callback.onNewsBarSecondLoaded(false, null);
                }
            });
        }
    }

    final void loadSong(Context context) {
        if (ApiUtils.isNetworkConnected(context)) {
            ApiUtils.buildRetrofit().create(MessageApi.class).getSong3().enqueue(new Callback<SongResponse>() {
                @Override
                public final void onResponse(Call<SongResponse> call, Response<SongResponse> response) {
                    // Any 2xx status counts as loaded, whatever the body holds.
                    if (response.isSuccessful()) {
                        callback.onSongLoaded(true, response.body());
                    } else {
                        callback.onSongLoaded(false, null);
                    }
                }

                @Override
                public final void onFailure(Call<SongResponse> call, Throwable throwable) {
                    ApiUtils.logJson("DataMessage", "faild " + throwable);
                    callback.onSongLoaded(false, null);
                }
            });
        }
    }

    /**
     * Unlike the other loaders, errors go to onError instead of a false load report. Only an empty
     * list gives onInviteFriendLoaded(false, null).
     */
    final void loadInviteFriendLink(Context context) {
        if (ApiUtils.isNetworkConnected(context)) {
            ApiUtils.buildRetrofit().create(MessageApi.class).getInviteFriendLink().enqueue(new Callback<InviteFriendResponse>() {
                @Override
                public final void onResponse(Call<InviteFriendResponse> call, Response<InviteFriendResponse> response) {
                    if (response.isSuccessful()) {
                        // With a list of two links, only the first, get(0), is passed on.
                        if (response.body().inviteFriend.isEmpty()) {
                            callback.onInviteFriendLoaded(false, null);
                        } else {
                            callback.onInviteFriendLoaded(true, response.body().inviteFriend.get(0));
                        }
                    } else {
                        callback.onError();
                    }
                }

                @Override
                public final void onFailure(Call<InviteFriendResponse> call, Throwable throwable) {
                    ApiUtils.logJson("DataMessage", "faild " + throwable);
                    callback.onError();
                }
            });
        }
    }
}

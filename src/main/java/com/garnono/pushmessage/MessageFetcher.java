package com.garnono.pushmessage;

import android.content.Context;

import com.garnono.pushmessage.models.InviteFriendResponse;
import com.garnono.pushmessage.models.MessageListResponse;
import com.garnono.pushmessage.models.MessageResponse;
import com.garnono.pushmessage.models.MessagesTimeResponse;
import com.garnono.pushmessage.models.NewsResponse;
import com.garnono.pushmessage.models.SongResponse;

import d.r;

public final class MessageFetcher {
    MessageCallback callback;
    Context context;

    public MessageFetcher(MessageCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    final void loadPushInfo(Context context) {
        if (ApiUtils.isNetworkConnected(context)) {
            ApiUtils.buildRetrofit().a(MessageApi.class).getMessagesTime().a(new d.d_2<MessagesTimeResponse>() {
                @Override
                public final void a(r<MessagesTimeResponse> response) {

                    if (response.a.b()) {
                        if (response.b == null) {
                            return;
                        }
                        if (response.b.messagesTime != null) {
                            callback.onPushInfoLoaded(true, response.b);
                            return;
                        }
                    }
                    callback.onPushInfoLoaded(false, null);
                }

                @Override
                public final void a(Throwable throwable) {
                    ApiUtils.logJson("Message time", "faild " + throwable);
                    callback.onPushInfoLoaded(false, null);
                }
            });
        }
    }

    final void loadAppName(Context context) {
        if (ApiUtils.isNetworkConnected(context)) {
            ApiUtils.buildRetrofit().a(MessageApi.class).getSms2TvLink().a(new d.d_2<NewsResponse>() {
                @Override
                public final void a(r<NewsResponse> response) {

                    if (response.a.b()) {
                        if (response.b == null) {
                            return;
                        }
                        if (!response.b.result.isEmpty()) {
                            callback.onAppNameLoaded(true, response.b.result.get(0));
                            return;
                        }
                    }
                    callback.onAppNameLoaded(false, null);
                }

                @Override
                public final void a(Throwable throwable) {
                    ApiUtils.logJson("AppName", "faild " + throwable);
                    callback.onAppNameLoaded(false, null);
                }
            });
        }
    }

    final void loadDataMessages(Context context) {
        if (ApiUtils.isNetworkConnected(context)) {
            ApiUtils.buildRetrofit().a(MessageApi.class).getMessages().a(new d.d_2<MessageListResponse>() {
                @Override
                public final void a(r<MessageListResponse> response) {

                    if (response.a.b()) {
                        if (response.b.message == null) {
                            return;
                        }
                        if (!response.b.message.isEmpty()) {
                            callback.onMessagesLoaded(true, response.b.message);
                            return;
                        }
                    }
                    callback.onMessagesLoaded(false, null);
                }

                @Override
                public final void a(Throwable throwable) {
                    ApiUtils.logJson("DataMessage", "faild " + throwable);
                    callback.onMessagesLoaded(false, null);
                }
            });
        }
    }

    final void loadNewsBar(Context context) {
        if (ApiUtils.isNetworkConnected(context)) {
            ApiUtils.buildRetrofit().a(MessageApi.class).getNewsBar1().a(new d.d_2<MessageResponse>() {
                @Override
                public final void a(r<MessageResponse> response) {
                    if (response.a.b()) {
                        if (response.b.message == null) {
                            return;
                        }
                        if (!response.b.message.isEmpty()) {
                            callback.onNewsBarLoaded(true, response.b.message);
                            return;
                        }
                    }
                    callback.onNewsBarLoaded(false, null);
                }

                @Override
                public final void a(Throwable throwable) {
                    ApiUtils.logJson("NewsBar", "faild " + throwable);
                    callback.onNewsBarLoaded(false, null);
                }
            });
        }
    }

    final void loadNewsBarSecond(Context context) {
        if (ApiUtils.isNetworkConnected(context)) {
            ApiUtils.buildRetrofit().a(MessageApi.class).getNewsBar2().a(new d.d_2<MessageResponse>() {
                @Override
                public final void a(r<MessageResponse> response) {
                    if (response.a.b()) {
                        if (response.b.message == null) {
                            return;
                        }
                        if (!response.b.message.isEmpty()) {
                            callback.onNewsBarSecondLoaded(true, response.b.message);
                            return;
                        }
                    }
                    callback.onNewsBarSecondLoaded(false, null);
                }

                @Override
                public final void a(Throwable throwable) {
                    ApiUtils.logJson("NewsBar second", "faild " + throwable);
                    callback.onNewsBarSecondLoaded(false, null);
                }
            });
        }
    }

    final void loadMessageHeader(Context context) {
        if (ApiUtils.isNetworkConnected(context)) {
            ApiUtils.buildRetrofit().a(MessageApi.class).getSong3().a(new d.d_2<SongResponse>() {
                @Override
                public final void a(r<SongResponse> response) {
                    if (response.a.b()) {
                        callback.onHeaderLoaded(true, response.b);
                    } else {
                        callback.onHeaderLoaded(false, null);
                    }
                }

                @Override
                public final void a(Throwable throwable) {
                    ApiUtils.logJson("DataMessage", "faild " + throwable);
                    callback.onHeaderLoaded(false, null);
                }
            });
        }
    }

    final void loadShortCode(Context context) {
        if (ApiUtils.isNetworkConnected(context)) {
            ApiUtils.buildRetrofit().a(MessageApi.class).getInviteFriendLink().a(new d.d_2<InviteFriendResponse>() {
                @Override
                public final void a(r<InviteFriendResponse> response) {
                    if (response.a.b()) {
                        if (response.b.inviteFriend.isEmpty()) {
                            callback.onDataLoaded(false, null);
                        } else {
                            callback.onDataLoaded(true, response.b.inviteFriend.get(0));
                        }
                    } else {
                        callback.onError();
                    }
                }

                @Override
                public final void a(Throwable throwable) {
                    ApiUtils.logJson("DataMessage", "faild " + throwable);
                    callback.onError();
                }
            });
        }
    }
}

/*
 * Declares the Retrofit endpoints used by the activity and its fetcher; each returns a Call that
 * callers enqueue. Every path starts with a slash, so Retrofit resolves it from the root of the
 * base URL's host. The short-code request carries the token and device name as headers.
 */
package com.garnono.pushmessage;

import com.garnono.pushmessage.models.InviteFriendResponse;
import com.garnono.pushmessage.models.MessageListResponse;
import com.garnono.pushmessage.models.MessageResponse;
import com.garnono.pushmessage.models.MessagesTimeResponse;
import com.garnono.pushmessage.models.NewsResponse;
import com.garnono.pushmessage.models.ShortcodeResponse;
import com.garnono.pushmessage.models.SongResponse;
import com.garnono.pushmessage.models.SurveyRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface MessageApi {
    @GET("/api/settings/shortCodeMessage")
    Call<ShortcodeResponse> getShortCodeMessage(@Header("DeviceToken") String token, @Header("MobileName") String device);

    /**
     * The body is serialised by the converter set on the Retrofit instance; the reply type is
     * Object, so its shape is not read.
     */
    @POST("/api/Messageinfo/survey")
    Call<Object> postSurvey(@Body SurveyRequest request);

    @GET("/api/settings/sms2TvLink")
    Call<NewsResponse> getSms2TvLink();
    @GET("/api/settings/newsBar1")
    Call<MessageResponse> getNewsBar1();
    @GET("/api/settings/newsBar2")
    Call<MessageResponse> getNewsBar2();

    @GET("/api/settings/song3")
    Call<SongResponse> getSong3();

    @GET("/api/settings/inviteFriendLink")
    Call<InviteFriendResponse> getInviteFriendLink();

    @GET("/api/settings/messagestime")
    Call<MessagesTimeResponse> getMessagesTime();

    @GET("/api/MessageInfo/SelectMessages")
    Call<MessageListResponse> getMessages();
}

/*
 * Gson model for a "messagesTime" object with an integer "showTime", which reads as 0 when the key
 * is absent.
 */
package com.garnono.pushmessage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MessagesTimeResponse {
    @Expose
    @SerializedName("messagesTime")
    public MessagesTime messagesTime;

    public static final class MessagesTime {
        @Expose
        @SerializedName("showTime")
        public int showTime;
    }
}

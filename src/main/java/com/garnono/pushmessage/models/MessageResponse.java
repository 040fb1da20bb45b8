/*
 * Gson model for a "message" array of objects that each carry only a "content" string; the list
 * stays null until Gson fills it.
 */
package com.garnono.pushmessage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MessageResponse {
    @Expose
    @SerializedName("message")
    public List<MessageItem> message = null;

    public static final class MessageItem {
        @Expose
        @SerializedName("content")
        public String content;

    }
}

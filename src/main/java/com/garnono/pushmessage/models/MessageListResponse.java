/*
 * Gson model holding the "message" array as ContactInfo entries; the list is null when the key is
 * missing.
 */
package com.garnono.pushmessage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MessageListResponse {
    @Expose
    @SerializedName("message")
    public List<ContactInfo> message = null;
}

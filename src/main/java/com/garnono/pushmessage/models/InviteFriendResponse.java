/*
 * Gson model for a response whose "inviteFriend" array holds objects with one "content" string
 * each; fields stay null when their keys are absent.
 */
package com.garnono.pushmessage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class InviteFriendResponse {
    @Expose
    @SerializedName("inviteFriend")
    public List<InviteFriendItem> inviteFriend;

    public static final class InviteFriendItem {
        @Expose
        @SerializedName("content")
        public String content;

    }
}

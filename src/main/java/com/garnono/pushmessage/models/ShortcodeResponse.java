/*
 * Gson model for a "shortcode" array whose entries pair a "code" string with a "content" string;
 * both fields are public and stay null when their keys are missing.
 */
package com.garnono.pushmessage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ShortcodeResponse {
    @Expose
    @SerializedName("shortcode")
    public List<ShortcodeItem> shortcode = null;

    public static final class ShortcodeItem {
        @Expose
        @SerializedName("code")
        public String code;

        @Expose
        @SerializedName("content")
        public String content;

    }

}

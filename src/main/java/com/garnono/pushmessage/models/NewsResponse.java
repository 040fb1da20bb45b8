/*
 * Gson model for a "result" array of news entries, each mapping the "link", "textLink" and "app"
 * strings to public fields of the same names; a missing key leaves its field null.
 */
package com.garnono.pushmessage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class NewsResponse {
    @Expose
    @SerializedName("result")
    public List<NewsItem> result = null;
    public static final class NewsItem {

        @Expose
        @SerializedName("link")
        public String link;

        @Expose
        @SerializedName("textLink")
        public String textLink;

        @Expose
        @SerializedName("app")
        public String app;

    }

}

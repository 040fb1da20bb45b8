package com.garnono.pushmessage.models;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

import java.util.List;

/**
 * result stays null when the "result" key is absent, so check it before iterating.
 */
public final class NewsResponse {
    @a_2
    @c_2(a = "result")
    public List<NewsItem> result = null;
    public static final class NewsItem {

        @a_2
        @c_2(a = "link")
        public String link;

        @a_2
        @c_2(a = "textLink")
        public String textLink;

        @a_2
        @c_2(a = "app")
        public String app;

    }

}

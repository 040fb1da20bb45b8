package com.garnono.pushmessage.models;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

import java.util.List;

public final class ShortcodeResponse {
    @a_2
    @c_2(a = "shortcode")
    public List<ShortcodeItem> shortcode = null;

    /**
     * Each entry pairs a code with its content. Either may be null if its key is absent.
     */
    public static final class ShortcodeItem {
        @a_2
        @c_2(a = "code")
        public String code;

        @a_2
        @c_2(a = "content")
        public String content;

    }

}

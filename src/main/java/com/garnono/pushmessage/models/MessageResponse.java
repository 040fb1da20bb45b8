package com.garnono.pushmessage.models;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

import java.util.List;

/**
 * message stays null when the key is absent, not an empty list.
 */
public final class MessageResponse {
    @a_2
    @c_2(a = "message")
    public List<MessageItem> message = null;

    public static final class MessageItem {
        @a_2
        @c_2(a = "content")
        public String content;

    }
}

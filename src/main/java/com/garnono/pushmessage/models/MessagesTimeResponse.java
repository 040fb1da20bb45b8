package com.garnono.pushmessage.models;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

public final class MessagesTimeResponse {
    @a_2
    @c_2(a = "messagesTime")
    public MessagesTime messagesTime;

    /**
     * showTime is an int, so a missing key reads as 0.
     */
    public static final class MessagesTime {
        @a_2
        @c_2(a = "showTime")
        public int showTime;
    }
}

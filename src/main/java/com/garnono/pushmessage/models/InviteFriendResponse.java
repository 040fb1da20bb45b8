package com.garnono.pushmessage.models;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

import java.util.List;

/**
 * inviteFriend has no initializer and is null until filled.
 */
public final class InviteFriendResponse {
    @a_2
    @c_2(a = "inviteFriend")
    public List<InviteFriendItem> inviteFriend;

    public static final class InviteFriendItem {
        @a_2
        @c_2(a = "content")
        public String content;

    }
}

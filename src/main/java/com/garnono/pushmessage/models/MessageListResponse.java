package com.garnono.pushmessage.models;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

import java.util.List;

/**
 * Reuses ContactInfo for each entry under the "message" key.
 */
public final class MessageListResponse {
    @a_2
    @c_2(a = "message")
    public List<ContactInfo> message = null;
}

package com.garnono.pushmessage.models;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

/**
 * title and phone feed the two text views of a message row.
 */
public final class ContactInfo {
    @a_2
    @c_2(a = "title")
    public String title;

    @a_2
    @c_2(a = "phone")
    public String phone;

}

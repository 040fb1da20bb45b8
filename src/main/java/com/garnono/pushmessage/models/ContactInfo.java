/*
 * Gson model for one contact entry, mapping the JSON "title" and "phone" keys to the public fields
 * that MessageAdapter displays.
 */
package com.garnono.pushmessage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ContactInfo {
    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("phone")
    public String phone;

}

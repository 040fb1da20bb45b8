/*
 * Gson writes each field under the JSON key named in its annotation, and @Expose keeps the fields
 * when Gson is set to skip fields without it. The constructor stores its three values as given,
 * nulls included.
 */
package com.garnono.pushmessage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The survey form's fields, posted as the body of the survey request.
 */
public final class SurveyRequest {
    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("phone")
    public String phone;

    @Expose
    @SerializedName("message")
    public String message;

    public SurveyRequest(String name, String phone, String message) {
        this.name = name;
        this.phone = phone;
        this.message = message;
    }
}

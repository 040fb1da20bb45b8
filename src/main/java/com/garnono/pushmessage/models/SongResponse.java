/*
 * Gson model for a "songInfo" object: its private songName is bound to the JSON key "sonName" and
 * filled by Gson through reflection, and songLink is public.
 */
package com.garnono.pushmessage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SongResponse {
    @Expose
    @SerializedName("songInfo")
    public SongInfo songInfo;

    public static final class SongInfo {

        @Expose
        @SerializedName("sonName")
        private String songName;
        @Expose
        @SerializedName("songLink")
        public String songLink;

    }
}

package com.garnono.pushmessage.models;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

public final class SongResponse {
    @a_2
    @c_2(a = "songInfo")
    public SongInfo songInfo;

    public static final class SongInfo {

        /**
         * The key is spelled "sonName" and must match the payload exactly.
         */
        @a_2
        @c_2(a = "sonName")
        private String sonName;
        @a_2
        @c_2(a = "songLink")
        public String songLink;

    }
}

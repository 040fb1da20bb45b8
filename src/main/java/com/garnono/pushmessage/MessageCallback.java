/*
 * Receives the results of the fetchers' asynchronous requests. These calls come from Retrofit
 * enqueue callbacks, which Retrofit on Android delivers on the main thread by default. In every
 * shown call, a false flag comes with a null payload.
 */
package com.garnono.pushmessage;

import com.garnono.pushmessage.models.ContactInfo;
import com.garnono.pushmessage.models.InviteFriendResponse;
import com.garnono.pushmessage.models.MessageResponse;
import com.garnono.pushmessage.models.MessagesTimeResponse;
import com.garnono.pushmessage.models.NewsResponse;
import com.garnono.pushmessage.models.ShortcodeResponse;
import com.garnono.pushmessage.models.SongResponse;

import java.util.List;

public interface MessageCallback {

    /**
     * Called for a non-2xx or failed invite-friend request or an ErrorLogCallback request, in
     * place of a false load report.
     */
    void onError();

    void onAppNameLoaded(Boolean loaded, NewsResponse.NewsItem appName);

    void onNewsBarLoaded(Boolean loaded, List<MessageResponse.MessageItem> messageItems);

    void onNewsBarSecondLoaded(Boolean loaded, List<MessageResponse.MessageItem> messageItems);

    /**
     * A true flag carries the song body as received, with no null check.
     */
    void onSongLoaded(Boolean loaded, SongResponse response);

    void onInviteFriendLoaded(Boolean loaded, InviteFriendResponse.InviteFriendItem inviteFriend);

    void onMessagesLoaded(Boolean loaded, List<ContactInfo> messages);

    void onMessagesTimeLoaded(Boolean loaded, MessagesTimeResponse timeResponse);

    void onShortCodeLoaded(Boolean loaded, ShortcodeResponse.ShortcodeItem item);
}

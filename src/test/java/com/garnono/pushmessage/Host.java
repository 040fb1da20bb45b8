/*
 * Helpers shared by the tests and Launcher. startServer and stopServer must be paired: start sets
 * the process-wide pushmessage.server property along with Robolectric's media and frame settings,
 * and stop stops the server and clears the property. idleUntil polls a condition while moving the
 * main looper's clock, and text binds one list row off-screen so its text can be read.
 */
package com.garnono.pushmessage;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import pushserver.PushServer;

/** The host's part that the tests and the start share: the push server's stand-in, media, the main looper. */
final class Host {

    /** Starts the push server's stand-in on a free local port and points the app at it. */
    static PushServer startServer() throws IOException {
        PushServer server = new PushServer(Paths.get("stubs/server"));
        // Port 0 lets the system choose a free port. The returned value is the base URL that
        // requests are built on.
        System.setProperty("pushmessage.server", server.start(0));
        // The host's media player can play whatever link the server gives.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Frames come only as the clock moves, as on a screen: the tickers' endless scroll timer
        // would otherwise run the clock on forever within one idle().
        ShadowChoreographer.setPaused(true);
        return server;
    }

    static void stopServer(PushServer server) {
        server.stop();
        System.clearProperty("pushmessage.server");
    }

    /** The text of one view in a list's row, as the list's adapter binds that row. */
    static String text(RecyclerView list, int position, int textId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Each call makes a new holder, so rows that are not laid out on screen can still be read.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(textId)).getText().toString();
    }

    /** Runs the main looper, its clock moving with real time, until cond holds, for ten seconds at most. */
    static boolean idleUntil(BooleanSupplier cond) throws InterruptedException {
        return idleUntil(cond, Duration.ofMillis(20));
    }

    /** The same, the clock moving by step every 20 ms. */
    static boolean idleUntil(BooleanSupplier cond, Duration step) throws InterruptedException {
        // The ten-second limit counts real time, not looper time; at the default 20 ms step that
        // is about 250 polls at most.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (cond.getAsBoolean()) {
                return true;
            }
            // Real time passes between checks so that requests on other threads can finish.
            Thread.sleep(20);
        }
        return false;
    }
}

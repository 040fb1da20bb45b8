/*
 * Waits up to ten seconds for the wall, the second ticker, the logo and both advertising images,
 * then prints each view's state and renders the window to a PNG. If something never loads, it goes
 * on anyway and prints what there is. The server is stopped in the finally block whether or not
 * rendering or writing the file fails.
 */
package com.garnono.pushmessage;

import static com.garnono.pushmessage.Host.idleUntil;
import static com.garnono.pushmessage.Host.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import pushserver.PushServer;

/**
 * The start, not a test (the test run leaves it out): `mvn -B test -Dtest=Launcher` starts the push
 * server's stand-in, launches MainActivity on a landscape screen as its host would, prints what the
 * screen shows and saves it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        PushServer server = Host.startServer();
        System.out.println("push server: " + System.getProperty("pushmessage.server"));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ImageView logo = activity.findViewById(R.id.placeholder_image);
            // The wait's result is ignored, so a slow server gives a partial report rather than a
            // failed run.
            idleUntil(() -> activity.newsBar2List.getChildCount() > 0 && activity.messageList.getAdapter() != null
                    && logo.getDrawable() != null && activity.firstAdvertiseImage.getDrawable() != null
                    && activity.secondAdvertiseImage.getDrawable() != null);

            System.out.println("short code: " + activity.shortCodeHeader.getText() + " " + activity.shortCodeText.getText());
            System.out.println("app: " + activity.appNameText.getText() + " | link: " + activity.linkText.getText().toString().trim());
            print("messages", activity.messageList, R.id.meesageTV, R.id.phoneTV);
            // 0 as the second id means the row has only one text.
            print("news 1", activity.newsBar1List, R.id.tv_news_item, 0);
            print("news 2", activity.newsBar2List, R.id.tv_news_item, 0);
            System.out.println("images: logo " + (logo.getDrawable() != null) + ", first advertise "
                    + (activity.firstAdvertiseImage.getDrawable() != null) + ", second advertise "
                    + (activity.secondAdvertiseImage.getDrawable() != null));
            // mediaPlayer can be null (pause clears it), and that prints as not playing.
            System.out.println("song: " + activity.songName + (activity.mediaPlayer != null
                    && activity.mediaPlayer.isPlaying() ? " (playing, looping)" : " (not playing)"));

            View screen = activity.getWindow().getDecorView();
            // At mdpi one dp is one pixel, so the bitmap takes the window's pixel size from the
            // 960 by 540 dp screen.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/screen.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        } finally {
            Host.stopServer(server);
        }
    }

    // The distinct rows of a list, as its adapter binds them.
    private static void print(String name, RecyclerView list, int textId, int secondId) {
        // A LinkedHashSet keeps the rows in first-seen order and drops repeats.
        Set<String> rows = new LinkedHashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String row = text(list, i, textId);
            if (secondId != 0) {
                row += " | " + text(list, i, secondId);
            }
            rows.add(row);
        }
        // The count covers every bound row, so three rows with two distinct texts print as (3
        // rows) beside two entries.
        System.out.println(name + " (" + list.getAdapter().getItemCount() + " rows): " + rows);
    }
}

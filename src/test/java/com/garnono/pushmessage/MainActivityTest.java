package com.garnono.pushmessage;

import static com.garnono.pushmessage.Host.idleUntil;
import static com.garnono.pushmessage.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garnono.pushmessage.models.ContactInfo;
import com.garnono.pushmessage.models.NewsResponse;
import com.garnono.pushmessage.models.SongResponse;
import com.garnono.pushmessage.models.SurveyRequest;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import pushserver.PushServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set anew before each test and stopped after it.
     */
    private PushServer server;

    @Before
    public void startServer() throws IOException {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        Host.stopServer(server);
    }

    /**
     * Built through the app's own ApiUtils, so the test reaches the server the same way the app
     * does.
     */
    private static MessageApi api() {
        return ApiUtils.buildRetrofit().create(MessageApi.class);
    }

    private static List<ContactInfo> wall() throws IOException {
        // Runs the request on the test thread and returns the wall's list as the server holds it
        // now.
        return api().getMessages().execute().body().message;
    }

    @Test
    public void startOpensFullScreenLandscapeWithItsViews() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Window flags are a bit mask, so fullscreen is checked by its bit alone.
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        int[] ids = {R.id.placeholder, R.id.placeholder_image, R.id.tv_short_code_header, R.id.tv_short_code_message,
                R.id.tv_app_name, R.id.tv_link_text, R.id.recycleMessage, R.id.news_1_list, R.id.news_2_list,
                R.id.advertise_first_image, R.id.advertise_second_image, R.id.btn_share_icon, R.id.btn_add_survey};
        for (int id : ids) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // The survey form stays hidden until the add-survey button is tapped.
        assertEquals(View.GONE, activity.surveyLayout.getVisibility());
    }

    @Test
    public void registersTheDeviceAndShowsItsShortCodeRetryingAFailedRequest() throws Exception {
        String live = System.getProperty("pushmessage.server");
        // With the server unreachable, the first registration fails and leaves a log under the
        // shortCode tag.
        System.setProperty("pushmessage.server", "http://127.0.0.1:9");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(idleUntil(() -> !ShadowLog.getLogsForTag("shortCode").isEmpty()));
        // Restoring the real server after that log lets the retry succeed, which is what the next
        // wait needs.
        System.setProperty("pushmessage.server", live);

        assertTrue(idleUntil(() -> activity.shortCodeText.getText().length() > 0));
        // The server keeps the model each token registered with, so this shows the device reached
        // it.
        assertEquals(Build.MODEL, server.deviceModel(activity.deviceToken));
        // Asking again with the same token and model must give the code already on screen.
        String code = api().getShortCodeMessage(activity.deviceToken, Build.MODEL).execute().body().shortcode.get(0).code;
        assertEquals(code, activity.shortCodeText.getText().toString());
        assertEquals("Send your message to", activity.shortCodeHeader.getText().toString());
    }

    @Test
    public void appNameAndLinkOpenTheStoreFacebookYouTubeOrBrowser() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(idleUntil(() -> activity.appNameText.getText().length() > 0));
        assertEquals("SMS to TV", activity.appNameText.getText().toString());
        assertEquals("Get the app", activity.linkText.getText().toString().trim());

        // With the server's app-name item loaded, the link opens the app's store page.
        activity.linkText.performClick();
        assertEquals("market://details?id=com.garnono.pushmessage",
                shadowOf(activity).getNextStartedActivity().getDataString());

        String[] links = {"https://www.facebook.com/smstv", "https://www.youtube.com/watch?v=tv", "https://example.org/tv"};
        // Only the YouTube link is sent to one package; the others go to any app that can view
        // them.
        String[] packages = {null, "com.google.android.youtube", null};
        for (int i = 0; i < links.length; i++) {
            Intent opened = tapLink(activity, links[i]);
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(links[i], opened.getDataString());
            assertEquals(packages[i], opened.getPackage());
        }

        // Without the YouTube app, its link opens in the browser.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(links[1])), new ResolveInfo());
        // checkActivities(true) makes startActivity throw when no activity matches. Only the plain
        // view intent was given a match, so the YouTube-targeted intent fails and the app falls
        // back to the plain one.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent opened = tapLink(activity, links[1]);
        assertEquals(links[1], opened.getDataString());
        assertNull(opened.getPackage());
    }

    @Test
    public void messageWallShowsRowsAndTheTimerReloadsThemUntilDestroy() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView list = activity.messageList;
        // The list's adapter and the refresh timer both come from the first load, so the test
        // waits for both.
        assertTrue(idleUntil(() -> list.getAdapter() != null && activity.refreshTimer != null));
        CountDownTimer first = activity.refreshTimer;
        assertEquals("Welcome to SMS to TV", text(list, 0, R.id.meesageTV));
        assertEquals("0100 555 0101", text(list, 0, R.id.phoneTV));

        // Posted straight to the server, so only the timer's reload can bring it to the screen.
        // The 200 ms steps below reach the 5000 ms timer in 25 polls, well inside the ten-second
        // limit.
        api().postSurvey(new SurveyRequest("Ann", "0100 555 0199", "A new message")).execute();
        // The refresh timer runs for the server's messagestime (5000 ms) before it reloads.
        assertTrue(idleUntil(() -> "A new message".equals(text(list, 0, R.id.meesageTV)), Duration.ofMillis(200)));
        // The new message takes row 0, with its sender's phone beside it.
        assertEquals("0100 555 0199", text(list, 0, R.id.phoneTV));

        // A resume's reload replaces the timer, and destroy stops it: the wall is asked for no more.
        assertTrue(idleUntil(() -> activity.refreshTimer != first));
        CountDownTimer second = activity.refreshTimer;
        // Pause and then resume trigger a reload, which must replace the timer again.
        controller.pause().resume();
        assertTrue(idleUntil(() -> activity.refreshTimer != second));
        controller.pause().stop().destroy();
        // The request count is taken at destroy. 6 s of looper time is more than one 5000 ms
        // round, and the real second lets any stray request arrive before the count is taken
        // again.
        int asked = server.requests("/api/MessageInfo/SelectMessages");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Thread.sleep(1000);
        assertEquals(asked, server.requests("/api/MessageInfo/SelectMessages"));
    }

    @Test
    public void newsTickersShowTheirItemsWithoutEmptyOnesAndScrollUntilDestroy() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(idleUntil(() -> activity.newsBar2List.getAdapter() != null));

        // Each ticker shows two items from the server.
        assertEquals(2, activity.newsBar1List.getAdapter().getItemCount());
        assertEquals("Text your message to the short code", text(activity.newsBar1List, 0, R.id.tv_news_item));
        assertEquals("Messages show on the wall", text(activity.newsBar1List, 1, R.id.tv_news_item));
        assertEquals(2, activity.newsBar2List.getAdapter().getItemCount());
        assertEquals("Tonight: the match at nine", text(activity.newsBar2List, 1, R.id.tv_news_item));

        // A reload of the second ticker replaces the scroll timer, and destroy stops it: no timer
        // is left to finish and start another.
        activity.onNewsBarSecondLoaded(true, new ArrayList<>());
        CountDownTimer timer = activity.scrollTimer;
        controller.pause().stop().destroy();
        // 31 s of looper time would let a running timer finish and start another; finding the same
        // object afterwards shows none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertSame(timer, activity.scrollTimer);
    }

    @Test
    public void songPlaysLoopingUntilPause() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The player plays only after the song's link has come from the server and the player is
        // prepared.
        assertTrue(idleUntil(() -> activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()));
        MediaPlayer player = activity.mediaPlayer;
        assertTrue(player.isLooping());
        // songName holds the full song URL: the server's base plus /media/song.wav.
        assertEquals(System.getProperty("pushmessage.server") + "/media/song.wav", activity.songName);

        // A song that takes three seconds to buffer doesn't hold up the screen meanwhile.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 3000));
        SongResponse song = new SongResponse();
        song.songInfo = new SongResponse.SongInfo();
        song.songInfo.songLink = activity.songName;
        // A prepare that blocked the main thread would move this clock on by the 3000 ms, so an
        // unchanged uptime shows it did not block.
        long before = SystemClock.uptimeMillis();
        activity.onSongLoaded(true, song);
        assertEquals(before, SystemClock.uptimeMillis());
        assertTrue(idleUntil(() -> activity.mediaPlayer.isPlaying()));
        // onSongLoaded made a new player, so the pause check below applies to that one.
        player = activity.mediaPlayer;

        controller.pause();
        // Pause releases the player, leaving it in state END, and clears the field.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(activity.mediaPlayer);
    }

    @Test
    public void logoAndAdvertisingImagesArriveFromTheServer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView logo = activity.findViewById(R.id.placeholder_image);

        // The launcher icon (48 px) stands in until the server's 64 px logo arrives.
        assertTrue(idleUntil(() -> logo.getDrawable() != null && logo.getDrawable().getIntrinsicWidth() == 64
                && activity.firstAdvertiseImage.getDrawable() != null && activity.secondAdvertiseImage.getDrawable() != null));
    }

    @Test
    public void surveyNeedsAMessageThenPostsAndHides() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.addSurveyButton.performClick();
        assertEquals(View.VISIBLE, activity.surveyLayout.getVisibility());

        // An empty message is refused by the form with its own toast.
        activity.sendButton.performClick();
        assertEquals("Message is Required", ShadowToast.getTextOfLatestToast());

        activity.addSurveyButton.performClick();
        activity.nameInput.setText("Ann");
        activity.phoneInput.setText("0100 555 0199");
        activity.messageInput.setText("Hello TV");
        activity.sendButton.performClick();
        // The form hides as soon as the send is tapped, without waiting for the reply.
        assertEquals(View.GONE, activity.surveyLayout.getVisibility());
        // This polls the server's wall, not the screen. IOException is rethrown unchecked because
        // a BooleanSupplier can't throw it.
        assertTrue(idleUntil(() -> {
            try {
                ContactInfo top = wall().get(0);
                return "Hello TV".equals(top.title) && "0100 555 0199".equals(top.phone);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }));
        // Four: the three seeded messages plus this one.
        assertEquals(4, wall().size());
    }

    @Test
    public void shareOpensAChooserWithTheInvite() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.shareIcon.performClick();

        // The chooser is polled for, as it may start only after a server reply (the failure test
        // below shows a failed invite).
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose text is the invite.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Put your messages on our TV: get SMS to TV", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void offlineDialogOffersWifiSettingsAndGoesWhenTheNetworkComesBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The networks as they are at the start; setNetwork reuses their types.
        NetworkInfo[] online = cm.getAllNetworkInfo();
        // The device goes offline before launch, so the dialog shows during setup.
        setNetwork(cm, online, false);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.whoops), dialog.getTitleView().getText().toString());
        assertEquals(activity.getString(R.string.cancel), dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        // The positive button closes the dialog and opens the Wi-Fi settings.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // A broadcast while still offline brings up a new dialog object rather than showing the
        // same one.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != dialog));
        MaterialDialog again = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());

        setNetwork(cm, online, true);
        // Once online, the broadcast closes the dialog and lets the short code load.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(idleUntil(() -> !again.isShowing()));
        assertTrue(idleUntil(() -> activity.shortCodeText.getText().length() > 0));
    }

    @Test
    public void refusedSurveyAndFailedInviteShowAServerProblem() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Blank spaces get past the form's empty check, but the server refuses them, so the wall
        // stays at three.
        activity.messageInput.setText("   ");
        activity.sendButton.performClick();
        assertTrue(idleUntil(() -> "Server porblem try again".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(3, wall().size());

        // The toast text matches the earlier one, so a new toast can only be told apart by the
        // count.
        int shown = ShadowToast.shownToastCount();
        // Left pointing at port 9; the @After clears the property.
        System.setProperty("pushmessage.server", "http://127.0.0.1:9");
        activity.shareIcon.performClick();
        assertTrue(idleUntil(() -> ShadowToast.shownToastCount() > shown));
        assertEquals("Server porblem try again", ShadowToast.getTextOfLatestToast());
    }

    // Shows the app name with this link, taps the link and returns what it started.
    private static Intent tapLink(MainActivity activity, String link) {
        NewsResponse.NewsItem item = new NewsResponse.NewsItem();
        item.link = link;
        item.textLink = "link";
        activity.onAppNameLoaded(true, item);
        activity.linkText.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Replaces every network's info with one of the same type, subtype 0 and available, marked
     * connected or disconnected in both its detailed and plain state.
     */
    private static void setNetwork(ConnectivityManager cm, NetworkInfo[] networks, boolean connected) {
        for (NetworkInfo info : networks) {
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(
                    connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, true,
                    connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
    }
}

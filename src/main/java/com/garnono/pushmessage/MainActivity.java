/*
 * Runs a landscape, full-screen display screen that gets a Firebase device token and registers it
 * with the server to get a short code. The callbacks then form a chain: the short code leads to
 * the app name and link, which starts the message list, a looping song and the first news bar, and
 * the first news bar leads to the second. On failure, each callback repeats its own request; on
 * success, it moves the chain forward. The message list reloads on a server-given interval through
 * MessagesRefreshTimer, and one CountDownTimer keeps the news bars and messages scrolling.
 * Connectivity changes arrive through ConnectionMonitor, and the lifecycle methods release the
 * player and cancel the timers.
 */
package com.garnono.pushmessage;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.garnono.pushmessage.adapters.FirstNewsAdapter;
import com.garnono.pushmessage.adapters.MessageAdapter;
import com.garnono.pushmessage.adapters.SecondNewsAdapter;
import com.garnono.pushmessage.models.ContactInfo;
import com.garnono.pushmessage.models.InviteFriendResponse;
import com.garnono.pushmessage.models.MessageResponse;
import com.garnono.pushmessage.models.MessagesTimeResponse;
import com.garnono.pushmessage.models.NewsResponse;
import com.garnono.pushmessage.models.ShortcodeResponse;
import com.garnono.pushmessage.models.SongResponse;
import com.garnono.pushmessage.models.SurveyRequest;
import com.garnono.pushmessage.ui.ConnectionMonitor;
import com.garnono.pushmessage.ui.DialogUtilsKt;
import com.garnono.pushmessage.ui.ImageLoaders.NoOpRequestListener;
import com.garnono.pushmessage.ui.ImageLoaders.PlaceholderImageTarget;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements MessageCallback, ConnectionMonitor.ConnectionListener {
    FrameLayout placeholderLayout;
    ImageView placeholderImage;
    ImageView firstAdvertiseImage, secondAdvertiseImage;
    TextView shortCodeHeader;
    TextView shortCodeText;
    TextView appNameText;
    TextView linkText;
    ProgressBar progressBar;
    LinearLayout surveyLayout;
    AppCompatButton sendButton;
    AppCompatButton addSurveyButton;
    TextInputEditText nameInput;
    TextInputEditText phoneInput;
    TextInputEditText messageInput;
    RecyclerView messageList;
    RecyclerView newsBar1List;
    RecyclerView newsBar2List;
    ImageView shareIcon;
    /**
     * True between onStart and onStop, and onSongLoaded starts playback only while it is set.
     * Because it is static, every instance of this activity shares it.
     */
    static boolean isStarted;
    String mobileName;
    CountDownTimer scrollTimer;
    CountDownTimer refreshTimer;
    MessageFetcher presenter;
    String songName, deviceToken;
    MediaPlayer mediaPlayer;
    ConnectionMonitor connectionMonitor;
    /**
     * Cleared by the first refreshContent that requests a token; after that, every full refresh
     * asks Firebase for the token again.
     */
    Boolean firstRun = true;
    /**
     * Lets sendDeviceToken send one short-code request; it stays set until a failed short-code
     * reply or onSongLoaded clears it.
     */
    Boolean tokenSent = false;
    private MessageAdapter messageAdapter;
    private FirstNewsAdapter newsBar1Adapter;
    private SecondNewsAdapter newsBar2Adapter;
    /**
     * The last offline dialog shown. When it is non-null, coming back online dismisses it and runs
     * a full refresh.
     */
    private MaterialDialog wifiDialog;

    private static String facebookLink(Context context, String url) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo("com.facebook.katana", 0);
            return "fb://facewebmodal/f?href=" + url;
        } catch (PackageManager.NameNotFoundException e) {
            return url; //normal web url
        }
    }

    /**
     * Only starts the invite-link request; the share sheet opens later, in onInviteFriendLoaded.
     */
    private void onShareClicked(View v) {
        presenter.loadInviteFriendLink(getApplicationContext());
    }

    /**
     * Gives a list a horizontal layout that stacks from the end, so a bar starts at its last item
     * and the scroll timer moves it leftward. A null list is skipped. The message list gets this
     * too, but onMessagesLoaded later replaces its manager.
     */
    private static void setupRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
            linearLayoutManager.setReverseLayout(false);
            linearLayoutManager.setStackFromEnd(true);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * The cancel action of the offline dialog; it takes no step of its own.
     */
    private static void ignoreDialog(MaterialDialog dialog, DialogAction action) {
    }

    /**
     * Completion handler for the Firebase instance ID request. On failure it only logs and leaves
     * deviceToken unchanged. On success it stores the token and passes it on through
     * sendDeviceToken.
     */
    private void onTokenComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            Log.e("///// Firebase ", "getInstanceId failed", task.getException());
            return;
        }

        // Get token
        String token = task.getResult().getToken();
        Log.d("Message ", getString(R.string.msg_token_fmt, token));
        deviceToken = token;
        sendDeviceToken();

    }

    /**
     * Picks how to open a news link from its text. Play Store links go to the store app, Facebook
     * links go to the Facebook app when it is installed, YouTube links are pinned to the YouTube
     * app, and anything else opens as a plain view intent.
     */
    private void openLink(NewsResponse.NewsItem info, View v) {
        Intent linkIntent;
        if (info.link.contains("play.google") && info.link.contains("id=")) {
            // Takes the text after the first "id=" as the package name. For
            // .../details?id=com.example.app that is com.example.app, but any query parameters
            // that follow stay attached.
            String[] parts = info.link.split("id=");
            String packageName = parts[1];
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName)));
                return;
            } catch (android.content.ActivityNotFoundException anfe) {
                linkIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(info.link));
            }
        } else if (info.link.contains("www.facebook.com")) {
            linkIntent = new Intent(Intent.ACTION_VIEW);
            linkIntent.setData(Uri.parse(facebookLink(this, info.link)));
        } else if (info.link.contains("www.youtube.com")) {
            linkIntent = new Intent(Intent.ACTION_VIEW);
            linkIntent.setData(Uri.parse(info.link));
            linkIntent.setPackage("com.google.android.youtube");
        } else {
            linkIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(info.link));
        }
        try {
            startActivity(linkIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(linkIntent.setPackage(null));
        }
    }

    /**
     * Called on resume and when connectivity returns. The firstRun parameter shadows the field,
     * and callers pass the field itself. When offline, it shows the Wi-Fi dialog instead of
     * loading.
     */
    private void refreshContent(Boolean fullRefresh, Boolean firstRun) {
        if (ApiUtils.isNetworkConnected(this)) {
            if (wifiDialog != null) {
                wifiDialog.dismiss();
            }
            mobileName = android.os.Build.MODEL;
            // Trace: on the first resume deviceToken is null and firstRun is true, so this branch
            // runs and clears the field. Later resumes pass fullRefresh true with firstRun false,
            // so it runs again on every resume.
            if ((deviceToken == null && firstRun) || (fullRefresh && !firstRun)) {
                this.firstRun = false;
                FirebaseApp.initializeApp(this);
                FirebaseMessaging.getInstance().subscribeToTopic("SmsTv");
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(this::onTokenComplete);
            }
            FirebaseMessaging.getInstance().isAutoInitEnabled();
            // The logo and both advertisement images skip the disk and memory caches, so every
            // refresh downloads them again and picks up changes on the server. Any exception while
            // building these requests is swallowed.
            try {
                // Logo with cross-fade, launcher icon as placeholder, fallback and error image
                RequestBuilder<Drawable> logoRequest = Glide.with(placeholderLayout.getContext().getApplicationContext())
                        .load(ApiUtils.serverUrl("http://203.0.113.10:2222/api/settings/logo"))
                        .transition(DrawableTransitionOptions.withCrossFade());
                // CenterCrop followed by CircleCrop fits the logo into a circle. The launcher icon
                // is shown while loading, for a null model and on error.
                RequestOptions logoOptions = new RequestOptions()
                        .transforms(new CenterCrop(), new CircleCrop())
                        .placeholder(R.mipmap.ic_launcher)
                        .fallback(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher);
                // The image goes to a PlaceholderImageTarget built around placeholderLayout rather
                // than straight into an ImageView.
                logoRequest.apply(logoOptions)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .listener(new NoOpRequestListener())
                        .into(new PlaceholderImageTarget(placeholderLayout));

                Glide.with(this).load(ApiUtils.serverUrl("http://203.0.113.10:2222/api/settings/FirstAdvertise"))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(firstAdvertiseImage);

                Glide.with(this).load(ApiUtils.serverUrl("http://203.0.113.10:2222/api/settings/SecondAdvertise"))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(secondAdvertiseImage);
            } catch (Exception ex) {
            }
        } else {
            // Offline: reuses the connectivity handler to show the offline dialog.
            onWifiStateChanged(false);
        }
    }

    /**
     * Posts the survey only when a message is entered and the device is online; name and phone may
     * be empty. The reply goes only to ErrorLogCallback. The form is hidden in every case,
     * including after the empty-message toast and when offline without sending, and the typed text
     * stays in the fields.
     */
    private void onSendSurvey(View view) {
        if (messageInput.getText().toString().isEmpty()) {
            Toast.makeText(this, "Message is Required", Toast.LENGTH_SHORT).show();
        } else {
            String name = nameInput.getText().toString();
            String phone = phoneInput.getText().toString();
            String message = messageInput.getText().toString();
            if (ApiUtils.isNetworkConnected(this)) {
                SurveyRequest request = new SurveyRequest(name, phone, message);
                ApiUtils.logJson("/////survey ", request);
                ApiUtils.buildRetrofit().create(MessageApi.class).postSurvey(request)
                        .enqueue(new ErrorLogCallback(presenter));
            }
        }
        surveyLayout.setVisibility(View.GONE);
    }

    /**
     * The positive action of the offline dialog: closes it and opens the system Wi-Fi settings.
     */
    private void onOpenWifiSettings(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
        startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
    }

    private void onAddSurvey(View view) {
        surveyLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Sends the token and the device model as request headers to get the short code. The flag is
     * set before the network check, so when offline nothing is sent, and later calls also return
     * early until something clears tokenSent.
     */
    private void sendDeviceToken() {
        if (!tokenSent) {
            tokenSent = true;
            if (ApiUtils.isNetworkConnected(this)) {
                Log.e("///", "/// " + mobileName);
                ApiUtils.buildRetrofit().create(MessageApi.class).getShortCodeMessage(deviceToken, mobileName)
                        .enqueue(new ShortCodeCallback(presenter));
            }
        }
    }

    /**
     * Cancels any running scroll timer so only one drives the lists. Every 100 ms, both news bars
     * then move 20 px left and the message list 20 px down, about 200 px per second. After 30 s
     * (300 ticks), onFinish starts a fresh timer, so scrolling continues until the timer is
     * cancelled.
     */
    private void startScrollTimer() {
        if (scrollTimer != null) {
            scrollTimer.cancel();
        }
        scrollTimer = new CountDownTimer(30000, 100) {
            public void onTick(long millisUntilFinished) {
                newsBar1List.smoothScrollBy(-20, 0);
                newsBar2List.smoothScrollBy(-20, 0);
                messageList.smoothScrollBy(0, 20);
            }

            public void onFinish() {
                Log.e("/////", "//////// finish ");
                startScrollTimer();
            }
        };
        scrollTimer.start();
    }

    /**
     * Shares the invite text through the system chooser, as both subject and body. A failed load
     * requests the link again at once, and an exception while launching the chooser is ignored.
     */
    @Override
    public final void onInviteFriendLoaded(Boolean succ, InviteFriendResponse.InviteFriendItem data) {
        if (succ) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, data.content);
                shareIntent.putExtra(Intent.EXTRA_TEXT, data.content);
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception e) {

            }
        } else {
            presenter.loadInviteFriendLink(this);
        }
    }

    /**
     * Shows the short code under its header, hides the progress bar and loads the app name as the
     * next step. On failure it clears tokenSent so sendDeviceToken can send the request again
     * immediately.
     */
    @Override
    public final void onShortCodeLoaded(Boolean succ, ShortcodeResponse.ShortcodeItem shortcode) {
        if (succ) {
            shortCodeHeader.setText(shortcode.content);
            shortCodeText.setText(shortcode.code);
            progressBar.setVisibility(View.GONE);
            presenter.loadAppName(this);
        } else {
            tokenSent = false;
            sendDeviceToken();
        }
    }

    /**
     * Shows the app name and a link line, then starts three independent loads: messages, song and
     * the first news bar. A failure requests the app name again.
     */
    @Override
    public final void onAppNameLoaded(Boolean succ, NewsResponse.NewsItem newsItem) {
        if (succ) {
            appNameText.setText(newsItem.app);
            linkText.setClickable(true);
            linkText.setMovementMethod(LinkMovementMethod.getInstance());
            // Wraps textLink in an anchor so that Html renders it in link style; the click
            // listener and openLink decide where it leads, not the href.
            String text = "<a href=" + "''" + "> " + newsItem.textLink + " </a>";
            linkText.setText(Html.fromHtml(text));
            linkText.setOnClickListener(v -> openLink(newsItem, v));
            progressBar.setVisibility(View.VISIBLE);
            presenter.loadDataMessages(this);
            presenter.loadSong(this);
            presenter.loadNewsBar(this);
        } else {
            presenter.loadAppName(this);
        }
    }

    /**
     * Starts a MessagesRefreshTimer whose length is the server's showTime in milliseconds, so
     * 60000 reloads the messages after one minute. That reload succeeds into onMessagesLoaded,
     * which asks for the time again, making a repeating cycle. Cancelling the previous timer first
     * keeps only one cycle running.
     */
    @Override
    public final void onMessagesTimeLoaded(Boolean succ, MessagesTimeResponse timeResponse) {
        if (succ) {
            long showTime = timeResponse.messagesTime.showTime;
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            refreshTimer = new MessagesRefreshTimer(this, showTime).start();
        } else {
            presenter.loadMessagesTime(this);
        }
    }

    /**
     * Plays the song link in a loop, but only while the activity is started; otherwise a
     * successful result is dropped. Any earlier player is stopped and released before a new one is
     * built. Playback begins in the prepared listener once asynchronous preparation ends, and
     * setup errors are only printed. Clearing tokenSent here lets the next token completion send
     * the token again.
     */
    @Override
    public final void onSongLoaded(Boolean succ, SongResponse songResponse) {
        Log.e("///", "//// start song");
        if (succ) {
            if (isStarted) {
                songName = songResponse.songInfo.songLink;
                try {
                    Log.e("startSong", "name " + songName);
                    tokenSent = false;
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                    }
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(songName);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            presenter.loadSong(this);
        }
    }

    /**
     * Binds the message list, hides the progress bar and asks for the refresh interval that
     * schedules the next reload. A failure retries the message load straight away.
     */
    @Override
    public final void onMessagesLoaded(Boolean succ, List<ContactInfo> items) {
        if (succ) {
            // Appends the list to itself four times, changing the caller's list in place. For an
            // ArrayList each call doubles it, so 3 contacts become 48 rows for the scroller.
            items.addAll(items);
            items.addAll(items);
            items.addAll(items);
            items.addAll(items);
            messageAdapter = new MessageAdapter(this, items);
            messageList.setAdapter(messageAdapter);
            // Replaces the horizontal manager from setupRecyclerView with a one-column grid, so
            // messages run vertically and the timer's vertical scroll moves them.
            messageList.setLayoutManager(new GridLayoutManager(this, 1));
            messageAdapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            presenter.loadMessagesTime(this);
        } else {
            presenter.loadDataMessages(this);
        }
    }

    /**
     * Offline, each report shows a new dialog offering Wi-Fi settings or cancel, and wifiDialog
     * keeps only the latest. Online, it refreshes only if a dialog had been shown, so normal
     * startup relies on onResume instead.
     */
    @Override
    public final void onWifiStateChanged(boolean isOnline) {
        Log.e("//// wifi ", "  "+isOnline);
        if (!isOnline) {
            wifiDialog = DialogUtilsKt.showDialogWithIcon(this, this.getString(R.string.whoops), getString(R.string.wifi_off), this.getString(R.string.connect_to_internet), (dialog, which) -> {
                this.onOpenWifiSettings(dialog, which);
            }, getString(R.string.cancel), (dialog, which) -> {
                ignoreDialog(dialog, which);
            });
        } else {
            if (wifiDialog != null) {
                wifiDialog.dismiss();
                refreshContent(true, firstRun);
            }

        }
    }

    /**
     * Fills the first news bar with the non-empty item texts, starts it at the last item and then
     * loads the second bar.
     */
    @Override
    public final void onNewsBarLoaded(Boolean succ, List<MessageResponse.MessageItem> items) {
        if (succ) {
            List<String> strings = new ArrayList<>();
            for (int i = 0; i <= items.size() - 1; i++) {
                if (!items.get(i).content.isEmpty()) {
                    strings.add(items.get(i).content);
                }
            }
            newsBar1Adapter = new FirstNewsAdapter(this, strings);
            newsBar1List.setAdapter(newsBar1Adapter);
            // Removes old listeners and stops any scroll before rebinding, so only the listener
            // added below watches the new list.
            newsBar1List.clearOnScrollListeners();
            newsBar1List.stopScroll();
            newsBar1Adapter.notifyDataSetChanged();
            newsBar1List.scrollToPosition(strings.size() - 1);
            newsBar1List.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When the bar can no longer scroll left, the original items are appended to
                    // themselves nine times (512 copies for an ArrayList) and the bar is rebuilt
                    // from its new end. This call also runs loadNewsBarSecond again.
                    if (!recyclerView.canScrollHorizontally(-1)) {

                        items.addAll(items);
                        items.addAll(items);
                        items.addAll(items);
                        items.addAll(items);
                        items.addAll(items);
                        items.addAll(items);
                        items.addAll(items);
                        items.addAll(items);
                        items.addAll(items);
                        MainActivity.this.onNewsBarLoaded(true, items);
                        // This also removes the listener the rebuild just added, so the bar is
                        // enlarged at most once per load.
                        newsBar1List.clearOnScrollListeners();

                    }
                }
            });
            presenter.loadNewsBarSecond(this);
        } else {
            presenter.loadNewsBar(this);
        }
    }

    /**
     * Works like the first bar but for the second one. At the left end it uses eight self-appends
     * (256 copies for an ArrayList) before rebuilding.
     */
    @Override
    public final void onNewsBarSecondLoaded(Boolean succ, List<MessageResponse.MessageItem> items) {
        if (succ) {
            List<String> strings = new ArrayList<>();
            for (int i = 0; i <= items.size() - 1; i++) {
                if (!items.get(i).content.isEmpty()) {
                    strings.add(items.get(i).content);
                }
            }
            newsBar2Adapter = new SecondNewsAdapter(this, strings);
            newsBar2List.setAdapter(newsBar2Adapter);
            newsBar2List.clearOnScrollListeners();
            newsBar2List.stopScroll();
            newsBar2Adapter.notifyDataSetChanged();
            newsBar2List.scrollToPosition(strings.size() - 1);
            newsBar2List.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (!recyclerView.canScrollHorizontally(-1)) {
                        items.addAll(items);
                        items.addAll(items);
                        items.addAll(items);
                        items.addAll(items);
                        items.addAll(items);
                        items.addAll(items);
                        items.addAll(items);
                        items.addAll(items);
                        MainActivity.this.onNewsBarSecondLoaded(true, items);
                        newsBar2List.clearOnScrollListeners();
                    }
                }
            });
            // Scrolling starts only after both bars are bound, and each rebuild of the second bar
            // restarts the 30-second cycle.
            startScrollTimer();
        } else {
            presenter.loadNewsBarSecond(this);
        }

    }

    /**
     * Shows a short toast and hides the progress bar; no retry is made here.
     */
    @Override
    public final void onError() {
        Toast.makeText(this, "Server porblem try again", Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Locks landscape, goes full screen and initialises Firebase, then registers the connectivity
     * receiver, binds the views and sets up the lists before creating the MessageFetcher. Nothing
     * is fetched here; loading starts in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_main);
        ApiUtils.setFullScreen(this);
        FirebaseApp.initializeApp(this);
        Log.e("/// ", " // onCreate");
        // A player exists from the start, so onPause and onDestroy can release it; onSongLoaded
        // replaces it later.
        mediaPlayer = new MediaPlayer();
        connectionMonitor = new ConnectionMonitor(this, this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered here and unregistered in onDestroy.
        connectionMonitor.context.registerReceiver(connectionMonitor.receiver, filter);
        placeholderLayout = findViewById(R.id.placeholder);
        placeholderImage = findViewById(R.id.placeholder_image);
        shortCodeHeader = findViewById(R.id.tv_short_code_header);
        shortCodeText = findViewById(R.id.tv_short_code_message);
        appNameText = findViewById(R.id.tv_app_name);
        linkText = findViewById(R.id.tv_link_text);
        progressBar = findViewById(R.id.myProgress);
        surveyLayout = findViewById(R.id.survey_layout);
        sendButton = findViewById(R.id.btn_send);
        addSurveyButton = findViewById(R.id.btn_add_survey);
        nameInput = findViewById(R.id.et_name);
        phoneInput = findViewById(R.id.et_phone);
        messageInput = findViewById(R.id.et_message);
        messageList = findViewById(R.id.recycleMessage);
        newsBar1List = findViewById(R.id.news_1_list);
        newsBar2List = findViewById(R.id.news_2_list);
        firstAdvertiseImage = findViewById(R.id.advertise_first_image);
        secondAdvertiseImage = findViewById(R.id.advertise_second_image);
        setupRecyclerView(newsBar1List);
        setupRecyclerView(newsBar2List);
        setupRecyclerView(messageList);
        presenter = new MessageFetcher(this, this);
        addSurveyButton.setOnClickListener(view -> onAddSurvey(view));
        sendButton.setOnClickListener(view -> onSendSurvey(view));
        shareIcon = findViewById(R.id.btn_share_icon);
        shareIcon.setOnClickListener(view -> onShareClicked(view));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("/// ", "onDestroy");
        try {
            // Wrapped because unregisterReceiver throws when the receiver is no longer registered.
            connectionMonitor.context.unregisterReceiver(connectionMonitor.receiver);
        } catch (Exception ignored) {
        }
        if (scrollTimer != null) {
            scrollTimer.cancel();
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        if (mediaPlayer != null) {
            songName = null;
            mediaPlayer.release();
            mediaPlayer = null;
            scrollTimer = null;
        }
    }

    /**
     * Stops the song by releasing the player. A new player is created only when onSongLoaded
     * arrives while the activity is started.
     */
    @Override
    public void onPause() {
        Log.e("/// ", " // onPause");
        super.onPause();
        isStarted = false;
        if (mediaPlayer != null) {
            songName = null;
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("OnResume", "onResume");
        // Every resume runs a full refresh, which restarts the whole load chain.
        refreshContent(true, firstRun);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super also drops the saved view state, so a recreated activity restores
        // nothing and reloads from the server.
        outState.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("/// ", " // onStart");
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
        Log.e("/// ", " // onStop");
    }
}

package com.garnono.pushmessage;

import static com.garnono.pushmessage.Host.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.garnono.pushmessage.backgroundServices.LoadImageWorker;
import com.garnono.pushmessage.networking.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pushserver.PushServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private Context context;

    @Before
    public void startWorkManager() {
        // On a device WorkManager's own initializer does this; here the host does, for each app.
        context = RuntimeEnvironment.getApplication();
        // Runnable::run does each task at once on the caller's thread, so queued work needs no
        // thread pool to finish.
        Configuration configuration = new Configuration.Builder().setExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    @After
    public void stopWorkManager() {
        // Clearing the delegate keeps the next test from seeing this test's WorkManager or its
        // queue.
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void pushMessageShowsItsDataAndNotificationPartsAsNotifications() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A message with both a data part and a notification part, so each part should become its
        // own notification.
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Data title", "body", "Data body"),
                new RemoteMessage.Notification("Shown title", "Shown body")));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This polls rather than checking once, as the notifications may be posted after
        // onMessageReceived returns.
        assertTrue(idleUntil(() -> shadowOf(manager).getAllNotifications().size() == 2));
        // The notifications are compared as a set of "title: text" strings, so the order they were
        // posted in is not checked.
        Set<String> shown = new HashSet<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            shown.add(notification.extras.getString(Notification.EXTRA_TITLE) + ": "
                    + notification.extras.getString(Notification.EXTRA_TEXT));
        }
        assertEquals(Set.of("Data title: Data body", "Shown title: Shown body"), shown);
    }

    @Test
    public void loadImageWorkerLoadsItsImageUrl() throws Exception {
        PushServer server = Host.startServer();
        try {
            String path = "/api/settings/FirstAdvertise";
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LoadImageWorker.class)
                    .setInputData(new Data.Builder().putString("imageUrl", System.getProperty("pushmessage.server") + path).build())
                    .build();
            WorkManager workManager = WorkManager.getInstance(context);
            workManager.enqueue(request);

            // Exactly one request for the path shows the worker fetched its URL once; it does not
            // show that the image decoded.
            assertTrue(idleUntil(() -> server.requests(path) == 1));
            // get() waits on the future for the work's stored state.
            WorkInfo info = workManager.getWorkInfoById(request.getId()).get();
            assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        } finally {
            Host.stopServer(server);
        }
    }
}

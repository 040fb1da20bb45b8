/*
 * Turns each incoming Firebase Cloud Messaging push into background work. The title and body are
 * copied into WorkManager input data under "messageTitle" and "messageContent", and a one-time
 * MessageWorker is enqueued with that data. The data-payload check and the notification-payload
 * check are independent, so a message that passes both enqueues two workers. A token refresh only
 * writes a log line.
 */
package com.garnono.pushmessage.networking;

import android.util.Log;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.google.gson.Gson;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private Gson gson;

    public MyFirebaseMessagingService(){
        gson = new Gson();
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // Check if message contains a data payload.
        if (message.getData() != null) {
            // Enqueue a MessageWorker with the message title and content
            Data.Builder builder = new Data.Builder();
            // Map.get returns null for a missing "title" or "body" key, so the worker can receive
            // null values under these names.
            builder.putString("messageTitle",message.getData().get("title"));
            builder.putString("messageContent",message.getData().get("body"));
            WorkRequest request = new OneTimeWorkRequest.Builder(MessageWorker.class).setInputData(builder.build()).build();
            WorkManager.getInstance().enqueue(request);
        }

        // Check if message contains a notification payload.
        if (message.getNotification() != null) {
            // Enqueue a MessageWorker with the message title and content
            Data.Builder builder = new Data.Builder();
            // getTitle and getBody can be null when the notification has no title or body.
            builder.putString("messageTitle",message.getNotification().getTitle());
            builder.putString("messageContent",message.getNotification().getBody());
            WorkRequest request = new OneTimeWorkRequest.Builder(MessageWorker.class).setInputData(builder.build()).build();
            WorkManager.getInstance().enqueue(request);
        }

    }

    @Override
    public final void onNewToken(String token) {
        // The token itself is neither logged nor kept here.
        Log.e("MyFirebaseMsgService", "////// Refreshed token");
    }
}

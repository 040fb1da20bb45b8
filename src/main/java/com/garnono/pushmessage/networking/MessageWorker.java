/*
 * Turns one work request into a notification. It reads the title and content from the input data,
 * makes sure the channel exists, posts the notification and always reports success. Nothing is
 * retried or reported as failure, even when the keys are absent.
 */
package com.garnono.pushmessage.networking;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.garnono.pushmessage.R;

/**
 * Shows a push message's title and content as a notification.
 */
public final class MessageWorker extends Worker {
    private static final String CHANNEL_ID = "push_messages";

    public MessageWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        // A key missing from the input data gives null, so the notification then has no title or
        // text.
        String title = getInputData().getString("messageTitle");
        String content = getInputData().getString("messageContent");
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0. Registering the same channel id on every run does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getApplicationContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        // The id comes from the work request's UUID, so two requests (a push message's two parts,
        // say) give two notifications instead of one replacing the other.
        manager.notify(getId().hashCode(), notification.build());
        return ListenableWorker.Result.success();
    }
}

package com.garnono.pushmessage.networking;

import android.util.Log;

import androidx.work.e;
import androidx.work.j;
import androidx.work.o;
import androidx.work.p;

import com.google.b.f;
import com.google.firebase.messaging.b_2;

public class MyFirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private f gson;

    public MyFirebaseMessagingService(){
        gson = new f();
    }

    /**
     * Each payload present enqueues its own MessageWorker, so a message with both data and
     * notification parts yields two workers.
     */
    @Override
    public final void a(b_2 message) {
        // Check if message contains a data payload.
        if (message.a() != null) {
            // Enqueue a MessageWorker with the message title and content
            e.a_2 builder = new e.a_2();
            // A missing "title" or "body" key is passed on as null.
            builder.a("messageTitle",(String) message.a().get("title"));
            builder.a("messageContent",(String) message.a().get("body"));
            p request = new j.a_2(MessageWorker.class).a(builder.a()).c();
            o.a().a(request);
        }

        // Check if message contains a notification payload.
        if (message.b() != null) {
            // Enqueue a MessageWorker with the message title and content
            e.a_2 builder = new e.a_2();
            builder.a("messageTitle",message.b().a);
            builder.a("messageContent",message.b().b);
            p request = new j.a_2(MessageWorker.class).a(builder.a()).c();
            o.a().a(request);
        }

    }

    @Override
    public final void a(String token) {
        // Only the event is logged; the token value is not.
        Log.e("MyFirebaseMsgService", "////// Refreshed token");
    }
}

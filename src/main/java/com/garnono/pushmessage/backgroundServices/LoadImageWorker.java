/*
 * Background work that reads the "imageUrl" input value and hands it to Glide as a bitmap load
 * using the application context.
 */
package com.garnono.pushmessage.backgroundServices;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;

public final class LoadImageWorker extends Worker {

    private String imageUrl;

    public LoadImageWorker(Context context, WorkerParameters workerParams){
        super(context, workerParams);
        imageUrl="";
    }

    @Override
    public final ListenableWorker.Result doWork() {
        imageUrl = String.valueOf(getInputData().getString("imageUrl"));
        // Starts a Glide load of imageUrl without waiting for it
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(imageUrl)
                .submit();
        // Success is reported whatever happens to the load, because the target returned by
        // submit() is discarded and never checked.
        return ListenableWorker.Result.success();
    }
}

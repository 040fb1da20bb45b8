/*
 * Turns any broadcast its receiver gets into a connected-or-not answer for the listener, asked of
 * ApiUtils rather than read from the intent; the caller registers and unregisters the receiver
 * itself.
 */
package com.garnono.pushmessage.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnono.pushmessage.ApiUtils;

/**
 * Holds a receiver for connectivity changes; whoever registers it hears whether the network is up.
 */
public final class ConnectionMonitor {
    public final Context context;
    public final BroadcastReceiver receiver;

    public ConnectionMonitor(Context context, ConnectionListener listener) {
        this.context = context;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                // Asks with the constructor's context, not the one the broadcast arrives with.
                listener.onWifiStateChanged(ApiUtils.isNetworkConnected(context));
            }
        };
    }

    public interface ConnectionListener {
        void onWifiStateChanged(boolean isOnline);
    }
}

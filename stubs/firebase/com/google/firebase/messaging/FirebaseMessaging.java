// Stand-in for Firebase's FirebaseMessaging (Firebase needs Google's servers): a topic
// subscription has no server to reach here, and auto-init is on, as Firebase's default is.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }

    /**
     * Fixed here; Firebase reads this setting from the manifest or its stored preference.
     */
    public boolean isAutoInitEnabled() {
        return true;
    }
}

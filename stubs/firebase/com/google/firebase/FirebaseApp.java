// Stand-in for Firebase's FirebaseApp: Firebase needs Google's servers, which can't be had here.
// Only what this app calls: initializeApp(Context), which here has nothing to set up.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    /**
     * The context is ignored here; Firebase's own initializeApp reads the app's options through
     * it.
     */
    public static FirebaseApp initializeApp(Context context) {
        return INSTANCE;
    }
}

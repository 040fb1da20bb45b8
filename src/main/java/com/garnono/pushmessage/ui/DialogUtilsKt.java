package com.garnono.pushmessage.ui;

import android.app.Activity;

import com.afollestad.materialdialogs.f;

public final class DialogUtilsKt {

    /**
     * Builds and shows the dialog in one step, so the returned f is already showing.
     */
    public static final f showDialogWithIcon(
            Activity activity,
            String title,
            String message,
            String positiveMessage,
            f.i positiveCallback,
            String iconUrl,
            f.i negativeCallback) {

        f.a_2 dialog = new f.a_2(activity)
                .a(title)
                .b(message)
                .e()
                .c(positiveMessage)
                .a(com.afollestad.materialdialogs.e.CENTER)
                .c(com.afollestad.materialdialogs.e.CENTER)
                .b(com.afollestad.materialdialogs.e.CENTER)
                .a(positiveCallback).c()
                .d().b(negativeCallback).b()
                .f();
        // Only set when a value is given
        if (iconUrl != null) {
            dialog.d(iconUrl);
        }
        // When given, the icon is applied before show(), never after.
        f dialogUtilsKt = dialog.show();
        return dialogUtilsKt;
    }

}

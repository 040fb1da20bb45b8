package com.garnono.pushmessage.ui;

import android.app.Activity;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogUtilsKt {

    /**
     * Builds and shows the dialog in one step, so the returned MaterialDialog is already showing.
     */
    public static final MaterialDialog showDialogWithIcon(
            Activity activity,
            String title,
            String message,
            String positiveMessage,
            MaterialDialog.SingleButtonCallback positiveCallback,
            String negativeMessage,
            MaterialDialog.SingleButtonCallback negativeCallback) {

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(activity)
                .title(title)
                .content(message)
                .cancelable(false)
                .positiveText(positiveMessage)
                .titleGravity(GravityEnum.CENTER)
                .buttonsGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.CENTER)
                .onPositive(positiveCallback)
                .onNegative(negativeCallback);
        // Only set when a value is given
        if (negativeMessage != null) {
            dialog.negativeText(negativeMessage);
        }
        // When given, the negative button's label is set before show(), never after.
        return dialog.show();
    }

}

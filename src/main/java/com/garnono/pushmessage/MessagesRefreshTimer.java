/*
 * One-shot timer that waits the given milliseconds with one-second ticks that do nothing. It then
 * shows the progress bar and reloads messages through the activity's presenter.
 */
package com.garnono.pushmessage;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

final class MessagesRefreshTimer extends CountDownTimer {
   final MainActivity activity;

   public final void onTick(long millisUntilFinished) {
   }

   MessagesRefreshTimer(MainActivity activity, long millisInFuture) {
      super(millisInFuture, 1000L);
      this.activity = activity;
   }

   public final void onFinish() {
      Log.e("/////", "//////// refresh messages  ");
      this.activity.progressBar.setVisibility(View.VISIBLE);
      this.activity.presenter.loadDataMessages(this.activity.getApplicationContext());
   }
}

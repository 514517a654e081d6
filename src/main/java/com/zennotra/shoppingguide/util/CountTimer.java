/*
 * A countdown that posts a runnable to a main-looper Handler, so onTick and onFinish come on the
 * main thread whenever the countdown runs through that runnable. start fixes an end time on the
 * elapsed-realtime clock. Each tick recomputes the time left from that end time, reports it and
 * reschedules itself, and onFinish is called once time runs out. cancel sets a flag and removes
 * the pending tick.
 */
package com.zennotra.shoppingguide.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

// 倒计时，同 android.os.CountDownTimer（主线程回调）
public abstract class CountTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private long stopTimeInFuture;
    private boolean cancelled;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            // Time left is measured against the fixed end time on each run, so a late run reports
            // the true remaining time and the finish time does not drift.
            long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                onFinish();
                return;
            }
            onTick(millisLeft);
            // The last wait is cut to the remaining time. With 2500 ms left and a 1000 ms
            // interval, ticks report about 2500, 1500 and 500, and the next run finds 0 or less
            // and calls onFinish.
            handler.postDelayed(this, Math.min(millisLeft, countDownInterval));
        }
    };

    public CountTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void start() {
        cancelled = false;
        // A zero or negative duration calls onFinish at once, inside start, with no onTick.
        if (millisInFuture <= 0) {
            onFinish();
            return;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
    }

    public void cancel() {
        // Calling cancel from inside onTick cannot remove the tick that reposts itself right
        // after; the flag makes that reposted run return without calling anything.
        cancelled = true;
        handler.removeCallbacks(tick);
    }
}

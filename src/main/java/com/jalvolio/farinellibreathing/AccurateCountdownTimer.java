package com.jalvolio.farinellibreathing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Schedule a countdown until a time in the future, with
 * regular notifications on intervals along the way.
 * <p>
 * Example of showing a 50 second countdown in a text field:
 * <p>
 * <pre class="prettyprint">
 * new AccurateCountdownTimer(50000, 1000) {
 *
 *     public void onTick(long millisUntilFinished) {
 *         mTextField.setText("seconds remaining: " + millisUntilFinished / 1000);
 *     }
 *
 *     public void onFinish() {
 *         mTextField.setText("done!");
 *     }
 *  }.start();
 * </pre>
 * <p>
 * The calls to {@link #onTick(long)} are synchronized to this object so that
 * one call to {@link #onTick(long)} won't ever occur before the previous
 * callback is complete.  This is only relevant when the implementation of
 * {@link #onTick(long)} takes an amount of time to execute that is significant
 * compared to the countdown interval.
 */
public abstract class AccurateCountdownTimer {

    /**
     * The duration of the countdown in millis.
     */
    private final long mMillisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    private final long mCountdownInterval;

    /**
     * Absolute uptime at which the countdown ends; set by start().
     */
    private long mStopTimeInFuture;

    /**
     * boolean representing if the timer was cancelled
     */
    private boolean mCancelled = false;

    /**
     * Uptime of the next tick, advanced only in whole intervals from the start so late callbacks
     * do not shift later ticks.
     */
    private long mNextTime;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public AccurateCountdownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        mCancelled = true;
        // The flag also stops a message that is already being handled when cancel() runs.
        mHandler.removeMessages(MSG);
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();


    /**
     * Start the countdown.
     */
    public synchronized final AccurateCountdownTimer start() {
        mCancelled = false;
        // A zero or negative duration calls onFinish() synchronously inside start(), with no tick.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        long millisInFuture = mMillisInFuture;
        long countdownInterval = mCountdownInterval;
        // uptimeMillis does not advance during deep sleep, so the countdown pauses while the
        // device sleeps.
        long now = SystemClock.uptimeMillis();
        mStopTimeInFuture = now + millisInFuture;
        // The first tick comes one interval after start. With 50000 and 1000 it comes at about
        // 1000 ms, with about 49000 ms left.
        mNextTime = now + countdownInterval;
        mHandler.sendMessageAtTime(mHandler.obtainMessage(MSG), mNextTime);
        return this;
    }


    // handles counting down
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // This uses the same lock as start() and cancel(), so state is never read halfway
            // through a change.
            synchronized (AccurateCountdownTimer.this) {

                if (mCancelled) {
                    return true;
                }

                final long millisLeft = mStopTimeInFuture - SystemClock.uptimeMillis();

                if (millisLeft <= 0) {

                    onFinish();

                } else {

                    onTick(millisLeft);

                    // onTick() may take a while (possibly more than
                    // one timer interval), so we need to re-sync
                    long now = SystemClock.uptimeMillis();

                    // Always advances at least once and skips missed slots. With interval 1000,
                    // next 1000 and onTick returning at 3500, next becomes 4000 and the ticks at
                    // 2000 and 3000 are dropped.
                    do {
                        mNextTime += mCountdownInterval;
                    } while (now > mNextTime);  // in case we fall way behind

                    // The last message is clamped to the stop time, so onFinish fires on time
                    // rather than up to an interval late.
                    if (mNextTime < mStopTimeInFuture) {
                        mHandler.sendMessageAtTime(mHandler.obtainMessage(MSG), mNextTime);
                    } else {
                        mHandler.sendMessageAtTime(mHandler.obtainMessage(MSG), mStopTimeInFuture);
                    }
                }
                return true;
            }
        }
    });

    private static final int MSG = 1;
}

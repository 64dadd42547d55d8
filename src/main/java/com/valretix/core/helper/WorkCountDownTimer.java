/*
 * Runs a countdown with one Runnable that reposts itself on a Handler. start fixes the end time
 * from uptime and posts the first tick. Each tick reports the time left and reschedules itself,
 * and the last one calls onFinish once. quit both sets a flag and removes pending ticks, so a tick
 * already running stops too.
 */
package com.valretix.core.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down totalMs, calling onTick every intervalMs and onFinish at the end, on the thread that
 * created it (the main thread when that thread has no looper). quit() stops it.
 */
public class WorkCountDownTimer {

    public interface Callback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final long mTotalMs;
    private final long mIntervalMs;
    private final Callback mCallback;
    private final Handler mHandler;
    private long mEndTime;
    private boolean mQuit;

    public WorkCountDownTimer(long totalMs, long intervalMs, Callback callback) {
        mTotalMs = totalMs;
        mIntervalMs = intervalMs;
        mCallback = callback;
        Looper looper = Looper.myLooper();
        mHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void start() {
        mQuit = false;
        mEndTime = SystemClock.uptimeMillis() + mTotalMs;
        mHandler.post(mTick);
    }

    public void quit() {
        mQuit = true;
        mHandler.removeCallbacks(mTick);
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mQuit) {
                return;
            }
            long left = mEndTime - SystemClock.uptimeMillis();
            if (left <= 0) {
                mQuit = true;
                mCallback.onFinish();
                return;
            }
            mCallback.onTick(left);
            // The delay is capped at the time left. With 10000 total and 3000 interval, ticks come
            // at 10000, 7000, 4000 and 1000 left, then onFinish runs at 0.
            mHandler.postDelayed(this, Math.min(mIntervalMs, left));
        }
    };
}

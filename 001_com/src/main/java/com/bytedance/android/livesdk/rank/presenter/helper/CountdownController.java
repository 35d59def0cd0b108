package com.bytedance.android.livesdk.rank.presenter.helper;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Takes turns between two views of one entrance: the first shows for {@link #interval} ms, then the
 * second for as long, then the first again, and the round is over. A round starts only when the
 * callback's {@link CountdownCallback#onCountdownStart} agrees; at its end the next round starts at
 * once when {@link CountdownCallback#onCountdownEnd} answers true, else when {@link #start} is called
 * again.
 */
public final class CountdownController {
    public long interval;
    public CountdownCallback callback;
    private final View firstView;
    private final View secondView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showSecond = new Runnable() {
        @Override
        public void run() {
            show(secondView, firstView);
            handler.postDelayed(showFirst, interval);
        }
    };
    private final Runnable showFirst = new Runnable() {
        @Override
        public void run() {
            show(firstView, secondView);
            if (callback == null || callback.onCountdownEnd()) {
                start();
            }
        }
    };

    public interface CountdownCallback {
        boolean onCountdownStart();

        boolean onCountdownEnd();
    }

    public CountdownController(View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public void start() {
        stop();
        if (callback != null && !callback.onCountdownStart()) {
            return;
        }
        show(firstView, secondView);
        handler.postDelayed(showSecond, interval);
    }

    public void stop() {
        handler.removeCallbacks(showSecond);
        handler.removeCallbacks(showFirst);
    }

    private static void show(View shown, View hidden) {
        if (hidden != null) {
            hidden.setVisibility(View.GONE);
        }
        if (shown != null) {
            shown.setVisibility(View.VISIBLE);
        }
    }
}

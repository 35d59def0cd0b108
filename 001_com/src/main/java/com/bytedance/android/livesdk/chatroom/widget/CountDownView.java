package com.bytedance.android.livesdk.chatroom.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The big "3, 2, 1" shown before something starts (a mic seat's turn, a trial broadcast), with an
 * optional line of text under the number. begin() starts it again from 3; each number stays one
 * second and the view hides itself after "1".
 */
public class CountDownView extends LinearLayout {
    private static final int FROM = 3;
    private static final long STEP_MS = 1000;

    private final TextView numberView;
    private final TextView subTextView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int current;
    /** Told when the count reaches its end: a CountDownCallback, OnFinishListener or OnCountDownEndListener. */
    private Object finishListener;

    /** The interaction fragments' listeners for the end of the count, each kind under its own name. */
    public interface CountDownCallback {
        void onCountDownFinished();
    }

    public interface OnFinishListener {
        void onFinish();
    }

    public interface OnCountDownEndListener {
        void onCountDownEnd();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            current--;
            if (current <= 0) {
                setVisibility(View.GONE);
                notifyFinished();
                return;
            }
            numberView.setText(String.valueOf(current));
            handler.postDelayed(this, STEP_MS);
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        numberView = new TextView(context);
        numberView.setTextColor(Color.WHITE);
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
        numberView.setGravity(Gravity.CENTER);
        subTextView = new TextView(context);
        subTextView.setTextColor(Color.WHITE);
        subTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        subTextView.setGravity(Gravity.CENTER);
        subTextView.setVisibility(View.GONE);
        addView(numberView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(subTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The line under the number; empty text hides it. */
    public void setSubText(String text) {
        subTextView.setText(text);
        subTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setCountDownCallback(CountDownCallback callback) {
        finishListener = callback;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        finishListener = listener;
    }

    public void setOnCountDownEndListener(OnCountDownEndListener listener) {
        finishListener = listener;
    }

    private void notifyFinished() {
        if (finishListener instanceof CountDownCallback) {
            ((CountDownCallback) finishListener).onCountDownFinished();
        } else if (finishListener instanceof OnFinishListener) {
            ((OnFinishListener) finishListener).onFinish();
        } else if (finishListener instanceof OnCountDownEndListener) {
            ((OnCountDownEndListener) finishListener).onCountDownEnd();
        }
    }

    public void begin() {
        handler.removeCallbacks(tick);
        current = FROM;
        numberView.setText(String.valueOf(current));
        setVisibility(View.VISIBLE);
        handler.postDelayed(tick, STEP_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}

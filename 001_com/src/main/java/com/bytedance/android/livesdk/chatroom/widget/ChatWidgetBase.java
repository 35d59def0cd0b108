package com.bytedance.android.livesdk.chatroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.livesdk.R;

/**
 * An overlay shown over the room: an animation, a title, and a countdown of seconds. A tap on it
 * and the end of its countdown are told to its {@link ClickCallback}. Guides (the draw guide)
 * build on it.
 */
public class ChatWidgetBase extends RelativeLayout {
    /** Told of a tap on the overlay and of the end of its countdown; each implementer takes the ones it needs. */
    public interface ClickCallback {
        default void onClick() {
        }

        default void onCountdownFinished() {
        }
    }

    protected View contentView;
    protected LottieAnimationView animationView;
    protected TextView titleView;
    protected TextView countdownTextView;
    /** The animation file playing, so that asking for it again does not restart it. */
    protected String currentAnimation;
    protected ClickCallback callback;
    /** Seconds left of the countdown; 0 when none runs. */
    int secondsLeft;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            showSeconds();
            if (secondsLeft > 0) {
                postDelayed(this, 1000L);
            } else if (callback != null) {
                callback.onCountdownFinished();
            }
        }
    };

    public ChatWidgetBase(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ttlive_chat_widget_base, this, true);
        contentView = findViewById(R.id.chat_widget_content);
        animationView = findViewById(R.id.chat_widget_animation);
        titleView = findViewById(R.id.chat_widget_title);
        countdownTextView = findViewById(R.id.chat_widget_countdown);
        setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick();
            }
        });
    }

    public void setClickListener(ClickCallback listener) {
        callback = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Plays the animation file {@code filePath} with its images in {@code imageFolder}, looping. */
    public void showAnimation(String filePath, String imageFolder) {
        if (TextUtils.isEmpty(filePath) || filePath.equals(currentAnimation)) {
            return;
        }
        currentAnimation = filePath;
        animationView.setAnimation(filePath);
        if (!TextUtils.isEmpty(imageFolder)) {
            animationView.setImageAssetsFolder(imageFolder);
        }
        animationView.loop(true);
        animationView.playAnimation();
    }

    /** Counts down {@code seconds}, one a second, shown under the title; at 0 the callback is told. */
    public void startCountdown(int seconds) {
        removeCallbacks(tick);
        secondsLeft = seconds;
        showSeconds();
        if (seconds > 0) {
            postDelayed(tick, 1000L);
        }
    }

    public int getSecondsLeft() {
        return secondsLeft;
    }

    private void showSeconds() {
        countdownTextView.setVisibility(secondsLeft > 0 ? View.VISIBLE : View.GONE);
        countdownTextView.setText(getContext().getString(R.string.ttlive_chat_widget_countdown, secondsLeft));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        if (animationView != null) {
            animationView.cancelAnimation();
            currentAnimation = null;
        }
        super.onDetachedFromWindow();
    }
}

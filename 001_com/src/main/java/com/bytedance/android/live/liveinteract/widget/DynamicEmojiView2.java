package com.bytedance.android.live.liveinteract.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bytedance.android.livesdk.message.model.EmojiMessage;

/**
 * The view that plays a guest's emoji over its seat in a link-mic room; the seat adapters hold it
 * and hand it each emoji message, and learn through the listener when its animation is over.
 */
public abstract class DynamicEmojiView2 extends FrameLayout {

    public interface EmojiAnimationListener {
        void onEmojiAnimation(EmojiMessage emojiMessage);
    }

    public DynamicEmojiView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void showEmoji(EmojiMessage emojiMessage);

    public abstract void setOnEmojiAnimationListener(EmojiAnimationListener listener);
}

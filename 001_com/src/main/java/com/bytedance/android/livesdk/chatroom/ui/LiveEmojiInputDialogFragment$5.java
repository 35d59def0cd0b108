package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

/**
 * The comment input's switch: from the keyboard to the emojis, and back from them to the keyboard,
 * which opens once the panel is gone ({@link LiveEmojiInputDialogFragment$5$1}).
 */
public final class LiveEmojiInputDialogFragment$5 implements View.OnClickListener {
    final LiveEmojiInputDialogFragment this$0;

    LiveEmojiInputDialogFragment$5(LiveEmojiInputDialogFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this$0.emojiPanel.getVisibility() == View.VISIBLE) {
            this$0.emojiPanel.setVisibility(View.GONE);
            this$0.inputView.post(new LiveEmojiInputDialogFragment$5$1(this));
        } else {
            this$0.showEmojiPanel();
        }
    }
}

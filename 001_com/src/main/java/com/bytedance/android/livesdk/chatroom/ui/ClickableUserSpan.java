package com.bytedance.android.livesdk.chatroom.ui;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span about a user in a line of text: what a click on it does is its handleClick.
 */
public abstract class ClickableUserSpan extends ClickableSpan {
    /** A click on the user's part of the text. */
    public abstract void handleClick(View view);
}

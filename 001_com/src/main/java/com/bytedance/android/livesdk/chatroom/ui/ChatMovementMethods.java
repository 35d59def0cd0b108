package com.bytedance.android.livesdk.chatroom.ui;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/** How a chat line's text answers touches: a tap on a clickable span (a name, a link) runs that span. */
public final class ChatMovementMethods {
    private ChatMovementMethods() {
    }

    public static MovementMethod create() {
        return LinkMovementMethod.getInstance();
    }
}

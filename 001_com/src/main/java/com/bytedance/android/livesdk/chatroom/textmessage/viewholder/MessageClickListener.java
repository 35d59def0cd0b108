/*
 * A single shared click handler that reads the message stored on the clicked view under a fixed
 * tag key and forwards the click to that message. Views without such a message are ignored.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.viewholder;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击消息布局对应的
 */
public final class MessageClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;

    /**
     * The private constructor makes this the only instance; it can be set on any number of views.
     */
    static final View.OnClickListener instance = new MessageClickListener();

    private MessageClickListener() {
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[] { v }, this, redirect, false, 21025).isSupported) {
            return;
        }
        // A static patch hook in the holder's redirect can replace the whole body.
        if (!PatchProxy.proxy(new Object[] { v }, null, TextMessageViewHolder.patchRedirect, true, 21051).isSupported) {
            // the bound message is stored on the view under this tag key
            Object tag = v.getTag(2131175842);
            if (tag instanceof BaseTextMessage2) {
                ((BaseTextMessage2) tag).handleClick();
            }
        }
    }
}

/*
 * A single shared long-click handler for the V3 rows. It forwards the press to the tagged
 * message's handleLongClick with the view's context and reports whether it was consumed.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.viewholder;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MessageLongClickListenerV3 implements View.OnLongClickListener {
    public static ChangeQuickRedirect redirect;

    static final View.OnLongClickListener instance = new MessageLongClickListenerV3();

    private MessageLongClickListenerV3() {
    }

    public final boolean onLongClick(View v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, redirect, false, 21060);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A static hook in TextMessageViewHolderV3's redirect can supply the result instead of the
        // message.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{v}, null, TextMessageViewHolderV3.patchRedirect, true, 21063);
        if (staticResult.isSupported) {
            return (Boolean) staticResult.result;
        }
        // the bound message is stored on the view under this tag key
        Object tag = v.getTag(2131175842);
        if (tag instanceof BaseTextMessage2) {
            return ((BaseTextMessage2) tag).handleLongClick(v.getContext());
        }
        // Not consumed when no message is tagged.
        return false;
    }
}

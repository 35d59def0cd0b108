/*
 * A stateless shared error consumer that surfaces a prompt message to the user as a toast. It
 * reacts only to PromptException.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import android.text.TextUtils;

import com.bytedance.android.live.core.state.PromptException;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PromptErrorConsumer implements Consumer {
    public static final Consumer instance = new PromptErrorConsumer();
    public static ChangeQuickRedirect patchRedirect;

    private PromptErrorConsumer() {
    }

    // Toasts the prompt carried by a prompt exception, if any.
    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 20338).isSupported) {
            return;
        }
        Throwable th = (Throwable) obj;
        // Other throwables, and a PromptException whose prompt is null or empty, are ignored. The
        // static patch check is keyed on GameInvitePresenter's redirect.
        if (!PatchProxy.proxy(new Object[]{th}, null, GameInvitePresenter.patchRedirect, true, 20350).isSupported && (th instanceof PromptException) && !TextUtils.isEmpty(((PromptException) th).getPrompt())) {
            ToastUtils.showToast(((PromptException) th).getPrompt());
        }
    }
}

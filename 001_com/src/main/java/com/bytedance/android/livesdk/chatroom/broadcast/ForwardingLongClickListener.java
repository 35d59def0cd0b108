/*
 * Hands a long click to the fragment's handleLongClick and returns its answer, which tells Android
 * whether the long click was consumed.
 */
package com.bytedance.android.livesdk.chatroom.broadcast;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ForwardingLongClickListener implements View.OnLongClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AnchorPortraitInteractionFragment fragment;

    ForwardingLongClickListener(AnchorPortraitInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onLongClick(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18363);
        // When a patch handles the call, its result is unboxed as the Boolean answer instead.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.fragment.handleLongClick(view);
    }
}

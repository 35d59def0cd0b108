/*
 * Long-click handler that returns the portrait fragment's handleLongClick result, which tells
 * Android whether the long press was consumed. An installed patch may supply that boolean instead.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PortraitLongClickListener implements View.OnLongClickListener {
    private final GamePortraitInteractionFragment fragment;

    PortraitLongClickListener(GamePortraitInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public boolean onLongClick(final View v) {
        final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 19219);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Unlike the other portrait listeners, this calls the fragment method directly, with no
        // second patch check.
        return fragment.handleLongClick(v);
    }
}

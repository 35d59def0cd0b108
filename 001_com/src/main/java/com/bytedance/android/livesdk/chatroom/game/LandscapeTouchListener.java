/*
 * Forwards touches on a landscape view to the fragment's interactionView, which decides whether
 * each touch is consumed. Two PatchProxy checks come first, one for this listener and one for the
 * inlined fragment method, and either can supply the boolean result instead.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LandscapeTouchListener implements View.OnTouchListener {
    private final GameLandscapeInteractionFragment fragment;

    LandscapeTouchListener(GameLandscapeInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, patchRedirect, false, 19185);
        if (proxyResult.isSupported) {
            // The patch's result is unboxed as the consumed flag returned to Android.
            return (Boolean) proxyResult.result;
        }
        final GameLandscapeInteractionFragment fragment = this.fragment;
        final PatchProxyResult fragmentResult = PatchProxy.proxy(new Object[]{v, event}, fragment, GameLandscapeInteractionFragment.patchRedirect, false, 19213);
        if (fragmentResult.isSupported) {
            return (Boolean) fragmentResult.result;
        }
        // With no interactionView, false is returned, so the touch is not consumed and the view's
        // normal touch handling continues.
        if (fragment.interactionView != null) {
            return fragment.interactionView.handleTouch(v, event);
        }
        return false;
    }
}

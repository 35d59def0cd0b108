/*
 * Routes each touch event on a gift view to DefaultGiftViewHolderNew.handleTouch with the fixed
 * arguments 1 and 0, and reports the event as consumed. A patch hook on this listener or on the
 * holder can supply the return value instead.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GiftViewTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    private final DefaultGiftViewHolderNew holder;

    GiftViewTouchListener(DefaultGiftViewHolderNew defaultGiftViewHolderNew) {
        this.holder = defaultGiftViewHolderNew;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, patchRedirect, false, 30032);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        DefaultGiftViewHolderNew defaultGiftViewHolderNew = this.holder;
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{view, motionEvent}, defaultGiftViewHolderNew, DefaultGiftViewHolderNew.patchRedirect, false, 30063);
        if (holderResult.isSupported) {
            return (Boolean) holderResult.result;
        }
        defaultGiftViewHolderNew.handleTouch(view, motionEvent, 1, 0);
        // Returning true consumes the event. Android stops sending the rest of a gesture to a
        // listener that returns false for ACTION_DOWN, so this is what lets handleTouch also see
        // the move and up events.
        return true;
    }
}

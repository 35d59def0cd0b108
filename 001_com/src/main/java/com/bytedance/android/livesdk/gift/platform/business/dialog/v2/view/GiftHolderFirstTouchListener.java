/*
 * Touch listener that routes every touch to the holder's handleTouch with the fixed arguments 2
 * and 0. A supported patch on the listener, and then one on the holder, returns that patch's
 * boolean instead. Otherwise it always returns true, which consumes the touch, so the view keeps
 * getting the rest of the gesture.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GiftHolderFirstTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    private final DefaultGiftViewHolderNew holder;

    GiftHolderFirstTouchListener(DefaultGiftViewHolderNew holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ChangeQuickRedirect patch = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, this, patch, false, 30033);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        DefaultGiftViewHolderNew holder = this.holder;
        ChangeQuickRedirect holderPatch = DefaultGiftViewHolderNew.patchRedirect;
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{view, event}, holder, holderPatch, false, 30072);
        if (holderResult.isSupported) {
            return (Boolean) holderResult.result;
        }
        // Only the last argument differs from GiftHolderSecondTouchListener, which passes 3 here.
        holder.handleTouch(view, event, 2, 0);
        return true;
    }
}

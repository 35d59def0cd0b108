/*
 * Touch listener that routes every touch to the holder's handleTouch with the fixed arguments 2
 * and 3. A supported patch on the listener, and then one on the holder, returns that patch's
 * boolean instead. Otherwise it returns true, so every touch is consumed.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GiftHolderSecondTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    private final DefaultGiftViewHolderNew holder;

    GiftHolderSecondTouchListener(DefaultGiftViewHolderNew holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ChangeQuickRedirect patch = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, this, patch, false, 30034);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        DefaultGiftViewHolderNew holder = this.holder;
        ChangeQuickRedirect holderPatch = DefaultGiftViewHolderNew.patchRedirect;
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{view, event}, holder, holderPatch, false, 30064);
        if (holderResult.isSupported) {
            return (Boolean) holderResult.result;
        }
        // The trailing 3 is the only difference from GiftHolderFirstTouchListener, which passes 0;
        // both listeners return true after the call.
        holder.handleTouch(view, event, 2, 3);
        return true;
    }
}

/*
 * Rx consumer that pushes the captured InteractElements into the IndicatorController held by each
 * ConstantMember it receives.
 */
package com.bytedance.android.live.broadcast;

import com.bytedance.android.livesdk.chatroom.indicator.shortterm.IndicatorController;
import com.bytedance.android.livesdkapi.depend.model.live.InteractElements;
import com.bytedance.live.datacontext.ConstantMember;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ShortTermIndicatorConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    /**
     * Captured once at construction, so every emission gets the same config object.
     */
    private final InteractElements liveModel;

    ShortTermIndicatorConsumer(InteractElements interactElements) {
        this.liveModel = interactElements;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] {obj}, this, redirect, false, 347).isSupported) {
            return;
        }
        // Expects getValue to return a non-null IndicatorController; a null value would throw
        // NullPointerException at setConfig, and any other type would throw ClassCastException.
        ConstantMember member = (ConstantMember) obj;
        if (!PatchProxy.proxy(new Object[] {this.liveModel, member}, null, LiveBroadcastFragment.patchRedirect, true, 484).isSupported) {
            ((IndicatorController) member.getValue()).setConfig(this.liveModel);
        }
    }
}

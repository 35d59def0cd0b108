/*
 * Error callback used by the turnOnV1 subscription in TurnOnResponseConsumer; it forwards the
 * Throwable to AudienceTypeFragment.handleError.
 */
package com.bytedance.android.live.liveinteract.plantform.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TurnOnErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AudienceTypeFragment fragment;

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13513).isSupported) {
            // Only forwards the error; this class changes no link state itself.
            this.fragment.handleError((Throwable) obj);
        }
    }

    TurnOnErrorConsumer(AudienceTypeFragment audienceTypeFragment) {
        this.fragment = audienceTypeFragment;
    }
}

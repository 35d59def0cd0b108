/*
 * Error callback that forwards a received Throwable to the owning AudienceTypeFragment's
 * handleError, so error handling for these requests stays in the fragment.
 */
package com.bytedance.android.live.liveinteract.plantform.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AudienceTypeFragment fragment;

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13511).isSupported) {
            // The cast fits the RxJava error channel, which only emits Throwables.
            this.fragment.handleError((Throwable) obj);
        }
    }

    LinkErrorConsumer(AudienceTypeFragment audienceTypeFragment) {
        this.fragment = audienceTypeFragment;
    }
}

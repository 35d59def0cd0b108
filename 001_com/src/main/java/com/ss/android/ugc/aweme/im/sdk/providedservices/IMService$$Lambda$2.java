/*
 * Runnable that holds a Context, a RemoteImageView and an int, and when run passes all three in
 * that order to IMService._lambda$wrapperIMShareIcon$3$IMService.
 */
package com.ss.android.ugc.aweme.im.sdk.providedservices;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;

public final class IMService$$Lambda$2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured at construction and never reassigned, so each run forwards the same values.
     */
    private final Context arg$1;
    private final RemoteImageView arg$2;
    private final int arg$3;

    IMService$$Lambda$2(Context context, RemoteImageView remoteImageView, int i) {
        this.arg$1 = context;
        this.arg$2 = remoteImageView;
        this.arg$3 = i;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123005).isSupported) {
            return;
        }
        IMService._lambda$wrapperIMShareIcon$3$IMService(this.arg$1, this.arg$2, this.arg$3);
    }
}

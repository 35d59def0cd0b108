/*
 * Consumer that discards every value it receives, shared as one instance. accept only consults
 * PatchProxy through patchRedirect and then drops the value whatever the answer.
 */
package com.bytedance.android.livesdk.feed.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class EmptyConsumer implements Consumer {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Single shared instance; the private constructor keeps others from being made.
     */
    static final Consumer INSTANCE = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 27644).isSupported) {
        }
    }
}

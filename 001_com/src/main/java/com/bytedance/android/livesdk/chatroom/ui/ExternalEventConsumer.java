/*
 * RxJava consumer that casts each emitted item to TextParams and passes it to the fragment's
 * onEvent overload for that type.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdkapi.request.TextParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ExternalEventConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final AbsInteractionFragment fragment;

    ExternalEventConsumer(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 21113).isSupported) {
            return;
        }
        // The cast throws ClassCastException inside accept if the stream emits anything other than
        // TextParams, so this consumer belongs only on a TextParams source.
        this.fragment.onEvent((TextParams) obj);
    }
}

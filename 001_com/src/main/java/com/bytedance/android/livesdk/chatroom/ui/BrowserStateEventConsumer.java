/*
 * Adapts an RxJava stream of ShowFollowGuideEvent items for the fragment, passing each cast item
 * to the matching AbsInteractionFragment.onEvent overload.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.live.browser.jsbridge.event.ShowFollowGuideEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BrowserStateEventConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final AbsInteractionFragment fragment;

    BrowserStateEventConsumer(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // When a hot patch installed in quickRedirect reports isSupported, it has handled the call
        // and the fragment is skipped.
        if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 21093).isSupported) {
            return;
        }
        this.fragment.onEvent((ShowFollowGuideEvent) obj);
    }
}

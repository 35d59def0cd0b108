/*
 * Routes each Throwable from a stream to the banner widget's handleThrowable, reached through the
 * widget's IWidget interface.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

public final class WidgetErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final BottomRightBannerWidget widget;

    WidgetErrorConsumer(BottomRightBannerWidget bottomRightBannerWidget) {
        this.widget = bottomRightBannerWidget;
    }

    /**
     * The banner widget must implement IWidget and the value must be a Throwable for the casts to
     * succeed. The instance hook can take over the handling.
     */
    @Override
    public final void accept(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 23371);
        if (!proxy.isSupported) {
            ((IWidget) this.widget).handleThrowable((Throwable) obj);
        }
    }
}

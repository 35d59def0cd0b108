/*
 * Turns a Boolean send result into a holder update plus a callback. On true, the holder's
 * onSendSuccess runs first and the wrapped consumer then receives TRUE. On false, only the
 * consumer receives FALSE.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import com.bytedance.android.live.core.utils.functional.Consumer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BooleanCallbackConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final Consumer callback;
    private final DefaultGiftViewHolder holder;

    BooleanCallbackConsumer(DefaultGiftViewHolder defaultGiftViewHolder, Consumer consumer) {
        this.holder = defaultGiftViewHolder;
        this.callback = consumer;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 29998).isSupported) {
            DefaultGiftViewHolder defaultGiftViewHolder = this.holder;
            Consumer consumer = this.callback;
            // The argument must be a non-null Boolean: any other type fails the cast, and a null
            // throws NullPointerException when unboxed in the if.
            Boolean bool = (Boolean) obj;
            if (!PatchProxy.proxy(new Object[]{consumer, bool}, defaultGiftViewHolder, DefaultGiftViewHolder.patchRedirect, false, 30024).isSupported) {
                if (bool) {
                    defaultGiftViewHolder.onSendSuccess();
                    consumer.accept(Boolean.TRUE);
                    return;
                }
                consumer.accept(Boolean.FALSE);
            }
        }
    }
}

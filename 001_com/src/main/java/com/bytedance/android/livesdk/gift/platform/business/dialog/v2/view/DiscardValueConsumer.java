/*
 * A consumer that drops whatever it receives, shared through the single INSTANCE. The send-button
 * click listener passes it to send so the reported value goes nowhere.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import com.bytedance.android.live.core.utils.functional.Consumer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DiscardValueConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new DiscardValueConsumer();

    private DiscardValueConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // The value is ignored.
        PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 30006);
    }
}

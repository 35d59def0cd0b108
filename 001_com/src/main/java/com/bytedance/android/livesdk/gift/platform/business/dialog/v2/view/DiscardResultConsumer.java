/*
 * A consumer that drops whatever it receives, shared through the single INSTANCE. The prop click
 * listener passes it to send when it does not need the send outcome.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import com.bytedance.android.live.core.utils.functional.Consumer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DiscardResultConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new DiscardResultConsumer();

    private DiscardResultConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // The result is ignored.
        PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 30004);
    }
}

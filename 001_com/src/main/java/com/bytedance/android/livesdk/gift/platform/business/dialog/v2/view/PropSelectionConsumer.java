/*
 * Adapts a Callback call into a call on the prop view holder. When invoked, it passes the stored
 * listener and the received value, cast to Boolean, to handleSelection. A supported patch result
 * for this consumer returns first.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import com.bytedance.android.live.core.utils.functional.Callback;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.v1style.DefaultPropViewHolderV1;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PropSelectionConsumer implements Callback {
    public static ChangeQuickRedirect patchRedirect;
    private final DefaultPropViewHolderV1 holder;
    private final Callback listener;

    PropSelectionConsumer(DefaultPropViewHolderV1 holder, Callback listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void invoke(Object value) {
        ChangeQuickRedirect patch = patchRedirect;
        if (PatchProxy.proxy(new Object[]{value}, this, patch, false, 30086).isSupported) {
            return;
        }
        // A value that is not a Boolean throws ClassCastException before handleSelection is
        // reached.
        this.holder.handleSelection(this.listener, (Boolean) value);
    }
}

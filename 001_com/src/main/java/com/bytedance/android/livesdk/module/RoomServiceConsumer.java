/*
 * Bridges an Observer2 callback into RoomService. Each value reported to onChanged2 is cast to
 * Integer and passed to the room service held since construction, unless a patch redirect takes
 * the call first.
 */
package com.bytedance.android.livesdk.module;

import com.bytedance.android.livesdk.observable.Observer2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoomServiceConsumer implements Observer2 {
    public static ChangeQuickRedirect redirect;
    private final RoomService roomService;

    RoomServiceConsumer(RoomService roomService) {
        this.roomService = roomService;
    }

    @Override // com.bytedance.android.livesdk.observable.Observer2
    public final void onChanged2(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 35528).isSupported) {
            return;
        }
        // A non-Integer value makes this cast throw ClassCastException, while null passes through
        // the cast unchanged.
        this.roomService._lambda$new$0$RoomService((Integer) obj);
    }
}

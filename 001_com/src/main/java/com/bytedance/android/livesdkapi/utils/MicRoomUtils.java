package com.bytedance.android.livesdkapi.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The mic room's entrance check (whether a viewer came in from one of the official channel's
 * entrances); MicRoomService runs it in place and keeps this patch slot.
 */
public final class MicRoomUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MicRoomUtils() {
    }
}

package com.bytedance.android.livesdk.chatroom.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Whether the room's guides are switched off for compatibility: as {@link TextWidgetFlags}, only an
 * installed patch can say so; without one the guides show.
 */
public final class GuideCompatFlags {
    public static ChangeQuickRedirect quickRedirect;

    private GuideCompatFlags() {
    }

    public static boolean isHit() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 23113);
        return proxy.isSupported && (boolean) proxy.result;
    }
}

package com.bytedance.android.livesdk.chatroom.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Whether the room's user carries the attribute that holds other guides back (a patch may say so;
 * by default it does not), as {@link TextWidgetFlags} does for the text widget.
 */
public final class RoomUserAttr {
    public static ChangeQuickRedirect quickRedirect;

    private RoomUserAttr() {
    }

    public static boolean isSet() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 23113);
        return proxy.isSupported && (boolean) proxy.result;
    }
}

/*
 * Keeps a static int flag that reset sets back to 0. isFlagSet reports true only when the
 * PatchProxy supplies a true result, and false otherwise.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TextWidgetFlags
{
    public static ChangeQuickRedirect quickRedirect;
    private static int flag;
    
    /**
     * When no patch handles the call, the && short-circuits to false without reading the result.
     */
    public static boolean isFlagSet() {
        final ChangeQuickRedirect quickRedirect = TextWidgetFlags.quickRedirect;
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 23112);
        return proxy.isSupported && (boolean)proxy.result;
    }
    
    public static void reset() {
        TextWidgetFlags.flag = 0;
    }

    public interface FlagListener {
    }
}

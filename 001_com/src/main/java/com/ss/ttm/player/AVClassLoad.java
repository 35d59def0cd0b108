/*
 * Supplies the class loader that loaded AVClassLoad itself, unless PatchProxy reports a supported
 * replacement. The result is typed Object, so callers must cast it.
 */
package com.ss.ttm.player;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AVClassLoad {
    public static ChangeQuickRedirect changeQuickRedirect;

    AVClassLoad() {
    }

    static Object getClassLoader() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 207941);
        if (result.isSupported) {
            return result.result;
        }
        return AVClassLoad.class.getClassLoader();
    }
}

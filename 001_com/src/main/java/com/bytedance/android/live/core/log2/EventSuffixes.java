/*
 * Builds suffixed event keys by plain string concatenation, with appendAll adding "_all" and
 * appendError adding "_error"; each method first lets a loaded patch supply its result.
 */
package com.bytedance.android.live.core.log2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * event key 后缀相关
 */
public final class EventSuffixes {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String appendAll(String eventKey){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventKey}, null, changeQuickRedirect, true, 6843);
        // A null key gives "null_all", since Java concatenation turns null into "null".
        return result.isSupported ? (String) result.result : eventKey + "_all";
    }

    public static String appendError(String eventKey){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventKey}, null, changeQuickRedirect, true, 6842);
        return result.isSupported ? (String) result.result : eventKey + "_error";
    }


}

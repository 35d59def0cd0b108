/*
 * Gives callers the "_all" form of an event key by handing it to EventSuffixes.appendAll, unless a
 * loaded patch returns the result instead.
 */
package com.bytedance.android.live.core.log2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EventKeys {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     *  返回带 "_all" 后缀的 event key
     */
    public static String allKey(String eventKey){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventKey}, null, changeQuickRedirect, true, 6841);
        if(result.isSupported) {
            return (String) result.result;
        }
        // For example, "enter_room" becomes "enter_room_all".
        return EventSuffixes.appendAll(eventKey);
    }
}

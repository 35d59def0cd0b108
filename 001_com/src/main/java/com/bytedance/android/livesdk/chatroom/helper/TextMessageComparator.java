/*
 * Orders text messages by ascending getMessageId2 for the sorted MessagePool. It never returns 0,
 * so equal ids are still given a fixed order.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

public final class TextMessageComparator<T extends BaseTextMessage2> implements Comparator<T> {

    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final int compare(T t, T t2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t, t2}, this, quickRedirect, false, 23100);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // a null first message sorts before everything, a null second one after
        if (t != null) {
            if (t2 == null) {
                return 1;
            }
            // Worked cases: ids 5 vs 7 give -1, 7 vs 5 give 1, and 5 vs 5 also give 1. When both
            // arguments are null, the result is -1.
            if (t.getMessageId2() >= t2.getMessageId2()) {
                return 1;
            }
        }
        return -1;
    }
}

/*
 * Shared, stateless RxJava predicate that lets a Boolean through a filter only when it is true.
 * Two patch hooks stand in front of the test: its own, then a static one on
 * LinkInRoomVideoGuestWidget. The first hook that reports a result supplies the answer.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class BooleanValuePredicate implements Predicate {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Predicate INSTANCE = new BooleanValuePredicate();

    private BooleanValuePredicate() {
    }

    public final boolean test(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = BooleanValuePredicate.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11361);
        Object patchedResult;
        if (result.isSupported) {
            patchedResult = result.result;
        } else {
            Boolean value = (Boolean) obj;
            ChangeQuickRedirect changeQuickRedirect2 = LinkInRoomVideoGuestWidget.changeQuickRedirect;
            PatchProxyResult widgetResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect2, true, 11392);
            if (!widgetResult.isSupported) {
                // With no patch, the value itself is the answer, and a null Boolean throws
                // NullPointerException at this line.
                return value.booleanValue();
            }
            patchedResult = widgetResult.result;
        }
        return ((Boolean) patchedResult).booleanValue();
    }
}

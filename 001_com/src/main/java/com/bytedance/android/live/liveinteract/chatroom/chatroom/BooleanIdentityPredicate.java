/*
 * An RxJava predicate whose test result is the Boolean item itself, so a filter using it keeps
 * only true items. One shared instance is exposed, and either this class's patch hook or the
 * widget's static hook may replace the outcome.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class BooleanIdentityPredicate implements Predicate {
    public static ChangeQuickRedirect patchRedirect;
    static final Predicate instance = new BooleanIdentityPredicate();

    public final boolean test(Object obj) {
        // When this hook reports the call handled, its result is used. Otherwise the widget's
        // static hook gets a second chance before the plain value is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 10494);
        Object resultValue;
        if (result.isSupported) {
            resultValue = result.result;
        } else {
            // The cast assumes the stream emits Boolean. Any other type throws ClassCastException,
            // and a null item fails when it is unboxed at return.
            Boolean value = (Boolean) obj;
            PatchProxyResult widgetResult = PatchProxy.proxy(new Object[]{value}, null, LinkInRoomAudioWidget.patchRedirect, true, 10578);
            if (!widgetResult.isSupported) {
                return value;
            }
            resultValue = widgetResult.result;
        }
        return (Boolean) resultValue;
    }

    private BooleanIdentityPredicate() {
    }
}

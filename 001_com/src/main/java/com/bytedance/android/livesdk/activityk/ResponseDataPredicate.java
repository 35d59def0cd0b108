/*
 * Rx filter that keeps an ApiResponse2 only when both the response and its data are non-null, so
 * later steps can read data without their own null check.
 */
package com.bytedance.android.livesdk.activityk;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class ResponseDataPredicate implements Predicate {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Predicate INSTANCE = new ResponseDataPredicate();

    private ResponseDataPredicate() {
    }

    public final boolean test(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {obj}, this, changeQuickRedirect, false, 17398);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ApiResponse2 apiResponse2 = (ApiResponse2) obj;
        // Either null gives false; the short-circuit keeps data from being read on a null
        // response.
        if (apiResponse2 == null || apiResponse2.data == null) {
            return false;
        }
        return true;
    }
}

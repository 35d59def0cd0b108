/*
 * Stream filter that lets through only an ApiResponse2 whose data is non-null.
 */
package com.bytedance.android.livesdk.official.taskpacket;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class NonEmptyResponsePredicate implements Predicate {

    static final Predicate INSTANCE = new NonEmptyResponsePredicate();
    public static ChangeQuickRedirect changeQuickRedirect;

    private NonEmptyResponsePredicate() {
    }

    public final boolean test(Object obj) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 36157);
        if (!patchProxy.isSupported) {
            ApiResponse2 apiResponse2 = (ApiResponse2) obj;
            // A null response or null data returns false and drops the item. This keeps
            // TaskInfoMapper from producing null, which RxJava's map rejects.
            return apiResponse2 != null && apiResponse2.data != null;
        }
        return (Boolean) patchProxy.result;
    }
}

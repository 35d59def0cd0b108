/*
 * A filter that passes an API response only when both the response and its data field are
 * non-null, so later steps can read the data without checks.
 */
package com.bytedance.android.livesdk.welfare;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class ResponseDataPredicate implements Predicate {
    public static ChangeQuickRedirect changeRedirect;
    static final Predicate INSTANCE = new ResponseDataPredicate();

    private ResponseDataPredicate() {
    }

    public final boolean test(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 39247);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ApiResponse2 response = (ApiResponse2) obj;
        // Order matters here: data is read only after the response itself is known to be non-null.
        return response != null && response.data != null;
    }
}

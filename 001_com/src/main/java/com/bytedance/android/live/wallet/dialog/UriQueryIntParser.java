/*
 * Reads one query parameter of a Uri as an int, falling back to a caller-supplied default whenever
 * reading or parsing fails.
 */
package com.bytedance.android.live.wallet.dialog;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UriQueryIntParser {

    public static ChangeQuickRedirect patchRedirect;

    static int parseQueryInt(Uri queryUri, String paramName, int defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{queryUri, paramName, Integer.valueOf(defaultValue)}, null, patchRedirect, true, 16238);
        if (proxy.isSupported) {
            // A patched implementation returns a boxed Integer, which is unboxed as the result.
            return ((Integer) proxy.result).intValue();
        }
        // Example: for "?count=5" and paramName "count" the result is 5; for "?count=abc", a
        // missing parameter (null into parseInt) or a null Uri, the exception is caught and
        // defaultValue comes back.
        try {
            return Integer.parseInt(queryUri.getQueryParameter(paramName));
        } catch (Exception ignore) {
            return defaultValue;
        }
    }
}

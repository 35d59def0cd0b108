/*
 * Builds a TextPair from two strings through the static factory, since the constructor is private,
 * and only when both strings are non-empty.
 */
package com.bytedance.android.livesdk.livecommerce.network;

import android.text.TextUtils;

import com.bytedance.android.livesdkapi.lazy.model.AudioFocusController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TextPair extends AudioFocusController {
    public static ChangeQuickRedirect patchRedirect;

    private TextPair(String first, String second) {
        super(first, second);
    }

    // Returns null unless both values are non-empty
    public static TextPair create(String first, String second) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second}, null, patchRedirect, true, 33893);
        if (!proxy.isSupported) {
            // TextUtils.isEmpty is true for null as well as zero length, so create("a", null)
            // returns null and create("a", "b") returns a pair.
            return !TextUtils.isEmpty(first) ? !TextUtils.isEmpty(second) ? new TextPair(first, second) : null : null;
        }
        return (TextPair) proxy.result;
    }
}

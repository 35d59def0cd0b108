/*
 * Static helper that applies one span object to a SpannableString up to a given end index.
 */
package com.bytedance.android.live.liveinteract.multianchor.fragment;

import android.text.SpannableString;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnchorInteractContainerFragment$7 {
    public static ChangeQuickRedirect redirector;

    // The span always starts at 0 and uses flag 17 (SPAN_INCLUSIVE_EXCLUSIVE)
    static void applySpan(SpannableString spannableString, Object what, int start, int end, int flag) {
        // PatchProxy gets a null target and true for its static flag because no instance exists;
        // the argument array it sees already holds 0 and 17.
        if (!PatchProxy.proxy(new Object[]{spannableString, what, Integer.valueOf(0), Integer.valueOf(end), Integer.valueOf(17)}, null, redirector, true, 13063).isSupported) {
            spannableString.setSpan(what, 0, end, 17);
        }
    }
}

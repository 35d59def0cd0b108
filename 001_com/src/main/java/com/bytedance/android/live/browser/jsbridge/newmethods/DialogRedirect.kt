/*
 * Dismisses a Dialog that may be null through a null-safe extension, but first lets a Robust patch
 * set on DialogRedirect.changeQuickRedirect take over the call.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DialogRedirect {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}

fun android.app.Dialog?.safeDismiss() {
    if (PatchProxy.isSupport(arrayOf(this), null, DialogRedirect.changeQuickRedirect, true, 5977)) {
        PatchProxy.accessDispatch(arrayOf(this), null, DialogRedirect.changeQuickRedirect, true, 5977)
        return
    }

    this?.run { this.dismiss() }
}

/*
 * Holds only a public static patch redirect slot and has no methods of its own.
 */
package com.bytedance.android.live.broadcast.preview

import com.meituan.robust.ChangeQuickRedirect

object StartLiveFragmentRedirect {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}

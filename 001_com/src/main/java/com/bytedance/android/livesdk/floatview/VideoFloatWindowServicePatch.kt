package com.bytedance.android.livesdk.floatview

import com.meituan.robust.ChangeQuickRedirect

// Holds the Robust redirect for the system service lookup in VideoFloatWindowService.onCreate.
object VideoFloatWindowServicePatch {
    /**
     * Null means no patch, so onCreate calls getSystemService directly.
     */
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}

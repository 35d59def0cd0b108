/*
 * Holds a single patch redirect slot at object scope and has no other state.
 */
package com.bytedance.android.live.broadcast.draw

import com.meituan.robust.ChangeQuickRedirect

object DrawSingleton {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}

/*
 * Object that carries only a PatchProxy redirect field.
 */
package com.bytedance.android.live.broadcast.sticker

import com.meituan.robust.ChangeQuickRedirect

object SharedHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}

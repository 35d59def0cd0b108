/*
 * Holds one mutable ChangeQuickRedirect reference, exposed as a JVM field and null until set.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import com.meituan.robust.ChangeQuickRedirect

internal object RedirectHolder {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}

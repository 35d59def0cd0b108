package com.bytedance.android.livesdk.rank.rankv2

import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds the patch redirect checked before the avatar popup is dismissed.
 */
object PopupDismissGuard {

    /**
     * Shared static redirect, looked up with no receiver instance.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}

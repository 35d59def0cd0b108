/*
 * Holds one static ChangeQuickRedirect slot, which stays null until something assigns it.
 */
package com.bytedance.android.livesdk.wminigame

import com.meituan.robust.ChangeQuickRedirect

object WMiniGameControlWidgetPatchHolder {
    @JvmField
    var changeRedirect: ChangeQuickRedirect? = null
}

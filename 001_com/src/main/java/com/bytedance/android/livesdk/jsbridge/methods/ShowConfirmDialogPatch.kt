/*
 * Holds the hot-patch redirect that ShowConfirmDialog.onTerminate checks before dismissing its
 * dialog.
 */
package com.bytedance.android.livesdk.jsbridge.methods

import com.meituan.robust.ChangeQuickRedirect

object ShowConfirmDialogPatch {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}

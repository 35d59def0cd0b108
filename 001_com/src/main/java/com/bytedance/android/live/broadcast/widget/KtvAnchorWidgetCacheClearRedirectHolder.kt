/*
 * Holds one static, nullable ChangeQuickRedirect that starts as null, exposed to Java as a plain
 * field through @JvmField.
 */
package com.bytedance.android.live.broadcast.widget

import com.meituan.robust.ChangeQuickRedirect

object KtvAnchorWidgetCacheClearRedirectHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}

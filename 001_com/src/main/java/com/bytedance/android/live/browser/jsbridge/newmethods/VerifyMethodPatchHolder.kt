/*
 * Holds the patch redirect that VerifyMethod.invoke consults before starting the verification
 * activity.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods

import com.meituan.robust.ChangeQuickRedirect

/**
 * @see [VerifyMethod.invoke]
 */
internal class VerifyMethodPatchHolder {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}

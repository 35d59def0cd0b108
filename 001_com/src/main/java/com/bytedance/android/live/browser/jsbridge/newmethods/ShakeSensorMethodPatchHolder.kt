/*
 * Holds the patch redirect that ShakeSensorMethod.invoke consults before fetching the sensor
 * system service.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods

import com.meituan.robust.ChangeQuickRedirect

/**
 * @see [ShakeSensorMethod.invoke]
 */
internal class ShakeSensorMethodPatchHolder {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}

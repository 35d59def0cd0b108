/*
 * Visible only in this file; accepts two booleans as a default switch handler.
 */
package com.bytedance.android.livesdk.chatroom.ui

private object LiveSettingPermissionViewEmptySwitchCallback : (Boolean, Boolean) -> Unit {
    override operator fun invoke(flag: Boolean, forceEnable: Boolean) {
        // Default callback, does nothing.
    }
}

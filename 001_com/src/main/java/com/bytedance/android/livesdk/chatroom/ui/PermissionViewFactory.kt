/*
 * Builds a new LiveSettingPermissionView on the held context each time it is invoked.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.content.Context

class PermissionViewFactory constructor(private val context: Context) : Function0<LiveSettingPermissionView> {
    override fun invoke(): LiveSettingPermissionView {
        return LiveSettingPermissionView(context)
    }
}

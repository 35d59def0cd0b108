package com.bytedance.android.livesdk.chatroom.ui

/**
 * Stateless singleton with no effect when invoked, shared by all callers.
 */
private object LiveSettingPermissionViewEmptyToast : () -> Unit {
    override operator fun invoke() {
        // Default action, does nothing.
    }
}

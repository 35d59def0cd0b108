/*
 * Lists the two change kinds, insert and remove, carried as a DataChangeEvent's state.
 */
package com.bytedance.android.livesdk.chatroom.messagefilter

import com.meituan.robust.ChangeQuickRedirect

enum class ChangeState {
    NEW_INSERT,
    OLD_REMOVE;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

/*
 * The six phases an invite state reports. In these files INIT, INVITE_SEND, INVITE_CANCEL,
 * INVITE_ERROR, INVITE_ACCEPT and INVITE_REJECT each map to one BaseInviteState subclass.
 */
package com.bytedance.android.live.broadcast.api.game.interactgame

import com.meituan.robust.ChangeQuickRedirect

interface InviteState {
    enum class State {
        INIT,
        INVITE_SEND,
        INVITE_CANCEL,
        INVITE_ERROR,
        INVITE_ACCEPT,
        INVITE_REJECT;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    val state: State
}

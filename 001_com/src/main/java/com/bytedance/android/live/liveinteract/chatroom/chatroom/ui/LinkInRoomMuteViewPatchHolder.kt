/*
 * Holds only a static changeQuickRedirect field; the class has no other members.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui

import com.meituan.robust.ChangeQuickRedirect

class LinkInRoomMuteViewPatchHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Lets a caller receive the LinkMicUser picked when a PK rival is selected.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.adapter

import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser

interface PkRivalSelectListener {

    fun onSelect(user: LinkMicUser)
}

/*
 * Receives the outcomes that LinkInteractManager reports: apply and reply answers and errors, and
 * the start, end and messages of a link. Join and leave results arrive through the inherited
 * ErrorCallback events.
 */
package com.bytedance.android.live.liveinteract.plantform.core

import com.bytedance.android.live.liveinteract.plantform.base.ErrorCallback
import com.bytedance.android.livesdk.chatroom.model.LinkApplyResult
import com.bytedance.android.livesdk.chatroom.model.linkmic.RtcLinkMicInfo
import com.bytedance.android.livesdk.message.model.LinkMessage2

interface LinkInteractListener: ErrorCallback {
    fun onApplyReplied(linkMicInfo: RtcLinkMicInfo, action: Int)
    fun onApplyAccepted(applyResult: LinkApplyResult)
    fun onLinkMessage(msg: LinkMessage2)
    fun onLinkStarted(content: LinkMessage2)
    fun onApplyError(e: Throwable)
    fun onReplyError(e: Throwable)
    fun onLinkEnded()
}

/*
 * Holds one change to a text-message list: its kind, the id of a removed message and an optional
 * new message. Equality, hashing and string form are written out by hand over all three fields.
 * Each first lets a patch redirect supply the result.
 */
package com.bytedance.android.livesdk.chatroom.messagefilter

import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2
import com.bytedance.android.livesdk.message.model.BaseMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DataChangeEvent(
        val state: ChangeState,
        val removedMessageId: Long,
        val newMessage: BaseTextMessage2<BaseMessage>?
) {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, quickRedirect, false, 19619)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (this === other) return true

        if (other !is DataChangeEvent) return false

        // Messages compare with their own equals, so two events match only if both new messages
        // are equal or both are null.
        return state == other.state &&
                removedMessageId == other.removedMessageId &&
                newMessage == other.newMessage
    }

    override fun hashCode(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 19617)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        var result = state.hashCode()
        result = 31 * result + removedMessageId.hashCode()
        // A null newMessage hashes as 0, in line with equals, which treats two null messages as
        // equal.
        result = 31 * result + (newMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 19620)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }

        return "DataChangeEvent(state=$state, removedMessageId=$removedMessageId, newMessage=$newMessage)"
    }
}

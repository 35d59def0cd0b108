package com.bytedance.android.live.broadcast.floatview

import com.bytedance.android.livesdk.message.model.BaseMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.LinkedList

/**
 * Builds a new map on every call, with one empty list for each FloatRowKind value, so every
 * kind starts with its own list.
 */
internal object MessageListsByTypeProvider : () -> LinkedHashMap<FloatRowKind, LinkedList<MessageData<BaseMessage>>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): LinkedHashMap<FloatRowKind, LinkedList<MessageData<BaseMessage>>> {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 2388)
        if (result.isSupported) {
            return result.result as LinkedHashMap<FloatRowKind, LinkedList<MessageData<BaseMessage>>>
        }
        // linkedMapOf keeps keys in FloatRowKind declaration order.
        return linkedMapOf<FloatRowKind, LinkedList<MessageData<BaseMessage>>>().also { msgLists ->
            FloatRowKind.values().forEach {
                msgLists[it] = LinkedList<MessageData<BaseMessage>>()
            }
        }
    }

}

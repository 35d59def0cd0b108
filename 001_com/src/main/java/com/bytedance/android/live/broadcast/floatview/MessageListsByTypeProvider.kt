package com.bytedance.android.live.broadcast.floatview

import com.bytedance.android.livesdk.message.model.BaseMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.LinkedList

/**
 * Builds a new map on every call, with one empty list for each CommentConfig value, so every
 * config starts with its own list.
 */
internal object MessageListsByTypeProvider : () -> LinkedHashMap<CommentConfig, LinkedList<MessageData<BaseMessage>>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): LinkedHashMap<CommentConfig, LinkedList<MessageData<BaseMessage>>> {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 2388)
        if (result.isSupported) {
            return result.result as LinkedHashMap<CommentConfig, LinkedList<MessageData<BaseMessage>>>
        }
        // linkedMapOf keeps keys in CommentConfig declaration order.
        return linkedMapOf<CommentConfig, LinkedList<MessageData<BaseMessage>>>().also { msgLists ->
            CommentConfig.values().forEach {
                msgLists[it] = LinkedList<MessageData<BaseMessage>>()
            }
        }
    }

}

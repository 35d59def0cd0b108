/*
 * Base for holders of one floating-window message row, where the constructor stores the view and
 * immediately calls initItemView, and subclasses supply itemId and bind.
 */
package com.bytedance.android.live.broadcast.floatview

import android.view.View
import com.bytedance.android.livesdk.message.model.BaseMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 针对具体评论的view holder
 */
abstract class MessageViewHolder<M, D : MessageData<*>> constructor(view: View) {

    /**
     * Declared before the init block, so itemView is already set when initItemView runs.
     */
    val itemView: View = view
        get() {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 2384)
            if (result.isSupported) {
                return result.result as View
            }
            return field
        }

    init {
        // Runs inside the base constructor, before any subclass property initializers, so values a
        // subclass assigns here can be overwritten by those initializers afterwards.
        initItemView(view)
    }

    /**
     * 初始化view
     */
    abstract fun initItemView(view: View)

    /**
     * 获取评论id
     */
    abstract val itemId: Long

    /**
     * 处理数据更新的逻辑
     */
    abstract fun bind(data: D): Boolean

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * A Runnable that moves a view into a new parent and then hides the old container.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.helper

import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 继承自 [Runnable] 接口,
 * 视图重新定位任务处理类
 */
class ViewReparentTask(
    private val view: View,
    private val newParent: ViewGroup,
    private val oldParent: ViewGroup,
) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                26047
            ).isSupported
        ) {
            return
        }

        // 从旧的 parent view 中移除
        (view.parent as? ViewGroup)?.removeView(view)
        // The view is removed from whatever parent it has, which need not be oldParent. It stays
        // GONE after the move, so the caller must show it again.
        view.visibility = View.GONE

        // 添加到新的 parent view
        newParent.addView(view)
        // oldParent is hidden even when the view was not its child.
        oldParent.visibility = View.GONE
    }
}

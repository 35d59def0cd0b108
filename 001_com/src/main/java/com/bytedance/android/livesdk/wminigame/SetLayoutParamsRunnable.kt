/*
 * Applies the given layout params to the broadcast view; GameSurfaceController.inflateSurface
 * posts it to the view so the small-window params are set from the view's queue.
 */
package com.bytedance.android.livesdk.wminigame

import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 给直播画面设置新的布局参数
 */
class SetLayoutParamsRunnable(
    private val surfaceController: GameSurfaceController,
    private val params: ViewGroup.LayoutParams
) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(
                arrayOf(), this,
                changeQuickRedirect, false, 40319
            ).isSupported
        ) {
            return
        }
        // The weak reference is read when the runnable runs, so nothing changes if the view was
        // collected after posting.
        surfaceController.layoutSurface?.get()?.layoutParams = params
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

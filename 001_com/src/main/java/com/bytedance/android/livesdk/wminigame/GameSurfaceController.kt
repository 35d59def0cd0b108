/*
 * Manages two weakly held views while a mini game runs. displaySurface is bound to LiveCore's game
 * engine and is shown or hidden. layoutSurface is the live broadcast view, which is shrunk into a
 * small corner window during play. inflateSurface saves layoutSurface's current layout params
 * before shrinking it, and hideSurface restores them, so inflateSurface has to run first for the
 * original layout to return. Every access does nothing when its reference is null or its view has
 * been collected.
 */
package com.bytedance.android.livesdk.wminigame

import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.utils.ResourceUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.avframework.livestreamv2.core.LiveCore
import java.lang.ref.WeakReference

class GameSurfaceController(
    private val liveCore: LiveCore,
    private val displaySurface: WeakReference<SurfaceView>?,
    val layoutSurface: WeakReference<SurfaceView>?
) {

    /**
     * Defaults to MATCH_PARENT in both directions, so calling hideSurface without an earlier
     * inflateSurface gives layoutSurface full-size params.
     */
    internal var layoutParams: ViewGroup.LayoutParams? = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )


    /**
     * Passes the display view to the game engine. If the reference is null or cleared, null is
     * passed.
     */
    fun bindDisplay() {
        if (PatchProxy.proxy(
                arrayOf(), this,
                changeQuickRedirect, false, 40320
            ).isSupported
        ) {
            return
        }
        // 绑定surview到sdk
        liveCore.gameEngine.setDisplay(displaySurface?.get())
    }

    /**
     * 记下直播画面原来的布局参数，再把它缩成右下角 100dp 的小窗
     */
    fun inflateSurface() {
        if (PatchProxy.proxy(
                arrayOf(), this,
                changeQuickRedirect, false, 40321
            ).isSupported
        ) {
            return
        }
        // Overwritten on every call, so a second inflateSurface would save the already shrunk
        // params. The value is null if the view is gone.
        layoutParams = layoutSurface?.get()?.layoutParams
        // Plain 100dp params are the fallback when the parent is not a FrameLayout, because only
        // FrameLayout.LayoutParams carry gravity and margins.
        var smallParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            ResourceUtils.dp2Px(100.0f),
            ResourceUtils.dp2Px(100.0f)
        )
        val parent = layoutSurface?.get()?.parent
        if (parent is FrameLayout) {
            val frameParams = FrameLayout.LayoutParams(
                ResourceUtils.dp2Px(100.0f),
                ResourceUtils.dp2Px(100.0f)
            )
            smallParams = frameParams
            // Bottom-end gravity with 10dp bottom and right margins pins the 100dp square window
            // 10dp in from the lower corner.
            frameParams.gravity = Gravity.BOTTOM or Gravity.END
            frameParams.bottomMargin = ResourceUtils.dp2Px(10.0f)
            frameParams.rightMargin = ResourceUtils.dp2Px(10.0f)
        } else {
            LiveLogger.log(
                "WMiniGameMultiViewController",
                "The parent of broadcast surfaceView is not FrameLayout."
            )
        }
        // The change is posted to the view's message queue instead of being applied immediately.
        // Nothing is posted if the view is gone.
        layoutSurface?.get()?.post(SetLayoutParamsRunnable(this, smallParams))
    }

    fun showSurface() {
        if (PatchProxy.proxy(
                arrayOf(), this,
                changeQuickRedirect, false, 40322
            ).isSupported
        ) {
            return
        }
        // Only displaySurface's visibility changes here, and layoutSurface keeps its current size.
        displaySurface?.get()?.visibility =
            View.VISIBLE
    }

    fun hideSurface() {
        if (PatchProxy.proxy(
                arrayOf(), this,
                changeQuickRedirect, false, 40323
            ).isSupported
        ) {
            return
        }

        displaySurface?.get()?.visibility =
            View.GONE
        // Restores the params saved by inflateSurface, or the MATCH_PARENT default if
        // inflateSurface never ran.
        layoutSurface?.get()?.layoutParams = layoutParams
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

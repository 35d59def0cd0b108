/*
 * Tracks one gesture at a time. When paging is enabled and the finger has moved mostly vertically
 * past the paging touch slop, it shows a toast on release. Each ACTION_DOWN resets the state and
 * re-reads the paging flag from the live URL service.
 */
package com.bytedance.android.livesdk.chatroom.record

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.view.ViewConfigurationCompat
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.services.AppDependenciesImpl
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.abs

/**
 * 纵向拖动超过翻页阈值后, 抬起时弹出提示.
 */
class TouchSlopDetector(context: Context) {
    private var pagingEnabled = false
    private var touchSlop = 20
    private var dragging = false
    private var downY = 0f
    private var downX = 0f

    init {
        // The platform's scaled paging slop, in pixels, replaces the default of 20.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context))
    }

    fun onTouchEvent(ev: MotionEvent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(ev), this, changeQuickRedirect, false, 20531).isSupported) {
            return
        }
        if (ev == null) {
            return
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
                pagingEnabled = AppDependenciesImpl.getInstance().getLiveUrlService().isPagingEnabled()
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && pagingEnabled) {
                    // Once dragging is true, it is not re-evaluated until the next down. Example:
                    // a down at (100,100) and a move to (110,140) give dx 10 and dy 40, so with a
                    // slop of 32 this counts as a vertical drag.
                    dragging = abs(downX - ev.x) < abs(ev.y - downY) && abs(ev.y - downY) > touchSlop
                }
            }
            MotionEvent.ACTION_UP -> {
                if (dragging && pagingEnabled) {
                    ToastUtils.showToast(2131572193)
                    // Cleared so the toast appears at most once per gesture. Cancel and other
                    // actions fall to the empty branch.
                    pagingEnabled = false
                }
            }
            else -> {
            }
        }
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

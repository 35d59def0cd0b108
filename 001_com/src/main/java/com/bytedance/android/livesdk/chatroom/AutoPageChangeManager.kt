/*
 * Moves a vertical live pager on to the next page when a known reason arrives, such as a failed
 * enter or a finished live. switchPageForReason looks up the ReasonHandler for the reason string
 * and runs its checks. It then passes an integer outcome to that handler and, on success, starts
 * the scroll, recording reason and scrolling and turning off the pager's manual scrolling. reset
 * clears that state and resets every handler. Because the manager registers itself as a lifecycle
 * observer, ON_DESTROY also triggers reset.
 */
package com.bytedance.android.livesdk.chatroom

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.PagerAdapter
import com.bytedance.android.livesdk.chatroom.handler.EnterFailedHandler
import com.bytedance.android.livesdk.chatroom.handler.LiveFinishHandler
import com.bytedance.android.livesdk.chatroom.handler.ReasonHandler
import com.bytedance.android.livesdk.widget.LiveVerticalViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AutoPageChangeManager(lifecycleOwner: LifecycleOwner,
                            private val viewPager: LiveVerticalViewPager?,
                            private val pagerAdapter: PagerAdapter?) :
    LifecycleObserver {

    private val reasonHandlers: Map<String, ReasonHandler> = mapOf("reason_enter_failed" to EnterFailedHandler(),
            "reason_live_finish" to LiveFinishHandler())

    @JvmField
    var scrolling = false
    @JvmField
    var reason: String? = null

    @JvmField
    var forward = false

    init {
        forward = true
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Returns 0 when no switch happens: an unknown reason, a missing pager or adapter, a handler
     * refusal, or no next page. It returns 3 when the handler intercepts, and 1 or 2 depending on
     * forward when a scroll starts. Every path except an unknown reason reports the same code to
     * onSwitchResult.
     */
    fun switchPageForReason(bundle: Bundle?, reason: String): Int {
        val patch = PatchProxy.proxy(arrayOf<Any?>(bundle, reason), this, changeQuickRedirect, false, 17949)
        if (patch.isSupported) {
            return patch.result as Int
        }
        val handler = reasonHandlers[reason] ?: return 0
        if (viewPager == null || pagerAdapter == null) {
            handler.onSwitchResult(bundle, 0)
            return 0
        }
        if (!handler.canSwitch(bundle, forward)) {
            handler.onSwitchResult(bundle, 0)
            return 0
        }
        if (handler.shouldIntercept()) {
            handler.onSwitchResult(bundle, 3)
            return 3
        }
        val currentItem = viewPager.currentItem
        // For example, with 5 pages and currentItem 4, 4 >= 4, so nothing moves. With currentItem
        // 3 the pager moves to page 4.
        if (!viewPager.canScrollVertically(1)
                || currentItem >= pagerAdapter.count - 1) {
            handler.onSwitchResult(bundle, 0)
            return 0
        }
        this.reason = reason
        this.scrolling = true
        viewPager.setCanScroll(false)
        val tips = if (forward) 1 else 2
        handler.onSwitchResult(bundle, tips)
        // A positive scrollDuration animates the move over that duration; otherwise switchToItem
        // is used instead.
        if (handler.scrollDuration() > 0) {
            viewPager.scrollToPage(currentItem + 1, handler.scrollDuration())
        } else {
            viewPager.switchToItem(currentItem + 1, false)
        }
        return tips
    }

    fun reset() {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 17948)
        if (patch.isSupported) {
            return
        }
        scrolling = false
        reason = null
        reasonHandlers.entries.forEach {
            it.value.reset()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 17946)
        if (patch.isSupported) {
            return
        }
        reset()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

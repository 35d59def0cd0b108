/*
 * Starts and stops timed banner scrolling on a ViewPager by wiring a touch listener, a page
 * listener and the scroll task. attach must come before detach can cancel anything.
 */
package com.bytedance.android.live.wallet.banner

import androidx.viewpager.widget.ViewPager
import com.bytedance.android.live.wallet.adapter.WalletBannerAdapter

class BannerAutoScroller {
    var scrollTask: AutoScrollTask? = null
    private var pageListener: PageChangeListener? = null

    fun detach(pager: ViewPager) {
        BannerScheduler.cancel(pager, scrollTask)
        pager.setOnTouchListener(null)
        // This removes every page listener on the pager, including ones not added here.
        pager.clearOnPageChangeListeners()
        pageListener?.autoScrollEnabled = false
    }

    fun attach(pager: ViewPager, adapter: WalletBannerAdapter) {
        pager.setOnTouchListener(BannerTouchListener(pager, this, adapter))

        // The task and listener are created once and reused by later attach calls, so they keep
        // the pager and adapter they were first built with.
        val task = scrollTask ?: AutoScrollTask(pager)
        scrollTask = task

        task?.let { runnable ->
            val listener = pageListener ?: PageChangeListener(pager, runnable, adapter)
            pageListener = listener
            listener?.let {
                // Removing before adding keeps repeated attach calls from registering the listener
                // twice.
                pager.removeOnPageChangeListener(it)
                pager.addOnPageChangeListener(it)
                BannerScheduler.schedule(pager, scrollTask)
                it.autoScrollEnabled = true
            }
        }
    }
}

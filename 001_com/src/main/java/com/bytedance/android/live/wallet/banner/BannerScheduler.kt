/*
 * Posts and removes delayed scroll ticks on the pager's message queue.
 */
package com.bytedance.android.live.wallet.banner

import androidx.viewpager.widget.ViewPager

object BannerScheduler {
    const val BANNER_SCROLL_INTERVAL = 5_000L

    fun schedule(pager: ViewPager, runnable: Runnable?) {
        // Cancelling first leaves at most one pending tick per runnable.
        cancel(pager, runnable)
        runnable?.let { pager.postDelayed(it, BANNER_SCROLL_INTERVAL) }
    }

    fun cancel(pager: ViewPager, runnable: Runnable?) {
        runnable?.let { pager.removeCallbacks(it) }
    }
}

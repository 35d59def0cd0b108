/*
 * Pauses auto-scroll while a finger is on the banner and restarts the timer when the gesture ends.
 */
package com.bytedance.android.live.wallet.banner

import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bytedance.android.live.wallet.adapter.WalletBannerAdapter

class BannerTouchListener internal constructor(
    private val pager: ViewPager,
    private val autoScroller: BannerAutoScroller,
    private val adapter: WalletBannerAdapter
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Drops the pending tick so the page does not move under the user's finger.
                BannerScheduler.cancel(pager, autoScroller.scrollTask)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Restarts the full five-second wait after release or cancel.
                BannerScheduler.schedule(pager, autoScroller.scrollTask)
            }

            else -> {}
        }
        // Returning false leaves the event to ViewPager so swiping still works.
        return false
    }
}

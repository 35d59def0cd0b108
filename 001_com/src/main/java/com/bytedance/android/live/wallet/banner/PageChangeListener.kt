/*
 * Keeps the auto-scroll loop going and reports banner impressions. Each page selection, whether
 * from AutoScrollTask or a swipe, reschedules the next tick.
 */
package com.bytedance.android.live.wallet.banner

import androidx.viewpager.widget.ViewPager
import com.bytedance.android.live.wallet.adapter.WalletBannerAdapter
import com.bytedance.android.live.wallet.analytics.WalletReporter

class PageChangeListener(
    private val viewPager: ViewPager,
    private var scrollTask: AutoScrollTask?,
    private var adapter: WalletBannerAdapter
) : ViewPager.OnPageChangeListener {
    var autoScrollEnabled = false

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // After detach the flag is false, so selections neither reschedule nor report.
        if (!autoScrollEnabled) return
        BannerScheduler.schedule(viewPager, scrollTask)

        // Only positions below the real count are reported; with 3 real items, position 5 is
        // skipped.
        if (position < adapter.getRealItemCount()) {
            WalletReporter.instance.reportEvent(
                "cash_banner_show",
                "banner_id",
                adapter.getRealItem(position).id.toString()
            )
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}

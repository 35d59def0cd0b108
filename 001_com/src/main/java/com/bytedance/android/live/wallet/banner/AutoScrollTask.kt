/*
 * Advances a ViewPager by one page each time it runs, through a reflective smooth-scroll call,
 * with the public currentItem setter used if reflection throws. It never reposts itself;
 * PageChangeListener schedules the next run.
 */
package com.bytedance.android.live.wallet.banner

import androidx.viewpager.widget.ViewPager
import java.lang.reflect.Method

class AutoScrollTask(
    private val pager: ViewPager
) : Runnable {

    override fun run() {
        // Advance to the next page through ViewPager's internal API; fall back to the public setter on failure.
        try {
            val field = ViewPager::class.java.getDeclaredField("mFirstLayout")
            field.isAccessible = true
            field.set(pager, false)
            field.isAccessible = false

            val method: Method = ViewPager::class.java.getDeclaredMethod(
                "setCurrentItemInternal",
                Integer.TYPE,
                java.lang.Boolean.TYPE,
                java.lang.Boolean.TYPE,
                Integer.TYPE
            )
            method.isAccessible = true
            // Arguments are item, smoothScroll, always and velocity; no upper bound is checked on
            // currentItem + 1.
            method.invoke(pager, pager.currentItem + 1, true, true, 1)
            method.isAccessible = false
        } catch (e: Exception) {
            pager.currentItem = pager.currentItem + 1
        }
    }
}

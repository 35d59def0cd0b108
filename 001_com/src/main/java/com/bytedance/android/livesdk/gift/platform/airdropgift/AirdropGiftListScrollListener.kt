/*
 * Keeps the airdrop gift list widget's page report in step with scrolling: whenever the list's
 * scroll state changes to anything but idle, the widget is told its current page again.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AirdropGiftListScrollListener(private val widget: AirdropGiftListWidget) : RecyclerView.OnScrollListener() {

    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(recyclerView, Integer.valueOf(newState)), this@AirdropGiftListScrollListener, Companion.patchRedirect, false, 29652).isSupported) {
            return
        }
        // State 0 is RecyclerView's idle state, and it returns before both the page report and the
        // super call.
        if (newState == 0) {
            return
        }
        widget.onPageSelected(widget.currentPosition)
        super.onScrollStateChanged(recyclerView, newState)
    }
}

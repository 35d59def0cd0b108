/*
 * Contract for an ad card. It exposes the card's view and listener, its ready and finished states,
 * its duration and position, a shown check with retry and timing arguments, and release.
 * AdCardViewRedirect only holds a static changeQuickRedirect field.
 */
package com.bytedance.android.livehostapi.business.depend.livead

import android.view.View
import com.meituan.robust.ChangeQuickRedirect

interface AdCardView {

    /**
     * @return card view
     */
    fun getView(): View?

    fun setListener(listener: AdCardViewListener?)

    /**
     * checks if the given view is currently shown
     */
    fun checkViewShown(eventType: View?, retryTimes: Int, time: Long, duration: Long): Boolean
    fun isReady(): Boolean
    fun isFinished(): Boolean

    fun release()
    fun getDuration(): Long
    fun getPosition(): Long

    interface AdCardViewListener

    class AdCardViewRedirect {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}

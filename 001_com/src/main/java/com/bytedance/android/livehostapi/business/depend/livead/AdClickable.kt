package com.bytedance.android.livehostapi.business.depend.livead

import android.view.View

/**
 * Ad card whose container takes a click listener. Its root view may be null.
 */
interface AdClickable {
    /**
     * add [View.OnClickListener] for card container
     *
     * @param listener click listener
     */
    fun setOnClickListener(listener: View.OnClickListener)

    /**
     * @return card root view
     */
    fun getView(): View?
}

/*
 * A horizontal LinearLayoutManager whose horizontal scrolling can be switched off at runtime.
 * canScrollHorizontally answers true only when both the base layout manager and the scrollable
 * flag allow it, unless the patch redirect supplies the answer.
 */
package com.ss.android.ugc.aweme.shortvideo.cut.model

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScrollInterceptedLayoutManager :
    LinearLayoutManager {
    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Starts true. Setting it false blocks horizontal scrolling until it is set back.
     */
    var scrollable = true

    /**
     * The orientation and reverseLayout arguments are ignored. This constructor always builds a
     * horizontal, non-reversed layout.
     */
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        RecyclerView.HORIZONTAL,
        false
    )

        /**
         * The attribute-based constructor keeps whatever orientation the attributes give.
         */
        constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun canScrollHorizontally(): Boolean {
        val patch =
            PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 172131)
        return if (patch.isSupported) {
            patch.result as Boolean
        } else super.canScrollHorizontally() && scrollable
    }
}

/*
 * Inflates its status layout into itself on construction and finds children through an id-to-view
 * map that is filled on first lookup. status is a boolean that callers set and read.
 */
package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.live.broadcast.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StatusFrameLayout(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * A null lookup is cached but looks missing, so that id is searched again each time.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(id: Int): View? {
        // When PatchProxy reports isSupported, its result replaces the cache lookup.
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 5296)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // Inflating in init lets findCachedView reach the children as soon as the view exists.
        LinearLayout.inflate(context, R.layout.ttl_pk_status_layout, this)
    }
    var status: Boolean = false
}

/*
 * Grid span lookup that gives every position a span of exactly one.
 */
package com.bytedance.android.live.search.impl.search

import androidx.recyclerview.widget.GridLayoutManager

class LiveSearchSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}

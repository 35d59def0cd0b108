package com.bytedance.android.live.search.api

import android.os.Bundle

/**
 * Receives events from the fragment built by createSearchResultFragment.
 */
interface SearchCallback {
    fun onItemClick(bundle: Bundle, index: Int)

    fun getMoveDirection(): Int

    fun onLabelVisibilityChanged(show: Boolean)

    fun onKeyboardHidden()
}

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

    /** Adds the host's own extras to those a found room is entered with (from the search at [from]). */
    fun fillEnterParams(bundle: Bundle, from: Int) {
    }

    /** A found room was entered. */
    fun onEnterRoom() {
    }
}

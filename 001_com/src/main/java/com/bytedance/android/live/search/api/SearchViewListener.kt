/*
 * Callbacks for a search view's visibility, jumps to search and clicks by room id.
 */
package com.bytedance.android.live.search.api

interface SearchViewListener {

    fun onHide()

    fun onShow()

    fun onJumpToSearch(clearText: Boolean)

    fun onSearchClick(roomId: Long)
}

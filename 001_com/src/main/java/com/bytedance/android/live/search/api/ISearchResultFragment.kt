package com.bytedance.android.live.search.api

/** The live search page as the drawer that holds it drives it. */
interface ISearchResultFragment {
    /** The room the drawer was opened in. */
    fun setRoomId(roomId: Long)

    /** Shows the search box, ready for a keyword. */
    fun jumpToSearch()

    /** The drawer shows its feed instead of the search page. */
    fun onFeedShown()

    fun setVisibleToUser(visible: Boolean)
}

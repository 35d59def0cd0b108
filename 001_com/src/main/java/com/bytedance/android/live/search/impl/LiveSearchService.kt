package com.bytedance.android.live.search.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.android.live.search.api.ISearchService
import com.bytedance.android.live.search.api.SearchCallback
import com.bytedance.android.live.search.impl.search.LiveSearchContainerFragment

/** The live SDK's room search: the drawer's search page. */
class LiveSearchService : ISearchService {
    override fun supportSearch(): Boolean = true

    /** The drawer slides between its feed and the search page the plain way. */
    override fun getSearchSlideType(): Int = 0

    /** The drawer opens on its feed; the search page shows when the user asks for it. */
    override fun shouldJumpToSearch(searchScene: Long, activity: Activity): Boolean = false

    override fun createSearchResultFragment(activity: Context, root: ViewGroup, bundle: Bundle, searchCallback: SearchCallback): Fragment =
        LiveSearchContainerFragment.newInstance(bundle, searchCallback)
}

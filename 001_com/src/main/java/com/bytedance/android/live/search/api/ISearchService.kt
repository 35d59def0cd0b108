/*
 * A LiveService contract through which callers check search support and build a search-result
 * Fragment inside a given container. Events come back through a SearchCallback.
 */
package com.bytedance.android.live.search.api

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.android.live.base.LiveService

interface ISearchService : LiveService {
    fun supportSearch(): Boolean

    fun getSearchSlideType(): Int

    fun shouldJumpToSearch(searchScene: Long, activity: Activity): Boolean

    fun createSearchResultFragment(activity: Context, root: ViewGroup, bundle: Bundle, searchCallback: SearchCallback): Fragment

}

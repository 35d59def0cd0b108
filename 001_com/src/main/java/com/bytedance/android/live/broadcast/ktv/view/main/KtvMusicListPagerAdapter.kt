/*
 * Supplies a ViewPager with one KtvMusicListView page per KTV tab and fills each page with that
 * tab's song list. resetTabs rebuilds the page views from a tab list. updateSongPages stores the
 * per-tab song lists and binds them into the existing views by index, so new views only get data
 * if tabs are reset before pages are bound. Binding reads a tab name from the view model's current
 * tab LiveData and falls back to "hot". Every method first lets PatchProxy handle the call and
 * returns early when it reports the call as supported.
 */
package com.bytedance.android.live.broadcast.ktv.view.main

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.PagerAdapter
import com.bytedance.android.live.broadcast.ktv.view.common.KtvMusicListView
import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvAnchorViewModelV2
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.broadcast.model.KtvSong
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KtvMusicListPagerAdapter(@JvmField val viewModel: KtvAnchorViewModelV2) : PagerAdapter() {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var tabs: List<KtvSong?>? = null
    @JvmField
    var songPages: List<List<LiveMusicState>>? = null
    @JvmField
    internal val viewList: ArrayList<KtvMusicListView> = ArrayList()

    /**
     * Stores the pages and rebinds them into the current views; the page count stays the same,
     * since it comes from viewList.
     */
    fun updateSongPages(songPages: List<List<LiveMusicState>>?) {
        if (PatchProxy.proxy(arrayOf(songPages), this, patchRedirect, false, 2836).isSupported) {
            return
        }
        this.songPages = songPages
        updateViewList()
    }

    fun resetTabs(tabs: List<KtvSong?>?, context: Context) {
        if (PatchProxy.proxy(arrayOf(tabs, context), this, patchRedirect, false, 2835).isSupported) {
            return
        }
        // Old views are dropped, and a null entry still gets a view so the count matches the tab
        // list size. For example, 3 entries with one null give 3 views, and a null list gives 0.
        viewList.clear()
        this.tabs = tabs
        val count = tabs?.size ?: 0
        var index = 0
        while (index < count) {
            viewList.add(KtvMusicListView(context))
            index += 1
        }
    }

    /**
     * Reports a change when the sizes differ or the category differs at any position; titles and
     * other fields are ignored. For example, null against an empty list counts as changed, because
     * a null size differs from 0, while two null lists count as unchanged.
     */
    fun hasTabsChanged(tabs: List<KtvSong?>?): Boolean {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(tabs), this, patchRedirect, false, 2838)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        }
        if (tabs?.size != this.tabs?.size) {
            return true
        }
        val count = tabs?.size ?: 0
        if (count == 0) {
            return false
        }
        var index = 0
        while (index < count) {
            if (tabs?.get(index)?.category != this.tabs?.get(index)?.category) {
                return true
            }
            index++
        }
        return false
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (PatchProxy.proxy(arrayOf(container, position, obj), this, patchRedirect, false, 2834).isSupported) {
            return
        }
        // Only a View is removed, and only while it is still a child of the container, so a stale
        // or non-view object is left alone.
        if (obj is View) {
            val view: View = obj
            val curIndex = container.indexOfChild(view)
            if (curIndex >= 0) {
                container.removeView(view)
            }
        }
    }

    override fun getCount(): Int {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 2837)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Int
        }
        return viewList.size
    }

    /**
     * Answering POSITION_NONE when unpatched makes the pager discard and re-instantiate every page
     * on notifyDataSetChanged, which is how a reset tab list takes effect.
     */
    override fun getItemPosition(obj: Any): Int {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(obj), this, patchRedirect, false, 2843)
        return if (patchRedirectResult.isSupported) {
            patchRedirectResult.result as Int
        } else POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(container, position), this, patchRedirect, false, 2839)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result
        }
        // An index outside viewList returns a placeholder object that no view matches in
        // isViewFromObject, and nothing is added to the container.
        if (position < 0 || position >= viewList.size) {
            return Any()
        }
        val view: KtvMusicListView = viewList[position]
        val count: Int = songPages?.size ?: 0
        // The view is always added but is bound only when a song page exists for this position;
        // otherwise it keeps whatever it showed before.
        if (position >= 0 && count > position) {
            view.setViewModel(viewModel)
            // The tab source depends on useAnchorTabList: when it is true, the view model is cast
            // to KtvAnchorViewModel and its tabList is read; otherwise tabListV2 is read.
            val tabData: MutableLiveData<*> = if (viewModel.useAnchorTabList.value == true) {
                (viewModel as KtvAnchorViewModel).tabList
            } else {
                viewModel.tabListV2
            }
            val tabDataList = tabData.value as List<KtvSong?>?
            val tabName = when {
                // A missing list, a position beyond it or a null category all fall back to "hot";
                // for example, with 2 tabs, position 3 gets "hot".
                position < 0 -> "hot"
                tabDataList == null -> "hot"
                tabDataList.size <= position -> "hot"
                tabDataList[position]?.category == null -> "hot"
                else -> tabDataList[position]?.category ?: "hot"
            }
            songPages?.get(position)?.let {
                view.bindSongList(it, tabName)
            }
        }
        container.addView(view)
        return viewList[position]
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(view, obj), this, patchRedirect, false, 2842)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        }
        // Matches the pager's view against the object returned by instantiateItem, which is the
        // view itself.
        return view == obj
    }

    private fun updateViewList() {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 2841)
        if (patchRedirectResult.isSupported) {
            return
        }
        // Walks every view but binds only those with a matching song page. For example, 3 views
        // and 2 pages bind views 0 and 1 and skip view 2; a null songPages ends the loop at once.
        var index = 0
        val count = viewList.size
        while (index < count) {
            if (songPages == null) {
                return
            }
            if (index < 0 || songPages!!.size <= index) {
                index++
                continue
            }
            val view = viewList[index]
            view.setViewModel(viewModel)
            // Uses the same tab-name choice as instantiateItem, so a page bound here gets the same
            // name as one bound when it is instantiated.
            val tabData: MutableLiveData<*> = if (viewModel.useAnchorTabList.value == true) {
                (viewModel as KtvAnchorViewModel).tabList
            } else {
                viewModel.tabListV2
            }
            val tabDataList = tabData.value as List<KtvSong?>?
            val tabName = when {
                index < 0 -> "hot"
                tabDataList == null -> "hot"
                tabDataList.size <= index -> "hot"
                tabDataList[index]?.category == null -> "hot"
                else -> tabDataList[index]?.category ?: "hot"
            }
            songPages?.get(index)?.let {
                view.bindSongList(it, tabName)
            }
            index++
        }
    }
}

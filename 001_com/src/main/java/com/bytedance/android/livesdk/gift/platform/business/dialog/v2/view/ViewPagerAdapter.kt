/*
 * Backs a ViewPager of gift pages, one grid RecyclerView per displayed GiftPage, each driven by a
 * LiveGiftDialogAdapter kept per page type. setPages has to run first: it fills the page list and
 * creates the per-type adapters that updatePanelList and instantiateItem look up. Each page view
 * carries its page type as its tag, and that tag ties together the scroll offset saved in
 * destroyItem, the restore in instantiateItem and the lookup in getItemPosition. Every method
 * except getItemPosition first offers the call to PatchProxy and returns that result when it
 * reports the call as supported.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.bytedance.android.livesdk.gift.model.GiftPage
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ViewPagerAdapter(private val viewModel: GiftViewModelManager) :
    PagerAdapter() {
    /**
     * Holds only pages whose display flag is set; pager positions are indexes into this list.
     */
    private val pages: MutableList<GiftPage> = ArrayList()
    /**
     * Keyed by page type and never pruned, so a type's adapter and its items survive a setPages
     * call that drops that type and a later one that adds it back.
     */
    private val adapters: MutableMap<Int, LiveGiftDialogAdapter> = LinkedHashMap()
    /**
     * First visible grid item per page type, saved when a page view is destroyed and reused when
     * it is rebuilt; e.g. type 3 torn down with item 12 at the top reopens scrolled to 12.
     */
    private val scrollPositions: MutableMap<Int, Int> = LinkedHashMap()

    /**
     * Set to 0 by clearAdapters; nothing else in this class reads or writes it.
     */
    @JvmField
    var lastResetTime = 0L

    /**
     * Linear scan that returns the first position whose page type matches, or -1 when that type is
     * not displayed; getItemPosition relies on the -1.
     */
    fun indexOfPageType(pageType: Int): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(pageType), this, quickRedirect, false, 30269)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        for ((index, page) in pages.withIndex()) {
            if (page.pageType == pageType) {
                return index
            }
        }
        return -1
    }

    fun clearAdapters() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 30272).isSupported) {
            return
        }
        // Resets every adapter ever created, including those whose page type is no longer
        // displayed.
        for (adapter in adapters.values) {
            adapter.reset()
        }
        lastResetTime = 0L
    }

    /**
     * 更新礼物列表
     *
     * @param pageType 页面类型
     * @param panelList 礼物列表
     */
    fun updatePanelList(pageType: Int, panelList: List<GiftItemBase<*>?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(pageType, panelList), this, quickRedirect, false, 30273).isSupported) {
            return
        }

        // Does nothing for a page type that setPages has not registered yet.
        val adapter = getAdapter(pageType) ?: return

        // Clearing before setItems replaces the list rather than appending to it.
        adapter.clearItems()
        adapter.setItems(panelList, false)

        adapter.notifyDataSetChanged()
    }

    fun setPages(context: Context, pages: List<GiftPage>) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, pages), this, quickRedirect, false, 30271).isSupported) {
            return
        }

        this.pages.clear()
        this.pages.addAll(pages.filter { it.display })
        for (page in this.pages) {
            // An adapter is created only the first time a page type is seen.
            if (!adapters.containsKey(page.pageType)) {
                val adapter = LiveGiftDialogAdapter(context, viewModel)
                adapters[page.pageType] = adapter
            }
        }
        // Makes the ViewPager call getItemPosition on each live page view, which drops views whose
        // type was filtered out.
        notifyDataSetChanged()
    }

    fun getPage(position: Int): GiftPage {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(position), this, quickRedirect, false, 30274)
        if (proxyResult.isSupported) {
            return proxyResult.result as GiftPage
        }
        // Throws IndexOutOfBoundsException for a position outside the displayed pages.
        return pages[position]
    }

    fun getAdapter(pageType: Int): LiveGiftDialogAdapter? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(pageType), this, quickRedirect, false, 30267)
        if (proxyResult.isSupported) {
            return proxyResult.result as LiveGiftDialogAdapter?
        }
        return adapters[pageType]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(container, position, obj), this, quickRedirect, false, 30266).isSupported) {
            return
        }

        // Only RecyclerView pages, as made by instantiateItem, get their offset saved and are
        // removed; any other object stays in the container.
        if (obj is RecyclerView) {
            val v = obj as RecyclerView
            // Null when the layout manager is not a GridLayoutManager, and then no offset is
            // saved.
            val firstPosition = (v.layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition()
            if (firstPosition != null) {
                // The tag is the page type set in instantiateItem.
                scrollPositions[v.tag as Int] = firstPosition
            }
            container.removeView(obj)
        }
    }

    override fun getCount(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 30268)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        return pages.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(container, position), this, quickRedirect, false, 30270)
        if (proxyResult.isSupported) {
            return proxyResult.result as Any
        }

        val context = container.context
        val page = pages[position]

        val pageType = page.pageType
        val adapter = adapters[pageType] ?: LiveGiftDialogAdapter(context, viewModel)

        // Show the panel list already loaded for this page type, if there is one
        viewModel.giftDialogState.getItems(pageType)?.let {
            // Fills the adapter stored for this type before its view is built.
            updatePanelList(pageType, it)
        }

        val view = RecyclerViewFactory.makeView(container.context, adapter)
        view.tag = pageType
        // Falls back to the top item (0) the first time a type is shown.
        view.layoutManager?.scrollToPosition(scrollPositions[pageType] ?: 0)
        container.addView(view)
        return view
    }

    override fun getItemPosition(obj: Any): Int {
        // A page view keeps its place only while its page type is still displayed.
        val pageType = (obj as? View)?.tag as? Int ?: return PagerAdapter.POSITION_NONE
        val index = indexOfPageType(pageType)
        return if (index >= 0) index else PagerAdapter.POSITION_NONE
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(view, any), this, quickRedirect, false, 30275)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // Identity works because instantiateItem returns the view itself as the page key.
        return any === view
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}

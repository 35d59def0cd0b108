/*
 * Supplies one ViewPager page per top-level category, each page a two-column RecyclerView of that
 * category's subcategories. The categories list is shared state that FetchCategoryObserver
 * replaces before it calls notifyDataSetChanged, and getCount, instantiateItem and getPageTitle
 * all index into it by page position. instantiateItem builds the view binders from the owning
 * fragment's view model and scene and moves installed apps to the front. It may append a
 * full-width OBS download guide and returns the page view itself as the page key.
 */
package com.bytedance.android.live.broadcast.category.ui

import com.bytedance.android.live.broadcast.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.bytedance.android.live.broadcast.model.Category
import com.bytedance.android.livesdk.chatroom.ui.SSGridLayoutManager
import com.bytedance.android.livesdk.widget.LivePagerSlidingTabStrip
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.MultiTypeAdapter

class CategoryPagerAdapter constructor(private val fragment: PreviewCategorySelectFragment) : PagerAdapter() {
    /**
     * Positions passed to instantiateItem and getPageTitle index straight into this list, so it
     * must stay in step with the count the pager last saw.
     */
    val categories : ArrayList<Category> = ArrayList()

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(view, `object`), this, changeQuickRedirect, false, 1281)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // This comparison works because instantiateItem returns the RecyclerView itself as the key
        // object.
        return view == `object`
    }

    override fun getCount(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1279)
        if (proxyResult.isSupported) {
            return (proxyResult.result as Int).toInt()
        }
        return this.categories.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(container, position), this, changeQuickRedirect, false, 1280)
        if (proxyResult.isSupported) {
            return proxyResult.result
        }
        val view = LayoutInflater.from(container.context).inflate(R.layout.ttlive_fragment_prev_live_category_content, container, false) as RecyclerView
        view.overScrollMode = 2
        val gridLayoutManager = SSGridLayoutManager(container.context, 2)
        view.layoutManager = gridLayoutManager;
        val adapter : MultiTypeAdapter = MultiTypeAdapter();
        adapter.register(Category::class.java, CategoryItemViewBinder(fragment.mCategoryViewModel, fragment.scene));
        adapter.register(ObsGuideViewBinder.ObsGuideItem::class.java, ObsGuideViewBinder());

        // When subCategories is null, the adapter never gets items and the page stays empty.
        val subCategoryItems = categories[position].subCategories
        val items : MutableList<Any> = mutableListOf();
        if (subCategoryItems != null) {
            // toMutableList makes a new list, so moveInstalledToFront can reorder it without
            // touching the category's own list.
            val list = subCategoryItems.toMutableList()
            fragment.installedAppChecker.moveInstalledToFront(list);
            items.addAll(list);
            // The guide is added only on the first page and only in SCREEN_RECORD mode.
            if (position == 0 && fragment.liveMode == LiveMode.SCREEN_RECORD) {
                items.add(ObsGuideViewBinder.ObsGuideItem())
            }
            adapter.items = items;
        }
        view.adapter = adapter;
        // The tab strip is bound to the fragment's viewpager again each time a page is built;
        // requireView throws if the fragment has no view yet.
        val slidingTabStrip : LivePagerSlidingTabStrip = fragment.requireView().findViewById(R.id.tab_strip)
        slidingTabStrip.setViewPager(fragment.requireView().findViewById(R.id.viewpager));

        // The OBS download guide spans the whole row
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(index: Int): Int {
                val spanResult = PatchProxy.proxy(arrayOf<Any>(index), this, changeQuickRedirect, false, 1277)
                if (spanResult.isSupported) {
                    return (spanResult.result as Int).toInt()
                }
                // For items [A, B, C, guide], A and B fill the first row. C takes one span of the
                // second row, and the guide needs both spans, so it wraps onto a row of its own.
                return if (items[index] is ObsGuideViewBinder.ObsGuideItem) 2 else 1
            }
        }
        container.addView(view)
        return view

    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (PatchProxy.proxy(arrayOf<Any>(container, position, `object`), this, changeQuickRedirect, false, 1278).isSupported) {
            return
        }
        // Removes the page view that instantiateItem added and returned as its key.
        container.removeView(`object` as View)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 1282)
        if (proxyResult.isSupported) {
            return proxyResult.result as CharSequence
        }
        return this.categories[position].title
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

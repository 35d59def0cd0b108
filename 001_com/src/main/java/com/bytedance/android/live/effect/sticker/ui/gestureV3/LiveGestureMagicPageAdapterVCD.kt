package com.bytedance.android.live.effect.sticker.ui.gestureV3

import com.bytedance.android.livesdk.R
import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.effect.api.ImageLoader
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.sticker.ui.LiveGestureMagicPageAdapter
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse

/**
 * Shows one page per effect category: each page has a category icon and a horizontal inner list,
 * whose adapter is kept per page position and reused across rebinds.
 */
class LiveGestureMagicPageAdapterVCD : RecyclerView.Adapter<LiveGestureMagicPageAdapterVCD.LiveGesturePageViewHolder>() {

    var pageListener: LiveGestureMagicPageAdapter.OnItemSelectedListener? = null
    /**
     * Replacing the list redraws every page. Old child adapters, list views and offsets stay keyed
     * by position, so they must still match the new list.
     */
    var categories: List<EffectCategoryResponse>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Page position to the inner RecyclerView now showing it. The bind step keeps at most one
     * entry per view, so a recycled view is listed only under its latest position.
     */
    val recyclerViews: MutableMap<Int, RecyclerView> = HashMap()
    /**
     * Child adapters keyed by page position. They are created lazily on first bind and nothing
     * here removes them.
     */
    private val childAdapters = SparseArray<LiveGestureMagicAdapterVCD>()
    /**
     * Saved scroll state per page position, as [item position, pixel offset]. Bind reads it, and
     * arrays whose size is not 2 are ignored.
     */
    val scrollOffsets: HashMap<Int, Array<Int>> = HashMap()
    /**
     * Taken from the parent in onCreateViewHolder. Creation always comes before binding, so the
     * layout manager built in bind gets a non-null context.
     */
    private var context: Context? = null

    override fun getItemCount(): Int {
        // When the proxy reports the call as supported, its result replaces the count below.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 9777)
        if (result.isSupported) {
            return result.result as Int
        }
        // The `?: 0` also covers null, so a null or empty category list gives zero pages.
        return if (Lists.isEmpty(categories)) 0 else categories?.size ?: 0
    }

    override fun onBindViewHolder(holder: LiveGesturePageViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, patchRedirect, false, 9778).isSupported) {
            return
        }
        // The holder's adapter position, not the `position` argument, is used here and as the key
        // for every map below.
        categories?.get(holder.adapterPosition)?.let { category ->
            val imageModel = ImageModel()
            // Only the selected icon URL is used. When it is blank, the list stays empty and the
            // default cover is shown.
            val urls = mutableListOf<String>()
            if (!StringUtils.isEmpty(category.icon_selected_url)) {
                urls.add(category.icon_selected_url)
            }
            if (Lists.isEmpty(urls)) {
                holder.itemView.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ttlive_sticker_default_cover)
            } else {
                imageModel.urls = urls
                // If no image loader is available, the whole bind ends here. The layout manager,
                // child adapter and scroll restore are then skipped for this bind.
                val imageLoader: ImageLoader = LiveEffectManager.provider.get().effectService().getImageLoader() ?: return
                imageLoader.loadImage(holder.itemView.findViewById<ImageView>(R.id.image), imageModel)
            }
            // A horizontal layout manager is set on the holder's first bind, before any saved offset
            // is restored.
            if (holder.itemView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager == null) {
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            if (childAdapters.get(holder.adapterPosition) == null) {
                val gestureMagicAdapterVCD = LiveGestureMagicAdapterVCD()
                // The selection listener is built with this page adapter and the holder that first
                // showed this position.
                gestureMagicAdapterVCD.selectionListener = LiveGesturePageEffectListener(this, holder)
                // The scroll listener is added only when the position's adapter is first created,
                // and it captures that holder's cover view.
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (!PatchProxy.proxy(arrayOf<Any>(recyclerView, newState), this, patchRedirect, false, 9773).isSupported) {
                            super.onScrollStateChanged(recyclerView, newState)
                            when (newState) {
                                RecyclerView.SCROLL_STATE_IDLE -> {
                                    // The idle case runs through its own proxy check before the
                                    // cover is recomputed.
                                    if (PatchProxy.proxy(arrayOf<Any>(recyclerView, holder), this@LiveGestureMagicPageAdapterVCD, patchRedirect, false, 9781).isSupported) {
                                        return
                                    }
                                    val linearLayoutManager: LinearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                                    val firstChild: View = linearLayoutManager.getChildAt(0) ?: return
                                    // The cover shows when the list is scrolled at all. For
                                    // example, first child at position 0 with left -12 means
                                    // visible; position 0 with left 0 means gone; first child at
                                    // position 3 means visible.
                                    if (firstChild.left < 0 || linearLayoutManager.getPosition(firstChild) > 0) {
                                        holder.itemView.findViewById<View>(R.id.gesture_cover).visibility = View.VISIBLE
                                    } else {
                                        holder.itemView.findViewById<View>(R.id.gesture_cover).visibility = View.GONE
                                    }
                                }
                                // The cover is shown as soon as a drag starts and is only
                                // reconsidered once scrolling is idle.
                                RecyclerView.SCROLL_STATE_DRAGGING -> {
                                    holder.itemView.findViewById<View>(R.id.gesture_cover).visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                })
                childAdapters.put(holder.adapterPosition, gestureMagicAdapterVCD)
            }
            val adapter = childAdapters.get(holder.adapterPosition)
            // The adapter, effects, registration and scroll restore run only while this holder's
            // inner list does not hold this position's adapter. A holder rebound to the same
            // position keeps its child adapter.
            if (holder.itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter !== adapter) {
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
                (holder.itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter as LiveGestureMagicAdapterVCD).updateEffects(category)
                // Removes the entry that still maps this recycled view to its previous page,
                // before it is stored under the new position.
                recyclerViews.values.remove(holder.itemView.findViewById<RecyclerView>(R.id.recycler_view))
                recyclerViews.put(holder.adapterPosition, holder.itemView.findViewById<RecyclerView>(R.id.recycler_view))
                // Restore the saved scroll position (item position, offset) of this page.
                scrollOffsets.get(holder.adapterPosition)?.takeIf { it.size == 2 }?.apply {
                    (holder.itemView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(get(0), get(1))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveGesturePageViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, patchRedirect, false, 9774)
        if (result.isSupported) {
            return result.result as LiveGestureMagicPageAdapterVCD.LiveGesturePageViewHolder
        }
        // Each created holder overwrites the stored context with its parent's.
        context = parent.context
        return LiveGesturePageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ttlive_layout_live_gesture_page_vcd, parent, false))
    }

    /**
     * An inner class holding only the inflated page view; every child view is looked up by id on
     * each use.
     */
    inner class LiveGesturePageViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * When set and the proxy accepts a call, that method returns or skips its body.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}

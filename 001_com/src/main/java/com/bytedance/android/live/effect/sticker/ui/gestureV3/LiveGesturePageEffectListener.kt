package com.bytedance.android.live.effect.sticker.ui.gestureV3

import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.live.effect.sticker.ui.LiveGestureMagicPageAdapter

/**
 * A page's effect chosen or let go (its list's selection), handed to the panel's listener. A page
 * chosen from lets the other pages' choices go, so one gesture effect shows at a time.
 */
class LiveGesturePageEffectListener(
    private val pageAdapter: LiveGestureMagicPageAdapterVCD,
    private val holder: LiveGestureMagicPageAdapterVCD.LiveGesturePageViewHolder,
) : LiveGestureMagicPageAdapter.OnItemSelectedListener {
    override fun onItemSelected(isSelected: Boolean, sticker: StickerModel?) {
        if (isSelected) {
            pageAdapter.recyclerViews.forEach { (position, list) ->
                val other = list.adapter as? LiveGestureMagicAdapterVCD
                if (position != holder.adapterPosition && other?.selectedItem != null) {
                    pageAdapter.pageListener?.onItemSelected(false, other.selectedItem)
                    other.selectedItem = null
                    other.notifyDataSetChanged()
                }
            }
        }
        pageAdapter.pageListener?.onItemSelected(isSelected, sticker)
    }
}

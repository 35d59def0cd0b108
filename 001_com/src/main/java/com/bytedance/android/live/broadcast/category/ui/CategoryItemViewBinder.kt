/*
 * Creates and binds the grid cells for single categories in the preview category picker, and
 * CategoryPagerAdapter registers it for Category items. onCreateViewHolder inflates the cell and
 * sets its width to half the screen width left after a 45dp margin. onBindViewHolder marks the
 * cell as selected or selectable by comparing its categoryId with the holder's selectedCategory
 * value. It then sets the title and a CategoryClickListener built from the holder and the item.
 */
package com.bytedance.android.live.broadcast.category.ui

import com.bytedance.android.live.broadcast.R

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.live.broadcast.category.ui.CategoryViewHolder.CategoryClickListener
import com.bytedance.android.live.broadcast.category.viewmodel.PreviewCategoryViewModel
import com.bytedance.android.live.broadcast.model.BroadcastScene
import com.bytedance.android.live.broadcast.model.Category
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.utils.DensityUtils
import com.bytedance.android.livesdk.utils.ScreenUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.ItemViewBinder

class CategoryItemViewBinder(private val previewCategoryViewModel: PreviewCategoryViewModel, private val scene: BroadcastScene) : ItemViewBinder<Category, CategoryViewHolder>()  {
    public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CategoryViewHolder {

        // Each PatchProxy.proxy call offers the method to the redirect in changeQuickRedirect;
        // when it reports isSupported, that result is used and the body below is skipped.
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 1201)
        if (proxyResult.isSupported) {
            return proxyResult.result as CategoryViewHolder
        } else {
            val view = inflater.inflate(R.layout.ttlive_content_preview_live_category, parent, false)
            // Two cells share a row, so each gets half of the screen width minus 45dp: on a 1080px
            // screen at density 3, 45dp is 135px, so the width is (1080 - 135) / 2 = 472.5,
            // truncated to 472.
            view.layoutParams.width = ((ScreenUtils.getScreenWidth() - DensityUtils.dp2px(parent.context, 45F))/2f).toInt()
            return CategoryViewHolder(previewCategoryViewModel, scene, view)
        }

    }

    public override fun onBindViewHolder(holder: CategoryViewHolder, item: Category) {
        if (!PatchProxy.proxy(arrayOf<Any?>(holder, item), this, changeQuickRedirect, false, 1200).isSupported) {
            // The second check uses CategoryViewHolder's own redirect, so the holder's binding can
            // also be taken over.
            if (!PatchProxy.proxy(arrayOf<Any>(item), holder,
                            CategoryViewHolder.changeQuickRedirect, false, 1205).isSupported) {
                // When nothing is selected the right side is null, so the cell counts as selected
                // only if its own categoryId is null as well.
                val isSelected = item.categoryId == holder.selectedCategory.value?.categoryId
                if (isSelected) {
                    holder.itemView.findViewById<TextView>(R.id.category_text)?.setBackgroundResource(
                        R.drawable.ttlive_selected_category_article
                    );
                    holder.itemView.findViewById<TextView>(R.id.category_text)?.setTextColor(ResourceUtils.getAppColor(R.color.red));
                } else {
                    holder.itemView.findViewById<TextView>(R.id.category_text)?.setBackgroundResource(
                        R.drawable.ttlive_selectable_category_article
                    );
                    holder.itemView.findViewById<TextView>(R.id.category_text)?.setTextColor(ResourceUtils.getAppColor(R.color.ttlive_color_90_white));
                }
                // The text and the click listener are reset on every bind because a recycled view
                // may still hold an earlier item; the new listener captures this item.
                holder.itemView.findViewById<TextView>(R.id.category_text)?.text = item.title;
                holder.itemView.findViewById<TextView>(R.id.category_text)?.setOnClickListener(CategoryClickListener(holder, item));
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

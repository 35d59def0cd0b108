/*
 * Adapter for the paint picker list. Each row shows a paint icon; the selected row has no top
 * margin, while every other row is pushed down 14dp. Clicks go through PaintItemClickListener,
 * which updates selectedPosition, redraws the list and publishes the chosen paint to
 * drawPaintViewModel. selectedPosition starts at 0, so the first row shows as selected until a
 * click changes it.
 */
package com.bytedance.android.live.broadcast.draw

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.model.DrawPaintItem
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DrawPaintAdapter() : RecyclerView.Adapter<DrawPaintAdapter.PaintViewHolder>() {
    /**
     * Must be assigned before any row is clicked, because the click listener reads it and lateinit
     * access before assignment throws.
     */
    lateinit var drawPaintViewModel: DrawWordViewModel
    /**
     * 当前选中的位置
     */
    var selectedPosition: Int = 0

    /**
     * 列表数据
     */
    var paintItems: MutableList<DrawPaintItem> = mutableListOf()

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 1855)
        if (result.isSupported) {
            return result.result as Int
        }
        // The count follows paintItems directly, so replacing or editing the list needs a notify
        // call before the change is shown.
        return paintItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PaintViewHolder {
        val paintViewHolder: PaintViewHolder
        val result = PatchProxy.proxy(arrayOf(parent, position), this, patchRedirect, false, 1857)
        if (result.isSupported) {
            paintViewHolder = result.result as PaintViewHolder
        } else {
            val inflater = LayoutInflater.from(parent.context)
            // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
            val view = inflater.inflate(R.layout.ttlive_paint_board_item, parent, false)
            paintViewHolder = PaintViewHolder(view)
        }
        return paintViewHolder
    }

    override fun onBindViewHolder(holder: PaintViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, patchRedirect, false, 1858).isSupported) {
            return
        }
        // The guard skips binding when the position is past the list end, but the click listener
        // below is still attached.
        if (position < paintItems.size) {
            holder.bindView(paintItems[position], position)
        }
        // A new listener is created on each bind and captures this position. It replaces any
        // listener the reused view already had.
        holder.paintImage?.setOnClickListener(PaintItemClickListener(this, position))
    }

    inner class PaintViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var paintImage: ImageView? = null

        init {
            paintImage = itemView.findViewById(R.id.ttlive_paint_board_item_image)
        }

        /**
         * 根据是否有数据和当前选中位置绑定图片
         */
        fun bindView(paintItem: DrawPaintItem?, position: Int) {
            if (PatchProxy.proxy(arrayOf(paintItem, position), this, viewHolderPatchRedirect, false, 1852).isSupported) {
                return
            }
            if (paintItem != null) paintImage?.setBackgroundResource(paintItem.iconRes)
            // Throws if the layout has no view with the image id, because paintImage would then be
            // null.
            val layoutParams = paintImage!!.layoutParams
            // Margins change only when the image sits in a FrameLayout; with other layout params,
            // selection shows no offset.
            if (layoutParams is FrameLayout.LayoutParams) {
                // Example: with selectedPosition 2, row 2 gets a margin of 0 and every other row
                // gets 14dp converted to pixels for the device density.
                layoutParams.topMargin = if (selectedPosition == position) 0 else UIUtils.dip2Px(itemView.context, 14f).toInt()
                paintImage?.layoutParams = layoutParams
            }
        }
    }

    companion object {
        @JvmField var patchRedirect: ChangeQuickRedirect? = null
        @JvmField var viewHolderPatchRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Builds one gift barrage item from a GiftInfoEvent: it looks up the child views, fills in the
 * description, combo count and group count, creates the GiftDanmakuItem effect, then loads the
 * gift icon asynchronously through ImageService. The effect is shown only after the icon bitmap
 * has loaded and converted, so a failed or empty load leaves the item unshown.
 */
package com.bytedance.android.livesdk.chatroom.barrage.holder

import android.graphics.Bitmap
import android.view.View
import com.bytedance.android.livesdk.R
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.foundation.ImageService
import com.bytedance.android.livesdk.chatroom.giftdanmaku.GiftDanmakuItem
import com.bytedance.android.livesdk.chatroom.event.GiftInfoEvent
import com.bytedance.android.livesdk.gift.effect.core.util.BitmapUtils
import com.bytedance.common.utility.UIUtils

class GiftDanmakuHolder(val itemView: View, val giftDanmaku: GiftInfoEvent) {

    private val giftContentLayout: View
    val giftIcon: ImageView
    private val descriptionView: TextView
    private val comboCountView: TextView
    private val groupCountLayout: View
    private val groupCountView: TextView
    val giftEffect: GiftDanmakuItem

    init {
        giftContentLayout = itemView.findViewById(R.id.gift_content_layout)
        giftIcon = itemView.findViewById(R.id.iv_gift_icon)
        descriptionView = itemView.findViewById(R.id.tv_gift_description)
        comboCountView = itemView.findViewById(R.id.tv_gift_combo_count)
        groupCountLayout = itemView.findViewById(R.id.gift_group_count_layout)
        groupCountView = itemView.findViewById(R.id.tv_gift_group_count)

        giftContentLayout.setBackgroundResource(giftDanmaku.diamondCount)
        descriptionView.text = giftDanmaku.giftDescription
        // The trailing space is part of the text, so a sortOrder of 5 displays as "5 ".
        comboCountView.text = "${giftDanmaku.sortOrder} "
        // A level of 1 or less hides the group count; a level of 3 shows the layout with "3".
        if (giftDanmaku.level <= 1) {
            UIUtils.setViewVisibility(groupCountLayout, View.GONE)
        } else {
            UIUtils.setViewVisibility(groupCountLayout, View.VISIBLE)
            groupCountView.text = giftDanmaku.level.toString()
        }

        // giftEffect is assigned before loadImage starts because the callback below calls show on
        // it.
        giftEffect = GiftDanmakuItem(this.itemView, giftDanmaku, this)
        val imageService = ServiceManager.getService(ImageService::class.java)
        imageService.loadImage(giftDanmaku.giftIcon, object : ImageService.Callback {
            override fun onLoadSuccess(bitmap: Bitmap?) {
                if (bitmap == null || bitmap.isRecycled) {
                    return
                }
                // A null or recycled result from the conversion also stops here, which leaves the
                // icon unset and the effect hidden.
                val giftBitmap = BitmapUtils.convert(bitmap)
                if (giftBitmap == null || giftBitmap.isRecycled) {
                    return
                } else {
                    giftIcon.setImageBitmap(giftBitmap)
                    giftEffect.show(this@GiftDanmakuHolder.itemView)
                }
            }

            // Failures are ignored, so the item is never shown when the icon cannot load.
            override fun onLoadFailed(error: ImageService.LoadError) {
            }
        })

    }
}

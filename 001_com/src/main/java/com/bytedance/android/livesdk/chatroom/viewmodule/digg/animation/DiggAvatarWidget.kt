/*
 * onCreate registers this controller in DiggWidgetHolder, where the like widget reaches it. init
 * takes the provider's layout and decodes the heart bitmap once. placeItem reuses the first idle
 * ripple view or adds a new one, so the views grow only to the most hearts running at once.
 * onDestroy unregisters, stops every ripple and empties the layout.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.digg.animation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.widget.FrameLayout
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.barrage.BarrageLayoutController
import com.bytedance.android.livesdk.chatroom.service.DiggWidgetHolder
import com.bytedance.android.livesdk.chatroom.viewmodule.digg.view.DiggRippleView

/**
 * The hearts of the viewer's likes: each like puts a heart where the viewer tapped, which grows
 * and fades on the layout that the provider gives; a heart that has run is used again.
 */
class DiggAvatarWidget(initializer: LayoutProvider) : BarrageLayoutController(initializer) {
    private lateinit var layout: FrameLayout
    private var heart: Bitmap? = null

    override fun onCreate() {
        DiggWidgetHolder.avatarAnimation = this
    }

    override fun init(dataCenter: com.bytedance.ies.sdk.widgets.DataCenter) {
        layout = initializer.createLayout()
        heart = BitmapFactory.decodeResource(layout.resources, R.drawable.pns_rank)
    }

    override fun placeItem(point: PointF, widthPx: Int, heightPx: Int) {
        // Before init, or if decoding gave no bitmap, no heart is placed.
        val bitmap = heart ?: return
        var ripple: DiggRippleView? = null
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            if (child is DiggRippleView && !child.running) {
                ripple = child
                break
            }
        }
        val view = ripple ?: DiggRippleView(layout.context).also { layout.addView(it) }
        view.layoutParams = FrameLayout.LayoutParams(widthPx, heightPx).apply {
            // The margins centre the view on the tap; for example, a 64 px heart at x 200 gets a
            // left margin of 168.
            leftMargin = (point.x - widthPx / 2f).toInt()
            topMargin = (point.y - heightPx / 2f).toInt()
        }
        view.start(bitmap)
    }

    override fun onDestroy() {
        DiggWidgetHolder.avatarAnimation = null
        // onDestroy can run without init having run, so the layout is touched only once it is set.
        if (::layout.isInitialized) {
            for (i in 0 until layout.childCount) {
                (layout.getChildAt(i) as? DiggRippleView)?.stop()
            }
            layout.removeAllViews()
        }
    }
}

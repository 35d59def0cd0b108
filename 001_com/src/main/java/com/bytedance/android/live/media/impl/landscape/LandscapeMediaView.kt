/*
 * Supplies the landscape overlay layout and fills three of its containers with widgets. The count,
 * anchor-info and title widgets are loaded by class through the inherited widgetManager into
 * fl_widget_count, fl_widget_anchor and fl_widget_title. Nothing is loaded when widgetManager is
 * null.
 */
package com.bytedance.android.live.media.impl.landscape

import com.bytedance.android.livesdk.R
import android.content.Context
import android.util.AttributeSet
import com.bytedance.android.live.media.impl.AbsMediaView
import com.bytedance.android.live.media.impl.widget.MediaAnchorInfoWidget
import com.bytedance.android.live.media.impl.widget.MediaTitleWidget
import com.bytedance.android.live.media.impl.widget.count.MediaCountWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * <p>
 * Description: Landscape layout for the media view.
 **/
@Suppress("Deprecation")
internal class LandscapeMediaView private constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : AbsMediaView(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int = R.layout.ttlive_overlay_landscape

    override fun loadWidgets() {
        // PatchProxy.proxy is checked first, and when it reports isSupported the whole body is
        // skipped, so no widgets load.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 14555).isSupported) {
            return
        }
        // Widgets load in the order count, anchor, then title.
        MediaCountWidget::class.java.let {
            widgetManager?.load(
                    R.id.fl_widget_count, it)
        }
        MediaAnchorInfoWidget::class.java?.let {
            widgetManager?.load(R.id.fl_widget_anchor, it)
        }
        MediaTitleWidget::class.java?.let { widgetManager?.load(R.id.fl_widget_title, it) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Supplies the portrait overlay layout, loads its widgets and links the introduction widget to the
 * others. loadWidgets caches the overlay view and then loads the count, anchor and title widgets.
 * It may also load entrance and hotspot widgets from the room service's widget pool, and it loads
 * the introduction widget last. That widget then notifies this view, whose show and hide toggle
 * the overlay.
 */
package com.bytedance.android.live.media.impl.portrait

import com.bytedance.android.livesdk.R
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bytedance.android.live.media.impl.AbsMediaView
import com.bytedance.android.live.media.impl.widget.MediaAnchorInfoWidget
import com.bytedance.android.live.media.impl.widget.MediaTitleWidget
import com.bytedance.android.live.media.impl.widget.count.MediaCountWidget
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * <p>
 * Description: Portrait layout for the media view.
 **/
@Suppress("Detekt.TooManyFunctions")
@SuppressLint("ResourceType")
internal class PortraitMediaView private constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : AbsMediaView(context, attrs, defStyleAttr),
        MediaIntroductionListener.VisibilityListener {

    /**
     * Stays null until loadWidgets runs, and also stays null if widgetManager is null.
     */
    @JvmField
    var introductionWidget: MediaIntroductionWidget? = null

    private var overlayView: View? = null

    override fun loadWidgets() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 14579).isSupported) {
            return
        }
        // This view is registered as a listener below, so the overlay is cached before that. If
        // view_overlay is not found, show and hide do nothing.
        overlayView = findViewById(R.id.view_overlay)
        MediaCountWidget::class.java.let { widgetManager?.load(R.id.fl_widget_count, it) }
        val mediaAnchorWidget = MediaAnchorInfoWidget::class.java?.let {
            widgetManager?.load(R.id.fl_widget_anchor, it)
        }

        val mediaTitleWidget =
                MediaTitleWidget::class.java?.let { widgetManager?.load(R.id.fl_widget_title, it) }

        // The entrance widget loads only when the data center holds a Room under data_room whose
        // roomAuthStatus is non-null with moreAnchor 0 or 1. The room service must also report the
        // drawer as enabled.
        widgetManager?.dataCenter?.get<Room>("data_room", null)?.let {
            if (it.roomAuthStatus != null &&
                    (it.roomAuthStatus.moreAnchor == 1 || it.roomAuthStatus.moreAnchor == 0) &&
                    ServiceManager.getService(IRoomService::class.java).isDrawerEnable(null)) {
                widgetManager?.load(
                        R.id.fl_widget_entrance, ServiceManager.getService(IRoomService::class.java)
                        .widgetPool["entrance_widget"])
            }
        }
        // The hotspot widget loads only when this setting's value is exactly 1.
        if (LiveSettingKeys.LIVE_HOT_SPOT_ENABLE.value == 1) {
            widgetManager?.load(
                    R.id.fl_widget_hotspot, ServiceManager.getService(IRoomService::class.java)
                    .widgetPool["hotspot_widget"])
        }
        // Loaded after the title and anchor widgets so that the lines below can link it to both as
        // listener and toggler.
        introductionWidget = widgetManager?.load(R.id.fl_widget_introduction, MediaIntroductionWidget::class.java)
        introductionWidget?.listeners?.add(this)
        introductionWidget?.listeners?.add(mediaTitleWidget)
        mediaTitleWidget?.mediaIntroductionListener = introductionWidget
        mediaAnchorWidget?.liveMediaTogglerListener = introductionWidget
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 14578).isSupported) {
            return
        }
        overlayView?.visibility = View.VISIBLE
    }

    override fun hide() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 14582).isSupported) {
            return
        }
        // GONE rather than INVISIBLE, so the hidden overlay also gives up its layout space.
        overlayView?.visibility = View.GONE
    }

    override fun getLayoutId(): Int = R.layout.ttlive_overlay_portrait

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Adjusts the landscape layout in response to RecordVisibilityEvent. onLoad reads the room and
 * anchor flag from the data center, may shift the action layout and resize the video frame, then
 * subscribes to events on the main thread. Each event resizes the user info wrapper and the topbar
 * container and toggles the topbar divider. A not-visible event gets a fixed layout, and a visible
 * event gets one sized from the event height and the video aspect ratio. isAnchor selects
 * UiStyleConfig behaviour in both steps.
 */
package com.bytedance.android.livesdk.chatroom.widget.landscape

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeUtils
import com.bytedance.android.live.core.utils.DeviceUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.dpToPxInt
import com.bytedance.android.live.core.utils.setVisibilityGone
import com.bytedance.android.live.core.utils.setVisibilityVisible
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.chatroom.event.RecordVisibilityEvent
import com.bytedance.android.livesdk.utils.style.UiStyleConfig
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class LandscapePositionSizeControllerWidget(
    private val rootView: View
) : LiveRecyclableWidget(), Observer<KVData> {

    private var room: Room? = null
    private var isAnchor: Boolean = false

    fun onEvent(visibilityEvent: RecordVisibilityEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(visibilityEvent), this, redirector, false, 26601).isSupported) {
            return
        }
        // isAnchor stays false until onLoad reads data_is_anchor, and also when that key is
        // absent.
        if (!UiStyleConfig.shouldAdjustTopbar(isAnchor)) {
            return
        }

        // Not-visible case: the wrapper is sized from core_length_3dp with MATCH_PARENT. The
        // container gets height 0 with weight 1, so the LinearLayout gives it the leftover space.
        if (!visibilityEvent.visible) {
            UIUtils.updateLayout(rootView.findViewById<View>(R.id.ttlive_core_appear_user_info_wrapper), ResourceUtils.getAppDimensionPixels(R.dimen.core_length_3dp), ViewGroup.LayoutParams.MATCH_PARENT)
            rootView.findViewById<View>(R.id.ttlive_core_container_view_in_topbar)?.apply {
                (layoutParams as? LinearLayout.LayoutParams)?.let {
                    it.height = 0
                    it.weight = 1f
                    layoutParams = it
                }
            }
            rootView.findViewById<View>(R.id.ttlive_core_topbar_divider)?.setVisibilityVisible()
        } else {
            // Vertical space left after the event height plus 48dp. At density 3, a screen height
            // of 1080 and an event height of 300 give 1080 - (300 + 144) = 636.
            val verticalMaxLimit = ResourceUtils.getScreenHeight() - (visibilityEvent.height + ResourceUtils.dp2px(48f))
            val videoSizePair = dataCenter.get("data_video_size_pair", Pair(0, 0)) as Pair<Int, Int>
            // The aspect-ratio path needs both video dimensions to be positive. The default
            // Pair(0, 0), or any zero, falls back to a fixed 498dp width and avoids dividing by
            // zero.
            if (videoSizePair.first > 0 && videoSizePair.second > 0) {
                // Width the video takes at verticalMaxLimit height: 1920x1080 at 636 gives 1130
                // after truncation. A 2340-wide screen then leaves 1210 for the wrapper, minus the
                // status bar height when needsStatusBarOffset holds.
                val maxWidth = (videoSizePair.first.toFloat() / videoSizePair.second.toFloat() * verticalMaxLimit).toInt()
                val minMarginWidth = ResourceUtils.getScreenWidth() - maxWidth
                val finalWidth = if (DeviceUtils.needsStatusBarOffset(context)) minMarginWidth - ResourceUtils.getStatusBarHeight() else minMarginWidth
                UIUtils.updateLayout(rootView.findViewById<View>(R.id.ttlive_core_appear_user_info_wrapper), finalWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            } else {
                UIUtils.updateLayout(rootView.findViewById<View>(R.id.ttlive_core_appear_user_info_wrapper), ResourceUtils.dp2px(498f), ViewGroup.LayoutParams.MATCH_PARENT)
            }

            rootView.findViewById<View>(R.id.ttlive_core_container_view_in_topbar)?.apply {
                (layoutParams as? LinearLayout.LayoutParams)?.let {
                    // Weight 0 stops the LinearLayout from stretching the container, so it keeps
                    // this fixed height: 636 - 72 = 564 in the example.
                    it.height = verticalMaxLimit - dpToPxInt(24)
                    it.weight = 0f
                    layoutParams = it
                }
            }
            rootView.findViewById<View>(R.id.ttlive_core_topbar_divider)?.setVisibilityGone()
        }
    }

    override fun onLoad(objects: Array<out Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, redirector, false, 26596).isSupported) {
            return
        }
        val dataCenter = dataCenter ?: return
        // Without a data center or a room, nothing below runs, including the subscription.
        room = dataCenter.get<Room>("data_room") ?: return
        isAnchor = dataCenter.get<Boolean>("data_is_anchor") ?: false

        // modify top margin
        if (!UiStyleConfig.shouldKeepActionLayoutMargin()) {
            UIUtils.updateLayoutMargin(rootView.findViewById<View>(R.id.ttlive_vod_action_layout), -3, dpToPxInt(-8), -3, -3)
        }

        // adjust floating screen size and margins
        if (UiStyleConfig.shouldResizeFloatingScreen(isAnchor)) {
            rootView.findViewById<FrameLayout>(R.id.ttlive_core_video_id)?.apply {
                (layoutParams as? RelativeLayout.LayoutParams)?.let {
                    it.width = ResourceUtils.getAppDimensionPixels(R.dimen.ttlive_anchor_record_floating_screen_width)
                    it.height = ResourceUtils.getAppDimensionPixels(R.dimen.ttlive_anchor_record_floating_screen_height)
                    it.bottomMargin = ResourceUtils.getAppDimensionPixels(R.dimen.ttlive_anchor_record_floating_screen_margin_bottom)
                    it.leftMargin = ResourceUtils.getAppDimensionPixels(R.dimen.ttlive_anchor_record_floating_screen_margin_left)
                }
            }
        }

        val consumer = object : Consumer<RecordVisibilityEvent> {
            override fun accept(visibilityEvent: RecordVisibilityEvent?) {
                if (PatchProxy.proxy(arrayOf<Any?>(visibilityEvent), this, redirector, false, 26595).isSupported) {
                    return
                }
                // The !! requires a non-null event and throws otherwise.
                this@LandscapePositionSizeControllerWidget.onEvent(visibilityEvent!!)
            }
        }
        // A separate proxy check can skip only the subscription. Events are handled on the main
        // thread, where onEvent changes views. AutoDisposeUtils ties the subscription to this
        // widget, so no disposable is kept.
        if (!PatchProxy.proxy(arrayOf<Any>(RecordVisibilityEvent::class.java, consumer), this, redirector, false, 26598).isSupported) {
            EventBus.getInstance().register(RecordVisibilityEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDisposeUtils.bind<RecordVisibilityEvent>(this))
                .subscribe(consumer)
        }
    }

    override fun onInit(objects: Array<out Any>?) {
    }

    override fun onChanged(t: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, redirector, false, 26599).isSupported) {
            return
        }
        if (!isViewValid) return
        when (t?.key?.length) {

        }
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, redirector, false, 26600).isSupported) {
            return
        }
        super.onPause()
    }

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, redirector, false, 26597).isSupported) {
            return
        }
        // Removes this widget from the data center's observers when a data center exists.
        dataCenter?.removeObserver(this)
    }

    companion object {

        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }
}

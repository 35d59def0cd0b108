/*
 * Toggles gift effects from a toolbar button, keeping the on/off state in the persisted
 * GIFT_ANIMATION_ENABLE_LANDSCAPE property. bindView reads that property and sets the button
 * background and a TextParams event to match. onClick switches to the opposite state, updates the
 * view, event bus and toast, persists the new value and sends analytics logs. unbindView disposes
 * the held Disposable if one exists.
 */
package com.bytedance.android.livesdk.gift.platform.business.effect

import android.view.View
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.gift.platform.core.event.GiftEventTracker
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.request.TextParams
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable

class GiftEffectToggle(@JvmField val takeDetail: Boolean, private val landscapeEnabled: Boolean) :
    ToolbarListener.ToolbarViewListener {

    /**
     * In-memory copy of the persisted property, loaded in bindView and flipped in onClick; the two
     * must stay in step.
     */
    private var effectEnabled = true
    private var disposable: Disposable? = null

    override fun bindView(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(
                arrayOf(view, dataCenter),
                this,
                changeQuickRedirect,
                false,
                31034
            ).isSupported
        ) {
            return
        }
        // The property value is cast to Boolean, so it must already hold one.
        effectEnabled = LivePluginProperties.GIFT_ANIMATION_ENABLE_LANDSCAPE.value as Boolean
        // Enabled pairs background 2130845573 with TextParams(4), disabled pairs 2130845572 with
        // TextParams(3); onClick uses the same pairs.
        if (effectEnabled) {
            view.setBackgroundResource(2130845573)
            EventBus.getInstance().post(TextParams(4))
        } else {
            view.setBackgroundResource(2130845572)
            EventBus.getInstance().post(TextParams(3))
        }
        GiftEventTracker.instance.logDesc("是否开启礼物特效: $effectEnabled")
    }

    /**
     * Commands are passed only to PatchProxy; the toggle ignores them.
     */
    override fun onToolbarEvent(command: ToolbarCommand) {
        PatchProxy.proxy(
            arrayOf(command),
            this,
            changeQuickRedirect,
            false,
            31037
        )
    }

    override fun unbindView(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(
                arrayOf(view, dataCenter),
                this,
                changeQuickRedirect,
                false,
                31035
            ).isSupported
        ) {
            return
        }
        val currentTask = disposable
        // Disposes only a present, still active task, so calling unbindView twice does no harm.
        if (currentTask != null) {
            if (!currentTask.isDisposed) {
                currentTask.dispose()
            }
        }
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                31036
            ).isSupported
        ) {
            return
        }
        var backgroundId: Int
        var postTextParams: TextParams
        var toastMessageId: Int
        // Values are chosen for the state being switched to. Example: with effects on, a click
        // picks background 2130845572, TextParams(3) and toast 2131571233, then effectEnabled
        // becomes false.
        if (effectEnabled) {
            backgroundId = 2130845572
            postTextParams = TextParams(3)
            toastMessageId = 2131571233
        } else {
            backgroundId = 2130845573
            postTextParams = TextParams(4)
            toastMessageId = 2131571234
        }

        view?.setBackgroundResource(backgroundId)
        EventBus.getInstance().post(postTextParams)
        ToastUtils.showToast(toastMessageId)
        effectEnabled = !effectEnabled

        GiftEventTracker.instance.logDesc("更新礼物特效开启状态，是否开启: $effectEnabled")
        // Persisted after flipping, so the next bindView starts in the state the user left.
        LivePluginProperties.GIFT_ANIMATION_ENABLE_LANDSCAPE.value = effectEnabled
        // Every click logs gift_hide, with event type live_take_detail when takeDetail is set and
        // live_detail otherwise.
        EventTracker.getInstance().sendLog(
            "gift_hide",
            Room::class.java,
            ReportBuilder()
                .roomId("live")
                .contentType("click")
                .eventType(if (this.takeDetail) "live_take_detail" else "live_detail")
        )
        // The close event goes out only when effects were just turned off; room_orientation is "0"
        // when landscapeEnabled is true and "1" otherwise.
        if (!effectEnabled) {
            val eventTracker = EventTracker.getInstance()
            val eventName = "livesdk_gift_effects_close"
            val roomOrientations = 
                if (this.landscapeEnabled) "0"
                else "1"

            val arg = mapOf("room_orientation" to roomOrientations)
            val reportType = Room::class.java
            val reportBuilder = ReportBuilder()
                .roomId("live")
                .contentType("click")
                .eventType(if (this.takeDetail) "live_take_detail" else "live_detail")
            eventTracker.sendLog(eventName, arg, *(arrayOf<Any?>(reportType, reportBuilder)))
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

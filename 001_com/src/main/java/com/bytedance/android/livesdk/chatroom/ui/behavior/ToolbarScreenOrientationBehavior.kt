/*
 * Handles the toolbar's screen-orientation button. bindView registers a SessionStats observer that
 * swaps the button background and records in interactionActive whether the reported value is
 * non-zero; unbindView removes that observer. A click is ignored while interactionActive is true,
 * and shows a toast while the live URL service is active. Otherwise the click resets
 * EventTracker.orientationFlag, logs a room-exit reason, posts TextParams(1) on the EventBus and
 * reports a landscape_to_portrait screen_rotate event.
 */
package com.bytedance.android.livesdk.chatroom.ui.behavior

import android.view.View
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.observable.Observer2
import com.bytedance.android.livesdk.services.AppDependenciesImpl
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.analytics.RoomJsonProvider
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.request.TextParams
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 全屏按钮
 */
class ToolbarScreenOrientationBehavior(private val room: Room?) : ToolbarListener.ToolbarViewListener {
    /**
     * Kept so unbindView can remove it from SessionStats.
     */
    private var interactionListener: Observer2<Int?>? = null
    /**
     * Can be read from outside, but only the SessionStats observer changes it.
     */
    var interactionActive: Boolean = false
        private set

    override fun bindView(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf(view, dataCenter), this, patchRedirect, false, 22802).isSupported) {
            return
        }
        interactionListener = object : Observer2<Int?> {
            override fun onChanged2(t: Int?) {
                if (PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 22801).isSupported || t == null) {
                    return
                }

                // 0 sets one background and allows clicks; any other value sets the other
                // background and blocks onClick.
                if (t == 0) {
                    view.setBackgroundResource(2130845589)
                    interactionActive = false
                } else {
                    view.setBackgroundResource(2130844925)
                    interactionActive = true
                }
            }
        }
        SessionStats.getInstance().addObserver(interactionListener)
    }

    override fun unbindView(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf(view, dataCenter), this, patchRedirect, false, 22803).isSupported) {
            return
        }
        if (interactionListener != null) {
            SessionStats.getInstance().removeObserver(interactionListener)
        }
    }

    override fun onClick(v: View) {
        // Clicks do nothing while interactionActive is true.
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 22804).isSupported || interactionActive) {
            return
        }
        // While the live URL service is active, the click only shows a toast and none of the steps
        // below run.
        if (AppDependenciesImpl.getInstance().getLiveUrlService().isActive()) {
            ToastUtils.showToast(2131572192)
            return
        }
        // The flag is set before the EventBus post below.
        EventTracker.orientationFlag = "0"
        RoomJsonProvider.getInstance()
                .log("ttlive_room_exit", "ToolbarScreenOrientationBehavior cause to hide interaction")
        EventBus.getInstance().post(TextParams(1))
        EventTracker.getInstance().logEventWithParams("screen_rotate", mapOf(
                "room_id" to room?.id?.toString(),
                "type" to "landscape_to_portrait"
        ),
                ReportBuilder().roomId("live").contentType("click").eventType("live_detail"),
                Room::class.java)
    }

    /**
     * Does nothing apart from the PatchProxy check.
     */
    override fun onToolbarEvent(command: ToolbarCommand) {
        if (PatchProxy.proxy(arrayOf<Any>(command), this, patchRedirect, false, 22805).isSupported) {
            return
        }
    }

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Wires a live widget into the JS bridge and state observing services. onInit injects the
 * services, and onLoad then registers the bridge handlers and subscribes three room-related
 * states, each stream bound with autoDispose. All of this needs a data center; without one, onLoad
 * does nothing.
 */
package com.bytedance.android.live.browser.jsbridge.widget

import com.bytedance.android.live.browser.BrowserServiceImpl
import com.bytedance.android.live.browser.jsbridge.JsBridgeContext
import com.bytedance.android.live.browser.jsbridge.JsBridgeService
import com.bytedance.android.live.browser.jsbridge.JsHandlerProvider
import com.bytedance.android.live.browser.jsbridge.methods.GotoLiveMethod
import com.bytedance.android.live.browser.jsbridge.state.BaseStateMethod
import com.bytedance.android.live.browser.jsbridge.state.StateObservingService
import com.bytedance.android.live.browser.jsbridge.state.common.DouPlusState
import com.bytedance.android.live.browser.jsbridge.state.common.PlayerSettingState
import com.bytedance.android.live.browser.jsbridge.state.observable.CurrentRoomState
import com.bytedance.android.live.core.utils.ActivityUtils
import com.bytedance.android.live.liveinteract.invite.VideoTalkInviteHandler
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.google.gson.Gson
import javax.inject.Inject

class BridgeSupportWidget : LiveRecyclableWidget() {

    @Inject
    lateinit var jsBridgeService: JsBridgeService

    @Inject
    lateinit var stateObservingService: StateObservingService

    @Inject
    lateinit var gson: Gson

    override fun onInit(vararg objects: Any?) {
        // Fills the three lateinit fields; onLoad reads them, so this must run before it or they
        // throw on access.
        BrowserServiceImpl.getInstance().widgetComponent().inject(this)
    }

    override fun onLoad(vararg objects: Any?) {
        // Returning here skips both handler registration and state subscriptions.
        val dataCenter = dataCenter ?: return

        // The registration stream is subscribed through autoDispose, so its lifetime follows this
        // widget rather than being held manually.
        jsBridgeService.registerProvider(object : JsHandlerProvider() {
            override fun provideHandlers(manager: JsBridgeContext): Map<String, AbstractTypedJsMethod<*, *>> {
                return mapOf<String, AbstractTypedJsMethod<*, *>>(
                        "gotoLive" to GotoLiveMethod(
                                ActivityUtils.getActivity(context),
                                this@BridgeSupportWidget.dataCenter
                        )
                )
            }

            // a page's invite of a viewer to the video talk goes to the room's link-mic ("cmd_video_talk_invite")
            override fun createTypedMethods(manager: JsBridgeContext): Map<String, com.bytedance.ies.jsbridge.method.AbstractTypedJsMethod<*, *>> {
                return mapOf<String, com.bytedance.ies.jsbridge.method.AbstractTypedJsMethod<*, *>>(
                        "videoTalkInvite" to VideoTalkInviteHandler(this@BridgeSupportWidget.dataCenter)
                )
            }
        }).`as`(autoDispose()).subscribe()

        // Each state wraps the same data center, so the observing service reads and pushes values
        // through the widget's shared store.
        subscribeState(stateObservingService, CurrentRoomState(dataCenter))
        subscribeState(stateObservingService, DouPlusState(dataCenter))
        subscribeState(stateObservingService, PlayerSettingState(dataCenter))
    }


    /**
     * Keeps every state subscription on the same autoDispose binding as the provider registration.
     */
    private fun subscribeState(
        observingService: StateObservingService,
        state: BaseStateMethod<*>
    ) {
        observingService.subscribeState(state).`as`(autoDispose()).subscribe()
    }

    /**
     * Nothing is released here; every subscription made in onLoad is bound through autoDispose
     * instead.
     */
    override fun onUnload() {

    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}

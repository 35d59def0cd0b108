/*
 * Declares how the browser component fills bridge objects that are built elsewhere and then handed
 * over. Each method takes an object that already exists and fills its members. For example,
 * PAGE_METHODS builds NotificationMethod and StateQueryMethod with no arguments, and BrowserModule
 * builds PrefetchHandler the same way. Anything these objects need from the component must
 * therefore reach them through the matching method here before they are used.
 */
package com.bytedance.android.live.browser.di

import com.bytedance.android.live.browser.jsbridge.JsStateBridge
import com.bytedance.android.live.browser.jsbridge.newmethods.BridgeServiceMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.NotificationMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.OpenLynxMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.StateQueryMethod
import com.bytedance.android.live.browser.jsbridge.prefetch.PrefetchHandler
import com.bytedance.android.live.browser.jsbridge.state.BaseStateMethod
import com.bytedance.android.live.browser.jsbridge.state.PageStateObserver
import com.bytedance.android.live.browser.jsbridge.widget.BridgeSupportWidget

/** Fills the bridge's objects (methods, states, the room's bridge widget) from the browser component. */
interface IJsBridgeInjector {
    fun injectPrefetchHandler(handler: PrefetchHandler)

    fun injectOpenLynx(method: OpenLynxMethod)

    fun injectBridgeServiceMethod(method: BridgeServiceMethod)

    fun injectNotification(method: NotificationMethod)

    fun injectStateQuery(query: StateQueryMethod)

    /**
     * The parameter is typed BaseStateMethod<Any>, so the caller must pass a state method with
     * that type argument.
     */
    fun injectStateMember(member: BaseStateMethod<Any>)

    fun injectPageState(state: PageStateObserver)

    fun injectJsStateBridge(bridge: JsStateBridge)

    fun injectBridgeSupport(widget: BridgeSupportWidget)
}

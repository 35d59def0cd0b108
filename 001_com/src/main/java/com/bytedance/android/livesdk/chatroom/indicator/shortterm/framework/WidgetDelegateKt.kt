/*
 * Builds a WidgetDelegate for a controller from its widgetContext and the given DataCenter, then
 * passes it to the controller's addSubscription before returning it.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework

import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@JvmField
var patchRedirect: ChangeQuickRedirect? = null

internal fun ShortTermIndicatorController<*>.createWidgetDelegate(dataCenter: DataCenter): WidgetDelegate {
    val result = PatchProxy.proxy(arrayOf<Any?>(this, dataCenter), null, patchRedirect, true, 19605)
    if (result.isSupported) {
        return result.result as WidgetDelegate
    }
    return WidgetDelegate(this.widgetContext, dataCenter).apply {
        addSubscription(this)
    }
}

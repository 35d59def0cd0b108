/*
 * Adds the clicked user's position to event parameters: after the base class fills its entries, a
 * non-null position is stored under "click_user_position".
 */
package com.bytedance.android.livesdk.event.params

import com.bytedance.android.livesdk.report.model.UserPositionInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ClickPositionParams : BaseEventParams() {

  companion object {
    @JvmField
    var redirectTarget: ChangeQuickRedirect? = null
  }

  override fun fillParams(map: MutableMap<String, String>?, infoParam: Any?) {
    val info = infoParam as UserPositionInfo?
    if (PatchProxy.proxy(arrayOf(map, info), this, redirectTarget, false, 34695).isSupported) {
      return
    }
    super.fillParams(map, info)
    info?.position?.let {
      map?.set("click_user_position", it)
    }
  }
}

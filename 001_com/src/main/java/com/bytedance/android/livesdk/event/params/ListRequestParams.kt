/*
 * Copies list request details into event parameters after the base fill: ordering, first request
 * page and autoplay flag, each under its own key.
 */
package com.bytedance.android.livesdk.event.params

import com.bytedance.android.livesdk.report.model.ListRequestInfo
import com.bytedance.common.utility.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ListRequestParams : BaseEventParams() {

  companion object {
    @JvmField
    var redirectTarget: ChangeQuickRedirect? = null
  }


  override fun fillParams(map: MutableMap<String, String>?, infoParam: Any?) {
    val info: ListRequestInfo? = infoParam as ListRequestInfo?
    if (PatchProxy.proxy(arrayOf(map, info), this, redirectTarget, false, 34703).isSupported) {
      return
    }
    super.fillParams(map, info)
    // Each value is copied only when it is non-empty, so a null or empty value leaves its key
    // absent or keeps whatever the base fill wrote; a null info adds nothing beyond the base
    // entries.
    if (info != null) {
      if (!StringUtils.isEmpty(info.order)) {
        map?.set("order", info.order)
      }
      if (!StringUtils.isEmpty(info.firstRequestPage)) {
        map?.set("first_request_page", info.firstRequestPage)
      }
      if (!StringUtils.isEmpty(info.isAutoPlay)) {
        map?.set("is_auto_play", info.isAutoPlay)
      }
    }
  }
}

/*
 * Carries the originating user's id into event parameters in two ways: fillParams writes
 * "from_user_id" into the caller's map, and applyInfo puts it into the map from getMap(). Both
 * call the base method first, and a null info or null id adds nothing.
 */
package com.bytedance.android.livesdk.event.params

import com.bytedance.android.livesdk.report.model.FromUserInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FromUserParams : BaseEventParams() {

  companion object {
    @JvmField
    var redirectTarget: ChangeQuickRedirect? = null
  }

  override fun fillParams(map: MutableMap<String, String>?, infoParam: Any?) {
    // A non-null argument of any other type makes this cast throw ClassCastException.
    val info: FromUserInfo? = infoParam as FromUserInfo?
    if (PatchProxy.proxy(arrayOf(map, info), this, redirectTarget, false, 34709).isSupported) {
      return
    }
    // Because the base fill runs first, a "from_user_id" it wrote is replaced by this class's
    // value.
    super.fillParams(map, info)
    info?.userId?.let {
      map?.set("from_user_id", it)
    }
  }

  override fun applyInfo(paramsParams: Any?) {
    val params: FromUserInfo? = paramsParams as FromUserInfo?
    if (PatchProxy.proxy(arrayOf(params), this, redirectTarget, false, 34710).isSupported) {
      return
    }
    super.applyInfo(params)
    params?.let {
      it.userId?.let {
        getMap().put("from_user_id", it)
      }
    }
  }
}

package com.bytedance.android.live.browser.jsbridge.newmethods

import com.bytedance.android.livesdk.prompt.callback.PermissionMessages
import com.bytedance.ies.bridge.method.BridgeContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Reports a permission outcome to the page twice: as the "H5_authorizationChange" JS event and as
 * the method result.
 */
class PermissionCallback(val owner: PermissionRequestMethod, val context: BridgeContext, val type: String) : PermissionMessages {
    override fun onGranted(vararg permissions: String) {
      if (PatchProxy.isSupport(arrayOf(permissions), this, changeQuickRedirect, false, 5792)) {
        PatchProxy.accessDispatch(arrayOf(permissions), this, changeQuickRedirect, false, 5792)
        return
      }

      // The event is sent before the call finishes; code is 1 on both paths and only
      // isAuthorization tells grant from denial.
      context.sendJsEvent("H5_authorizationChange", mapOf("code" to 1, "type" to type, "isAuthorization" to true))
        owner.finishWithResult(owner.buildResult(1, true))
    }

    override fun onDenied(vararg permissions: String) {
      if (PatchProxy.isSupport(arrayOf(permissions), this, changeQuickRedirect, false, 5791)) {
        PatchProxy.accessDispatch(arrayOf(permissions), this, changeQuickRedirect, false, 5791)
        return
      }

      context.sendJsEvent("H5_authorizationChange", mapOf("code" to 1, "type" to type, "isAuthorization" to false))
        // Denial still finishes through finishWithResult rather than a failure, with false as the
        // grant flag.
        owner.finishWithResult(owner.buildResult(1, false))
    }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}

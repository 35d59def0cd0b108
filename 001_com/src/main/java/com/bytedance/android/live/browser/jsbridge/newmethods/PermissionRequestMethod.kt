/*
 * Requests Android permissions for a page. invoke maps the "type" string through PERMISSIONS,
 * finds the hosting activity, and passes both to PermissionRequester with a PermissionCallback,
 * which finishes the call later. The callback first sends "H5_authorizationChange" to the page,
 * then replies with code 1 and the grant flag from buildResult. An unknown type or a missing
 * activity replies at once with code 0.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods

import com.bytedance.android.livesdk.prompt.callback.PermissionMessages
import com.bytedance.ies.bridge.method.BridgeContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Keeps the bridge context and the type so that either outcome can echo the type in its event
 * before it finishes the owner's call.
 */
class PermissionCallback(val owner: PermissionRequestMethod, val context: BridgeContext, val type: String) : PermissionMessages {
    override fun onGranted(vararg permissions: String) {
      if (PatchProxy.isSupport(arrayOf(permissions), this, changeQuickRedirect, false, 5792)) {
        PatchProxy.accessDispatch(arrayOf(permissions), this, changeQuickRedirect, false, 5792)
        return
      }

      context.sendJsEvent("H5_authorizationChange", mapOf("code" to 1, "type" to type, "isAuthorization" to true))
        owner.finishWithResult(owner.buildResult(1, true))
    }

    override fun onDenied(vararg permissions: String) {
      if (PatchProxy.isSupport(arrayOf(permissions), this, changeQuickRedirect, false, 5791)) {
        PatchProxy.accessDispatch(arrayOf(permissions), this, changeQuickRedirect, false, 5791)
        return
      }

      // Sends the same event and result as onGranted, except that isAuthorization is false.
      context.sendJsEvent("H5_authorizationChange", mapOf("code" to 1, "type" to type, "isAuthorization" to false))
        owner.finishWithResult(owner.buildResult(1, false))
    }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}

/**
 * Asks the user for a permission that a page needs ("type": camera, microphone, location, album,
 * calendar): answered granted or not, and the page also gets an "H5_authorizationChange" event.
 */
class PermissionRequestMethod : com.bytedance.ies.bridge.method.AbstractJsMethod<org.json.JSONObject, org.json.JSONObject>() {

    override fun invoke(params: org.json.JSONObject, context: BridgeContext) {
        val type = params.optString("type")
        // For example, "location" yields both fine and coarse location. A missing "type" reads as
        // "" and, like any unlisted value, gives null and a code-0 reply.
        val permissions = PERMISSIONS[type]
        val activity = com.bytedance.android.live.core.utils.ActivityUtils.getActivity(context.context)
        if (permissions == null || activity == null) {
            finishWithResult(buildResult(0, false))
            return
        }
        // The reply arrives later through PermissionCallback, not from this method.
        com.bytedance.android.livesdk.prompt.PermissionRequester.with(activity)
            .request(PermissionCallback(this, context, type), *permissions)
    }

    /** The answer: [code] 1 when asked, 0 for an unknown type or no activity, and whether it is granted. */
    fun buildResult(code: Int, granted: Boolean): org.json.JSONObject =
        org.json.JSONObject().put("code", code).put("isAuthorization", granted)

    /**
     * Empty, because this method holds no state to release.
     */
    override fun onTerminate() {
    }

    companion object {
        /**
         * Keys are matched exactly and case-sensitively against the page's "type" value.
         */
        private val PERMISSIONS = mapOf(
            "camera" to arrayOf(android.Manifest.permission.CAMERA),
            "microphone" to arrayOf(android.Manifest.permission.RECORD_AUDIO),
            "location" to arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION),
            "album" to arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
            "calendar" to arrayOf(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR)
        )
    }
}

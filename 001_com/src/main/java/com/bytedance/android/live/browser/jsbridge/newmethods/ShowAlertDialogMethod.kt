/*
 * Bridge method that succeeds only when BridgeUtils reports the current activity as already
 * verified. With no activity it fails. Otherwise, when the activity is not verified, it shows
 * BridgeUtils' confirm dialog and finishes with failure at once, without waiting for the user's
 * answer.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods

import com.bytedance.android.live.browser.jsbridge.notification.BridgeUtils
import com.bytedance.android.live.core.utils.ActivityUtils
import com.bytedance.ies.bridge.core.AbstractJsMethod
import com.bytedance.ies.bridge.core.BridgeContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowAlertDialogMethod : AbstractJsMethod<Any, Any>() {
    override fun onTerminate() {
    }

    override fun invoke(param: Any, bridgeContext: BridgeContext) {
        if (PatchProxy.proxy(arrayOf(param, bridgeContext), this, patchRedirect, false, 5926).isSupported) {
            return
        }
        var activity = ActivityUtils.getActivity(bridgeContext.context)
        // finishWithFailure here does not return, but a null activity skips the let block below.
        if (activity == null) {
            finishWithFailure()
        }
        activity?.let {
            if (BridgeUtils.isVerified(it)) {
                finishWithSuccess()
                return
            }
            BridgeUtils.showConfirmDialog(it)
            finishWithFailure()
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}

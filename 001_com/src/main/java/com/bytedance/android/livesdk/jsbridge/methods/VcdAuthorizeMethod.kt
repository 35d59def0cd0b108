package com.bytedance.android.livesdk.jsbridge.methods

import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.AuthorizeSource
import com.bytedance.android.live.user.UserHostService
import com.bytedance.ies.bridge.method.AbstractJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import io.reactivex.disposables.Disposable
import org.json.JSONObject

/**
 * "vcdAuthorize": makes sure that the user authorized the sharing of their account for the page's
 * "source" (an AuthorizeSource's source string, else room_create), asking when needed; answers
 * {"code": 1, "authorized": ...}, or code 0 outside an activity.
 */
class VcdAuthorizeMethod : AbstractJsMethod<JSONObject, JSONObject>() {
    private var disposable: Disposable? = null

    override fun invoke(params: JSONObject, context: BridgeContext) {
        val activity = context.context as? FragmentActivity
        if (activity == null) {
            finishWithResult(JSONObject().put("code", 0))
            return
        }
        val name = params.optString("source")
        val source = AuthorizeSource.values().firstOrNull { it.source == name } ?: AuthorizeSource.ROOM_CREATE
        disposable = ServiceManager.getService(UserHostService::class.java).ensureVcdAuthorized(activity, source)
            .subscribe({ authorized -> finishWithResult(JSONObject().put("code", 1).put("authorized", authorized)) },
                { finishWithResult(JSONObject().put("code", 0)) })
    }

    override fun onDestroy() {
        disposable?.dispose()
    }
}

package com.bytedance.android.live.browser.jsbridge

import android.app.Activity
import android.webkit.WebView
import com.bytedance.android.live.browser.jsbridge.newmethods.EventDispatchMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.EventResultMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.LocalDataMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.PermissionRequestMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.ShowAlertDialogMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.ShowDialogMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.ShowToastMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.TrackLabelEventMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.VerifyMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.GetTokenMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.NotificationMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.ProgressDialogMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.ShakeSensorMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.PullDownCloseMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.PullDownHeightMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.ReportEventMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.SendJsEventMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.StateQueryMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.StatusEventMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.TeenModeMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.TrackEventMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.TriggerEventMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.VisibilityMethod
import com.bytedance.android.live.browser.jsbridge.newmethods.WebNavigationMethod
import com.bytedance.android.live.browser.webview.WebBridgeHost
import io.reactivex.Observable
import org.json.JSONObject
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Makes the bridge of each page (a [WebBridgeHost]) with the methods of the registered providers and
 * keeps the open ones, weakly, to send them events.
 */
class JsBridgeManager : JsBridgeService {

    private val providers = CopyOnWriteArrayList<NewMethodProvider>(listOf(EVENT_METHODS, PAGE_METHODS))

    private val bridges: MutableSet<JsBridgeContext> = Collections.synchronizedSet(
        Collections.newSetFromMap(WeakHashMap<JsBridgeContext, Boolean>())
    )

    override fun createJsBridge(activity: Activity, webView: WebView): JsBridgeContext {
        val host = WebBridgeHost(activity, webView)
        for (provider in providers) {
            // a later provider's method replaces an earlier one of the same name
            for ((name, method) in provider.provideMethods(host)) {
                host.bridge().registerMethod(name, method)
            }
        }
        bridges.add(host)
        return host
    }

    override fun registerProvider(provider: NewMethodProvider): Observable<Unit> {
        providers.add(provider)
        return Observable.never<Unit>().doOnDispose { providers.remove(provider) }
    }

    override fun sendEvent(name: String, data: JSONObject?) {
        sendEventToAll(name, data)
    }

    override fun sendEventToAll(name: String, data: JSONObject?) {
        val open = synchronized(bridges) { bridges.toList() }
        for (bridge in open) {
            if (!bridge.bridge().released) {
                bridge.bridge().sendJsEvent(name, data)
            }
        }
    }

    companion object {
        /** The page-to-native events: each goes on the event bus. */
        @JvmField
        val EVENT_METHODS = NewMethodProvider {
            mapOf(
                "sendJsEvent" to SendJsEventMethod(),
                "statusEvent" to StatusEventMethod(),
                "triggerEvent" to TriggerEventMethod(),
                "visibility" to VisibilityMethod(),
                "dispatchEvent" to EventDispatchMethod(),
                "reportEvent" to ReportEventMethod(),
                "trackEvent" to TrackEventMethod()
            )
        }

        /**
         * What a page asks of its own view and app: history, the states it reads, the host's tokens, the
         * teen mode, a progress dialog, a notification to every page and native listener, the shake
         * sensor, the pull-down of its dialog, toasts and dialogs, permissions, the result of a native
         * step, the host's verification, its local data and the host's label events.
         */
        @JvmField
        val PAGE_METHODS = NewMethodProvider { context ->
            mapOf(
                "webNavigation" to WebNavigationMethod((context as? WebBridgeHost)?.webView),
                "stateQuery" to StateQueryMethod(),
                "getToken" to GetTokenMethod(),
                "teenMode" to TeenModeMethod(),
                "progressDialog" to ProgressDialogMethod(),
                "notification" to NotificationMethod(),
                "shakeSensor" to ShakeSensorMethod(),
                "setPullDownHeight" to PullDownHeightMethod(),
                "setPullDownClose" to PullDownCloseMethod(),
                "showToast" to ShowToastMethod(),
                "showDialog" to ShowDialogMethod(),
                "showAlertDialog" to ShowAlertDialogMethod(),
                "permissionRequest" to PermissionRequestMethod(),
                "eventResult" to EventResultMethod(),
                "verify" to VerifyMethod(),
                "localData" to LocalDataMethod(),
                "trackLabelEvent" to TrackLabelEventMethod()
            )
        }
    }
}

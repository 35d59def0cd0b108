/*
 * Watches a live room's message stream for one message type and raises the shared red dot for
 * viewers who are not already on the related web page. The init block reads the message manager
 * and the anchor flag from the DataCenter and registers this object as a listener. When a message
 * arrives, onMessage drops it for anchors and for non-BaseOnlyMessage input. Otherwise it turns
 * schemaUrl into a page URL with buildWebUrl and checks that URL against NavigationStack.
 * ResponseConsumer and ErrorConsumer relay a network result into a SingleSubject, and onCleared
 * disposes the stored subscription and unregisters the listener.
 */
package com.bytedance.android.livesdk.vipim

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.NavigationStack
import com.bytedance.android.livesdk.message.model.BaseOnlyMessage
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.common.utility.StringUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.SingleSubject

class VipIMViewModel(dataCenter: DataCenter?) : ViewModel(), OnMessageListener {
    @JvmField
    var dataCenter: DataCenter?
    @JvmField
    var messageManager: IMessageManager?
    @JvmField
    var isAnchor: Boolean
    /**
     * Nothing in this class assigns it; onCleared only disposes whatever is stored here.
     */
    @JvmField
    var disposable: Disposable? = null
    /**
     * While null, buildWebUrl returns null and onMessage never sets the red dot.
     */
    @JvmField
    var schemaUrl: String? = null

    public override fun onCleared() {
        // When a redirect handles the call, the whole cleanup, including super.onCleared, is
        // skipped.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 39192).isSupported) {
            return
        }
        super.onCleared()
        disposable?.dispose()
        // Unregistering stops the manager from calling back into a cleared ViewModel.
        messageManager?.removeMessageListener(this)
    }

    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 39194).isSupported) {
            return
        }
        if (isAnchor) {
            return
        }
        if (message is BaseOnlyMessage) {
            val url = buildWebUrl(schemaUrl)
            // The red dot is set only if the page is not on top of NavigationStack, meaning the
            // user is not already looking at it.
            if (url != null && !NavigationStack.instance.isTopOf(url)) {
                VipIMSettings.getInstance().setHasRedDot(true)
            }
        }
    }

    /**
     * Passes the response data to the subject as its success value; a null response or null data
     * emits nothing and leaves the subject waiting.
     */
    class ResponseConsumer(private val subject: SingleSubject<VipEntranceInfo?>) : Consumer<ApiResponse2<VipEntranceInfo?>?> {
        override fun accept(response: ApiResponse2<VipEntranceInfo?>?) {
            if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 39190).isSupported || response == null) {
                return
            }
            val data = response.data
            if (data != null) {
                subject.onSuccess(data)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Forwards any failure to the subject as its error, ending the Single.
     */
    class ErrorConsumer(private val subject: SingleSubject<VipEntranceInfo?>) : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 39191).isSupported) {
                return
            }
            subject.onError(e)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    fun buildWebUrl(schemaUrl: String?): String? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(schemaUrl), this, changeQuickRedirect, false, 39195)
        if (result.isSupported) {
            return result.result as String?
        }
        // A null schema, or an exception from Uri.parse, ends with null.
        val uri = try {
            if (schemaUrl != null) Uri.parse(schemaUrl) else null
        } catch (e: Exception) {
            null
        } ?: return null

        val url = uri?.getQueryParameter("url")
        // An absent or empty url parameter leaves no page to build, so null is returned.
        if (StringUtils.isEmpty(url)) {
            return null
        }
        var webUrl = Uri.parse(url)
        val statusBar = uri?.getQueryParameter("status_bar_height")
        if (!StringUtils.isEmpty(statusBar)) {
            // This is appended whenever the schema has it, so an inner url that already carries
            // status_bar_height ends up with two values.
            webUrl = webUrl.buildUpon().appendQueryParameter("status_bar_height", statusBar).build()
        }

        val bgColor = uri?.getQueryParameter("web_bg_color");
        // A web_bg_color already in the inner url wins; the schema's value is added only when the
        // inner one is empty.
        if (StringUtils.isEmpty(webUrl.getQueryParameter("web_bg_color"))) {
            if (!StringUtils.isEmpty(bgColor)) {
                webUrl = webUrl.buildUpon().appendQueryParameter("web_bg_color", bgColor).build()
            }
        }
        return webUrl.toString()
    }

    /**
     * This redirect slot is checked by the PatchProxy calls in onCleared, onMessage and
     * buildWebUrl.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.dataCenter = dataCenter
        // Without a DataCenter, or without this key, no listener is registered and onMessage is
        // never called through it.
        messageManager = if (dataCenter != null) dataCenter["data_message_manager", null as IMessageManager?] else null
        messageManager?.addMessageListener(MessageType.NABOB_IM_MESSAGE.intType, this)
        val dataCenter = dataCenter
        // A missing DataCenter or key counts as a viewer (false).
        isAnchor = dataCenter?.get("data_is_anchor", false) ?: false

    }
}

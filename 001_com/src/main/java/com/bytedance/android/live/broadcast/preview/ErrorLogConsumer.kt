/*
 * Rx error handler for the start-live screen. It skips null, fills a JSON object with the error
 * code when the throwable is an ApiException, plus its toString as error_msg. It then logs the
 * stack trace under the StartLiveFragment tag.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.base.exception.ApiException
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.log2.JsonUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import org.json.JSONObject

object ErrorLogConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(e: Throwable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 3437).isSupported) {
            return
        }
        // A null throwable is ignored without any logging.
        e ?: return
        val data = JSONObject()
        if (e is ApiException) {
            JsonUtils.putString(data, "error_code", e.errorCode.toString())
        }
        JsonUtils.putString(data, "error_msg", e.toString())
        LiveLogger.logStackTrace(6, "StartLiveFragment", e.stackTrace)
    }
}

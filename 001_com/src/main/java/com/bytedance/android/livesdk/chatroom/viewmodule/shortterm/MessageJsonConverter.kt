/*
 * Stateless RxJava mapping function that serializes an IMessage to a JSON string with the shared
 * Gson from GsonProvider; as a singleton object it can be reused across streams.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm

import com.bytedance.android.live.GsonProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage

import io.reactivex.functions.Function

object MessageJsonConverter : Function<IMessage, String> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(value: IMessage): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 25029)
        if (result.isSupported) {
            return result.result as String
        }
        return GsonProvider.getGson().toJson(value)
    }
}

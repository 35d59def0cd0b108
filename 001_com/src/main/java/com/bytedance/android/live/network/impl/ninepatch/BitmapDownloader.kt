/*
 * Downloads the image at the given URL and decodes it into a Bitmap. It serves as an RxJava
 * mapping function, and its Int input is ignored.
 */
package com.bytedance.android.live.network.impl.ninepatch

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.network.api.INetworkService
import com.bytedance.android.livesdkapi.model.ResourceData
import io.reactivex.functions.Function

class BitmapDownloader(private val url: String) : Function<Int, Bitmap?> {

    override fun apply(ignored: Int): Bitmap? {
        try {
            val response = ServiceManager.getService(INetworkService::class.java).downloadFile(
                    false, Integer.MAX_VALUE, url, arrayListOf(), null)
                    .execute()
            // decodeStream gives null when the bytes are not a decodable image, so a null result
            // can also come from a successful download.
            return BitmapFactory.decodeStream(response.data.inputStream())
        } catch (e: Exception) {
            // Network or decode exceptions are logged here rather than thrown, and the method then
            // returns null.
            LiveLogger.logStackTrace(Log.ERROR, "NinePatchUtil", e.stackTrace)
        }
        return null
    }
}

/*
 * Requests screenshots through an optional provider, writes bitmaps to disk as PNG, and reduces a
 * bitmap to a centered square of a given side. scaleAndCrop and saveBitmap are independent
 * helpers. scaleAndCrop hands back the input unchanged when it is already small enough, so callers
 * may receive the same instance.
 */
package com.bytedance.android.livesdk.livecommerce.util

import android.content.Context
import android.graphics.Bitmap
import com.bytedance.android.livesdkapi.state.screenshot.ScreenshotProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils {

    fun loadScreenshot(context: Context?, listener: ScreenshotProvider?, callback: (String?) -> Unit) {
        // A null context ends the call without ever invoking callback.
        context ?: return
        if (listener != null) {
            listener.takeScreenshot(ScreenshotListener(context, callback))
            return
        }
        // Without a provider the callback still fires, with null.
        callback.invoke(null)
    }

    fun saveBitmap(path: String, bitmap: Bitmap): Boolean {
        val file = File(path)
        try {
            // Overwrites any existing file at path. It returns false on a compress failure or an
            // IOException, and use closes the stream either way.
            FileOutputStream(file).use { fileOutputStream ->
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                    return false
                }
                fileOutputStream.flush()
            }
        } catch (e: IOException) {
            return false
        }
        return true
    }

    fun scaleAndCrop(bitmap: Bitmap?, size: Int): Bitmap? {

        bitmap ?: return null

        if (size <= 0) {
            return null
        }

        val width = bitmap.width
        val height = bitmap.height
        var newWidth = size
        var newHeight = size
        try {

            // 如果width或height不大于size，不做处理
            if (width <= size || height <= size) {
                return bitmap
            }

            // Integer math: for 400x300 and size 200, scale = 400*200/300 = 266, so the short side
            // becomes size and the long side 266.
            val scale = Math.max(width, height) * newHeight / Math.min(width, height)

            // 宽比较长,保证高为newHeight,对宽进行缩放
            if (width > height) {
                newWidth = scale.toInt()
            } else {
                // 高比较长,保证宽为newWidth,对高进行缩放
                newHeight = scale.toInt()
            }

            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)

            // Centers the crop on the long axis; in the 266x200 example offsetX = 33 and offsetY =
            // 0.
            val offsetX = (newWidth - size) / 2
            val offsetY = (newHeight - size) / 2
            val croppedBitmap = Bitmap.createBitmap(scaledBitmap, offsetX, offsetY, size, size)
            scaledBitmap.recycle()
            return croppedBitmap
        } catch (e: Exception) {
            return null
        }
    }
}

/*
 * Run as a Callable, it picks the first entry that File.listFiles returns for folderPath, an order
 * the API does not guarantee. It squares that image in place and yields its path, or null on any
 * failure.
 */
package com.bytedance.android.livesdk.livecommerce.util

import android.graphics.BitmapFactory
import java.io.File
import java.util.concurrent.Callable

class ScreenshotLoader(private val folderPath: String) : Callable<String?> {
    override fun call(): String? {
        return loadFirstImage()
    }

    private fun loadFirstImage(): String? {
        try {
            val folder = File(folderPath)

            val files = folder.listFiles()
            if (files == null || files.isEmpty() || !files[0].isFile) {
                throw  RuntimeException("folder has no image , path：$folderPath")
            }

            val file = files[0]
            val path = file.path
            val name = file.name

            // If decoding fails, the null bitmap throws on the next line and the catch turns that
            // into null.
            val bitmap = BitmapFactory.decodeFile(path)
            // The side is width - 1, so cropping happens only when height is at least width; a
            // 300x400 image becomes 299x299.
            val scaleBitmap = BitmapUtils.scaleAndCrop(bitmap, bitmap.width - 1)
            if (scaleBitmap != null) {
                BitmapUtils.saveBitmap(path, scaleBitmap)
            }

            return path

        } catch (e: Exception) {
        }
        return null
    }
}

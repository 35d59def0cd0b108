/*
 * Decodes an image file at reduced resolution: decodeSampledBitmap first reads only the image
 * size, lets calculateInSampleSize pick a power-of-two factor from it, then decodes the pixels
 * with that factor.
 */
package com.ss.android.ugc.aweme.tools

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null


// Largest power of two that keeps the decoded image at least as large as requested.
private fun calculateInSampleSize(options: BitmapFactory.Options,
                                  reqWidth: Int,
                                  reqHeight: Int): Int {
    if (changeQuickRedirect != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(options, reqWidth, reqHeight), null, changeQuickRedirect, true, 191964)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
    }
    val height = options.outHeight
    val width = options.outWidth
    var inSampleSize = 1
    // No reduction unless a side exceeds the request; e.g. 4000x3000 asking 1000x750: halves
    // 2000x1500 allow 2 then 4, and 8 fails, so 4 decodes to 1000x750.
    if (height > reqHeight || width > reqWidth) {
        val halfHeight = height / 2
        val halfWidth = width / 2
        while (halfHeight / inSampleSize >= reqHeight &&
                halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2
        }
    }
    return inSampleSize
}

fun decodeSampledBitmap(path: String,
                        reqWidth: Int,
                        reqHeight: Int): Bitmap {
    if (changeQuickRedirect != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(path, reqWidth, reqHeight), null, changeQuickRedirect, true, 191965)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Bitmap
        }
    }
    val options = BitmapFactory.Options()
    // This pass only fills outWidth and outHeight; no pixels are decoded, so its return value is
    // ignored.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(path, options)
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
    // Must be cleared, or the second call would again return only bounds.
    options.inJustDecodeBounds = false
    return BitmapFactory.decodeFile(path, options)
}

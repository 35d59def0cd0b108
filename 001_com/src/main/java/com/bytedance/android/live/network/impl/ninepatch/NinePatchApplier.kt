/*
 * Turns a downloaded nine-patch bitmap into a view's background and applies the padding read from
 * its chunk. When requested, it mirrors that padding for right-to-left layouts. As an RxJava
 * consumer it runs once for each emitted bitmap. On success it then runs the optional callback,
 * and if the bitmap, chunk or padding is missing it only logs.
 */
package com.bytedance.android.live.network.impl.ninepatch

import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import android.os.Build
import android.view.View
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.uikit.util.RtlUtils
import io.reactivex.functions.Consumer

class NinePatchApplier(private val autoMirrored: Boolean, private val view: View,
        private val onApplied: Runnable?) : Consumer<Bitmap> {
    override fun accept(bitmap: Bitmap?) {
        val padding = NinePatchUtil.getPadding(bitmap?.ninePatchChunk)
        // A chunk whose first byte is zero also yields null padding, so that case is logged as
        // having no nine-patch chunk.
        if (bitmap == null || bitmap.ninePatchChunk == null || padding == null) {
            if (bitmap != null) {
                LiveLogger.error("NinePatchUtil", "no ninepatch chunk found in bitmap.")
            } else {
                LiveLogger.error("NinePatchUtil", "downloaded bitmap is null.")
            }
            return
        }

        val drawable = NinePatchDrawable(ResourceUtils.getAppResources(), bitmap, bitmap.ninePatchChunk, padding, null)
        // isAutoMirrored is only available from API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            drawable.isAutoMirrored = autoMirrored
        }
        view.setBackgroundDrawable(drawable)
        // The drawable mirrors itself in RTL, so left and right padding are swapped to stay
        // aligned with the flipped image.
        if (autoMirrored && RtlUtils.isRtl(ResourceUtils.getAppContext())) {
            view.setPadding(padding.right, padding.top, padding.left, padding.bottom)
        } else {
            view.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        }
        onApplied?.run()
    }
}

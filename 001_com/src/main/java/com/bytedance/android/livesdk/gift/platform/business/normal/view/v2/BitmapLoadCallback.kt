/*
 * Image-loader callback that crops a loaded bitmap to a circle or a rectangle, puts it into the
 * given ImageView and redraws the owning GiftView. A null bitmap, a null or recycled crop, or a
 * load failure leaves the view unchanged.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal.view.v2

import android.graphics.Bitmap
import android.widget.ImageView
import com.bytedance.android.livehostapi.foundation.HostImageLoader
import com.bytedance.android.livesdk.gift.effect.utils.bitmap.BitmapUtils

internal class BitmapLoadCallback(
    private val giftView: GiftView,
    private val circle: Boolean,
    private val imageView: ImageView?
) : HostImageLoader.ImageCallback {
    override fun onLoaded(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }
        val croppedBitmap = if (circle) BitmapUtils.circleCrop(bitmap) else BitmapUtils.rectCrop(
            bitmap
        )
        croppedBitmap?.takeUnless { it.isRecycled }?.let {
            imageView?.setImageBitmap(it)
            // The GiftView is invalidated even when imageView is null.
            giftView.invalidate()
        }
    }

    override fun onLoadFailed(e: HostImageLoader.LoadFailure?) {
    }
}

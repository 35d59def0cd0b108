/*
 * Supplies Lottie with image assets by decoding them from files in a given directory. For each
 * asset it joins the directory, the platform path separator and the asset's file name, then
 * decodes that file with BitmapFactory. It returns null when the asset is null, when the file
 * can't be decoded or when decoding throws.
 */
package com.ss.android.ugc.aweme.feed.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

class BitmapFileAssetDelegate(private val directory: String) : ImageAssetDelegate {
    override fun fetchBitmap(asset: LottieImageAsset?): Bitmap? {
        val result = PatchProxy.proxy(arrayOf<Any?>(asset), this, changeQuickRedirect, false, 105203)
        if (result.isSupported) {
            return result.result as Bitmap?
        }

        var bitmap: Bitmap? = null;
        if (asset != null) {
            val opts = BitmapFactory.Options()
            opts.inScaled = true
            // The application context's dpi is given as the source density of the file.
            opts.inDensity = UIUtils.getDpi(AppContextManager.INSTANCE.applicationContext)
            try {
                // A directory of /a and a file name of img.png give /a/img.png; a trailing
                // separator on the directory would be doubled.
                bitmap = BitmapFactory.decodeFile("$directory${File.separator}${asset.fileName}", opts)
            } catch (e: Exception) {
                return null
            }
        }
        return bitmap
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Implements the effect API's image loader on top of ImageBinder. It can load into plain
 * ImageViews and into Fresco SimpleDraweeViews. The source can be an ImageModel, a uri with a url
 * list, or a single url string. Each method gives PatchProxy the chance to handle the call, and
 * otherwise binds the image directly. The class keeps no state.
 */
package com.bytedance.android.live.broadcast.sticker

import android.widget.ImageView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.utils.ImageBinder
import com.facebook.drawee.view.SimpleDraweeView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ImageLoader : com.bytedance.android.live.effect.api.ImageLoader {
    override fun loadImage(icon: ImageView, imageModel: ImageModel) {
        if (PatchProxy.proxy(arrayOf(icon, imageModel), this, changeQuickRedirect, false, 2197).isSupported) {
            return
        }
        // A new ImageModel is built from only the uri and urls of the given one, and that copy is
        // what ImageBinder receives.
        ImageBinder.bindImage(icon, ImageModel(imageModel.getUri(), imageModel.getUrls()))
    }

    override fun loadImageWithUrls(iv: ImageView, uri: String, urlList: List<String?>) {
        if (PatchProxy.proxy(arrayOf(iv, uri, urlList), this, changeQuickRedirect, false, 2198).isSupported) {
            return
        }
        // The uri and url list are wrapped as they are, and null entries in urlList are passed
        // along unchanged.
        ImageBinder.bindImage(iv, ImageModel(uri, urlList))
    }

    override fun loadDraweeImage(coverImg: SimpleDraweeView, imgModel: ImageModel) {
        if (PatchProxy.proxy(arrayOf(coverImg, imgModel), this, changeQuickRedirect, false, 2196).isSupported) {
            return
        }
        // The fuller bind overload is used with null, -1 and false for its remaining parameters.
        // What those values mean is defined by ImageBinder.
        ImageBinder.bind(coverImg, ImageModel(imgModel.getUri(), imgModel.getUrls()), null, -1, -1, null, null, false)
    }

    override fun loadDraweeUrl(icon: SimpleDraweeView, url: String) {
        if (PatchProxy.proxy(arrayOf(icon, url), this, changeQuickRedirect, false, 2199).isSupported) {
            return
        }
        ImageBinder.bindImage(icon, url)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

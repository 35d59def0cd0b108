/*
 * Declares image loading for effect panels, either into a plain ImageView or into a Fresco
 * SimpleDraweeView. Images come from an ImageModel or from URLs; the URL list may hold nulls and
 * comes with a fallback URL.
 */
package com.bytedance.android.live.effect.api

import android.widget.ImageView
import com.bytedance.android.live.base.model.ImageModel
import com.facebook.drawee.view.SimpleDraweeView

interface ImageLoader {
    fun loadImage(imageView: ImageView, imageModel: ImageModel)
    fun loadImageWithUrls(imageView: ImageView, fallbackUrl: String, urls: List<String?>)
    fun loadDraweeImage(draweeView: SimpleDraweeView, imageModel: ImageModel)
    fun loadDraweeUrl(draweeView: SimpleDraweeView, url: String)
}

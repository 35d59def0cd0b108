/*
 * View contract for showing either a model-backed image or a local drawable.
 */
package com.bytedance.android.livesdkapi.view

import android.graphics.drawable.Drawable

import com.bytedance.android.live.base.model.ImageModel

interface ImageHolder {
    fun setImage(image: ImageModel)

    fun setStaticImage(drawable: Drawable)
}

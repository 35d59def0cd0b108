/*
 * Listens to a Fresco image load and tells the widget when the shown animation is over. That
 * happens at once on failure or when the final image is not an AnimatedDrawable2, and otherwise
 * when the animated drawable stops. It stops looping animations after their first pass by
 * comparing each frame number with the previous one kept in lastFrame. Load failures are also
 * reported through DrawingUtils.
 */
package com.bytedance.android.livesdk.drawsomething

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import com.facebook.imagepipeline.image.ImageInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ImageLoadListener(
        private val widget: LiveGuessDrawPlayWidget
) : BaseControllerListener<ImageInfo>() {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * -1 lies below any frame number, so the first frame never counts as a loop.
     */
    var lastFrame = -1

    override fun onFailure(id: String?, throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf(id, throwable), this, patchRedirect, false, 27241).isSupported) return
        widget.onAnimationFinished()
        DrawingUtils.reportImageLoadError(throwable)
    }

    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        if (PatchProxy.proxy(arrayOf(id, imageInfo, animatable), this, patchRedirect, false, 27240).isSupported) return
        // Only AnimatedDrawable2 gives frame callbacks; anything else, including null, counts as
        // finished right away.
        if (animatable is AnimatedDrawable2) {
            animatable.setAnimationListener(object : BaseAnimationListener() {
                override fun onAnimationStop(drawable: AnimatedDrawable2?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(drawable), this, patchRedirect, false, 27238).isSupported) return
                    widget.onAnimationFinished()
                }

                override fun onAnimationFrame(drawable: AnimatedDrawable2?, frameNumber: Int) {
                    if (PatchProxy.proxy(arrayOf<Any?>(drawable, frameNumber), this, patchRedirect, false, 27239).isSupported) return
                    // A smaller frame number means the animation looped; play it only once
                    if (frameNumber < lastFrame) {
                        animatable.stop()
                    }
                    lastFrame = frameNumber
                }
            })
        } else {
            widget.onAnimationFinished()
        }
    }
}

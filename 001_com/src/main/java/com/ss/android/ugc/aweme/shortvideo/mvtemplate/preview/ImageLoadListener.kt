/*
 * Reports a Fresco image load to the preview scene: failure with a time of 0, success with the
 * milliseconds elapsed since the shared start time.
 */
package com.ss.android.ugc.aweme.shortvideo.mvtemplate.preview

import android.graphics.drawable.Animatable
import android.os.SystemClock
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import kotlin.jvm.internal.Ref

class ImageLoadListener(
    private val scene: PreviewImageScene,
    private val startTimeRef: Ref.LongRef
) : BaseControllerListener<ImageInfo>() {
    override fun onFailure(id: String?, throwable: Throwable?) {
        super.onFailure(id, throwable)
        scene.onImageLoadResult(false, 0)
    }

    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        super.onFinalImageSet(id, imageInfo, animatable)
        // A start of 1000 and a finish at 1350 report 350; the start is read through the shared
        // reference only when loading completes.
        scene.onImageLoadResult(true, SystemClock.elapsedRealtime() - startTimeRef.element)
    }
}

/*
 * Animates a PointF property along a Path by running a plain float from 0 to 1.
 */
package com.ss.android.ugc.aweme.shortvideo.mvtemplate.gesturelayout.pathanim

import android.animation.PropertyValuesHolder
import android.graphics.Path
import android.graphics.PointF
import android.util.Property

/**
 * Pre-Lollipop [PathAnimationStrategy].
 */
class FloatPathAnimation : PathAnimationStrategy {

    override fun createPropertyValuesHolder(
        property: Property<*, PointF>,
        path: Path
    ): PropertyValuesHolder {
        // PathProperty turns each float fraction into the matching point on the path.
        return PropertyValuesHolder.ofFloat(
            PathProperty(property as Property<Any, PointF>, path),
            0F, 1F
        )
    }
}

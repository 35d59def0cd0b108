/*
 * Hands out path-animation value holders, using the object-based strategy on Lollipop and above
 * and the float-fraction one below it.
 */
package com.ss.android.ugc.aweme.shortvideo.mvtemplate.gesturelayout.pathanim

import android.animation.PropertyValuesHolder
import android.graphics.Path
import android.graphics.PointF
import android.os.Build
import android.util.Property

object PathAnimatorFactory {

    /**
     * Chosen once when the object is first loaded; every call goes through this same instance.
     */
    private var strategy: PathAnimationStrategy =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ObjectPathAnimation()
        } else {
            FloatPathAnimation()
        }

    fun createPropertyValuesHolder(
        property: Property<*, PointF>,
        path: Path
    ): PropertyValuesHolder {
        return strategy.createPropertyValuesHolder(property, path)
    }
}

package com.ss.android.ugc.aweme.shortvideo.mvtemplate.gesturelayout.pathanim

import android.animation.PropertyValuesHolder
import android.graphics.Path
import android.graphics.PointF
import android.util.Property

/** How a property is animated along a path, by the platform's means of the running version. */
interface PathAnimationStrategy {
    fun createPropertyValuesHolder(property: Property<*, PointF>, path: Path): PropertyValuesHolder
}

/*
 * Builds the animation holder with the platform's Path overload, which yields PointF values
 * straight from the path.
 */
package com.ss.android.ugc.aweme.shortvideo.mvtemplate.gesturelayout.pathanim

import android.animation.PropertyValuesHolder
import android.animation.TypeConverter
import android.graphics.Path
import android.graphics.PointF
import android.util.Property

/**
 * Lollipop and above [PathAnimationStrategy].
 */
class ObjectPathAnimation : PathAnimationStrategy {

    override fun createPropertyValuesHolder(
        property: Property<*, PointF>,
        path: Path
    ): PropertyValuesHolder {
        // The typed null selects the Property overload and means no value conversion.
        return PropertyValuesHolder.ofObject(property, null as TypeConverter<PointF, PointF>?, path)
    }
}

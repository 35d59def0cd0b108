/*
 * Exposes a float fraction as a property; each set writes the point at that fraction of the path's
 * length to the target PointF property.
 */
package com.ss.android.ugc.aweme.shortvideo.mvtemplate.gesturelayout.pathanim

import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.util.Property

/**
 * [Property] wrapper that use [PathMeasure] to translate path to PointF.
 */
class PathProperty<T>(
    private val targetProperty: Property<T, PointF>?,
    path: Path
) : Property<T, Float>(Float::class.java, targetProperty?.name) {

    private val pathMeasure = PathMeasure(path, false)

    private val pathLength = pathMeasure.length
    private val position = FloatArray(2)
    /**
     * The same PointF instance is passed to the target on every set.
     */
    private val point = PointF()

    private var currentFraction = 0F

    override fun get(o: T): Float = currentFraction

    override fun set(`object`: T, value: Float) {
        currentFraction = value
        // With a path length of 200 and a value of 0.25, the point 50 units along the path is
        // read.
        pathMeasure.getPosTan(pathLength * value, position, null)
        point.x = position[0]
        point.y = position[1]
        targetProperty?.set(`object`, point)
    }
}

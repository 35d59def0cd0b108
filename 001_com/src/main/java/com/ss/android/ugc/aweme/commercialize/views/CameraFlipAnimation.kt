/*
 * A view Animation that tilts its target about the X axis with a Camera, rotating from fromDegrees
 * to toDegrees while shifting it vertically. initialize must run before applyTransformation
 * because it creates the Camera and puts the pivot at the view's centre. On each frame the
 * camera's 3D rotation is written into the transformation's matrix and then re-centred on that
 * pivot.
 */
package com.ss.android.ugc.aweme.commercialize.views

import android.graphics.Camera
import android.graphics.Matrix
import android.view.animation.Animation
import android.view.animation.Transformation

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CameraFlipAnimation(
    private val fromDegrees: Float,
    private val toDegrees: Float,
    private val reverse: Boolean
) : Animation() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var camera: Camera
    private var pivotX = 0F
    private var pivotY = 0F

    public override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
        if (PatchProxy.proxy(arrayOf<Any?>(interpolatedTime, transformation), this, changeQuickRedirect, false, 76927).isSupported) {
            return
        }
        super.applyTransformation(interpolatedTime, transformation)
        // This is a linear blend: going from 0 to 90 degrees at time 0.5 gives 45.
        val degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime
        val matrix: Matrix? = transformation?.matrix
        camera.save()
        // With reverse, the vertical shift shrinks from pivotY to 0. Otherwise it grows from 0 to
        // -pivotY, so a 200-px-tall view ends shifted by -100.
        if (reverse) {
            camera.translate(0f, pivotY * (1f - interpolatedTime), 0f)
        } else {
            camera.translate(0f, -pivotY * interpolatedTime, 0f)
        }
        camera.rotateX(degrees)
        camera.getMatrix(matrix)
        camera.restore()
        // Translating by the pivot before and after the rotation makes the view turn about its
        // centre instead of its top-left corner.
        matrix?.preTranslate(-pivotX, -pivotY)
        matrix?.postTranslate(pivotX, pivotY)
    }

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(width, height, parentWidth, parentHeight), this, changeQuickRedirect, false, 76926).isSupported) {
            return
        }
        super.initialize(width, height, parentWidth, parentHeight)
        camera = Camera()
        pivotX = width / 2f
        pivotY = height / 2f
    }
}

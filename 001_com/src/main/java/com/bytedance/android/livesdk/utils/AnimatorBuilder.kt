/*
 * Collects animations for a set of views and returns them as one AnimatorSet whose children all
 * play together. A caller sets views and the settings, then calls animateProperty, animateScale or
 * animateValue, each of which adds animators to a shared list, and finally calls build. build
 * copies duration, interpolator and start delay onto the set, attaches the start and end
 * callbacks, and returns the set. repeatCount and views are read when each animate call runs, so
 * they must be set before those calls; the other settings are read only in build.
 */
package com.bytedance.android.livesdk.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.util.Property
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnimatorBuilder {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * Assigning a new list replaces the old one; only animators created after the assignment target
   * the new views.
   */
  var views: List<View> = arrayListOf()
    set(value) {
      if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 38590).isSupported) {
        return
      }
      field = value
    }
  /**
   * Copied onto each ObjectAnimator in animateProperty; animateValue does not apply it.
   */
  var repeatCount = 0
  /**
   * In milliseconds; build puts it on the AnimatorSet, which then applies it to every child
   * animator.
   */
  var duration = 300L
  var onStart: (() -> Unit)? = null
  var onEnd: (() -> Unit)? = null
  var interpolator: TimeInterpolator? = null
  var startDelay = 0L
  /**
   * Every call to build returns this same set instance.
   */
  private val animatorSet = AnimatorSet()
  private val animators = arrayListOf<Animator>()

  fun build(): Animator {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38553)
    if (result.isSupported) {
      return result.result as Animator
    }
    // A listener is added only when at least one callback is set; it reads onStart and onEnd when
    // each event fires, so later changes to them still take effect.
    if (onStart != null || onEnd != null) {
      animatorSet.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
          if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 38537).isSupported) {
            return
          }
          onStart?.invoke()
        }

        override fun onAnimationEnd(animation: Animator) {
          if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 38538).isSupported) {
            return
          }
          onEnd?.invoke()
        }
      })
    }
    animatorSet.apply {
      duration = this@AnimatorBuilder.duration
      interpolator = this@AnimatorBuilder.interpolator
      startDelay = this@AnimatorBuilder.startDelay
      // All collected animators start together; an empty list gives a set with no children.
      playTogether(animators)
    }
    return animatorSet
  }

  fun animateProperty(property: Property<View, Float>, vararg values: Float,
                      onUpdate: ((value: Any) -> Unit)? = null) {
    if (PatchProxy.proxy(arrayOf<Any?>(property, values, onUpdate), this, changeQuickRedirect, false, 38567).isSupported) {
      return
    }
    // One ObjectAnimator per view, all using the same values; with an empty views list nothing is
    // added.
    views.forEach {
      ObjectAnimator.ofFloat(it, property, *values)?.apply {
        repeatCount = this@AnimatorBuilder.repeatCount
        onUpdate?.let { action ->
          addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
              if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 38547).isSupported) {
                return
              }
              // animatedValue is passed on as an untyped object, so for these float animators
              // onUpdate receives a boxed Float.
              action.invoke(animation.animatedValue!!)
            }
          })
        }
      }?.let {
        animators.add(it)
      }
    }
  }

  /**
   * Example: animateScale(1f, 1.2f) with two views adds four animators, SCALE_X and SCALE_Y for
   * each view, each running from 1 to 1.2.
   */
  fun animateScale(vararg values: Float, onUpdate: ((value: Any) -> Unit)? =
      null) {
    if (PatchProxy.proxy(arrayOf<Any?>(values, onUpdate), this, changeQuickRedirect, false, 38584).isSupported) {
      return
    }
    animateScaleX(values = *values, onUpdate = onUpdate)
    animateScaleY(values = *values, onUpdate = onUpdate)
  }

  private fun animateScaleX(vararg values: Float, onUpdate: ((value: Any) -> Unit)? =
      null) {
    if (PatchProxy.proxy(arrayOf<Any?>(values, onUpdate), this, changeQuickRedirect, false, 38559).isSupported) {
      return
    }
    animateProperty(View.SCALE_X, *values, onUpdate = onUpdate)
  }

  private fun animateScaleY(vararg values: Float, onUpdate: ((value: Any) -> Unit)? =
      null) {
    if (PatchProxy.proxy(arrayOf<Any?>(values, onUpdate), this, changeQuickRedirect, false, 38561).isSupported) {
      return
    }
    animateProperty(View.SCALE_Y, *values, onUpdate = onUpdate)
  }

  // Without target views a single animator is added and onUpdate receives a null view.
  fun animateValue(vararg values: Float, evaluator: TypeEvaluator<*>?, onUpdate: (View?, Float) -> Unit) {
    if (PatchProxy.proxy(arrayOf<Any?>(values, evaluator, onUpdate), this, changeQuickRedirect, false, 38583).isSupported) {
      return
    }
    if (views.isEmpty()) {
      val animator = ValueAnimator.ofFloat(*values)
      animator.addUpdateListener(ValueUpdateListener(onUpdate))
      // The update listeners cast animatedValue to Float, so any evaluator given here has to
      // produce Float values or that cast fails.
      if (evaluator != null) {
        animator.setEvaluator(evaluator)
      }
      animators.add(animator)
      return
    }
    // Each view gets its own ValueAnimator with the same values, so onUpdate receives, with every
    // frame, the view that frame belongs to.
    for (view in views) {
      val animator = ValueAnimator.ofFloat(*values)
      animator.addUpdateListener(ViewUpdateListener(view, this, values, onUpdate, evaluator))
      if (evaluator != null) {
        animator.setEvaluator(evaluator)
      }
      animators.add(animator)
    }
  }

  /**
   * Passes each frame's value, cast to Float, to the callback together with the view it was
   * created for.
   */
  private class ViewUpdateListener(private val view: View, private val animatorBuilder: AnimatorBuilder,
                                   private val values: FloatArray, private val function: (View?, Float) -> Unit,
                                   private val evaluator: TypeEvaluator<*>?) : ValueAnimator.AnimatorUpdateListener {
    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
      if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 38539).isSupported) {
        return
      }
      function(view, animation.animatedValue as Float)
    }
  }

  /**
   * Used when there are no views: passes each frame's Float value to the callback with a null
   * view.
   */
  private class ValueUpdateListener(private val function: (View?, Float) -> Unit) : ValueAnimator.AnimatorUpdateListener {
    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
      if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 38540).isSupported) {
        return
      }
      function(null, animation.animatedValue as Float)
    }
  }
}

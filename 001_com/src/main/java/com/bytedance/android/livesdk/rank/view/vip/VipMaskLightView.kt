/*
 * Draws a repeating light sweep across the view. startAnimation subscribes to a timer, and each
 * tick starts a fresh two-second ValueAnimator. Every animation frame replaces mLinearGradient and
 * invalidates the view, and onDraw then paints the whole view with that gradient. The animator,
 * subscription and gradient are shared fields written by the nested consumer classes and read by
 * stopAnimation and onDraw. startAnimation calls stopAnimation first, so only one timer
 * subscription is live.
 */
package com.bytedance.android.livesdk.rank.view.vip

import com.bytedance.android.livesdk.R
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.utils.RxTimers
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class VipMaskLightView : View {
  var mPaint: Paint

  var mAnimator: ValueAnimator? = null

  var mDisposable: Disposable? = null

  /**
   * Replaced on every animation frame; onDraw installs whichever gradient is current.
   */
  var mLinearGradient: LinearGradient? = null

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * Errors from the timer are consumed without any action.
   */
  private class ErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
      if (PatchProxy.proxy(arrayOf(e), this, quickRedirect, false, 37575).isSupported) {
        return
      }
    }

    companion object {
      @JvmField
      var quickRedirect: ChangeQuickRedirect? = null
    }
  }

  private class AnimationStartConsumer(private val maskView: VipMaskLightView):
      Consumer<Long> {

    class GradientUpdateListener(private val consumer: AnimationStartConsumer) :
        ValueAnimator.AnimatorUpdateListener {
      override fun onAnimationUpdate(animator: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf(animator), this, quickRedirect, false, 37573).isSupported) {
          return
        }

        val value: Float = animator.animatedValue as Float
        // The value runs from 0 to 2, so the gradient line ends somewhere between the origin and
        // twice the width along the diagonal. For a 300px-wide view at value 0.5 it runs from
        // (0,0) to (150,150).
        val gradient_length: Float = value * consumer.maskView.getWidth()
        // The colors go transparent, mask color, transparent at 10%, 90% and 95% of that line.
        // CLAMP extends the end colors beyond it, so the lit band moves toward the bottom right as
        // the line lengthens.
        consumer.maskView.mLinearGradient = LinearGradient(0f, 0f, gradient_length,
          gradient_length, intArrayOf(0, maskColor, 0), floatArrayOf(0.1f, 0.9f, 0.95f),
          Shader.TileMode.CLAMP)
        consumer.maskView.invalidate()
      }
    }

    override fun accept(o: Long?) {
      if (PatchProxy.proxy(arrayOf(o), this, quickRedirect, false, 37574).isSupported) {
        return
      }

      // Each tick builds and stores a new animator from 0 to 2, so stopAnimation can reach only
      // the latest one.
      maskView.mAnimator = ValueAnimator.ofFloat(0f, 2f)
      maskView.mAnimator?.let {
        it.duration = animationDuration
        it.addUpdateListener(GradientUpdateListener(this))
        it.interpolator = LinearInterpolator()
        it.start()
      }
    }
  }

  fun startAnimation() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 37579).isSupported) {
      return
    }
    stopAnimation()
    // RxTimers.interval is given 0 and 7 seconds, and each tick it emits starts one sweep through
    // AnimationStartConsumer.
    mDisposable = RxTimers.interval(0L, 7L, TimeUnit.SECONDS)
        .compose(RxUtils.createSubject())
        .subscribe(AnimationStartConsumer(this),
            ErrorConsumer())
  }

  fun stopAnimation() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 37581).isSupported) {
      return
    }
    // The animator is cancelled and stripped of its listeners only while it is running; a finished
    // animator is left as it is.
    mAnimator?.let {
      if (it.isRunning) {
        it.cancel()
        it.removeAllListeners()
        it.removeAllUpdateListeners()
      }
    }
    // Disposing the timer subscription stops new sweeps from starting.
    mDisposable?.let {
      if (!it.isDisposed) {
        it.dispose()
      }
    }
  }

  public override fun onDraw(canvas: Canvas) {
    if (PatchProxy.proxy(arrayOf(canvas), this, quickRedirect, false, 37580).isSupported) {
      return
    }
    super.onDraw(canvas)
    // The current gradient is set as the shader and drawn over the full view bounds.
    mPaint.shader = mLinearGradient
    canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), mPaint)
  }

  companion object {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    /**
     * Read from app resources once, when the companion object is initialized.
     */
    @JvmField
    val maskColor = ResourceUtils.getAppColor(R.color.vip_mask_light)

    // 2 seconds per light sweep
    const val animationDuration = 2000L
  }

  init {
    mPaint = Paint()
  }
}

/*
 * Shows the coupon Lottie animation where the emitted icon rectangle sits, then schedules its
 * removal. For each Rect it moves the view into the animation layer, sizes it, and positions it
 * relative to the widget's offsets. It then starts a timer that runs CouponDismissConsumer on the
 * main thread, registers that timer with the widget, and has the asset cache play the resource
 * into the view.
 */
package com.bytedance.android.livesdk.coupon

import android.graphics.Rect
import android.view.ViewGroup
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.ShortTermIconHelper
import com.bytedance.android.livesdk.chatroom.widget.AnimationLayer
import com.bytedance.android.livesdk.utils.DensityUtils
import com.bytedance.android.livesdk.zipresource.ResourceInfo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class CouponShowConsumer(val widget: LiveCouponWidget,
                         val layer: AnimationLayer?,
                         val view: LottieAnimationView?,
                         val duration: Long = 3800,
                         val icon: ImageView?,
                         val resourceInfo: ResourceInfo?) : Consumer<Rect> {
    override fun accept(t: Rect?) {
        // The default-position sentinel is matched by identity, so an equal but different Rect
        // still shows the animation.
        if (layer == null || view == null || t === ShortTermIconHelper.defaultPosition) {
            return
        }
        view.apply {
            // A view may have only one parent, so it is detached before being added to the layer.
            if (parent != null) (parent as ViewGroup).removeView(view)
        }
        layer.addView(view)
        (view.layoutParams as ViewGroup.MarginLayoutParams).let {
            // The animation is sized to 108 by 162 dp with a 208 dp left margin.
            it.height = DensityUtils.dpToPx(view.context, 162f).toInt()
            it.width = DensityUtils.dpToPx(view.context, 108f).toInt()
            it.leftMargin = DensityUtils.dpToPx(view.context, 208f).toInt()
        }
        // Coordinates are made relative to the widget. For example, a left of 300 with offsetX 20
        // places the view at x 280.
        layer.addViewAtPosition(view, t!!.left - widget.offsetX, t.top - widget.offsetY)
        // take the animation down again once the display time is over
        val disposable = Observable.timer(duration, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CouponDismissConsumer(this@CouponShowConsumer))
        // The widget keeps the disposable so the pending dismiss can be cancelled with the
        // widget's other subscriptions.
        widget.addDisposable(disposable)
        widget.couponAssetCache?.showAsset(resourceInfo, view, true)
    }
}

/*
 * Callers style the two bands through the public paint and gradient fields and set the height of
 * the lower band with bottomInset. draw works out the split again from the current bounds on every
 * call.
 */
package com.bytedance.android.livesdk.gift.platform.business.tray

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 背景：上方为纯色矩形，底部 bottomInset 高度内绘制渐变。
 */
class GiftTrayBackgroundDrawable : Drawable() {
  val gradient = GradientDrawable()
  val paint = Paint().apply { isAntiAlias = true }
  var bottomInset = 0

  override fun draw(canvas: Canvas) {
    // When PatchProxy reports the call as supported, nothing is drawn here.
    if (PatchProxy.proxy(
        arrayOf<Any>(canvas), this, redirect, false, 31081
      ).isSupported
    ) {
      return
    }
    val r = bounds
    // Example: with a bounds height of 200 and a bottomInset of 50, mh is 150. The rectangle
    // covers 0 to 150 and the gradient covers 150 to 200. An inset larger than the height clamps
    // mh to 0, so the gradient fills everything.
    val mh = Math.max(0, r.height() - bottomInset)
    canvas.drawRect(0f, 0f, r.width().toFloat(), mh.toFloat(), paint)
    gradient.setBounds(0, mh, r.width(), r.height())
    gradient.draw(canvas)
  }

  /**
   * This reports TRANSLUCENT. setAlpha and setColorFilter have no effect.
   */
  override fun getOpacity() = PixelFormat.TRANSLUCENT

  override fun setAlpha(alpha: Int) = Unit

  override fun setColorFilter(filter: ColorFilter?) = Unit

  companion object {
    var redirect: ChangeQuickRedirect? = null
  }
}

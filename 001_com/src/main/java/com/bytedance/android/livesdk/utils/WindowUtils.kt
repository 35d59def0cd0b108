/*
 * Turns the dim behind a window on or off. applyDim dims the window while ActiveIdRegistry reports
 * active ids and clears the dim otherwise, through the private dimWindow and the public clearDim.
 * The object also reads a panel-mask setting and can give a window a transparent background.
 */
package com.bytedance.android.livesdk.utils

import android.view.Window
import android.view.WindowManager
import com.bytedance.android.livesdk.ActiveIdRegistry
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object WindowUtils {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  @JvmStatic
  fun clearDim(window: Window?) {
    if (PatchProxy.proxy(arrayOf<Any?>(window), null, changeQuickRedirect, true, 38730).isSupported) {
      return
    }
    if (window == null) return
    // Clears both the dim and the blur flag and sets the dim amount to 0, so the window ends up
    // undimmed whatever its earlier state.
    window.clearFlags(
        WindowManager.LayoutParams.FLAG_DIM_BEHIND
            or WindowManager.LayoutParams.FLAG_BLUR_BEHIND
    )
    window.setDimAmount(0f)
  }

  @JvmStatic
  fun isPanelMaskOptimized(): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 38728)
    if (result.isSupported) {
      return result.result as Boolean
    }
    val value: Int? = LiveSettingKeys.LIVE_PANEL_MASK_OPTIMIZATION.value
    // True unless the setting holds exactly 0: a missing value (null) gives true, 1 gives true,
    // and 0 gives false.
    return value == null || value != 0
  }

  @JvmStatic
  fun applyDim(window: Window?) {
    if (PatchProxy.proxy(arrayOf<Any?>(window), null, changeQuickRedirect, true, 38729).isSupported) {
      return
    }
    if (window == null) return
    // The registry is checked at the moment of the call, so the window shows the state at that
    // time and does not follow later changes by itself.
    if (ActiveIdRegistry.hasActiveIds()) {
      dimWindow(window)
    } else {
      clearDim(window)
    }
  }

  @JvmStatic
  private fun dimWindow(window: Window?) {
    if (PatchProxy.proxy(arrayOf<Any?>(window), null, changeQuickRedirect, true, 38731).isSupported) {
      return
    }
    if (window == null) return
    // Dims with an amount of 0.3; unlike clearDim, it leaves the blur flag untouched.
    window.addFlags(
        WindowManager.LayoutParams.FLAG_DIM_BEHIND
    )
    window.setDimAmount(0.3f)
  }

  /** Lets the page's own background show through the window's. */
  @JvmStatic
  fun setTransparent(window: Window?) {
    window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
  }
}

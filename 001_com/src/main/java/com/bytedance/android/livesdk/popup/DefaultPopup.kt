/*
 * Builds a PopupLayer on PopupBase that keeps its own showing flag and exposes a position other
 * code in the module can set. Dismissal runs the base handling first and then clears the showing
 * flag.
 */
package com.bytedance.android.livesdk.popup

import android.content.Context
import android.view.View

class DefaultPopup() : PopupBase<DefaultPopup>(), PopupLayer<DefaultPopup> {

  /**
   * 显示的位置，默认是 none
   */
  var position : PopupPosition = PopupPosition.NONE
    internal set
  /**
   * 当前是否在显示
   */
  private var showing = false
  private var state: PopupLayer.PopupState? = null
  /**
   * 当前的 Popup 是否是可以被消失掉的，默认是可以的
   */
  private var dismissible = true

  /**
   * Builds with the no-argument constructor, then hands the context to setContext.
   */
  constructor(context: Context) : this() {
    setContext(context)
  }

  override val popupState: PopupLayer.PopupState?
    get() = state

  override fun onPopupWindowCreated(contentView: View?) {
  }

  override fun setShowing(show: Boolean) {
    showing = show
  }

  override fun onDismiss() {
    super.onDismiss()
    // 先读取弹层状态，再标记为未显示
    popupState
    setShowing(false)
  }

  companion object
}

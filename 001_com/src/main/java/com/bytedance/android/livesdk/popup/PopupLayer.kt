package com.bytedance.android.livesdk.popup

/**
 * 弹层的抽象, 其中 T 是实现该接口的弹层类
 */
interface PopupLayer<T : PopupLayer<T>> {

  /**
   * 一个空标识
   */
  interface PopupState

  /**
   * Nullable; an implementation may have no state to expose.
   */
  val popupState: PopupState?

  fun setShowing(show: Boolean)
}

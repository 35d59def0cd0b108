/*
 * Defines one callback whose implementers react to an update notification.
 */
package com.bytedance.android.livesdk.chatroom.messagefilter.widget

interface FilterCallback {

  /**
   * 通知更新
   */
  fun notifyUpdate()
}

/*
 * Two display modes, NORMAL and FOCUS, with a patch hook field in the companion.
 */
package com.bytedance.android.livesdk.chatroom.messagefilter.widget

import com.meituan.robust.ChangeQuickRedirect

/**
 * 聊天消息展示方式
 */
enum class MessageFilterMode {
  NORMAL,
  FOCUS;

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}

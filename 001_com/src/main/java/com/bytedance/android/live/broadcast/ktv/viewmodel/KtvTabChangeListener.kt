package com.bytedance.android.live.broadcast.ktv.viewmodel

interface KtvTabChangeListener {
  /**
   * Ktv 和 正常直播模式互相切换 的回调
   * @param isKtv true 切换为语音ktv直播模式； false 切换为正常直播模式
   */
  fun onTabChanged(isKtv: Boolean)
}

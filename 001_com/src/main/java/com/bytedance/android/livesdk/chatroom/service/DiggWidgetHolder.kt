/*
 * Process-wide holder for the digg widget and four animation-related objects, kept as mutable
 * static properties. BarrageService reads diggWidget on every query, so whatever is assigned at
 * call time decides its answers. All fields start null, and null means nothing is attached.
 */
package com.bytedance.android.livesdk.chatroom.service

import android.view.MotionEvent
import com.bytedance.android.livesdk.chatroom.viewmodule.digg.DiggWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.digg.animation.DiggAnimationController
import com.bytedance.android.livesdk.chatroom.viewmodule.digg.animation.DiggAvatarWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.digg.animation.DiggTipWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.digg.animation.DiggViewPlacer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 持有当前的DiggWidget及其动画控制器
 */
object DiggWidgetHolder {
  // Hot-patch hook
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  @JvmStatic
  var diggWidget: DiggWidget? = null

  @JvmStatic
  var avatarAnimation: DiggAvatarWidget? = null

  @JvmStatic
  var heartAnimation: DiggAnimationController? = null

  @JvmStatic
  var countFlipper: DiggViewPlacer? = null

  @JvmStatic
  var thankAnimation: DiggTipWidget? = null

  fun onDiggTap(event: MotionEvent): Boolean {
    val proxy = PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 20733)
    if (proxy.isSupported) {
      return proxy.result as Boolean
    }
    // Returns false when no widget is held, so the tap is reported as unhandled.
    return diggWidget?.onDiggTap(event) ?: false
  }
}

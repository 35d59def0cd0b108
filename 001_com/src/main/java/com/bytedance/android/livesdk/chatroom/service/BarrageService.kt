/*
 * Serves the digg and barrage UI pieces of the live room through the DiggBarrageWidgetProvider
 * interface and registers itself with ServiceManager when constructed. Query methods read the
 * widget currently held in DiggWidgetHolder and fall back to 0 or false when none is held;
 * setInteractionVisibility then does nothing. Factory methods build a new widget, controller or
 * dialog on every call, wrapping any provider passed in, and keep no reference to it. Every method
 * except provideDigg2Widget first lets PatchProxy answer and returns its result when supported.
 */
package com.bytedance.android.livesdk.chatroom.service

import android.app.Dialog
import android.content.Context
import android.view.MotionEvent
import com.bytedance.android.live.base.LiveService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.barrage.BarrageCountController
import com.bytedance.android.livesdk.barrage.BarrageHeartController
import com.bytedance.android.livesdk.barrage.BarrageLayoutController
import com.bytedance.android.livesdk.barrage.DiggBarrageWidgetProvider
import com.bytedance.android.livesdk.barrage.IBarrageWidget
import com.bytedance.android.livesdk.barrage.ThankAnimationController
import com.bytedance.android.livesdk.chatroom.giftdanmaku.DanmakuSettingsDialog
import com.bytedance.android.livesdk.chatroom.viewmodule.BarrageWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.LandscapeDanmakuBarrageWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.OBSDanmakuBarrageWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.digg.DiggWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.digg.animation.DiggAnimationController
import com.bytedance.android.livesdk.chatroom.viewmodule.digg.animation.DiggAvatarWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.digg.animation.DiggTipWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.digg.animation.DiggViewPlacer
import com.bytedance.android.livesdk.message.model.UserMessage
import com.bytedance.android.livesdk.official.OnStateChangeListener
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BarrageService : DiggBarrageWidgetProvider {
  constructor()

  /**
   * The count is read at call time, so it follows whichever DiggWidget DiggWidgetHolder holds at
   * that moment.
   */
  override fun getDiggCount(): Int {
    val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20739)
    return if (proxy.isSupported) {
      proxy.result as Int
    } else { DiggWidgetHolder.diggWidget?.diggCount ?: 0 }
  }

  override fun getDigging(): Boolean {
    val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20741)
    return if (proxy.isSupported) {
      // Any nonzero diggingCount gives true, for example 3 or -1; a missing widget counts as 0 and
      // gives false.
      proxy.result as Boolean
    } else { (DiggWidgetHolder.diggWidget?.diggingCount ?: 0) != 0 }
  }

  override fun onDiggTap(event: MotionEvent): Boolean {
    val proxy = PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 20736)
    return if (proxy.isSupported) {
      // DiggWidgetHolder.onDiggTap applies its own PatchProxy check, so a tap passes two patch
      // gates before reaching the widget.
      proxy.result as Boolean
    } else { DiggWidgetHolder.onDiggTap(event) }
  }

  override fun shouldShowLikeTextMessage(diggMessage: UserMessage): Boolean {
    val proxy = PatchProxy.proxy(arrayOf<Any>(diggMessage), this, changeQuickRedirect, false, 20745)
    return if (proxy.isSupported) {
      proxy.result as Boolean
    } else { DiggWidgetHolder.diggWidget?.shouldShowLikeTextMessage(diggMessage) ?: false }
  }

  /**
   * Not routed through PatchProxy. The cast is unchecked: the caller's T must be DiggWidget or one
   * of its supertypes, or the failure surfaces only where the returned Class is used.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : LiveRecyclableWidget> provideDigg2Widget(): Class<T> {
    return DiggWidget::class.java as Class<T>
  }

  /**
   * DiggWidgetHolder.avatarAnimation is not updated here; the caller owns the returned
   * DiggAvatarWidget.
   */
  override fun provideDiggAvatarAnimationController(initializer: BarrageLayoutController.LayoutProvider): BarrageLayoutController {
    val proxy = PatchProxy.proxy(arrayOf<Any>(initializer), this, changeQuickRedirect, false, 20744)
    return if (proxy.isSupported) {
      proxy.result as BarrageLayoutController
    } else { DiggAvatarWidget(initializer) }
  }

  /**
   * Like the other controller factories, each call creates an independent instance, so callers
   * that need one shared controller must keep the returned object themselves.
   */
  override fun provideDiggCountFlipperLayoutController(initializer: BarrageCountController.CountViewProvider): BarrageCountController {
    val proxy = PatchProxy.proxy(arrayOf<Any>(initializer), this, changeQuickRedirect, false, 20737)
    return if (proxy.isSupported) {
      proxy.result as BarrageCountController
    } else { DiggViewPlacer(initializer) }
  }

  override fun provideDiggHeartAnimationController(initializer: BarrageHeartController.HeartViewProvider): BarrageHeartController {
    val proxy = PatchProxy.proxy(arrayOf<Any>(initializer), this, changeQuickRedirect, false, 20740)
    return if (proxy.isSupported) {
      proxy.result as BarrageHeartController
    } else { DiggAnimationController(initializer) }
  }

  override fun provideDiggThankAnimationController(initializer: ThankAnimationController.ThankViewProvider): ThankAnimationController {
    val proxy = PatchProxy.proxy(arrayOf<Any>(initializer), this, changeQuickRedirect, false, 20735)
    return if (proxy.isSupported) {
      proxy.result as ThankAnimationController
    } else { DiggTipWidget(initializer) }
  }

  override fun provideLandscapeGiftBarrageWidget(): Widget {
    val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20742)
    return if (proxy.isSupported) {
      proxy.result as Widget
    } else { LandscapeDanmakuBarrageWidget() }
  }

  /**
   * Declared without override, so it is reachable only through a BarrageService reference, not
   * through the provider interface.
   */
  fun provideNewBarrageSettingDialog(context: Context, listener: OnStateChangeListener): Dialog {
    val proxy = PatchProxy.proxy(arrayOf<Any>(context, listener), this, changeQuickRedirect, false, 20734)
    return if (proxy.isSupported) {
      proxy.result as Dialog
    } else { DanmakuSettingsDialog(context, listener) }
  }

  override fun provideNewBarrageWidget(): IBarrageWidget {
    val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20743)
    return if (proxy.isSupported) {
      proxy.result as IBarrageWidget
    } else { BarrageWidget() }
  }

  override fun provideNewOBSBarrageWidget(): Widget {
    val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20738)
    return if (proxy.isSupported) {
      proxy.result as Widget
    } else { OBSDanmakuBarrageWidget() }
  }

  /**
   * visibility is passed through unchanged.
   */
  override fun setInteractionVisibility(visibility: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(visibility), this, changeQuickRedirect, false, 20746).isSupported) {
      return
    }
    DiggWidgetHolder.diggWidget?.setInteractionVisibility(visibility)
  }

  companion object {
    // Hot-patch hook
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * Runs on every construction, so each new BarrageService registers itself under
   * DiggBarrageWidgetProvider; if the instance is not a LiveService, the cast throws and
   * construction fails.
   */
  init {
    ServiceManager.register(DiggBarrageWidgetProvider::class.java, this as LiveService)
  }
}

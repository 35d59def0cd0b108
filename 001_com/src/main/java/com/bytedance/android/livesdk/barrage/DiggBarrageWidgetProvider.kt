/*
 * Service contract for digg barrage features: it reports the digg count and digging state, takes
 * taps, and hands out barrage widgets. Each provide...Controller method takes a view provider from
 * the caller and returns a controller that holds it as initializer, with lifecycle hooks from
 * BarrageComponent.
 */
package com.bytedance.android.livesdk.barrage

import android.view.MotionEvent
import com.bytedance.android.live.base.LiveService
import com.bytedance.android.livesdk.message.model.UserMessage
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.bytedance.ies.sdk.widgets.Widget

interface DiggBarrageWidgetProvider : LiveService {
    fun getDiggCount(): Int
    fun getDigging(): Boolean
    fun onDiggTap(entry: MotionEvent): Boolean
    fun setInteractionVisibility(visibility: Int)
    fun shouldShowLikeTextMessage(message: UserMessage): Boolean
    /**
     * Returns a widget class rather than an instance, and T is chosen by the caller, so nothing
     * here ties the result to one widget type.
     */
    fun <T : LiveRecyclableWidget> provideDigg2Widget(): Class<out T>

    fun provideNewBarrageWidget(): IBarrageWidget
    fun provideNewOBSBarrageWidget(): Widget
    fun provideLandscapeGiftBarrageWidget(): Widget
    fun provideDiggAvatarAnimationController(provider: BarrageLayoutController.LayoutProvider): BarrageLayoutController
    fun provideDiggCountFlipperLayoutController(countViewProvider: BarrageCountController.CountViewProvider): BarrageCountController
    fun provideDiggHeartAnimationController(provider: BarrageHeartController.HeartViewProvider): BarrageHeartController
    fun provideDiggThankAnimationController(provider: ThankAnimationController.ThankViewProvider): ThankAnimationController
}

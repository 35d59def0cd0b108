package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.graphics.drawable.Drawable
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdkapi.view.ImageHolder

/**
 * An animated toolbar item ([CyclicAnimationToolbarItem]): its button ([ImageHolder]) shows the static
 * drawable, then the image plays after a delay and again each interval until it is recorded as shown
 * in the room (tag per target id). It is the room's [ToolbarComponent]: that interface's members are
 * these under other names.
 */
interface AnimatedToolbarItemContract : ToolbarComponent {
    fun setAnimationView(animationView: ImageHolder?)

    fun setStaticDrawable(staticDrawable: Drawable?)

    fun setTag(tag: String)

    fun setImage(image: ImageModel?)

    fun setTargetId(targetId: Long)

    /** Told on each tick whether the animation is to play. */
    fun setCallback(callback: (Boolean) -> Unit)

    fun scheduleAnimation()

    /** Keeps the time left to the next play when the timer stops (resume starts from there). */
    fun adjustDelay()

    fun resume()

    fun cancelScheduled()

    fun recordShown()

    override fun setButtonType(type: String) = setTag(type)

    override fun setImageModel(imageModel: ImageModel?) = setImage(imageModel)

    override fun setRoomId(roomId: Long) = setTargetId(roomId)

    override fun attach(holder: ImageHolder) = setAnimationView(holder)

    override fun start() = scheduleAnimation()
}

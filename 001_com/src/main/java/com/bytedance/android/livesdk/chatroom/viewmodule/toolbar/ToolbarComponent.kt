package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdkapi.view.ImageHolder

/**
 * An animated toolbar button's controller: once started, it hands its image to the button's
 * [ImageHolder] now and then (see [AnimatedToolbarItemContract]); the room's data context disposes it
 * when cleared.
 */
interface ToolbarComponent {
    /** The kind of button ("first_charge", ...), named in its logs. */
    fun setButtonType(type: String)

    fun setImageModel(imageModel: ImageModel?)

    fun setRoomId(roomId: Long)

    /** The button that shows the image. */
    fun attach(holder: ImageHolder)

    fun start()

    fun dispose()
}

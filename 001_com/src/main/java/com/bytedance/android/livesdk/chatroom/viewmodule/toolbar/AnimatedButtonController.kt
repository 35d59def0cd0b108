package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdkapi.view.ImageHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Plays an animated toolbar button: [firstDelaySeconds] after [start], then every
 * [intervalSeconds], the attached button is handed the image (its animation plays once) and the
 * showing is logged with the button's type and room.
 */
class AnimatedButtonController(private val firstDelaySeconds: Long, private val intervalSeconds: Long) : ToolbarComponent {
    private var buttonType = ""
    private var imageModel: ImageModel? = null
    private var roomId = 0L
    private var holder: ImageHolder? = null
    private var timer: Disposable? = null

    override fun setButtonType(type: String) {
        buttonType = type
    }

    override fun setImageModel(imageModel: ImageModel?) {
        this.imageModel = imageModel
    }

    override fun setRoomId(roomId: Long) {
        this.roomId = roomId
    }

    override fun attach(holder: ImageHolder) {
        this.holder = holder
    }

    override fun start() {
        timer?.dispose()
        timer = Observable.interval(firstDelaySeconds, intervalSeconds, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe { play() }
    }

    private fun play() {
        val image = imageModel ?: return
        val target = holder ?: return
        target.setImage(image)
        EventTracker.getInstance().sendLog("livesdk_toolbar_icon_animation_show",
            mapOf("button_type" to buttonType, "room_id" to roomId.toString()))
    }

    override fun dispose() {
        timer?.dispose()
        timer = null
        holder = null
    }
}

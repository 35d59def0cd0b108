/*
 * Maps full-screen touch drags and hardware volume keys onto two gesture targets. The left half of
 * the view drives brightnessView and the right half drives volumeView. handleTouch picks a target
 * on the down event and turns vertical movement into onGestureReset or onGestureDismiss steps. On
 * release it calls onGestureStart and logs an analytics event. onLoad passes the room and data
 * center to brightnessView and subscribes to key events, which onEvent maps onto the same calls on
 * volumeView. onUnload ends that subscription.
 */
package com.bytedance.android.livesdk.chatroom.widget.landscape

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.event.LiveKeyEvent
import com.bytedance.android.livesdk.utils.ScreenUtils
import com.bytedance.android.livesdk.widget.gesture.GestureCallback
import com.bytedance.android.livesdk.widget.gesture.GestureLifecycle
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdk.liveroom.LiveKeyEventHandler
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.math.abs

class LandscapeBrightnessVolumeWidget(
    private val brightnessView: GestureCallback,
    private val volumeView: GestureLifecycle
) : LiveRecyclableWidget(), Observer<KVData> {

    /**
     * When false, handleTouch returns false at once and leaves all gesture state unchanged.
     */
    var touchEnabled = true
    private val tag: String = "LandscapeBrightnessVolumeWidget"
    private val screenWidth: Int = ScreenUtils.getScreenWidth()
    private val screenHeight: Int = ScreenUtils.getScreenHeight()
    private lateinit var room: Room
    private lateinit var disposable: Disposable

    /**
     * Set on each down event and never cleared on release, so a down exactly on the midpoint
     * reuses the previous target.
     */
    private var currentGestureView: GestureLifecycle? = null
    private var isVoiceGesture: Boolean = false
    private var isLeftSide: Boolean = false

    private val touchSlop: Int = ResourceUtils.dp2px(15f)

    private var startX: Float = 0F
    private var startY: Float = 0F
    private var deltaX: Float = 0F
    private var deltaY: Float = 0F
    /**
     * Offsets at which the last step fired. They are reset on each down event, so steps are
     * measured from the start point.
     */
    private var lastDeltaX: Float = 0F
    private var lastDeltaY: Float = 0F

    /**
     * Logs nothing if onLoad never set the room. A touch that starts exactly on the midpoint
     * leaves isVoiceGesture false, so it logs as brightness.
     */
    private fun trackGestureEvent() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, redirector, false, 26590).isSupported) {
            return
        }
        if (!::room.isInitialized) {
            return
        }
        HashMap<String, String>()
            .apply {
                this["room_id"] = room.idStr
            }
            .run {
                EventTracker.getInstance().sendLog("livesdk_fullscreen_gesture_".plus(if (isVoiceGesture) "voice" else "brightness"), this)
            }
    }

    fun handleTouch(view: View, event: MotionEvent): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(view, event), this, redirector, false, 26594)
        if (result.isSupported) {
            return result.result as Boolean
        }
        String.format("onTouchEvent, Event={%f, %f}, action=%d", event.x, event.y, event.action)
        if (!touchEnabled) {
            return false
        }
        // Integer midpoint: a width of 1081 gives 540, so x 540.5 counts as the right side.
        val rootLeft = (view.width) / 2
        when (event.action) {
            MotionEvent.ACTION_DOWN ->  {
                startX = event.x
                startY = event.y
                lastDeltaX = 0.0f
                lastDeltaY = 0.0f
                isLeftSide = event.x < rootLeft
                if (isLeftSide) {
                    currentGestureView = brightnessView
                    volumeView.onGestureEnd()
                }
                isVoiceGesture = event.x > rootLeft
                if (isVoiceGesture) {
                    currentGestureView = volumeView
                    brightnessView.onGestureEnd()
                }
            }
            // Release or cancel is the only case that returns true and consumes the event.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL ->  {
                currentGestureView?.onGestureStart()
                trackGestureEvent()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                deltaY = event.y - startY
                deltaX = event.x - startX
                // Nothing fires until the drag is one slop from its start. After that, a step
                // fires each time deltaY moves more than one slop past the last step: upward calls
                // onGestureReset and downward calls onGestureDismiss. With a 45px slop, y going
                // from 1000 to 940 gives -60 and a reset. At 910 the change since -60 is only -30,
                // so nothing fires. At 890 the change is -50, which fires another reset.
                when {
                    abs(deltaY) < touchSlop -> {}
                    abs(deltaY - lastDeltaY) > touchSlop -> {
                        if (deltaY - lastDeltaY < 0) {
                            currentGestureView?.onGestureReset()
                        } else {
                            currentGestureView?.onGestureDismiss()
                        }
                        lastDeltaX = deltaX
                        lastDeltaY = deltaY
                    }
                }
            }
        }
        return false
    }

    /**
     * Only action 0 is handled. Volume up mirrors an upward drag step and volume down a downward
     * one, and each is followed by onGestureStart as on release.
     */
    fun onEvent(event: LiveKeyEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, redirector, false, 26593).isSupported) {
            return
        }
        when (event.action) {
            0 -> when (event.keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP -> {
                    volumeView.onGestureReset()
                    volumeView.onGestureStart()
                }
                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    volumeView.onGestureDismiss()
                    volumeView.onGestureStart()
                }
            }
            else -> {
            }
        }
    }

    override fun onLoad(objects: Array<out Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, redirector, false, 26591).isSupported) {
            return
        }
        val dataCenter = dataCenter ?: return
        // Without a data center or data_room, no key subscription is made and LiveKeyEventHandler
        // is not bound.
        room = dataCenter.get("data_room") ?: return
        // Only brightnessView receives the room and data center.
        with (brightnessView) {
            setRoom(room)
            setDataCenter(dataCenter)
        }
        disposable = EventBus.getInstance().register(LiveKeyEvent::class.java)
            .compose(getAutoUnbindTransformer())
            .subscribe(object: Consumer<LiveKeyEvent> {
                override fun accept(event: LiveKeyEvent) {
                    if (PatchProxy.proxy(arrayOf<Any>(event), this, redirector, false, 26589).isSupported) {
                        return
                    }
                    this@LandscapeBrightnessVolumeWidget.onEvent(event)
                }
            })
        LiveKeyEventHandler.getInstance()
            .bindDataCenter(dataCenter)
    }

    override fun onInit(objects: Array<out Any>?) {
    }

    override fun onChanged(t: KVData?) {
        // Ignore
    }

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, redirector, false, 26592).isSupported) {
            return
        }
        // onLoad returns early without subscribing when no room is available
        if (::disposable.isInitialized && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    companion object {

        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }
}

/*
 * onLoad reads the room, its orientation and the message manager from the data center, listens for
 * gift messages and subscribes to content visibility events. onMessage routes each gift message,
 * and onEvent turns visibility into tray events for the controller, which can lead to show or hide
 * fading the content view. onUnload undoes each subscription, cancels both fades and releases the
 * tray view.
 */
package com.bytedance.android.livesdk.gift.platform.business.tray

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.event.ContentVisibilityEvent
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.gift.platform.business.tray.GiftTrayController.Companion.TrayEvent
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.android.livesdk.message.MessageManager
import com.bytedance.android.livesdk.message.model.GiftMessage3
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.Disposable

/**
 * The room's gift tray: each gift message of the room goes to the tray view. The viewer's own
 * gifts go through the tray's message manager to the main row at once; the others queue for the
 * rows. The tray hides while the room's content is hidden.
 */
class GiftTrayWidget : LiveRecyclableWidget(), OnMessageListener {

    var showAnimator: Animator? = null
    var hideAnimator: Animator? = null

    /**
     * Set in onInit; onLoad, onMessage and onUnload read it, so onInit must run first.
     */
    lateinit var trayView: GiftTrayAnimationView
        private set

    private val controller = GiftTrayController(this)
    private var messageManager: IMessageManager? = null
    private var visibilityEvents: Disposable? = null

    override fun getLayoutId(): Int = R.layout.ttlive_gift_tray_widget

    override fun onInit(vararg args: Any?) {
        trayView = contentView.findViewById(R.id.gift_tray_view)
    }

    override fun onLoad(vararg args: Any?) {
        val room = dataCenter.get<Room?>("data_room", null)
        trayView.anchor = room?.owner
        // A missing or null value counts as portrait.
        trayView.isPortrait = dataCenter.get("data_is_portrait", true) ?: true
        messageManager = dataCenter.get<IMessageManager?>("data_message_manager", null)
        messageManager?.addMessageListener(MessageType.GIFT.intType, this)
        visibilityEvents = EventBus.getInstance().register(ContentVisibilityEvent::class.java)
            .subscribe(GiftTrayEventConsumer<ContentVisibilityEvent>(this))
    }

    override fun onMessage(message: IMessage) {
        val giftMessage = message as? GiftMessage3 ?: return
        // The message's own gift comes first, then the known gift with its id; with neither, the
        // message is dropped.
        val gift = giftMessage.gift ?: GiftManager.inst().findGiftById(giftMessage.giftId) ?: return
        val senderId = giftMessage.user?.id ?: 0L
        val viewerId = ServiceManager.getService(UserHostService::class.java)?.user()?.getCurrentUserId() ?: 0L
        // A sender id of 0 never counts as the viewer's own, so when both ids are unknown (0 and
        // 0) the gift still goes to the tray.
        if (senderId != 0L && senderId == viewerId) {
            MessageManager.getInstance().dispatch(giftMessage)
            return
        }
        // The receiver is the message's target user, else the anchor, else an empty User.
        trayView.showGift(giftMessage, gift, giftMessage.toUser ?: trayView.anchor ?: User())
    }

    fun onEvent(event: ContentVisibilityEvent) {
        controller.dispatch(if (event.hidden) TrayEvent.CloseEvent else TrayEvent.OpenEvent)
    }

    fun show() {
        // The hide fade is cancelled first so the two fades don't fight; the show always starts
        // again from alpha 0.
        hideAnimator?.cancel()
        val view = contentView ?: return
        showAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(FADE_MILLIS).also {
            it.addListener(ShowAnimatorListener(this, view))
            it.start()
        }
    }

    fun hide() {
        showAnimator?.cancel()
        val view = contentView ?: return
        // A view that is already invisible or gone is not faded again.
        if (view.visibility != View.VISIBLE) {
            return
        }
        // The fade starts from the current alpha, so a show cut off at 0.4 fades down from 0.4.
        hideAnimator = ObjectAnimator.ofFloat(view, "alpha", view.alpha, 0f).setDuration(FADE_MILLIS).also {
            it.addListener(HideAnimatorListener(this, view))
            it.start()
        }
    }

    override fun onUnload() {
        messageManager?.removeMessageListener(this)
        messageManager = null
        visibilityEvents?.dispose()
        showAnimator?.cancel()
        hideAnimator?.cancel()
        trayView.release()
    }

    companion object {
        /**
         * Both fades last 200 ms.
         */
        private const val FADE_MILLIS = 200L
    }
}

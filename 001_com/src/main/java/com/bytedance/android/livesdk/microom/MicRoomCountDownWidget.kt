/*
 * Shows a countdown view three seconds before the end time carried by each official-channel anchor
 * message, then hides it at that end time. onInit finds the countdown view. onLoad hides the
 * content and registers for that message type with the message manager from the data center.
 * onMessage schedules a pair of main-thread timers whose subscriptions are kept in one
 * CompositeDisposable. onUnload unregisters the listener and cancels any timers still pending.
 */
package com.bytedance.android.livesdk.microom

import com.bytedance.android.livesdk.R
import android.view.View
import com.bytedance.android.live.core.utils.gone
import com.bytedance.android.live.core.utils.visible
import com.bytedance.android.livesdk.chatroom.widget.CountDownView
import com.bytedance.android.livesdk.message.model.OfficialChannelAnchorMessage
import com.bytedance.android.livesdk.utils.ntp.LiveNtpUtil
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 *  麦位倒计时控件
 */
class MicRoomCountDownWidget : LiveRecyclableWidget(), OnMessageListener {
    /**
     * This is set in onLoad and stays null if the data center holds no manager, in which case no
     * listener is registered.
     */
    private var messageManager: IMessageManager? = null
    var countDownView: CountDownView? = null
    override fun getLayoutId() = R.layout.ttlive_mic_room_count_down_view
    /**
     * This holds the show and hide timer subscriptions so onUnload can cancel them together.
     */
    private val disposables = CompositeDisposable()

    override fun onInit(args: Array<Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 35404).isSupported) {
            return
        }
        countDownView = findViewById<View>(R.id.countdown_view) as CountDownView?
    }

    override fun onLoad(args: Array<Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 35405).isSupported) {
            return
        }
        // The content starts hidden and only becomes visible when a show timer fires.
        gone(contentView)

        messageManager = dataCenter.get<IMessageManager?>("data_message_manager", null)
        messageManager?.addMessageListener(MessageType.OFFICIAL_CHANNEL_FOR_ANCHOR_MESSAGE.getIntType(), this)
    }

    override fun onMessage(msg: IMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 35407).isSupported) {
            return
        }
        // Both the int type and the class are checked, so only OfficialChannelAnchorMessage
        // instances schedule timers.
        if (msg != null && msg.intType == MessageType.OFFICIAL_CHANNEL_FOR_ANCHOR_MESSAGE.getIntType()) {
            if (msg is OfficialChannelAnchorMessage) {
                val rawTime = msg.endTime
                // The server time is converted from milliseconds to seconds, so endTime is
                // compared in seconds. For example, with endTime 1000 and a server time of 990 s,
                // overTime is 10: the view shows after 7 s and hides after 10 s.
                val serverTime: Long = LiveNtpUtil.getServerTime() / 1000
                val overTime = (rawTime - serverTime)
                // An end time three or fewer seconds away, or already past, schedules nothing, so
                // the first timer never gets a negative delay.
                if (overTime <= 3) return
                // show the countdown 3 seconds before the end time and hide it at the end time
                disposables.addAll(Observable.timer(overTime - 3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Each message adds its own pair of timers, and earlier pairs remain
                        // scheduled.
                        showCountDownView()
                    }, PreEndErrorConsumer), Observable.timer((overTime).toLong(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        hideCountDownView()
                    }, EndErrorConsumer)
                )
            }
        }
    }

    private fun showCountDownView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 35408).isSupported) {
            return
        }

        visible(contentView)
        // begin() is only called if the countdown view was found in onInit.
        countDownView?.begin()

    }

    private fun hideCountDownView() {
        gone(contentView)
    }

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 35406).isSupported) {
            return
        }
        messageManager?.removeMessageListener(this)
        // clear() disposes the pending timers but keeps the composite usable, so a later onLoad
        // can schedule again.
        disposables.clear()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

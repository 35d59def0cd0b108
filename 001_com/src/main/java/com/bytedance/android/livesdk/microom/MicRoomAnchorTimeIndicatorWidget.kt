/*
 * Shows a countdown of the anchor's remaining time in an official channel room and locks toolbar
 * buttons around it. On load, the widget reads the room and message manager from the data center,
 * listens for official-channel anchor messages and starts a one-second countdown toward the room's
 * end time. Each tick redraws the timer text, locks room tools once the time left drops under a
 * threshold, posts a notice at one minute and unlocks the tools on the last ticks. An anchor
 * message locks a wider set of fans and room buttons until the message's end time, then unlocks
 * them and posts the message content. Both timers live in one disposable container that is cleared
 * on unload.
 */
package com.bytedance.android.livesdk.microom

import android.content.res.ColorStateList
import android.widget.TextView

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.UIUtils
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager
import com.bytedance.android.livesdk.message.model.OfficialChannelAnchorMessage
import com.bytedance.android.livesdk.message.model.RoomNoticeMessage
import com.bytedance.android.livesdk.utils.ntp.LiveNtpUtil
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.message.DisplayText
import com.bytedance.android.livesdkapi.message.DisplayTextFormat
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

/**
 * Shows the anchor's remaining time in an official channel room and locks
 * some [ToolbarButton]s while the time is running out.
 */
class MicRoomAnchorTimeIndicatorWidget : LiveRecyclableWidget(), OnMessageListener {
    companion object Companion {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Holds the countdown subscription and every end-time timer from anchor messages, so that
     * onUnload can stop all of them at once.
     */
    private val disposables = CompositeDisposable()
    private var timerView: TextView? = null
    /**
     * Captured once across recycles, so it can restore the timer's normal colours after the
     * warning colour has been applied.
     */
    private var defaultTimerColors: ColorStateList? = null
    /**
     * Read from the data center in onLoad; null leaves the listener unregistered and makes
     * insertLocalMessage do nothing.
     */
    private var messageManager: IMessageManager? = null
    private var room: Room? = null
    /**
     * Makes the tool lock inside the countdown run at most once per load; onLoad resets it.
     */
    private var anchorDisabled = false

    override fun getLayoutId(): Int {
        return R.layout.livesdk_widget_anchor_timer_indicator
    }

    override fun onInit(vararg objects: Any?) {
        // Each method first asks PatchProxy whether the call is handled elsewhere, and returns
        // early when it is.
        if (PatchProxy.proxy(arrayOf(objects), this, patchRedirect, false, 35348).isSupported) return
        timerView = findViewById(R.id.timer)
        // A recycled widget keeps its view, which may still show the warning colour.
        defaultTimerColors = defaultTimerColors ?: timerView?.textColors
    }

    override fun onLoad(vararg objects: Any?) {
        if (PatchProxy.proxy(arrayOf(objects), this, patchRedirect, false, 35349).isSupported) return
        // Clears any anchor-disable flag left over from an earlier load before the countdown can
        // set it again.
        ServiceManager.getService(IMicRoomService::class.java)?.setAnchorDisable(false)

        messageManager = this.dataCenter.get("data_message_manager", null)
        room = this.dataCenter.get("data_room", null)
        messageManager?.addMessageListener(MessageType.OFFICIAL_CHANNEL_FOR_ANCHOR_MESSAGE.intType, this)

        // Stays hidden unless startCountdown finds time remaining and makes it visible.
        UIUtils.setVisibilityGone(this.contentView)

        anchorDisabled = false
        // Without official channel info no countdown runs, but the message listener stays
        // registered.
        room?.officialChannelInfo?.apply {
            startCountdown(endTime)
        }
    }

    /**
     * Only official-channel anchor messages are handled, and the message must cast to
     * OfficialChannelAnchorMessage; anything else is ignored.
     */
    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(arrayOf(message), this, patchRedirect, false, 35352).isSupported) return
        if (message?.intType == MessageType.OFFICIAL_CHANNEL_FOR_ANCHOR_MESSAGE.intType) {
            val cue = message as? OfficialChannelAnchorMessage
            if (cue != null) {
                // Locks four fans-toolbar buttons and four room-toolbar buttons with one shared
                // hint, then posts a start notice to the chat.
                if (!PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 35354).isSupported) {
                    val text = ResourceUtils.getAppString(R.string.vssia_tool_unavailable_hint)
                    ToolbarManager.getFansToolbar().disableButton(ToolbarButton.PK, text)
                    ToolbarManager.getFansToolbar().disableButton(ToolbarButton.INTERACTION, text)
                    ToolbarManager.getFansToolbar().disableButton(ToolbarButton.INTERACTION_AUDIENCE, text)
                    ToolbarManager.getFansToolbar().disableButton(ToolbarButton.INTERACTION_ROOM, text)

                    ToolbarManager.getRoomToolbar().disableButton(ToolbarButton.KTV, text)
                    ToolbarManager.getRoomToolbar().disableButton(ToolbarButton.DOUYIN_GAME, text)
                    ToolbarManager.getRoomToolbar().disableButton(ToolbarButton.VOTE, text)
                    ToolbarManager.getRoomToolbar().disableButton(ToolbarButton.DRAW_AND_GUESS, text)

                    val hint =
                        ResourceUtils.getAppString(R.string.vssia_message_official_channel_for_anchor_duration_start_hint)
                    insertLocalMessage(hint)
                }
                // The delay is the message's end time in seconds minus the server clock converted
                // from milliseconds, e.g. endTime 1000 at server time 940000 ms gives a 60-second
                // timer.
                val d = Observable.timer(cue.endTime - LiveNtpUtil.getServerTime() / 1000, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // When the timer fires, the message content is posted and the same eight
                        // buttons are unlocked.
                        insertLocalMessage(cue.content)
                        if (!PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 35357).isSupported) {
                            ToolbarManager.getFansToolbar().enableButton(ToolbarButton.PK)
                            ToolbarManager.getFansToolbar().enableButton(ToolbarButton.INTERACTION)
                            ToolbarManager.getFansToolbar().enableButton(ToolbarButton.INTERACTION_AUDIENCE)
                            ToolbarManager.getFansToolbar().enableButton(ToolbarButton.INTERACTION_ROOM)

                            ToolbarManager.getRoomToolbar().enableButton(ToolbarButton.DOUYIN_GAME)
                            ToolbarManager.getRoomToolbar().enableButton(ToolbarButton.KTV)
                            ToolbarManager.getRoomToolbar().enableButton(ToolbarButton.VOTE)
                            ToolbarManager.getRoomToolbar().enableButton(ToolbarButton.DRAW_AND_GUESS)
                        }
                    }, NoOpErrorConsumer)
                // Added to the shared container so onUnload cancels a timer that is still pending.
                disposables.add(d)
            }
        }
    }

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 35350).isSupported) return
        // clear, unlike dispose, leaves the container usable, so a recycled widget can add new
        // timers on its next load.
        disposables.clear()

        ServiceManager.getService(IMicRoomService::class.java)?.setAnchorDisable(false)

        messageManager?.removeMessageListener(this)
    }

    /**
     * seconds is an absolute end time in server seconds, not a duration; a time already reached or
     * passed returns before the view is shown.
     */
    fun startCountdown(seconds: Long) {
        if (PatchProxy.proxy(arrayOf(seconds), this, patchRedirect, false, 35356).isSupported) return
        val startSeconds = seconds - LiveNtpUtil.getServerTime() / 1000
        if (startSeconds <= 0) {
            return
        }

        val contentView = contentView
        UIUtils.setVisibilityVisible(contentView)
        // Flags the countdown as showing for other readers of the data center; updateTimeText
        // swaps them back when the count hits zero.
        this.dataCenter.put("mic_room_widget_show", false)
        this.dataCenter.put("mic_room_widget_entry_show", true)

        updateTimeText(startSeconds)

        // interval emits 0, 1, 2… one second apart, and take keeps startSeconds + 1 ticks, so for
        // startSeconds 5 the mapped values run 5, 4, 3, 2, 1, 0 and then complete.
        val d = Observable.interval(1, TimeUnit.SECONDS)
            .take(startSeconds + 1L)
            .map(RemainingSecondsFunction(startSeconds))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`<AutoDisposeObservable<Long>>(autoDispose())
            .subscribe({ leftSeconds ->
                // Update time text
                updateTimeText(leftSeconds)

                // Disable some functions
                if (!PatchProxy.proxy(arrayOf(leftSeconds), this, patchRedirect, false, 35355).isSupported) {
                    // Falls back to 300 seconds, whose hint then reads 300 / 60 = 5 minutes.
                    val disableSeconds = room?.officialChannelInfo?.disableToolsSeconds ?: 300L
                    // With the 300-second default, the lock first fires at 299 seconds left and is
                    // then skipped because anchorDisabled is set.
                    if (leftSeconds < disableSeconds && !anchorDisabled) {
                        anchorDisabled = true
                        val text = ResourceUtils.getAppStringWithArgs(
                            R.string.vssia_mic_room_tool_unavailable_hint,
                            disableSeconds / 60
                        )
                        ToolbarManager.getRoomToolbar().disableButton(ToolbarButton.VOTE, text)
                        ToolbarManager.getRoomToolbar().disableButton(ToolbarButton.LOTTERY, text)
                        ToolbarManager.getRoomToolbar().disableButton(ToolbarButton.DRAW_AND_GUESS, text)
                        ServiceManager.getService(IMicRoomService::class.java)?.setAnchorDisable(true);
                    }
                }

                // Left 1 minute
                if (!PatchProxy.proxy(arrayOf(leftSeconds), this, patchRedirect, false, 35346).isSupported
                    && leftSeconds == 60L) {
                    insertLocalMessage(ResourceUtils.getAppString(R.string.vssia_message_official_channel_for_anchor_end_hint))
                }

                // Last second
                if (!PatchProxy.proxy(arrayOf(leftSeconds), this, patchRedirect, false, 35351).isSupported
                    && leftSeconds <= 1L) {
                    ToolbarManager.getRoomToolbar().enableButton(ToolbarButton.VOTE)
                    ToolbarManager.getRoomToolbar().enableButton(ToolbarButton.LOTTERY)
                    ToolbarManager.getRoomToolbar().enableButton(ToolbarButton.DRAW_AND_GUESS)
                    ServiceManager.getService(IMicRoomService::class.java)?.setAnchorDisable(false)
                }
            }, NoOpErrorHandler)
        disposables.add(d)
    }

    /**
     * Splits the seconds into hours, minutes and seconds, e.g. 3725 gives 1, 2 and 5, shown as
     * "01:02:05"; 125 gives "02:05" because the hours part is dropped at zero.
     */
    fun updateTimeText(leftSeconds: Long) {
        if (PatchProxy.proxy(arrayOf(leftSeconds), this, patchRedirect, false, 35353).isSupported) return
        val hours = leftSeconds / 3600
        val hoursLeftSeconds = leftSeconds - (3600 * hours)
        val minutes = hoursLeftSeconds / 60
        val minutesLeftSeconds = leftSeconds % 60
        // At zero the data center flags are swapped back and the view is hidden, but the text is
        // still updated below.
        if (hours == 0L && minutes == 0L && minutesLeftSeconds == 0L) {
            this.dataCenter.put("mic_room_widget_show", true)
            this.dataCenter.put("mic_room_widget_entry_show", false)
            UIUtils.setVisibilityGone(this.contentView)
        }
        val hoursText = if (hours < 10) "0$hours" else hours.toString()
        val minutesText = if (minutes < 10) "0$minutes" else minutes.toString()
        val minutesLeftSecondsText =
            if (minutesLeftSeconds < 10) "0$minutesLeftSeconds" else minutesLeftSeconds.toString()
        // Under one minute left the timer turns to the warning colour; otherwise it returns to the
        // colours captured in onInit.
        if (hours == 0L && minutes == 0L) {
            timerView?.setTextColor(ResourceUtils.getAppColor(R.color.mic_room_countdown_warning))
        } else {
            defaultTimerColors?.let { timerView?.setTextColor(it) }
        }
        timerView?.apply {
            text = if (hours != 0L) {
                StringBuilder().append(hoursText)
                    .append(':')
            } else {
                StringBuilder()
            }.append(minutesText)
                .append(':')
                .append(minutesLeftSecondsText)
                .toString()
        }
    }

    /**
     * Builds a local notice that goes into the chat through the message manager, with roomId 0
     * when no room was loaded.
     */
    private fun insertLocalMessage(msgStr: String) {
        if (PatchProxy.proxy(arrayOf(msgStr), this, patchRedirect, false, 35347).isSupported) return
        val noticeMessage = RoomNoticeMessage()

        val baseMessage = com.bytedance.android.livesdkapi.message.CommonMessageData()
        baseMessage.roomId = room?.id ?: 0
        baseMessage.createTime = LiveNtpUtil.getServerTime()
        baseMessage.isShowMsg = true
        // Negating the server time gives each local notice a negative id keyed to the moment it
        // was built.
        baseMessage.messageId = -LiveNtpUtil.getServerTime()
        noticeMessage.baseMessage = baseMessage

        noticeMessage.isLocalInsertMsg = true
        noticeMessage.iconUrl = ""
        noticeMessage.iconResId = R.drawable.mic_room_official_message_icon

        val content = DisplayText()
        content.content = msgStr
        val fragment = DisplayTextFormat()
        // The whole notice text is drawn in white.
        fragment.color = "#FFFFFF"
        content.format = fragment

        baseMessage.displayText = content
        messageManager?.insertMessage(noticeMessage)
    }

    /**
     * Swallows countdown errors; an error still ends the subscription, so the countdown stops.
     */
    private object NoOpErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {}
    }

    /**
     * Turns the interval's tick count into seconds remaining, e.g. total 10 and tick 3 give 7.
     */
    internal class RemainingSecondsFunction(private val totalSeconds: Long) : Function<Long, Long> {
        @Throws(Exception::class)
        override fun apply(timeCount: Long): Long {
            val patchRedirectResult = PatchProxy.proxy(
                arrayOf<Any>(timeCount),
                this,
                RemainingSecondsFunction.patchRedirect,
                false,
                35344
            )
            // A patched result is returned in place of the subtraction.
            return if (patchRedirectResult.isSupported) patchRedirectResult.result as Long
            else totalSeconds - timeCount
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Swallows errors from anchor-message timers, so a failed timer neither unlocks the buttons
     * nor posts its notice.
     */
    object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {}
    }
}

/*
 * Drives the toolbar's video-quality button. When the button is bound to a TextView and the room
 * offers more than one quality, it shows the current quality name. The name is kept up to date
 * from LiveSwitchVideoQualityEvent posts on the EventBus, and the button is dimmed and disabled
 * while SessionStats reports a non-zero value; otherwise the button is hidden. A click opens a
 * QualityDialog that is created once and reused until unbindView dismisses it and drops the
 * reference. The EventBus subscription and the SessionStats observer made in bindView are both
 * released in unbindView.
 */
package com.bytedance.android.livesdk.chatroom.ui.behavior

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.event.LiveSwitchVideoQualityEvent
import com.bytedance.android.livesdk.chatroom.ui.QualityDialog
import com.bytedance.android.livesdk.chatroom.ui.holder.Holder
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.observable.Observer2
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 清晰度
 */
class DefinitionBehavior(
        private val context: Context,
        private val room: Room,
        flip: Boolean,
        private val clickListener: View.OnClickListener
) : ToolbarListener.ToolbarViewListener {
    /**
     * Set by bindView; onEvent and the SessionStats observer read it, so bindView must run first.
     */
    private lateinit var view: View
    /**
     * Created on the first click and then reused; cleared by unbindView.
     */
    private var qualityDialog: Dialog? = null
    private var roomSubscription: Disposable? = null
    private var dataCenter: DataCenter? = null
    /**
     * Kept so a later bind or unbind can remove it from SessionStats.
     */
    private var qualityListener: Observer2<Int?>? = null
    /**
     * True while SessionStats reports a non-zero value; while true, onClick returns early.
     */
    private var isDisabled: Boolean = false

    /**
     * Shared listener that posts a Holder event on the EventBus each time the quality dialog
     * closes.
     */
    object DefinitionDismissListener : DialogInterface.OnDismissListener {
        var patchRedirect: ChangeQuickRedirect? = null

        override fun onDismiss(dialog: DialogInterface) {
            if (PatchProxy.proxy(arrayOf(dialog), this, patchRedirect, false, 22807).isSupported) {
                return
            }
            EventBus.getInstance().post(Holder())
        }
    }

    /**
     * Holds the redirect that is checked around dismissing the dialog in unbindView.
     */
    object DialogPatchHolder {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun bindView(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf(view, dataCenter), this, patchRedirect, false, 22810).isSupported) {
            return
        }
        this.view = view
        this.dataCenter = dataCenter
        // Both conditions are needed: a view that is not a TextView, or a room with a single
        // quality, hides the button.
        if (view is TextView && hasMultipleQualities(room)) {
            // Rebinding first disposes the old subscription so that only one subscription updates
            // the label.
            if (roomSubscription != null && !roomSubscription!!.isDisposed) {
                roomSubscription!!.dispose()
            }
            roomSubscription = EventBus.getInstance().toObservable(LiveSwitchVideoQualityEvent::class.java).subscribe(object : Consumer<LiveSwitchVideoQualityEvent> {
                override fun accept(event: LiveSwitchVideoQualityEvent) {
                    if (!PatchProxy.proxy(arrayOf(event), this, patchRedirect, false, 22808).isSupported) {
                        onEvent(event)
                    }
                }
            })
            val tv = view
            // The label is taken from the stored data center value when that value is not blank.
            // Otherwise it is the multi-stream default name when multi-pull data is valid, and
            // failing that the stream's default quality. For example, an empty stored value with
            // valid multi-pull data shows multiStreamDefaultQualityName.
            val key = dataCenter.get<String>("data_video_current_quality", "")
            var name: String?
            if (key != null && !key.isBlank()) {
                name = key
            } else if (room.isMultiPullDataValid) {
                name = room.streamUrl.multiStreamDefaultQualityName
            } else {
                name = room.streamUrl.defaultQuality
            }
            tv.visibility = View.VISIBLE
            tv.text = name
            // Removes the observer from an earlier bind before adding the new one.
            if (qualityListener != null) {
                SessionStats.getInstance().removeObserver(qualityListener)
            }
            qualityListener = object : Observer2<Int?> {
                override fun onChanged2(t: Int?) {
                    if (PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 22809).isSupported || t == null) {
                        return
                    }

                    // 0 enables the button at full opacity; any other value, such as 1, dims it to
                    // 0.2 and makes onClick return early.
                    if (t == 0) {
                        isDisabled = false
                        this@DefinitionBehavior.view.alpha = 1.0f
                    } else {
                        isDisabled = true
                        this@DefinitionBehavior.view.alpha = 0.2f
                    }
                }
            }
            SessionStats.getInstance().addObserver(qualityListener)
        } else {
            view.visibility = View.GONE
        }
    }

    override fun onToolbarEvent(command: ToolbarCommand) {
        if (PatchProxy.proxy(arrayOf(command), this, patchRedirect, false, 22814).isSupported) {
            return
        }
    }

    /**
     * Counts qualityList when multi-pull data is valid and qualities otherwise. A single entry
     * gives false, which hides the button.
     */
    fun hasMultipleQualities(room: Room): Boolean {
        val patchResult =
                PatchProxy.proxy(arrayOf<Any>(room), this, patchRedirect, false, 22811)
        if (patchResult.isSupported) {
            return (patchResult.result as Boolean) as Boolean
        } else if (room.isMultiPullDataValid) {
            return room.streamUrl.qualityList.size > 1
        } else {
            return room.streamUrl.qualities.size > 1
        }
    }

    override fun unbindView(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf(view, dataCenter), this, patchRedirect, false, 22812).isSupported) {
            return
        }

        if (qualityDialog != null) {
            // When this proxy check reports the call as handled, the dialog is not dismissed here,
            // but the reference is still dropped below.
            if (!PatchProxy.proxy(arrayOf(qualityDialog!!), null as Any?, DialogPatchHolder.patchRedirect, true, 22806).isSupported) {
                qualityDialog!!.dismiss()
            }
        }
        // Dropping the reference makes the next click build a new dialog with whatever dataCenter
        // is set at that time.
        qualityDialog = null
        this.dataCenter = null

        if (roomSubscription != null && !roomSubscription!!.isDisposed) {
            roomSubscription!!.dispose()
        }

        if (qualityListener != null) {
            SessionStats.getInstance().removeObserver(qualityListener)
        }
    }

    override fun onClick(v: View) {
        // The disabled state from SessionStats stops the click before the outer clickListener sees
        // it.
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 22813).isSupported || isDisabled) {
            return
        }
        clickListener.onClick(v)
        if (qualityDialog == null) {
            qualityDialog = QualityDialog(context, room, dataCenter)
        }
        // Set on every click; the same singleton listener is used each time.
        qualityDialog?.setOnDismissListener(DefinitionDismissListener)
        // Keeps a dialog that is already on screen from being shown again.
        if (qualityDialog?.isShowing == false) {
            qualityDialog?.show()
        }
        // Logs the button click together with the room's log_pb.
        EventTracker.getInstance().logEvent("definition_setting_button", *arrayOf<Any>(Room::class.java,
                mapOf("log_pb" to room.getLog_pb()),
                ReportBuilder().roomId("live").contentType("click").eventType("live_detail")))
    }

    fun onEvent(event: LiveSwitchVideoQualityEvent) {
        if (PatchProxy.proxy(arrayOf(event), this, patchRedirect, false, 22816).isSupported) {
            return
        }
        // Only a TextView label is updated; any other view is left unchanged.
        val tv = view as? TextView
        if (tv != null) {
            // The event's quality name is used first; qualityName is the fallback when quality is
            // null.
            tv.text = if (event.quality != null) event.quality.name else event.qualityName
        }
    }

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Bottom sheet that offers either applying for a seat or cancelling an application, chosen by
 * canApply in onCreate, plus a plain close row. Applying calls VideoTalkGuestService.moveSeat with
 * linkPosition and an apply type derived from it, then closes. Cancelling the application resets
 * the located VideoTalkGuestService and closes, but only while TalkStateFlags.getStateFlag() is
 * false. Each handler first passes through its own PatchProxy hook.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui

import com.bytedance.android.livesdk.R
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkGuestService
import com.bytedance.android.live.liveinteract.plantform.constant.LinkApplyType
import com.bytedance.android.live.liveinteract.videotalk.TalkStateFlags
import com.bytedance.android.livesdk.widget.CommonBottomDialog
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VideoTalkRoomApplyCancelDialog : CommonBottomDialog {
    @JvmField
    var dataCenter: DataCenter? = null
    /**
     * Seat index passed to moveSeat; any value above 0 also selects LinkApplyType.WITH_POSITION.
     * It is read at click time.
     */
    @JvmField
    var linkPosition: Int = 0
    /**
     * True shows only the apply row and false only the cancel-application row. It is read once in
     * onCreate, so changing it later does not swap the rows.
     */
    @JvmField
    var canApply: Boolean = false

    constructor(context: Context, dataCenter: DataCenter?, linkPosition: Int, canApply: Boolean) : super(
        context
    ) {
        this.dataCenter = dataCenter
        this.linkPosition = linkPosition
        this.canApply = canApply
    }

    override fun getLayoutId(): Int {
        return R.layout.ttlive_video_talk_room_apply_cancel_dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val patchRedirect = Companion.patchRedirect
        val redirect1 = PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 12830)
        if (redirect1.isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Exactly one of the two action rows is visible after this.
        if (canApply) {
            val applyView: TextView = this.findViewById<TextView>(R.id.video_talk_room_apply)
            applyView.visibility = View.VISIBLE
            val cancelApplyView: TextView = this.findViewById<TextView>(R.id.cancel_apply)
            cancelApplyView.visibility = View.GONE
        } else {
            val applyView: TextView = this.findViewById<TextView>(R.id.video_talk_room_apply)
            applyView.visibility = View.GONE
            val cancelApplyView: TextView = this.findViewById<TextView>(R.id.cancel_apply)
            cancelApplyView.visibility = View.VISIBLE
        }
        this.findViewById<TextView>(R.id.video_talk_room_apply)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val patchRedirect = Companion.applyClickRedirect
                    val redirect1 = PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 12827)
                    if (redirect1.isSupported) {
                        return
                    }
                    // Example: linkPosition 3 gives moveSeat(3, WITH_POSITION), while 0 or -1
                    // gives WITHOUT_POSITION, yet the raw value is still passed.
                    val position =
                        if (linkPosition > 0) LinkApplyType.WITH_POSITION else LinkApplyType.WITHOUT_POSITION
                    val service = VideoTalkGuestService.locate()
                    if (service != null) {
                        service.moveSeat(linkPosition, position)
                    }
                    // Closes even when no VideoTalkGuestService is located and nothing was
                    // requested.
                    dismiss()
                }
            })
        this.findViewById<TextView>(R.id.cancel_apply)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val patchRedirect = Companion.cancelApplyClickRedirect
                    val redirect1 = PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 12828)
                    if (redirect1.isSupported) {
                        return
                    }
                    // Cancelling is ignored while the flag is set
                    if (!TalkStateFlags.getStateFlag()) {
                        // With no located service, reset is skipped but the sheet still closes.
                        val service = VideoTalkGuestService.locate()
                        if (service != null) {
                            service.reset()
                        }
                        dismiss()
                    }
                }
            })
        // Closes without touching the service.
        this.findViewById<TextView>(R.id.cancel)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val patchRedirect = Companion.dismissClickRedirect
                    val redirect1 = PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 12829)
                    if (redirect1.isSupported) {
                        return
                    }
                    dismiss()
                }
            })
    }

    /**
     * Static PatchProxy hooks: one for onCreate and one for each of the three click listeners.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        @JvmField
        var applyClickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var cancelApplyClickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var dismissClickRedirect: ChangeQuickRedirect? = null
    }
}

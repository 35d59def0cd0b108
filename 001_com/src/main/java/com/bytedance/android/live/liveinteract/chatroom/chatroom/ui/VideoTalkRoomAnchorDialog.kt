/*
 * Bottom sheet built for one User, with view-profile, disconnect and cancel rows wired in
 * onCreate. Viewing the profile closes the sheet and posts a UserProfileEvent for that user on the
 * EventBus with fixed report fields. Disconnect closes the sheet and builds a ConfirmDialog named
 * after the user. Its confirm button asks VideoTalkAnchorService to send an anchor message with
 * the user's id and secUid, while AnchorDismissListener only closes it. Every handler first passes
 * through its own PatchProxy hook.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui

import com.bytedance.android.livesdk.R
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.utils.ResUtil
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkAnchorService
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.widget.CommonBottomDialog
import com.bytedance.android.livesdk.widget.ConfirmDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VideoTalkRoomAnchorDialog(context: Context, user: User) : CommonBottomDialog(context) {
    /**
     * Public and mutable, and the click handlers read it at tap time rather than when the dialog
     * was built, so reassigning it before a tap changes whose profile is shown or who is
     * disconnected.
     */
    @JvmField
    var user: User = user

    override fun getLayoutId(): Int {
        return R.layout.ttlive_video_talk_room_anchor_dialog
    }

    /**
     * Only wires listeners after super.onCreate; unlike the guest sheet, no row is shown or hidden
     * based on link state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val patchRedirect = Companion.patchRedirect
        val redirect1 = PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 12825)
        if (redirect1.isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        this.findViewById<TextView>(R.id.view_profile)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val patchRedirect = Companion.profileClickRedirect
                    val redirect1 = PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 12820)
                    if (redirect1.isSupported) {
                        return
                    }
                    // Dismissed before posting, so the sheet is closed whatever the event's
                    // receivers do.
                    dismiss()
                    EventBus.getDefault().post(
                        UserProfileEvent(user)
                            .setClickUserPosition("pk_linked_audience")
                            .setReportSource("audience_linkmic")
                            .setReportType("data_card_linked_audience")
                    )
                }
            })
        this.findViewById<TextView>(R.id.disconnect)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val patchRedirect = Companion.disconnectClickRedirect
                    val redirect1 = PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 12823)
                    if (redirect1.isSupported) {
                        return
                    }
                    // Unlike the guest sheet, this one closes before the confirmation is built.
                    dismiss()

                    // Confirm: closes the confirmation, then sends the user's id and secUid if
                    // VideoTalkAnchorService.locate() finds a service. Without a service nothing
                    // is sent, but the confirmation still closes.
                    val listener: DialogInterface.OnClickListener = object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            val patchRedirect = Companion.disconnectConfirmRedirect
                            val redirect1 = PatchProxy.proxy(arrayOf<Any>(dialog, which), this, patchRedirect, false, 12822)
                            if (redirect1.isSupported) {
                                return
                            }
                            dialog.dismiss()
                            val anchorService: VideoTalkAnchorService? =
                                VideoTalkAnchorService.locate()
                            if (anchorService != null) {
                                anchorService.sendAnchorMessage(user.getId(), user.getSecUid())
                            }
                        }
                    }
                    // Cancel on the confirmation only dismisses it.
                    val mAnchorDismissListener = AnchorDismissListener
                    // The title always uses the order string filled with the user's nickname;
                    // there is no link-state choice here.
                    ConfirmDialog.Builder(context)
                        .setTitle(
                            ResUtil.getString(
                                R.string.ttlive_ready_to_offline_order,
                                user.getNickName()
                            )
                        )
                        .setRightButton(
                            ResUtil.getString(R.string.ttlive_disconnect),
                            listener
                        )
                        .setLeftButton(
                            ResUtil.getString(R.string.ttlive_cancel),
                            mAnchorDismissListener
                        )
                        .create()
                }
            })
        // Cancel only closes the sheet.
        this.findViewById<TextView>(R.id.cancel)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val patchRedirect = Companion.cancelClickRedirect
                    val redirect1 = PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 12824)
                    if (redirect1.isSupported) {
                        return
                    }
                    dismiss()
                }
            })
    }

    /**
     * Static PatchProxy hooks shared by all instances: one for onCreate and one for each click
     * listener, including the confirm button.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        @JvmField
        var profileClickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var disconnectClickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var disconnectConfirmRedirect: ChangeQuickRedirect? = null
        @JvmField
        var cancelClickRedirect: ChangeQuickRedirect? = null
    }
}

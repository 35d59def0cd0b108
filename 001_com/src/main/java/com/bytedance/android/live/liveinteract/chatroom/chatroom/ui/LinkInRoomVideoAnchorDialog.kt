/*
 * Bottom sheet for a linked user, offering to open that user's profile card, to disconnect, or to
 * cancel. The profile action dismisses the sheet and posts a UserProfileEvent on the EventBus. The
 * disconnect action builds a confirmation when the dialog was created with isAnchor or the current
 * user is host, and otherwise goes straight to handleLinkState. handleLinkState toasts according
 * to login state and records the action with InteractEventTracker. The user field is read when
 * each click runs, so reassigning it before a click changes who the action targets.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui

import com.bytedance.android.livesdk.R
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.liveinteract.plantform.base.AnchorService
import com.bytedance.android.live.liveinteract.plantform.base.InteractAdminService
import com.bytedance.android.live.liveinteract.plantform.effect.ConnectionAction
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventTracker
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.widget.CommonBottomDialog
import com.bytedance.android.livesdk.widget.ConfirmDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LinkInRoomVideoAnchorDialog(
        context: Context,
        @JvmField val isAnchor: Boolean,
        @JvmField var user: User
) : CommonBottomDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.ttlive_dialog_link_in_room_anchor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A supported PatchProxy result skips the whole body, including super.onCreate and the
        // listener setup.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 12798).isSupported) {
            return
        }

        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.ll_view_profile).setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 12792).isSupported) {
                    return
                }

                dismiss()
                // The event carries fixed reporting labels and turns on the send-gift option of
                // the profile card.
                EventBus.getInstance().post(
                        UserProfileEvent(user)
                        .setClickUserPosition("pk_linked_audience")
                        .setReportSource("audience_linkmic")
                        .setReportType("data_card_linked_audience")
                        .setShowSendGift(true)
                )
            }
        })
        findViewById<TextView>(R.id.ll_disconnect).setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 12795).isSupported) {
                    return
                }
                // isAnchor or a host current user leads to the confirmation dialog. Everyone else
                // disconnects at once without confirming.
                if (isAnchor || ServiceManager.getService(UserHostService::class.java).user().isHost) {
                    dismiss()

                    // Right-button handler. After closing the confirmation it checks isAnchor
                    // first, then re-reads isHost at click time. For example, isAnchor false with
                    // a host user calls setAdmin(user), and only if the host check now fails does
                    // it fall back to handleLinkState.
                    val leaveRoomListener = object : DialogInterface.OnClickListener {
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                        override fun onClick(dialogInterface: DialogInterface, i: Int) {
                            if (PatchProxy.proxy(arrayOf(dialogInterface, i), this, changeQuickRedirect, false, 12794).isSupported) {
                                return
                            }

                            dialogInterface.dismiss()

                            if (isAnchor) {
                                // Both service lookups may return null, in which case the call is
                                // skipped.
                                AnchorService.LOCATOR.getService()?.setAnchorUser(user)
                            } else {
                                if (ServiceManager.getService(UserHostService::class.java).user().isHost) {
                                    InteractAdminService.LOCATOR2.getService()?.setAdmin(user)
                                } else {
                                    handleLinkState(ConnectionAction.DISCONNECT)
                                }
                            }
                        }
                    }

                    // The right button runs leaveRoomListener. The left button uses the shared
                    // CancelDialogClickListener, which only dismisses.
                    ConfirmDialog.Builder(context)
                            .setTitle(ResourceUtils.getAppStringWithArgs(R.string.ttlive_confirm_cancel_pk_tips, user.nickName))
                            .setRightButton(ResourceUtils.getAppString(R.string.ttlive_disconnect), leaveRoomListener)
                            .setLeftButton(ResourceUtils.getAppString(R.string.ttlive_cancel), CancelDialogClickListener)
                            .create()
                } else {
                    handleLinkState(ConnectionAction.DISCONNECT)
                }
            }
        })
        findViewById<TextView>(R.id.ll_cancel).setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 12796).isSupported) {
                    return
                }

                // Cancel only closes the sheet; no tracking or toast happens.
                dismiss()
            }

        })
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12797).isSupported) {
            return
        }

        super.onAttachedToWindow()
        // A dim amount of 0 leaves the content behind the sheet undarkened.
        window?.setDimAmount(0f)
    }

    fun handleLinkState(liveState: ConnectionAction) {
        if (PatchProxy.proxy(arrayOf(liveState), this, changeQuickRedirect, false, 12800).isSupported) {
            return
        }

        // The toast depends only on whether the current user is logged in, and the tracker
        // receives the given action in both cases.
        if (ServiceManager.getService(UserHostService::class.java).user().isLogin) {
            ToastUtils.showToast(R.string.ttlive_interact_pk_toast_quit_success)
        } else {
            ToastUtils.showToast(R.string.ttlive_during_cohost_cannot_connect)
        }
        InteractEventTracker.track(liveState)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Reads the current LinkPlayerState as an Int and branches on it. State 0 sends a talk message
 * straight to the admin service. States 1 and 2 build a ConfirmDialog whose right button ends the
 * talk or kicks out and whose left button cancels. The confirm listeners are shared singletons,
 * while a new cancel listener wrapping the fragment is created on each click.
 */
package com.bytedance.android.live.liveinteract.videotalk.fragment

import android.view.View
import com.bytedance.android.live.core.utils.ResUtil
import com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState
import com.bytedance.android.live.liveinteract.plantform.model.TalkAction
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkAdminService
import com.bytedance.android.livesdk.widget.ConfirmDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 按连麦状态处理点击：状态 1、2 先弹出确认框
 */
class LinkStateClickListener internal constructor(internal val fragment: VideoTalkDialogFragment) : View.OnClickListener {
    companion object {
        @JvmField var redirectPatch: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, redirectPatch, false, 13913).isSupported) {
            return
        }
        // A null state, or any value other than 0, 1 or 2, falls through every branch, so the
        // click does nothing.
        val state = LinkPlayerState.inst().value as Int?
        if (state != null) {
            if (state != 0) {
                if (state != 1) {
                    if (state == 2) {
                        val fragment = this.fragment
                        // The guard checks the fragment's patch redirect, so a patch on
                        // VideoTalkDialogFragment can skip building this dialog.
                        if (!PatchProxy.proxy(arrayOf<Any>(), fragment, VideoTalkDialogFragment.redirectPatch, false, 13933).isSupported) {
                            // requireContext throws if the fragment is not attached, so this
                            // branch depends on the click arriving while the fragment is attached.
                            val context = fragment.requireContext()
                            ConfirmDialog.Builder(context)
                                .setTitle(ResUtil.getString(2131571628))
                                .setRightButton(ResUtil.getString(2131571317), KickConfirmListener.instance)
                                .setLeftButton(ResUtil.getString(2131570079), CancelKickListener(fragment))
                                .create()
                        }
                    }
                } else {
                    val fragment = this.fragment
                    if (!PatchProxy.proxy(arrayOf<Any>(), fragment, VideoTalkDialogFragment.redirectPatch, false, 13939).isSupported) {
                        val context = fragment.requireContext()
                        ConfirmDialog.Builder(context)
                            .setTitle(ResUtil.getString(2131571629))
                            .setRightButton(ResUtil.getString(2131570172), ConfirmEndListener.instance)
                            .setLeftButton(ResUtil.getString(2131570079), CancelDismissListener(fragment))
                            .create()
                    }
                }
            } else {
                val adminService = VideoTalkAdminService.locate()
                if (adminService != null) {
                    // State 0 asks for no confirmation: -1 and TalkAction.DEFAULT go straight to
                    // sendTalkMessage, and if no service is found the click does nothing.
                    adminService.sendTalkMessage(-1, TalkAction.DEFAULT)
                }
            }
        }
    }
}

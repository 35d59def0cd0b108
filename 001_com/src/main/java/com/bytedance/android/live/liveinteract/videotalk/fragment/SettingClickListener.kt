/*
 * Opens a VideoTalkSettingDialog for the current room when the settings view is clicked, storing
 * the dialog in the fragment's settingDialog before showing it. When there is no current room,
 * nothing happens.
 */
package com.bytedance.android.live.liveinteract.videotalk.fragment

import android.content.Context
import android.view.View
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.liveinteract.videotalk.dialog.VideoTalkSettingDialog
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 设置信息
 */
class SettingClickListener internal constructor(internal val fragment: VideoTalkDialogFragment) : View.OnClickListener {
    companion object {
        @JvmField var redirectPatch: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, redirectPatch, false, 13914).isSupported) {
            return
        }
        val player: Room? = (ServiceManager.getService(IRoomService::class.java) as IRoomService).currentRoom
        if (player != null) {
            val context: Context? = this.fragment.context
            // Without a context the field is set to null, which replaces any dialog stored by an
            // earlier click, and nothing is shown.
            this.fragment.settingDialog = if (context != null) {
                var isPortrait: Boolean
                val dataCenter: DataCenter? = this.fragment.dataCenter
                if (dataCenter != null) {
                    // The orientation comes from the data_is_portrait key of the fragment's
                    // DataCenter, with true as the default. A missing DataCenter or a null value
                    // also gives true, so only an explicit false reaches the dialog as false.
                    val portrait: Boolean? = dataCenter.get("data_is_portrait", true)
                    if (portrait == null) {
                        isPortrait = true
                    } else {
                        isPortrait = portrait
                    }
                } else {
                    isPortrait = true
                }
                VideoTalkSettingDialog(player, context, isPortrait)
            } else {
                null
            }
            // The dialog is read back from the fragment field, so show acts on whatever was just
            // assigned there.
            val settingDialog: VideoTalkSettingDialog? = this.fragment.settingDialog
            if (settingDialog != null) {
                settingDialog.show()
            }
        }
    }
}

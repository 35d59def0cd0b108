/*
 * Builds and shows a ConfirmDialog telling the user a feature is banned, from the latest BanRecord
 * response. If the record's c flag is true a fixed string is used; otherwise the remaining time is
 * worked out from a, b and extra.now and formatted into messageResId. The divider opens the
 * record's d url full screen, and both the dialog being shown and a divider click are sent to
 * EventTracker with banType.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom

import android.content.Context
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.core.utils.ResUtil
import com.bytedance.android.live.liveinteract.api.model.ban.BanRecord
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.ui.ConfirmDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object BanDialogHelper {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun showBanDialog(context: Context?, latestBanRecord: ApiResponse2<BanRecord>, subtitleResId: Int, messageResId: Int, banType: String) {
        // Stops when the patch redirect handles the call or there is no Context to build the
        // dialog from.
        if (PatchProxy.proxy(arrayOf(context, latestBanRecord, Integer.valueOf(subtitleResId), Integer.valueOf(messageResId), banType), this, patchRedirect, false, 10344).isSupported || context == null) {
            return
        }
        var message:String
        if ((latestBanRecord.data as BanRecord).c) {
            message = ResUtil.getString(2131571070)
        } else {
            val sb = StringBuilder()
            // Minutes left = (a - now/1000 + b) / 60 with integer division; e.g. a=1000, b=7200,
            // now=4000000 gives (1000-4000+7200)/60 = 70, which takes the hours branch and shows 1
            // hour.
            var minute = (((latestBanRecord.data as BanRecord).a - (latestBanRecord.extra!!.now / 1000) + (latestBanRecord.data as BanRecord).b) / 60).toInt()
            when {
                minute < 60 -> {
                    sb.append(minute)
                    sb.append(ResUtil.getQuantityString(2131820580, minute))
                }
                minute < 24 * 60 -> {
                    sb.append((minute / 60))
                    sb.append(ResUtil.getQuantityString(2131820579, minute / 60))
                }
                else -> {
                    sb.append((minute / 24 / 60))
                    sb.append(ResUtil.getQuantityString(2131820578, minute / 24 / 60))
                    sb.append((minute % (24 * 60) / 60))
                    sb.append(ResUtil.getQuantityString(2131820579, minute % (24 * 60) / 60))
                }
            }
            message = ResUtil.getString(messageResId, sb.toString())
        }
        val confirmDialog = ConfirmDialog(context)
        confirmDialog.titleText?.text = context?.resources?.getString(subtitleResId)
        confirmDialog.subtitleText?.text = message
        confirmDialog.messageText?.text = context?.resources?.getString(2131570001)
        // The divider acts as a details link: it opens the d url and dismisses the dialog only
        // when d is non-null, but the ban_detail click is tracked either way.
        confirmDialog.divider?.setOnClickListener {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, patchRedirect, false,
                            10342).isSupported) return@setOnClickListener
            context.let {
                (latestBanRecord.data as BanRecord).d?.let { url ->
                    ServiceManager.getService(BrowserService::class.java).buildFullScreenWebPage(context,
                            url).setTitle(context.resources?.getString(2131570000))
                            .setFullScreen(true)
                            .open()
                    confirmDialog.dismiss()
                }
                val values: MutableMap<String, String> = HashMap()
                values.put("ban_type", banType)
                values.put("click_position", "ban_detail")
                EventTracker.instance.track("audience_ban_feature_disable_popup_click", values)
            }
        }
        confirmDialog.confirmButton?.text = context?.resources?.getString(2131570216)
        confirmDialog.confirmButton?.setOnClickListener {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, patchRedirect, false,
                            10343).isSupported) return@setOnClickListener
            confirmDialog.dismiss()
        }
        confirmDialog.show()
        // The show event is recorded after show() and carries only the ban type.
        val values: MutableMap<String, String> = HashMap()
        values.put("ban_type", banType)
        EventTracker.instance.track("audience_ban_feature_disable_popup_show", values)
    }
}

/*
 * A list row whose click copies a partner download address from the live settings to the clipboard
 * and shows a toast. The nested listener holds its row and does all of the work. Before copying,
 * it offers the call to PatchProxy twice, first for itself and then for its holder, and stops
 * early if either patch handles it.
 */
package com.bytedance.android.live.broadcast.category.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.utils.ClipboardUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ObsDownloadGuideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    class DownloadGuideClickListener(private val holder: ObsDownloadGuideViewHolder) :
        View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 1208).isSupported) {
                return
            }
            // This second check uses the holder and the holder's own redirect, so a patch of the
            // row can also take over the click.
            if (PatchProxy.proxy(arrayOf(), holder, ObsDownloadGuideViewHolder.changeQuickRedirect, false, 1210).isSupported) {
                return
            }
            // Copies the download address and reports success or failure
            try {
                val text = (LiveConfigSettingKeys.LIVE_PARTNER_DOWNLOAD_URI.value)
                ClipboardUtils.copyText(text)
                ToastUtils.showToast(2131570092)
            } catch (e: Exception) {
                ToastUtils.showToast(2131571095)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

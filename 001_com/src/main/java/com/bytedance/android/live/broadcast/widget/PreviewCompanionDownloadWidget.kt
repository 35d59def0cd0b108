/*
 * Offers the companion download link on the start-live screen, with visibility following
 * StartLiveViewModel.roomType. A tap reads the partner download URI from the live settings at that
 * moment. It copies the URI to the clipboard with a toast, or only shows a failure toast when the
 * URI is empty.
 */
package com.bytedance.android.live.broadcast.widget

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.core.utils.ClipboardUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.ies.sdk.widgets.LiveWidget

/** The companion (the computer program a third-party broadcast is pushed from): a tap copies where to download it. */
class PreviewCompanionDownloadWidget : LiveWidget() {
    override fun getLayoutId(): Int = R.layout.ttlive_preview_tool_item

    override fun onCreate() {
        super.onCreate()
        val viewModel = ViewModelProviders.of(context as FragmentActivity).get(StartLiveViewModel::class.java)
        contentView.findViewById<TextView>(R.id.preview_tool_label).setText(R.string.ttlive_preview_companion_download)
        // Any room type other than THIRD_PARTY, null before a value arrives included, hides the
        // tool.
        viewModel.roomType.observe(this, Observer { contentView.visibility = if (it == LiveMode.THIRD_PARTY) View.VISIBLE else View.GONE })
        contentView.setOnClickListener {
            // The URI is read on each tap, not at creation, so a later settings update is picked
            // up.
            val uri = LiveConfigSettingKeys.LIVE_PARTNER_DOWNLOAD_URI.value
            // Null and empty are treated alike, and nothing is copied.
            if (uri.isNullOrEmpty()) {
                ToastUtils.showToast(context, R.string.ttlive_preview_companion_download_failed)
            } else {
                ClipboardUtils.copyText(uri)
                ToastUtils.showToast(context, R.string.ttlive_preview_companion_download_copied)
            }
        }
    }
}

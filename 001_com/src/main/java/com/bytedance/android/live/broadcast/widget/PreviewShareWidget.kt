/*
 * Opens the host's share dialog from a start-live tool, with a RoomPayload whose only field set
 * here is the title from StartLiveViewModel.liveTitle.
 */
package com.bytedance.android.live.broadcast.widget

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.broadcast.preview.tools.ToolAreaItem
import com.bytedance.android.livehostapi.HostServiceProvider
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload
import com.bytedance.android.livehostapi.business.depend.defaults.ShareCallback
import com.bytedance.ies.sdk.widgets.LiveWidget

/**
 * The start-live tool that tells others of the broadcast to come: a tap opens the host's share dialog
 * with the title the anchor typed.
 */
@ToolAreaItem(name = "SHARE", priority = 800, type = 63)
class PreviewShareWidget : LiveWidget() {
    override fun getLayoutId(): Int = R.layout.ttlive_preview_tool_item

    override fun onCreate() {
        super.onCreate()
        // This is the same activity-scoped view model that the title widget writes to, so a tap
        // sees what was typed.
        val viewModel = ViewModelProviders.of(context as FragmentActivity).get(StartLiveViewModel::class.java)
        contentView.findViewById<TextView>(R.id.preview_tool_label).setText(R.string.ttlive_preview_tool_share)
        contentView.setOnClickListener {
            // The title is read at tap time, and no title yet gives an empty string rather than
            // null.
            val payload = RoomPayload.newBuilder().setTitle(viewModel.liveTitle.value ?: "").build()
            // The callback overrides nothing, so share results are not acted on, and with no share
            // service the tap does nothing.
            HostServiceProvider.getInstance().share()?.showShareDialog(context as Activity, payload, object : ShareCallback {})
        }
    }
}

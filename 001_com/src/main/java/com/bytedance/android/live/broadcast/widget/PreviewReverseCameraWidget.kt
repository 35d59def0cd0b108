/*
 * Toggles the preview camera between types 0 and 1 from a tool button, writing the new type both
 * to the stored plugin property and to StartLiveViewModel.cameraType.
 */
package com.bytedance.android.live.broadcast.widget

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.broadcast.preview.tools.ToolAreaItem
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.ies.sdk.widgets.LiveWidget

/**
 * The start-live tool that turns the camera round: a tap switches between the front (1) and the back
 * camera (StartLiveViewModel.cameraType), kept for the next start.
 */
@ToolAreaItem(name = "REVERSE_CAMERA", priority = 200, type = 7)
class PreviewReverseCameraWidget : LiveWidget() {
    override fun getLayoutId(): Int = R.layout.ttlive_preview_tool_item

    override fun onCreate() {
        super.onCreate()
        val viewModel = ViewModelProviders.of(context as FragmentActivity).get(StartLiveViewModel::class.java)
        contentView.findViewById<TextView>(R.id.preview_tool_label).setText(R.string.ttlive_preview_tool_reverse_camera)
        contentView.setOnClickListener {
            // Only a current value of 1 gives 0, while 0, any other value or null gives 1; two
            // taps from null go 1, then 0.
            val type = if (viewModel.cameraType.value == 1) 0 else 1
            // Stored first, so the choice outlives this screen, then published to the view model's
            // observers.
            LivePluginProperties.KEY_LIVE_CAMERA_TYPE.setRaw(type)
            viewModel.cameraType.value = type
        }
    }
}

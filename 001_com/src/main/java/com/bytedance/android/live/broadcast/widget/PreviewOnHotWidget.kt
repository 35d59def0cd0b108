/*
 * Opens the host's hot-spot dialog from a start-live tool, passing the room id from
 * StartLiveViewModel.roomIdData and the source tag live_take_page.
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
import com.bytedance.ies.sdk.widgets.LiveWidget

/**
 * The start-live tool that puts the broadcast on the host's hot spots: a tap opens the host's hot-spot
 * dialog for the anchor's room.
 */
@ToolAreaItem(name = "ON_HOT", priority = 650, type = 15)
class PreviewOnHotWidget : LiveWidget() {
    override fun getLayoutId(): Int = R.layout.ttlive_preview_tool_item

    override fun onCreate() {
        super.onCreate()
        // The view model is fetched once and is scoped to the activity, so each tap reads the room
        // id current at that time.
        val viewModel = ViewModelProviders.of(context as FragmentActivity).get(StartLiveViewModel::class.java)
        contentView.findViewById<TextView>(R.id.preview_tool_label).setText(R.string.ttlive_preview_tool_on_hot)
        contentView.setOnClickListener {
            // With no business service or no dialog from the host the tap does nothing, and with
            // no room id yet an empty string is passed.
            HostServiceProvider.getInstance().hostBusiness()
                ?.getHotSpotDialog(context as Activity, false, "live_take_page", viewModel.roomIdData.value?.toString() ?: "", null)
                ?.show()
        }
    }
}

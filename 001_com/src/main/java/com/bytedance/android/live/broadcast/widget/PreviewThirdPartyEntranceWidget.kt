/*
 * Adds a tool-area button whose tap sets the shared StartLiveViewModel's roomType to THIRD_PARTY,
 * and everything observing roomType on that activity reacts to the change.
 */
package com.bytedance.android.live.broadcast.widget

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.broadcast.preview.tools.ToolAreaItem
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.ies.sdk.widgets.LiveWidget

/** The start-live entrance to a third-party broadcast (pushed from another program): a tap switches the room type to it. */
@ToolAreaItem(name = "THIRD_PARTY", priority = 850, type = 7)
class PreviewThirdPartyEntranceWidget : LiveWidget() {
    override fun getLayoutId(): Int = R.layout.ttlive_preview_tool_item

    override fun onCreate() {
        super.onCreate()
        val viewModel = ViewModelProviders.of(context as FragmentActivity).get(StartLiveViewModel::class.java)
        contentView.findViewById<TextView>(R.id.preview_tool_label).setText(R.string.ttlive_preview_tool_third_party)
        // Each tap sets the value again; LiveData dispatches to observers even when the value is
        // unchanged.
        contentView.setOnClickListener { viewModel.roomType.value = LiveMode.THIRD_PARTY }
    }
}

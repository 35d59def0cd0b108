/*
 * Wires one tool-area button to the host's sticker panel. onCreate labels the shared tool item,
 * and each tap asks the host business service to open the panel over the activity's content frame.
 * The panel's listener writes the chosen sticker into the activity-scoped StartLiveViewModel, so
 * the other widgets of the same screen see the same stickerData.
 */
package com.bytedance.android.live.broadcast.widget

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.broadcast.preview.tools.ToolAreaItem
import com.bytedance.android.livehostapi.HostServiceProvider
import com.bytedance.android.livehostapi.business.depend.StickerListener
import com.bytedance.android.livesdkapi.depend.model.Sticker
import com.bytedance.ies.sdk.widgets.LiveWidget

/**
 * The start-live sticker tool: a tap opens the host's sticker panel over the screen; the sticker
 * shown there is the broadcast's (StartLiveViewModel.stickerData, whose hint the sticker tip shows),
 * and a hidden one is taken off.
 */
@ToolAreaItem(name = "STICKER", priority = 150, type = 7)
class PreviewStickerWidget : LiveWidget() {
    override fun getLayoutId(): Int = R.layout.ttlive_preview_tool_item

    override fun onCreate() {
        super.onCreate()
        // Scoped to the activity, so the listener below writes to the instance the other preview
        // widgets share; the cast assumes the widget is hosted by a FragmentActivity.
        val viewModel = ViewModelProviders.of(context as FragmentActivity).get(StartLiveViewModel::class.java)
        contentView.findViewById<TextView>(R.id.preview_tool_label).setText(R.string.ttlive_preview_tool_sticker)
        contentView.setOnClickListener {
            val activity = context as AppCompatActivity
            // The ?. skips the call when hostBusiness() returns null, so the tap then has no
            // effect.
            HostServiceProvider.getInstance().hostBusiness()?.showStickerView(activity, activity.supportFragmentManager, "",
                activity.findViewById<FrameLayout>(android.R.id.content), object : StickerListener {
                    override fun showSticker(sticker: Sticker) {
                        viewModel.stickerData.value = sticker
                    }

                    override fun hideSticker(sticker: Sticker) {
                        // Clears only when the hidden sticker equals the current one, so hiding a
                        // sticker that was already replaced leaves the newer one in place.
                        if (viewModel.stickerData.value == sticker) viewModel.stickerData.value = null
                    }

                    override fun sendText(text: String) {}

                    override fun reportEvent(eventName: String, paramsJson: String) {}

                    override fun removeText(text: String) {}
                })
        }
    }
}

package com.bytedance.android.live.broadcast.widget

import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.viewmodel.ForenoticeEntryViewModel
import com.bytedance.ies.sdk.widgets.LiveWidget

/** The settings dialog's forenotice entry: shows the room's forenotice from its broadcast config. */
class ForenoticeEntryWidget(val forenoticeViewModel: ForenoticeEntryViewModel) : LiveWidget() {
    override fun getLayoutId(): Int = R.layout.ttlive_forenotice_entry_widget

    override fun onCreate() {
        super.onCreate()
        val config = forenoticeViewModel.broadcastConfig ?: return
        forenoticeViewModel.forenoticeInfo.value = config
        findViewById<TextView>(R.id.forenotice_entry_content).text =
                config.entries.joinToString("\n") { "${it.key}: ${it.value}" }
    }
}

/*
 * Shows the companion-certification tool only for a third-party room whose stream info carries a
 * page URL, and keeps it in step with StartLiveViewModel. One update lambda reads both roomType
 * and streamType, and an observer on each runs it. A change to either value therefore decides
 * visibility, label and click action again from the current pair, not only from the value that
 * changed.
 */
package com.bytedance.android.live.broadcast.widget

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.ies.sdk.widgets.LiveWidget

/**
 * The anchor's application to push from the companion (a third-party broadcast): shown while the
 * screen's stream info gives its page, with its audit status; a tap opens the page full screen.
 */
class PreviewCompanionCertificationWidget : LiveWidget() {
    override fun getLayoutId(): Int = R.layout.ttlive_preview_tool_item

    override fun onCreate() {
        super.onCreate()
        val viewModel = ViewModelProviders.of(context as FragmentActivity).get(StartLiveViewModel::class.java)
        val label = contentView.findViewById<TextView>(R.id.preview_tool_label)
        val update = {
            val info = viewModel.streamType.value
            val url = info?.url
            if (viewModel.roomType.value != LiveMode.THIRD_PARTY || url.isNullOrEmpty()) {
                contentView.visibility = View.GONE
                // Clearing the listener keeps an earlier URL from being opened after the tool
                // hides.
                contentView.setOnClickListener(null)
            } else {
                contentView.visibility = View.VISIBLE
                // info is non-null here, since the non-empty url came from it; its audit status
                // fills the label's format.
                label.text = context.getString(R.string.ttlive_preview_companion_certification, info.auditStatus)
                contentView.setOnClickListener {
                    ServiceManager.getService(BrowserService::class.java).buildFullScreenWebPage(context, url).open()
                }
            }
        }
        viewModel.roomType.observe(this, Observer { update() })
        viewModel.streamType.observe(this, Observer { update() })
    }
}

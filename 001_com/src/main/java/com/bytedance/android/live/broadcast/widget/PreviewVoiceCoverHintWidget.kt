package com.bytedance.android.live.broadcast.widget

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.ies.sdk.widgets.LiveWidget

/** The hint over a voice broadcast's preview: the room shows its cover in place of the camera. Shown in audio mode only. */
class PreviewVoiceCoverHintWidget : LiveWidget() {
    override fun getLayoutId(): Int = R.layout.ttlive_preview_voice_cover_hint

    override fun onCreate() {
        super.onCreate()
        val viewModel = ViewModelProviders.of(context as FragmentActivity).get(StartLiveViewModel::class.java)
        viewModel.roomType.observe(this, Observer { contentView.visibility = if (it == LiveMode.AUDIO) View.VISIBLE else View.GONE })
    }
}

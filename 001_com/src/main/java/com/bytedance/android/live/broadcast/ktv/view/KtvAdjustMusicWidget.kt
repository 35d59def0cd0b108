package com.bytedance.android.live.broadcast.ktv.view

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvAnchorViewModelV2
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget

/**
 * The adjust page (3) of the second KTV panel: the song sung and the key it is sung in, a step up
 * or down at a tap; back goes to the main page.
 */
class KtvAdjustMusicWidget(val viewModel: KtvAnchorViewModelV2) : LiveRecyclableWidget() {

    lateinit var songView: TextView
    lateinit var toneView: TextView

    override fun onInit(vararg args: Any?) {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(text(R.string.ttlive_ktv_back).apply {
            id = R.id.ktv_adjust_back
            setOnClickListener { viewModel.state.value = 0 }
        })
        songView = TextView(context).apply { setTextColor(0xFFFFFFFF.toInt()) }
        root.addView(songView)
        val keys = LinearLayout(context)
        keys.addView(text(R.string.ttlive_ktv_tone_down).apply { id = R.id.ktv_adjust_tone_down; setOnClickListener { step(-1) } })
        toneView = TextView(context).apply { id = R.id.ktv_adjust_tone; setTextColor(0xFFFFFFFF.toInt()) }
        keys.addView(toneView)
        keys.addView(text(R.string.ttlive_ktv_tone_up).apply { id = R.id.ktv_adjust_tone_up; setOnClickListener { step(1) } })
        root.addView(keys)
        (contentView as ViewGroup).addView(root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun text(res: Int) = TextView(context).apply {
        setText(res)
        setTextColor(0xFFFFFFFF.toInt())
        setPadding(16, 8, 16, 8)
    }

    /** The key goes up or down a step, within six steps either way. */
    private fun step(delta: Int) {
        viewModel.tone.value = ((viewModel.tone.value ?: 0) + delta).coerceIn(-6, 6)
        toneView.text = viewModel.tone.value.toString()
    }

    /** The page shows: the song sung and its key. */
    fun accept() {
        songView.text = viewModel.songTitle()
        toneView.text = (viewModel.tone.value ?: 0).toString()
    }
}

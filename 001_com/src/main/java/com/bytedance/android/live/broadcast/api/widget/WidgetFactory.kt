/*
 * Builds a LiveRecyclableWidget from an audio config and a seat id; the fragment manager for
 * dialogs may be null.
 */
package com.bytedance.android.live.broadcast.api.widget

import androidx.fragment.app.FragmentManager
import com.bytedance.android.live.broadcast.api.audio.AudioConfig
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget

/**
 * WidgetFactory是构造widget的工厂方法
 */
interface WidgetFactory {
    fun createWidget(
        audioConfig: AudioConfig,
        seatId: Long,
        dialogFragmentManager: FragmentManager?
    ): LiveRecyclableWidget
}

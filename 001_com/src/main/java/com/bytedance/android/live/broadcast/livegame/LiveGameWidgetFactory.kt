/*
 * Widget factory that always builds a LiveGameControlWidget, passing the audio config, room id and
 * possibly null fragment manager straight through unchanged.
 */
package com.bytedance.android.live.broadcast.livegame

import androidx.fragment.app.FragmentManager
import com.bytedance.android.live.broadcast.api.audio.AudioConfig
import com.bytedance.android.live.broadcast.api.widget.WidgetFactory
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget

class LiveGameWidgetFactory : WidgetFactory {
    override fun createWidget(liveStream: AudioConfig, roomId: Long, fragmentManager: FragmentManager?): LiveRecyclableWidget {
        return LiveGameControlWidget(liveStream, roomId, fragmentManager)
    }
}

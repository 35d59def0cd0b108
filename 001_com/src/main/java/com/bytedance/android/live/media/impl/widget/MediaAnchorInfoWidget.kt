package com.bytedance.android.live.media.impl.widget

import android.widget.TextView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget

/** The media room's anchor (the channel showing the media): its name; a tap opens or closes the media's introduction. */
class MediaAnchorInfoWidget : LiveRecyclableWidget() {

    /** Told of each tap on the anchor. */
    var liveMediaTogglerListener: LiveMediaTogglerListener? = null

    override fun getLayoutId(): Int = R.layout.ttlive_media_anchor_info

    override fun onLoad(vararg args: Any?) {
        val room: Room? = dataCenter.get("data_room", null)
        findViewById<TextView>(R.id.media_anchor_name).text = room?.owner?.nickName ?: ""
        contentView.setOnClickListener { liveMediaTogglerListener?.toggle() }
    }

    override fun onUnload() {
        liveMediaTogglerListener = null
    }

    /** Opens the media's introduction when it is closed, and closes it when it is open. */
    interface LiveMediaTogglerListener {
        fun toggle()
    }
}

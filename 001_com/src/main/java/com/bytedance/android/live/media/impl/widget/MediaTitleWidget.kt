package com.bytedance.android.live.media.impl.widget

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.media.impl.portrait.MediaIntroductionListener
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget

/**
 * The media room's title. Where the room has an introduction ([mediaIntroductionListener] set), an
 * arrow shows beside it, and a tap on the title opens the introduction, or closes it while it is open.
 */
class MediaTitleWidget : LiveRecyclableWidget(), MediaIntroductionListener.VisibilityListener {

    var mediaIntroductionListener: MediaIntroductionListener? = null
        set(value) {
            field = value
            arrowView?.visibility = if (value == null) View.GONE else View.VISIBLE
        }
    private var arrowView: View? = null
    private var introductionShown = false

    override fun getLayoutId(): Int = R.layout.ttlive_media_title

    override fun onInit(vararg args: Any?) {
        arrowView = findViewById(R.id.media_title_arrow)
    }

    override fun onLoad(vararg args: Any?) {
        val room: Room? = dataCenter.get("data_room", null)
        findViewById<TextView>(R.id.media_title).text = room?.title ?: ""
        arrowView?.visibility = if (mediaIntroductionListener == null) View.GONE else View.VISIBLE
        contentView.setOnClickListener {
            val listener = mediaIntroductionListener ?: return@setOnClickListener
            if (introductionShown) listener.onIntroductionCleared() else listener.onIntroductionLoaded()
        }
    }

    /** The introduction opened: the arrow points up. */
    override fun show() {
        introductionShown = true
        arrowView?.isSelected = true
    }

    override fun hide() {
        introductionShown = false
        arrowView?.isSelected = false
    }

    override fun onUnload() {
        mediaIntroductionListener = null
        introductionShown = false
    }
}

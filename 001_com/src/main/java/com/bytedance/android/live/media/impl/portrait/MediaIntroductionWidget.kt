package com.bytedance.android.live.media.impl.portrait

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.media.impl.widget.MediaAnchorInfoWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget

/**
 * The media's introduction in a portrait media room: the room's title and what its anchor (the
 * channel) says of itself. Closed at first; opened and closed by the title and the anchor, and each
 * change is told to its [listeners] (the media view's overlay, the title's arrow).
 */
class MediaIntroductionWidget : LiveRecyclableWidget(), MediaIntroductionListener,
        MediaAnchorInfoWidget.LiveMediaTogglerListener {

    val listeners: MutableList<MediaIntroductionListener.VisibilityListener?> = ArrayList()

    override fun getLayoutId(): Int = R.layout.ttlive_media_introduction

    override fun onLoad(vararg args: Any?) {
        contentView.visibility = View.GONE
    }

    val isShown: Boolean
        get() = isViewValid && contentView.visibility == View.VISIBLE

    override fun onIntroductionLoaded() {
        if (!isViewValid || isShown) {
            return
        }
        val room: Room? = dataCenter.get("data_room", null)
        findViewById<TextView>(R.id.media_introduction_title).text = room?.title ?: ""
        findViewById<TextView>(R.id.media_introduction_text).text = room?.owner?.signature ?: ""
        contentView.visibility = View.VISIBLE
        listeners.forEach { it?.show() }
    }

    override fun onIntroductionCleared() {
        if (!isShown) {
            return
        }
        contentView.visibility = View.GONE
        listeners.forEach { it?.hide() }
    }

    override fun toggle() {
        if (isShown) onIntroductionCleared() else onIntroductionLoaded()
    }

    override fun onUnload() {
        listeners.clear()
    }
}
